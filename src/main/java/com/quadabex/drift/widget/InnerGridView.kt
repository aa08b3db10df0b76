/*
 * Grid view that measures itself tall enough for all of its rows, for use where an outer view does
 * the scrolling.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class InnerGridView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : GridView(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec can hold, so AT_MOST leaves the
        // GridView free to take its full content height.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
