package com.quadabex.drift

import com.mlh.slplp.R
import com.quadabex.drift.ui.SplashActivity
import com.quadabex.drift.ui.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The first start shows the privacy notice; agreeing opens the login screen; a later start skips it. */
@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun firstStartAsksForTheNoticeOnce() {
        val app = AppDriver().start()
        assertTrue(app.activity is SplashActivity)
        assertTrue(app.allViews().any { it.id == R.id.btnAgree })

        app.clickId(R.id.btnAgree)
        assertTrue(app.screen(), app.activity is LoginActivity)

        val again = AppDriver().start()
        assertTrue(again.screen(), again.activity is LoginActivity)
        assertFalse(again.allViews().any { it.id == R.id.btnAgree })
    }
}
