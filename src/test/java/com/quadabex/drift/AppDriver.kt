package com.quadabex.drift

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import org.robolectric.util.ReflectionHelpers

/**
 * Drives the app as a user does: starts the manifest's launcher activity through the real application,
 * follows the activities that it starts, reads the visible texts of every window, clicks and types.
 */
class AppDriver {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    val activity: Activity get() = controllers.last { !it.get().isFinishing }.get()

    init {
        TestServer.baseUrl
        if (started !== app) { // a test's application is a new process, but static state stays in the JVM
            started = app
            // Robolectric's clock starts again in each test; PictureSelector's double-tap guard keeps the last test's time.
            ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", -600L)
            // Earlier tests' screens stay registered (never stopped) and would take events first.
            ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus::class.java, "defaultInstance", null)
        }
    }

    private companion object {
        var started: android.app.Application? = null
    }

    fun start(): AppDriver {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        return settle()
    }

    /** Each opened activity with the intent that started it and the activity that started it. */
    private val openers = mutableMapOf<Activity, Pair<Intent, Activity?>>()

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val parent = controllers.lastOrNull { !it.get().isFinishing }?.get()
        controllers += Robolectric.buildActivity(cls, intent).setup()
        openers[controllers.last().get()] = intent to parent
    }

    /** Hands the result of each finished activity back to the one that started it for a result. */
    private fun deliverResults() {
        for ((child, opener) in openers.entries.filter { it.key.isFinishing }) {
            openers.remove(child)
            val parent = opener.second?.takeIf { !it.isFinishing } ?: continue
            val shadow = shadowOf(child)
            runCatching { shadowOf(parent).receiveResult(opener.first, shadow.resultCode, shadow.resultIntent) }
        }
    }

    /** Lets the main looper and background work run, opening each activity started meanwhile. */
    fun settle(millis: Long = 3000): AppDriver {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            val next = shadowOf(app).nextStartedActivity
            if (next != null) open(next) else Thread.sleep(50)
            deliverResults()
        } while (System.currentTimeMillis() < end)
        return this
    }

    fun rootViews(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown && ownerAlive(it) }
    }

    /** Windows of a finished activity stay in Robolectric's window list: they are no longer on screen. */
    private fun ownerAlive(root: View): Boolean {
        var c: android.content.Context? = runCatching { ReflectionHelpers.getField<android.view.Window>(root, "mWindow").context }.getOrDefault(root.context)
        while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
        return c !is Activity || !c.isFinishing
    }

    private fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    fun allViews(): List<View> = rootViews().flatMap { views(it).toList() }

    fun texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The text of the latest toast, or null. */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    fun screen(): String = "${activity.javaClass.simpleName}: " + texts().joinToString(" | ") +
        (toast()?.let { " [toast: $it]" } ?: "")

    /** From the start: agrees to the notice once and logs in by phone and SMS code (a new phone signs up). */
    fun login(phone: String): AppDriver {
        start()
        if (allViews().any { it.id == com.mlh.slplp.R.id.btnAgree }) clickId(com.mlh.slplp.R.id.btnAgree)
        type("etPhone", phone).clickId(com.mlh.slplp.R.id.btnSMS)
        return type("etSmsCode", TestServer.smsCode(phone)).clickId(com.mlh.slplp.R.id.tvPrivacy)
            .clickId(com.mlh.slplp.R.id.btnLogin)
    }

    fun find(text: String): View = allViews().filterIsInstance<TextView>().let { views ->
        views.lastOrNull { it.text.toString() == text } ?: views.lastOrNull { it.text.toString().contains(text) }
    } ?: error("no view shows \"$text\" on ${screen()}")

    fun click(text: String): AppDriver {
        var v: View? = find(text)
        // A text with a movement method hands plain taps on to the nearest ancestor that listens (app/util2).
        while (v != null && !v.hasOnClickListeners() && (!v.isClickable || (v as? TextView)?.movementMethod != null)) v = v.parent as? View
        (v ?: find(text)).performClick()
        return settle()
    }

    fun clickId(id: Int): AppDriver {
        allViews().last { it.id == id }.performClick()
        return settle()
    }

    /** Types into the top-most edit field that shows [hint] (or whose id is [hint] as an entry name). */
    fun type(hint: String, text: String): AppDriver {
        val field = allViews().filterIsInstance<EditText>().lastOrNull {
            it.hint?.toString()?.contains(hint) == true || runCatching { app.resources.getResourceEntryName(it.id) == hint }.getOrDefault(false)
        } ?: error("no field \"$hint\" on ${screen()}")
        field.setText(text)
        return settle(500)
    }

    /** Messages tab → search: types [query] and searches as the keyboard's search key does. */
    fun searchUsers(query: String): AppDriver {
        if (activity.javaClass.simpleName != "SearchUserActivity") clickId(com.mlh.slplp.R.id.tab_msg).clickId(com.mlh.slplp.R.id.btnSearch)
        type("editText", query)
        allViews().filterIsInstance<EditText>().last().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        return settle()
    }

    /** Search → the result's profile (its row shows "ID：", its name also shows in the field) → the chat button. */
    fun openChat(nickname: String): AppDriver = searchUsers(nickname).click("ID：").clickId(com.mlh.slplp.R.id.btnChat)

    fun back(): AppDriver {
        activity.onBackPressed()
        return settle()
    }
}
