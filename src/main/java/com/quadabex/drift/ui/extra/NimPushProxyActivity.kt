/*
 * Handles a tapped notification and then always finishes itself. If no main activity is held, it
 * starts MainActivity and leaves the notification payload unused. Otherwise it reads the message
 * list from the notification extra and takes the first message. When extractUser returns a user
 * for that message, it opens ChatActivity with that user and the message's sessionId.
 */
package com.quadabex.drift.ui.extra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.drift.notify.extractUser
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quadabex.drift.manager.ActivityManager
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.chat.ChatActivity

class NimPushProxyActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // if main activity destroyed, should restart
        if (ActivityManager.mainActivityRef.get() == null) {
            // The chat is not opened on this path; only MainActivity starts.
            MainActivity.start(this)
            finish()
            return
        }

        // A failure while reading or casting the extra is printed and swallowed, so the activity
        // still reaches finish().
        try {
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                @Suppress("UNCHECKED_CAST")
                val imMessages =
                    intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as ArrayList<IMMessage>?
                if (imMessages != null && imMessages.isNotEmpty()) {
                    imMessages[0].extractUser()?.let {
                        // Only the first message is used, even when several arrived together.
                        ChatActivity.start(this, it.toUser(imMessages[0].sessionId))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finish()
    }
}
