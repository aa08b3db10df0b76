/*
 * Puts a gap of `dividerHeight` before every item except adapter position 0 in a list using
 * LinearLayoutManager. The gap is on the top for vertical lists and on the left for horizontal
 * ones. When the color is not transparent, `onDraw` paints a rectangle into each gap, inset along
 * the cross axis. Lists with any other layout manager get neither spacing nor drawing.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With the default transparent color the decoration only adds spacing and draws nothing.
 */
class ListDividerDecoration(
    private val dividerHeight: Int,
    private val dividerColor: Int = Color.TRANSPARENT,
    private val insetStart: Int = 0,
    private val insetEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().apply {
        this.isAntiAlias = true
        this.color = dividerColor
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        // A view without an adapter position yields -1, which fails the `pos > 0` test, so it gets
        // no offset.
        val pos = parent.getChildAdapterPosition(view)
        if (manager.orientation == RecyclerView.VERTICAL) {
            outRect.top = if (pos > 0) dividerHeight else 0
        } else {
            outRect.left = if (pos > 0) dividerHeight else 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Transparent is the signal for spacing only, so drawing is skipped entirely.
        if (dividerColor == Color.TRANSPARENT) {
            return
        }

        val manager = parent.layoutManager as? LinearLayoutManager ?: return
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            // Skips hidden views and the first item, matching `getItemOffsets`, which gives
            // position 0 no gap.
            if (child.visibility != View.VISIBLE || pos == 0) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams

            val startX: Int
            val startY: Int
            val endX: Int
            val endY: Int
            if (manager.orientation == RecyclerView.VERTICAL) {
                // The rectangle ends at the child's outer top edge and fills the offset above it.
                // For example, child top 200 with no margin and dividerHeight 2 paint y 198..200.
                endY = child.top - params.topMargin
                startY = endY - dividerHeight
                startX = parent.paddingLeft + insetStart
                endX = parent.width - parent.paddingRight - insetEnd
            } else {
                // In horizontal lists the insets apply to top and bottom, and the rectangle sits
                // in the gap to the left of the child.
                startY = parent.paddingTop + insetStart
                endY = parent.height - parent.paddingBottom - insetEnd
                endX = child.left - params.leftMargin
                startX = endX - dividerHeight
            }

            c.drawRect(
                startX.toFloat() ,
                startY.toFloat() ,
                endX.toFloat(),
                endY.toFloat() ,
                dividerPaint
            )
        }
    }

}
