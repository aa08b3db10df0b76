package app.post

import com.quadabex.drift.model.Post

/**
 * The At variants also receive the item's position in the list.
 */
interface PostListener {

    fun onFlagChanged(id: String, value: Boolean)

    fun onFlagChangedAt(id: String, value: Boolean, position: Int)

    fun onSelected(id: String)

    fun onSelectedAt(id: String, position: Int)

    fun onPostUpdated(post: Post)

}
