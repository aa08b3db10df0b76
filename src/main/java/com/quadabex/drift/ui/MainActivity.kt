package com.quadabex.drift.ui

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.BaseActivity
import chat.MessageFragment
import com.mlh.slplp.R
import com.quadabex.drift.model.FloatMsg
import com.quadabex.drift.ui.gift.SuperScreenEffectsView
import com.quadabex.drift.ui.login.SetProfile1Activity
import com.quadabex.drift.ui.login.SetProfile2Activity
import com.quadabex.drift.ui.login.SetProfile3Activity
import com.quadabex.drift.ui.setting.TeenagerModeActivity
import app.databinding.MainTabsBinding
import app.ext.getContentView
import app.ext.observeWhenActivity
import app.ext.setLightStatusBar
import app.ext.setTransparentStatusBar
import app.ext.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.ui.main.FeedFragment
import app.ui.main.HomeFragment
import app.ui.main.MineFragment
import app.drift.notify.LocationHelper
import app.drift.notify.NotificationManager2
import app.drift.notify.UpdateHelper
import app.drift.notify.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.dispatcher.ktx.constructPermissionsRequest
import app.util2.DialogHelper
import app.util2.PermissionUtil
import app.util2.ToastUtil

class MainActivity : BaseActivity(R.layout.activity_main) {
    companion object {
        fun start(context: Context) {
            startProperScreen(context)
        }

        // 获取合适的下一步页面
        fun startProperScreen(context: Context) {
            // Without a local user no screen is started.
            val user = UserManager.user ?: return

            // The first missing field decides the screen: gender, then birthday, then nickname.
            if (user.gender.isNullOrEmpty()) {
                // 设置性别
                context.startActivity(Intent(context, SetProfile1Activity::class.java))
            } else if (user.birthday.isNullOrEmpty()) {
                // 设置生日
                context.startActivity(Intent(context, SetProfile2Activity::class.java))
            } else if (user.nickname.isEmpty()) {
                // 设置昵称
                context.startActivity(Intent(context, SetProfile3Activity::class.java))
            } else {
                // CLEAR_TASK removes the profile screens below, so back does not return to them.
                // NEW_TASK also lets a non-activity context start it.
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        }
    }

    private lateinit var binding: MainTabsBinding

    private var currentFragment: Fragment? = null

    private lateinit var effectsView: SuperScreenEffectsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 没有本地用户时先同步用户信息
        val user = UserManager.user
        if (user == null) {
            runBlocking {
                UserManager.sync()
            }
        }

        // 先判断是否是青少年模式，如果是则强制跳转
        if (TeenagerModeActivity.hasPassword()) {
            // Returning before setContentView leaves binding and effectsView uninitialized on this
            // path.
            startActivity(Intent(this, TeenagerModeActivity::class.java))
            finish()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        setTransparentStatusBar()

        effectsView = SuperScreenEffectsView(this)
        getContentView().addView(effectsView)

        lifecycle.addObserver(effectsView)

        // 通知
        observeUnreadCount()

        // 检查定位权限
        checkLocationPermission()

        // 检查通知权限
        checkNotificationPermission()

        UpdateHelper(this).checkUpdate(force = true)


        binding.tabHome.performClick()
    }

    // 最近一次按下返回键的时间
    private var lastBackPressTime = 0L

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // The second press must come within 2000 ms. A press at 0 ms shows the toast, and a press
        // at 1500 ms exits. A press at 2500 ms instead shows the toast again and restarts the
        // window.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showInfo("再按一次退出应用程序")
            lastBackPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    // 检查是否开启定位
    private fun checkLocationPermission() {
        if (LocationHelper.hasLocationPermission()) {
            // On Android Q and above, prefetch is skipped while the GPS provider is off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isGpsProviderEnabled()) {
                return
            } else {
                LocationHelper.prefetch()
            }
        } else {
            showLocationPermissionDialog();
        }
    }

    // 打开定位的弹框
    private fun showLocationPermissionDialog() {
        DialogHelper.showCommonDialog(this,
            title = "定位权限未开启",
            content = "请在手机设置中开启定位权限，以便我们优先给您匹配附近的瓶子",
            txtLeft = "取消",
            txtRight = "开启定位权限",
            leftClick = {},
            rightClick = {
                requestPermissionsWithRationale();
            }
        )
    }

    // 获取定位权限
    private fun requestPermissionsWithRationale() =
        constructPermissionsRequest(
            *PermissionUtil.locationPermissions,
            onNeverAskAgain = {
                // 跳转到系统设置激活权限
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // This opens this app's own details page in system settings.
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            },
            requiresPermission = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isGpsProviderEnabled()) {
                    // This returns only from this lambda.
                    return@constructPermissionsRequest
                }

                LocationHelper.prefetch()
            }
        ).launch()

    // 是否开启定位, gps_providers
    private fun isGpsProviderEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    // 检查是否开启通知
    private fun checkNotificationPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            DialogHelper.showCommonDialog(
                this,
                title = "通知权限设置",
                content = "通知权限暂未打开，无法及时收到消息、互动等提醒，请在设置中打开",
                txtRight = "去设置",
                rightClick = {
                    PermissionUtil.openNotificationSettings(this)
                }
            )
        }
    }

    // 消息未读数
    private fun observeUnreadCount() {
        observeWhenActivity(NotificationManager2.getRefreshTime()) {
            // A count of 0 hides the badge.
            binding.tvMsgUnread.setVisible(NotificationManager2.getTotalUnreadCount() > 0)
            binding.tvMsgUnread.text = NotificationManager2.getTotalUnreadCount().toString()
        }
    }

    fun onTabClick(view: View) {
        // Every tab view's tag must be a String, or this cast throws.
        val tag = view.tag as String

        selectTab(tag)
    }

    private fun selectTab(tag: String) {
        arrayOf(binding.tabHome, binding.tabFeed, binding.tabMsg, binding.tabMine).forEach {
            it.isSelected = it.tag == tag
        }

        val transaction = supportFragmentManager.beginTransaction()

        // Fragments are reused by tag, so a restored or earlier fragment is never added twice. An
        // unknown tag gets a HomeFragment stored under that unknown tag.
        var targetFragment = supportFragmentManager.findFragmentByTag(tag)
        if (targetFragment == null) {
            targetFragment = when (tag) {
                "home" -> HomeFragment()
                "feed" -> FeedFragment()
                "msg" -> MessageFragment()
                "mine" -> MineFragment()
                else -> HomeFragment()
            }
            transaction.add(R.id.content_layout, targetFragment, tag)
        }
        // The same tab tapped again ends here, after the tab highlight is updated but with nothing
        // committed.
        if (currentFragment == targetFragment) {
            return
        }
        // Only the home tab uses a light status bar.
        val isLightTheme = tag == "home"
        window.setLightStatusBar(isLightTheme)

        // A fragment added in this transaction is not in this list until the commit runs. It is
        // visible once added, so only existing fragments need show or hide.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment == targetFragment) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }

        transaction.commit()

        currentFragment = targetFragment
    }

    // 切换到动态页并显示推荐
    fun toFeedRecommend() {
        lifecycleScope.launchWhenCreated {
            binding.tabFeed.performClick()

            // The commit from the click runs asynchronously, and the cast below throws if "feed"
            // is still not found.
            delay(500)

            val feedFragment = supportFragmentManager.findFragmentByTag("feed") as FeedFragment
            feedFragment.toRecommend()
        }
    }

    @Subscribe(priority = 100)
    fun onFloatMessage(floatMsg: FloatMsg) {
        effectsView.enqueueEffect(floatMsg)
        // With priority 100 this subscriber runs before lower-priority ones, and cancelling here
        // stops them from receiving the same FloatMsg. EventBus only allows cancelling from a
        // subscriber on the posting thread, which is the default mode here.
        EventBus.getDefault().cancelEventDelivery(floatMsg)
    }

    override fun onResume() {
        super.onResume()

        // Registration happens on every resume but removal only in onStop. After a pause without a
        // stop this would register twice, which EventBus rejects, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }
}
