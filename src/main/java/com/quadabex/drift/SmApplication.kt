/*
 * Application entry point that sets up the chat SDK in every process and, only in the main
 * process, initializes storage, lifecycle tracking, routing and a list of sync modules. onCreate
 * decides whether initialize runs. initialize then launches a coroutine that syncs all modules
 * concurrently, refreshes them if a user is present, and finally sets the initialized flag. The
 * network callback reads that flag before triggering auto-login. logout and afterLogin reuse the
 * same module list, so both do nothing while it is still null.
 */
package com.quadabex.drift

import analytics.Analytics
import analytics.AnalyticsConfig
import analytics.IdObserver
import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiClient
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import com.airbnb.mvrx.Mavericks
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.util.NIMUtil
import com.sankuai.waimai.router.Router
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.quadabex.drift.manager.ActivityManager
import com.quadabex.drift.ui.login.LoginActivity
import app.config.AppConst
import app.ext.CoroutineLauncher
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.drift.notify.NimManager
import app.drift.notify.NotificationManager2
import app.drift.notify.SyncTaskBase
import app.drift.notify.UserManager
import app.drift.notify.WalletManager
import org.json.JSONObject
import router.RouterInitializer
import tracking.Tracking
import tracking.TrackingConfig
import app.util2.LogUtil
import app.util2.ToastUtil
import app.feed.events.LoadMoreView

class SmApplication : Application(), ImageLoaderFactory {
    /**
     * Null until saveDeviceIds runs, which happens only from the analytics observer callbacks.
     */
    var deviceId: String? = null
        private set

    companion object {
        lateinit var instance: SmApplication
    }

    /**
     * Assigned once in initialize, so it stays null in non-main processes.
     */
    private var modules: List<SyncTaskBase>? = null
    /**
     * Set only after the first sync pass and afterLogin finish, so network events before then
     * never trigger auto-login.
     */
    private var initialized = false

    /**
     * Built on first access in onCreate, after the context exists, so cacheDir is valid when the
     * storage path is computed.
     */
    private val sdkOptionsLazy = lazy { SDKOptions().apply {
        asyncInitSDK = true
        useXLog = true
        sdkStorageRootPath = File(cacheDir, "nim").absolutePath
        disableAwake = true
        statusBarNotificationConfig = NimManager.notificationConfig
    } }

    private val sdkOptions get() = sdkOptionsLazy.value

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so code reached from the SDK setup below can already use
        // instance.
        instance = this
        Mavericks.initialize(false)
        // Configured in every process, not only the main one, before the process check.
        NIMClient.config(this, null, sdkOptions)
        val mainProcess = NIMUtil.isMainProcessPure(this)
        // A positive result runs initialize directly, a negative one falls back to the slower
        // isMainProcess check, and zero skips initialization.
        if (mainProcess > 0 ||
            mainProcess < 0 && NIMUtil.isMainProcess(this)
        ) {
            initialize()
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            LogUtil.logDebug("SmApplication", "network is available")
            if (initialized) {
                NimManager.autoLogin()
            }
        }

        override fun onLost(network: Network) {
            LogUtil.logDebug("SmApplication", "network is lost")
        }
    }

    private fun initialize() {
        // registerDefaultNetworkCallback needs API 24, so older devices get no auto-login on
        // reconnect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        MMKV.initialize(this)
        UMConfigure.preInit(this, null, AppConst.channel)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityManager)
        registerActivityLifecycleCallbacks(ActivityManager)
        LoadMoreModuleConfig.defLoadMoreView = LoadMoreView()
        Router.init(RouterInitializer(this))

        modules = listOf(
            UserManager,
            NimManager,
            WalletManager,
            NotificationManager2
        )

        // sync runs for all four modules in parallel, and awaitAll waits for every one of them.
        // afterLogin then runs only if UserManager reports a user at that point.
        CoroutineLauncher.launchSafely(AppConst.scope, {
            modules?.map { async { it.sync() } }?.awaitAll()
            if (UserManager.user != null) {
                afterLogin()
            }
            initialized = true
        })

        // Runs right away, without waiting for the launched sync coroutine.
        AppConst.clearTmpCache()
    }

    /**
     * Refreshes every module in parallel and returns only when all refreshes finish.
     * coroutineScope makes the async calls children of this suspend call.
     */
    suspend fun afterLogin() {
        coroutineScope {
            modules?.map { async { it.refresh() } }?.awaitAll()
        }
    }

    fun initByteDance() {
        // Uses the channel read from the APK, or the default one.
        val option = AnalyticsConfig("YOUR_APP_ID", AppConst.channel)
        option.setEnabled(true)
        option.setMode(0)
        Analytics.init(this, option)
        // Both onIdLoaded and onRemoteIdLoaded forward ids to saveDeviceIds only when both ids are
        // non-null. The other callbacks ignore their input.
        Analytics.addObserver(object : IdObserver {
            override fun onIdLoaded(bdid: String?, installId: String?, timeout: String?) {
                if (bdid != null && installId != null) {
                    Log.d("ByteDance", "onByteDanceIDLoaded:$bdid, $installId")
                    saveDeviceIds(bdid, installId)
                }
            }

            override fun onIdsUpdated(s: String, s1: String) { }

            override fun onConfigLoaded(eventOrigin: Boolean, jsonObject: JSONObject) { }

            override fun onRemoteIdLoaded(
                state: Boolean,
                decBDAid: String?,
                bdAid: String?,
                decInstallId: String?,
                installId: String?,
                decDeviceId: String?,
                deviceId: String?
            ) {
                if (bdAid != null && installId != null) {
                    Log.d("ByteDance", "onByteDanceRemoteIDLoaded:$bdAid, $installId")
                    saveDeviceIds(bdAid, installId)
                }
            }

            override fun onConfigChanged(eventOrigin: Boolean, jsonObject: JSONObject) { }
        })
        // Read immediately after Analytics.init and passed into the tracking config, so it may
        // differ from ids that arrive later through the observer.
        val deviceRegister = Analytics.getDeviceId()
        Log.d("ByteDance", "onByteDanceInit:$deviceRegister")
        // The tracking SDK reuses the device id registered by the analytics SDK
        val config = TrackingConfig.Builder("YOUR_APP_ID", "hLZujlZN8Q+smeFw7qvP0UlT+cFaMUQOEji+9Zat+bY3VYhRCcd3681DoFJVWqZzQ2Yf3PZIcXGVPiZtoPDSajWtWub5xRbTQ3roA0UbBAJK+8h69k3FLPn2ww7E5CuyGrss25MnEVmu6vn7MESu9OUuEBm/JGMfJwNVYeYyQCvFu4lDf+fWvCXzdkkRwtA7a/cqacDJgdYzimZizW76CEC5WJ6tXI8spv4y/XyYHTqentHcU67W6i7fntt0YCkKA7oh5+6DJFY/OmCIy0O4NMqOnhQLYKreRIph+7YwE8W9Tsqk")
            .setBDDeviceID(deviceRegister).setMode(1).setChannel(AppConst.channel).build()
        Tracking.init(this, config)
    }

    fun saveDeviceIds(
        bdeviceID: String,
        installID: String
    ) {
        // Each call overwrites the stored ids and sends another "init" event, so a local load
        // followed by a remote load produces two events.
        this.deviceId = bdeviceID
        val cache = Tracking.get("YOUR_APP_ID")
        cache.setDeviceId(bdeviceID)
        cache.setInstallId(installID)
        cache.onEvent("init")
    }

    fun logout(showAlert: Boolean = false) {
        // Without a logged-in user, nothing happens, not even the alert.
        UserManager.user ?: return
        if (showAlert) {
            ToastUtil.showError("登录过期，请重新登录")
        }
        // clearUnread runs in the background, and the login screen opens without waiting for it.
        CoroutineLauncher.launchSafely(AppConst.scope, {
            modules?.map { module -> async { module.clearUnread() } }?.awaitAll()
        })
        // Falls back to the application context when no activity reference is held.
        LoginActivity.startLoginActivity(ActivityManager.activityRef.get() ?: this)
    }

    override fun newImageLoader(): ImageLoader {
        // Image requests share ApiClient.client, and VideoFrameDecoder lets video sources load as
        // still frames. The placeholder and error drawables are solid opaque colors.
        return ImageLoader.Builder(this)
            .okHttpClient(ApiClient.client)
            .placeholder(ColorDrawable(0xfff7f8fa.toInt()))
            .error(ColorDrawable(0xff00f8fa.toInt()))
            .components {
                add(VideoFrameDecoder.Factory())
            }
            .build()
    }
}
