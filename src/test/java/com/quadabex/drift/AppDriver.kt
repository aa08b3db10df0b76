package com.quadabex.drift

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import android.os.Build
import android.os.Looper
import org.robolectric.util.ReflectionHelpers
import permissions.dispatcher.ktx.PermissionRequestViewModel
import java.lang.ref.WeakReference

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
        if (intent.component == null) return leave(intent)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val parent = controllers.lastOrNull { !it.get().isFinishing }?.get()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() } // the task's activities end
        controllers += Robolectric.buildActivity(cls, intent).setup()
        openers[controllers.last().get()] = intent to parent
    }

    /** The system's permission dialog, while it is up: the activity that asked and its request. */
    private var permissionRequest: Pair<Activity, Intent>? = null
    private val names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"

    /**
     * The app's answers to a permission request made through PermissionsDispatcher, held while the dialog is up: the
     * library keeps them only weakly and the app keeps no requester, so a garbage collection before the user's answer
     * would lose them (a fault of the app's; held here, an answer is never lost at random).
     */
    private var callbacks: List<Any?> = emptyList()

    /** An intent that leaves the app: a permission request brings up the system's dialog; any other (a browser, a store) is printed. */
    private fun leave(intent: Intent) {
        if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") return println("OPEN ${intent.action} ${intent.data ?: ""}")
        permissionRequest = activity to intent
        val model = ViewModelProvider(activity as? ComponentActivity ?: return)[PermissionRequestViewModel::class.java]
        callbacks = ReflectionHelpers.getField<Iterable<Map.Entry<Any, Any>>>(ReflectionHelpers.getField(model, "permissionRequestResult"), "mObservers").flatMap { (observer, _) ->
            observer.javaClass.declaredFields.filter { it.type == WeakReference::class.java }.map { it.isAccessible = true; (it.get(observer) as WeakReference<*>).get() }
        }
    }

    /** Answers the permission dialog as the user does: grants or refuses what was asked; the system tells the activity. */
    fun answerPermission(allow: Boolean): AppDriver {
        val (asker, request) = permissionRequest ?: error("no permission dialog on ${screen()}")
        permissionRequest = null
        val asked = request.getStringArrayExtra(names)!!
        // The system's rule from Android 13 on: the old storage permissions are never granted to an app that targets it.
        val never = if (Build.VERSION.SDK_INT >= 33) setOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) else emptySet()
        val granted = asked.filter { allow && it !in never }
        shadowOf(app).grantPermissions(*granted.toTypedArray())
        shadowOf(app).denyPermissions(*(asked.toList() - granted).toTypedArray())
        // The system's rule: after a first refusal the app may explain and ask again; a second one is final.
        if (!allow) asked.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, !asker.shouldShowRequestPermissionRationale(it)) }
        val results = IntArray(asked.size) { if (asked[it] in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK,
            Intent().putExtra(names, asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        return settle()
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

    /** What the device shows: the top activity's windows and those over them (dialogs, popups), in the order they came. */
    fun rootViews(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val top = controllers.lastOrNull { !it.get().isFinishing }?.get()
        val roots = wm.viewRootNames.mapNotNull { wm.getRootView(it) }
        return roots.drop(roots.indexOfFirst { owner(it) === top }.coerceAtLeast(0))
            .filter { it.isShown && owner(it).let { o -> o === top || o == null } }
            .sortedBy { it !== top?.window?.decorView } // the activity's own window is the bottom one, even under a dialog shown first
    }

    /** The activity that a window belongs to (windows of finished activities stay in Robolectric's list), or null. */
    private fun owner(root: View): Activity? {
        var c: android.content.Context? = runCatching { ReflectionHelpers.getField<android.view.Window>(root, "mWindow").context }.getOrDefault(root.context)
        while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    private fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    fun allViews(): List<View> = rootViews().flatMap { views(it).toList() }

    fun texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The text of the latest toast, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private var toastsSeen = 0

    /** The top activity and what the device shows: its windows' texts, the permission dialog, and a toast once, when new. */
    fun screen(): String = "${activity.javaClass.simpleName}: " + texts().joinToString(" | ") { it.replace('\n', ' ') } +
        (permissionRequest?.let { " [permission: ${it.second.getStringArrayExtra(names)!!.joinToString { n -> n.substringAfterLast('.') }}]" } ?: "") +
        (toast()?.takeIf { ShadowToast.shownToastCount() > toastsSeen }?.let { " [toast: $it]" } ?: "")
            .also { toastsSeen = ShadowToast.shownToastCount() }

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
        val v = allViews().last { it.id == id }
        // A view that does not listen itself (a grid, a list): the user taps the first thing in it that does.
        (views(v).firstOrNull { it.hasOnClickListeners() } ?: v).performClick()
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
