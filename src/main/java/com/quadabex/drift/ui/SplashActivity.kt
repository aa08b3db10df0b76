/*
 * Shows the splash screen, fades its content in over one second, then either shows the consent
 * notice dialog or runs toNext. The shared flag UserManager.isSplashRead decides which. toNext
 * sets the flag, so later launches skip the dialog. The dialog calls back through agreeAndJump, so
 * it must be hosted by this activity.
 */
package com.quadabex.drift.ui

import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.umeng.commonsdk.UMConfigure
import com.quadabex.drift.SmApplication
import com.quadabex.drift.ui.login.LoginActivity
import app.config.AppConst
import app.config.BaseActivity
import app.databinding.ActivitySplashBinding
import app.ext.launchWithErrorHandling
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.drift.notify.UserManager

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    private val binding: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind)

    /**
     * Sets the read flag and initialises UMConfigure, ByteDance and Sentry off the main thread. It
     * then picks the next screen: login when no user is stored, the main screen otherwise.
     */
    private suspend fun toNext() {
        // SDKs are only initialised once the notice has been accepted
        withContext(Dispatchers.Default) {
            UserManager.isSplashRead = true

            UMConfigure.init(
                this@SplashActivity, "", AppConst.channel,
                UMConfigure.DEVICE_TYPE_PHONE, ""
            )

            (application as SmApplication).initByteDance()

            SentryAndroid.init(applicationContext)
        }


        val user = UserManager.user

        if (user == null) {
            finish()
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            MainActivity.start(this)
        }
    }

    /**
     * Entry point for the notice dialog's agree button. It runs toNext in a coroutine with the
     * shared error handling.
     */
    fun agreeAndJump() {
        launchWithErrorHandling({
            toNext()
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.splashContent.animate().setDuration(1000).alpha(1f).start()

        launchWithErrorHandling({
            delay(1000)
            // the notice dialog is shown until the user has agreed once
            if (UserManager.isSplashRead) {
                toNext()
            } else {
                SplashNoticeDialog().show(supportFragmentManager, "splash")
            }
        })

    }


}
