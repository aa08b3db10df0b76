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

/** Clicks the view [id] that lies inside the view [within]. */
fun AppDriver.tapId(id: Int, within: Int): AppDriver {
    allViews().last { it.id == id && inside(it, within) }.performClick()
    return settle()
}

private fun inside(v: View, id: Int): Boolean = generateSequence(v.parent as? View) { it.parent as? View }.any { it.id == id }

/** The items of the last shown list whose adapter holds [T]. */
inline fun <reified T> AppDriver.items(): List<T> = lists<T>().last { it.isNotEmpty() }

/** The items of every shown list whose adapter holds [T], from left to right (pager pages). */
inline fun <reified T> AppDriver.lists(): List<List<T>> = listViews()
    .mapNotNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data }.filter { l -> l.all { it is T } }.map { l -> l.map { it as T } }

fun AppDriver.listViews(): List<RecyclerView> = allViews().filterIsInstance<RecyclerView>()
    .sortedBy { IntArray(2).also { xy -> it.getLocationOnScreen(xy) }[0] }

/** An API call as another user; returns the "data" object's "id" when there is one. */
fun api(token: String, method: String, path: String, json: String? = null): String =
    TestServer.call(method, path, json, token)

fun idOf(body: String): String = Regex("\"id\"\\s*:\\s*\"?(\\w+)").find(body)!!.groupValues[1]

fun newPost(token: String, content: String): String = idOf(api(token, "POST", "feed/post/", """{"content":"$content"}"""))

fun newComment(token: String, post: String, content: String, parent: String? = null): String =
    idOf(api(token, "POST", "feed/comment/", """{"post_id":"$post","content":"$content"${parent?.let { ",\"parent_id\":\"$it\"" } ?: ""}}"""))
