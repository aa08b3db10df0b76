/*
 * Checks that repeated profile fetches by one user show as a single visitor with a visit count. It
 * also checks that a non-VIP viewer sees the visitor's name blurred and gets the VIP dialog on
 * tap.
 */
package com.quadabex.drift.users

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.setting.OpenVipDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A profile visit is recorded; a non-VIP sees the visitor blurred and is offered VIP. */
@RunWith(AppTestRunner::class)
class VisitorTest {
    @Test
    fun nonVipSeesBlurredVisitorsAndVipOffer() {
        val a = TestServer.register("13900040501", "Visitee")
        val b = TestServer.register("13900040502", "Peeker")
        // Two fetches by the same user count as one visitor with two visits.
        userSeen(b, TestServer.userId(a))
        userSeen(b, TestServer.userId(a))
        val app = AppDriver().login("13900040501").clickId(R.id.tab_mine).clickId(R.id.ll_visitor)
        assertTrue(app.screen(), app.texts().containsAll(listOf("我的访客(1)", "2次")))
        // A non-null mask filter on the name's paint is what blurs it.
        assertNotNull((app.find("Peeker") as TextView).paint.maskFilter)
        app.click("Peeker")
        val fm = (app.activity as FragmentActivity).supportFragmentManager
        assertTrue(app.screen(), fm.fragments.any { it is OpenVipDialog })
    }
}
