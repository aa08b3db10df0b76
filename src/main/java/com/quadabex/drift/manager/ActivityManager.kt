/*
 * Tracks the most recently created, started or resumed Activity and the live MainActivity as weak
 * references, and publishes app foreground/background changes as Boolean events on a shared flow.
 * Activity callbacks update the references, and process-level lifecycle events drive the flow.
 */
package com.quadabex.drift.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quadabex.drift.ui.MainActivity
import app.config.AppConst
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// 记录当前 Activity，并通过 stateFlow 发出应用前后台切换
object ActivityManager : Application.ActivityLifecycleCallbacks,LifecycleEventObserver {

    var mainActivityRef: WeakReference<MainActivity>
        private set
    var activityRef: WeakReference<Activity?>
        private set
    private var isForeground = true
    /**
     * With default settings this flow has no replay and no buffer, so a collector that subscribes
     * after an event never sees it, and an event emitted while nobody collects is dropped.
     */
    val stateFlow = MutableSharedFlow<Boolean>()

    init {
        activityRef = WeakReference(null)
        mainActivityRef = WeakReference(null)
    }

    /**
     * Any Activity becomes current here; only a MainActivity also fills the MainActivity
     * reference.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRef = WeakReference(activity)
        if (activity is MainActivity) {
            mainActivityRef = WeakReference(activity)
        }
    }


    override fun onActivityStarted(activity: Activity) {
        activityRef = WeakReference(activity)
    }


    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }


    override fun onActivityPaused(activity: Activity) {
    }


    override fun onActivityStopped(activity: Activity) {
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


    /**
     * Only the MainActivity reference is cleared; the general reference is left alone because
     * start or resume of the next Activity overwrites it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            mainActivityRef = WeakReference(null)
        }
    }

    /**
     * ON_START emits true and ON_STOP emits false; each emit runs in its own coroutine because
     * emit is a suspend function and this callback is not.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            isForeground = true
            AppConst.scope.launch {
                stateFlow.emit(true)
            }
        } else if (event == Lifecycle.Event.ON_STOP){
            isForeground = false
            AppConst.scope.launch {
                stateFlow.emit(false)
            }
        }
    }
}
