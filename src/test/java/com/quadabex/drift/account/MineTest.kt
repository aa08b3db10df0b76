/*
 * Checks the mine tab's user card against the server and walks every entry on it. One follower is
 * added through the API, so the fans count reads 1. The uid shown after "ID：" is taken from the
 * server's user JSON. Each entry is clicked from the tab and the opened activity's class is
 * checked; that activity is then finished and the looper settled before the next entry is clicked.
 */
package com.quadabex.drift.account

import com.mlh.slplp.R
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.auth.NameAuthActivity
import com.quadabex.drift.ui.setting.SettingActivity
import com.quadabex.drift.ui.setting.UserListActivity
import com.quadabex.drift.ui.setting.VipActivity
import com.quadabex.drift.ui.user.LikedPostsActivity
import com.quadabex.drift.ui.user.MyCommentsActivity
import com.quadabex.drift.ui.user.UserInfoActivity
import com.quadabex.drift.ui.user.VisitorActivity
import com.quadabex.drift.ui.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The mine tab shows the stored user's card and each entry opens its screen. */
@RunWith(AppTestRunner::class)
class MineTest {
    @Test
    fun cardShowsUserAndEntriesOpenScreens() {
        val me = TestServer.register("13900010051", "Mine51")
        follow(TestServer.register("13900010052", "Fan52"), me)
        val app = AppDriver().login("13900010051").clickId(R.id.tab_mine)
        // The uid is matched as digits in the server's JSON; it is the number the card shows after
        // "ID：".
        val uid = Regex("\"uid\"\\s*:\\s*(\\d+)").find(TestServer.user(me))!!.groupValues[1]
        assertTrue(app.screen(), app.texts().containsAll(listOf("Mine51", "ID：$uid", "未认证", "立即开通")))
        assertEquals("1", app.activity.findViewById<android.widget.TextView>(R.id.tv_fans_count).text.toString())
        // Follow and fans both open UserListActivity, so these two rows check the class but not
        // which list opens.
        val entries = listOf(
            R.id.header to UserInfoActivity::class, R.id.btn_follow to UserListActivity::class,
            R.id.btn_fans to UserListActivity::class, R.id.ll_visitor to VisitorActivity::class,
            R.id.vip_layout to VipActivity::class, R.id.btn_wallet to WalletActivity::class,
            R.id.btnAuth to NameAuthActivity::class, R.id.btnLikedPosts to LikedPostsActivity::class,
            R.id.btn_comments to MyCommentsActivity::class, R.id.btn_setting to SettingActivity::class,
        )
        for ((id, screen) in entries) {
            app.clickId(id)
            assertTrue(app.screen(), screen.isInstance(app.activity))
            // Finishing the opened screen and settling brings the main screen back before the next
            // entry is clicked.
            app.activity.finish()
            app.settle(500)
        }
    }
}
