/*
 * Pairs an action's title and ARGB color with its click callback.
 */
package app.widget

class ActionItem(
    val title: String,
    val color: Int = 0xFF007AFF.toInt(),
    val click: () -> Unit,
)
