/*
 * Sets item offsets for a RecyclerView laid out by a GridLayoutManager. Each item's left and right
 * insets come from its column, so gaps between columns follow spacing and the outer margins follow
 * edge. Every row after the first also gets a top gap of spacing. For a BaseQuickAdapter, four
 * view types are skipped and positions are shifted past the header views before the column is
 * found; any other adapter uses the raw adapter position, and a null adapter leaves the offsets
 * untouched.
 */
package app.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

class GridSpacingDecoration(
    private val spacing: Int,
    private val edge: Int,
) : RecyclerView.ItemDecoration() {

    private fun applyGridOffsets(outRect: Rect, spanCount: Int, column: Int, position: Int) {
        // Worked example with spacing 10, edge 0 and spanCount 2: column 0 gets left 0 and right
        // 5, and column 1 gets left 5 and right 0, so the middle gap totals 10. Integer division
        // rounds each term down.
        val left = column * spacing + edge - column * (edge * 2 + spacing * (spanCount - 1)) / spanCount
        val right = -edge + 2 * edge * (column + 1) / spanCount + spacing * (spanCount - column - 1) / spanCount
        outRect.left = left
        outRect.right = right
        // The position is counted from the first grid item, so the first row has no top gap.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        when {
            adapter is BaseQuickAdapter<*, *> -> {
                val position = parent.getChildAdapterPosition(view)
                val itemViewType = adapter.getItemViewType(position)
                val headerCount = adapter.headerLayoutCount
                // The cast requires a GridLayoutManager; any other layout manager throws here.
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                // Header, footer, empty and loading views get no spacing
                val isHeaderOrFooter = when (itemViewType) {
                    268436275, 268435729, 268436821, 268436002 -> true
                    else -> false
                }
                if (isHeaderOrFooter) return
                // Header views are removed from the count so that column 0 starts at the first
                // data item.
                val contentPosition = position - headerCount
                applyGridOffsets(outRect, spanCount, contentPosition % spanCount, contentPosition)
            }
            // Without header handling, the adapter position is used directly as the grid position.
            adapter != null -> {
                val position = parent.getChildAdapterPosition(view)
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                applyGridOffsets(outRect, spanCount, position % spanCount, position)
            }
        }
    }
}
