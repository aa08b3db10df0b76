/*
 * Handles a tap on a notification by reading two optional extras from the broadcast intent. A
 * payload under "message" is treated as a PushModel and handed to
 * NotificationManager2.openFromPush. A FloatMsg under "float_message" with a non-empty link is
 * opened through Router.startUri. The two checks are independent, so one intent can trigger both.
 */
package com.quadabex.drift.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.drift.notify.NotificationManager2
import com.quadabex.drift.model.FloatMsg
import com.quadabex.drift.model.PushModel
import com.sankuai.waimai.router.Router

class NotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pushMessage = intent.getParcelableExtra<Parcelable>("message")
        if (pushMessage != null) {
            pushMessage as PushModel
            NotificationManager2.openFromPush(context, pushMessage)
        }
        // A float message notification opens its link, when it has one.
        val floatMsg = intent.getParcelableExtra<Parcelable>("float_message") as? FloatMsg
        floatMsg?.link?.takeIf { it.isNotEmpty() }?.let { Router.startUri(context, it) }
    }
}
