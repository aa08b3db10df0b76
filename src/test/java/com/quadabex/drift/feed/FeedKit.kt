package com.quadabex.drift.feed

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quadabex.drift.AppDriver
import com.quadabex.drift.TestServer
import org.robolectric.util.ReflectionHelpers

/**
 * Views of the windows that are on screen. AppDriver also counts the windows of finished activities
 * (their decor's context is not the activity), so the feed tests read the window's own context.
 */
fun AppDriver.live(): List<View> = rootViews().filter { root ->
    var c = runCatching { ReflectionHelpers.getField<android.view.Window>(root, "mWindow").context }.getOrDefault(root.context)
    while (c is ContextWrapper && c !is Activity) c = c.baseContext
    c !is Activity || !c.isFinishing
}.flatMap { tree(it) }

private fun tree(v: View): List<View> = if (!v.isShown) emptyList() else
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { tree(v.getChildAt(it)) } else emptyList()

fun AppDriver.shown(): String = activity.javaClass.simpleName + ": " +
    live().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.joinToString(" | ")

/** Clicks the view showing [text] (or its nearest clickable parent). */
fun AppDriver.tap(text: String): AppDriver {
    val views = live().filterIsInstance<TextView>()
    var v: View? = views.lastOrNull { it.text.toString() == text } ?: views.lastOrNull { it.text.contains(text) }
        ?: error("no \"$text\" on ${shown()}")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
    return settle()
}

fun AppDriver.tapId(id: Int, within: Int = 0): AppDriver {
    live().last { it.id == id && (within == 0 || inside(it, within)) }.performClick()
    return settle()
}

private fun inside(v: View, id: Int): Boolean = generateSequence(v.parent as? View) { it.parent as? View }.any { it.id == id }

fun AppDriver.write(idName: String, text: String): AppDriver {
    live().filterIsInstance<EditText>().last { it.resources.getResourceEntryName(it.id) == idName }.setText(text)
    return settle(500)
}

/** The items of the last shown list whose adapter holds [T]. */
inline fun <reified T> AppDriver.items(): List<T> = lists<T>().last { it.isNotEmpty() }

/** The items of every shown list whose adapter holds [T], from left to right (pager pages). */
inline fun <reified T> AppDriver.lists(): List<List<T>> = listViews()
    .mapNotNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data }.filter { l -> l.all { it is T } }.map { l -> l.map { it as T } }

fun AppDriver.listViews(): List<RecyclerView> = live().filterIsInstance<RecyclerView>()
    .sortedBy { IntArray(2).also { xy -> it.getLocationOnScreen(xy) }[0] }

/** An API call as another user; returns the "data" object's "id" when there is one. */
fun api(token: String, method: String, path: String, json: String? = null): String =
    TestServer.call(method, path, json, token)

fun idOf(body: String): String = Regex("\"id\"\\s*:\\s*\"?(\\w+)").find(body)!!.groupValues[1]

fun userId(token: String): String = idOf(api(token, "GET", "user/"))

fun newPost(token: String, content: String): String = idOf(api(token, "POST", "feed/post/", """{"content":"$content"}"""))

fun newComment(token: String, post: String, content: String, parent: String? = null): String =
    idOf(api(token, "POST", "feed/comment/", """{"post_id":"$post","content":"$content"${parent?.let { ",\"parent_id\":\"$it\"" } ?: ""}}"""))
