/*
 * Posts two kinds of notification, each opening a broadcast to NotificationClickReceiver that
 * carries the model as an extra. Each call first registers its channel on Android O and later,
 * then builds an immutable PendingIntent and posts with an id taken from the current time. Float
 * messages use a high-importance channel with sound and vibration, while push models use a default
 * channel without a badge.
 */
package app.util2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mlh.slplp.R
import com.quadabex.drift.model.FloatMsg
import com.quadabex.drift.model.PushModel
import com.quadabex.drift.util.NotificationClickReceiver

object NotificationHelper {

    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun showFloatNotification(context: Context, floatMsg: FloatMsg) {
        val notificationManager = getNotificationManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // This id must match the channel given to the builder below, because on O and later a
            // notification whose channel does not exist is not shown.
            val notificationChannel = NotificationChannel("high_system", "重要通知", importance)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val icon = R.mipmap.ic_push_small
        // The millisecond time cut to Int serves as both notification id and request code, so
        // posts in different milliseconds get separate PendingIntents and don't replace each
        // other. Two posts in the same millisecond share an id, and the later one replaces the
        // earlier.
        val id = System.currentTimeMillis().toInt()
        val intent = Intent(context, NotificationClickReceiver::class.java)
        intent.putExtra("float_message", floatMsg)
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "high_system")
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(floatMsg.msg)
            .setWhen(System.currentTimeMillis())
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSmallIcon(icon)
            .build()
        notificationManager.notify(id, notification)
    }

    fun showPushNotification(context: Context, model: PushModel) {
        val notificationManager = getNotificationManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Shares its id with the builder below.
            val notificationChannel = NotificationChannel("drift", "一般通知", importance)
            notificationChannel.enableLights(true)
            notificationChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val id = System.currentTimeMillis().toInt()
        val intent = Intent(context, NotificationClickReceiver::class.java)
        intent.putExtra("message", model)
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, "drift")
        builder.setWhen(System.currentTimeMillis())
            .setContentTitle(model.title)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setTicker(model.title)
            .setContentIntent(pendingIntent)
        builder.setSmallIcon(R.mipmap.ic_push_small)
        val notification = builder.build()
        notificationManager.notify(id, notification)
    }


}
