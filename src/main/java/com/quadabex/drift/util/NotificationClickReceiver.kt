package com.quadabex.drift.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.drift.notify.NotificationManager2
import com.quadabex.drift.model.PushModel

class NotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra is ignored; any other Parcelable type fails the cast below with a
        // ClassCastException.
        val pushMessage = intent.getParcelableExtra<Parcelable>("message")
        if (pushMessage != null) {
            pushMessage as PushModel
            NotificationManager2.openFromPush(context, pushMessage)
        }
    }
}
