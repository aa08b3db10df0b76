package app.widget

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up id in itemView, null when the item has no such view. T comes from the caller's
 * expected type.
 */
fun <T : View> RecyclerView.ViewHolder.findItemView(@IdRes id: Int): T? {
    return itemView.findViewById(id)
}
