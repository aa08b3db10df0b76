/*
 * Tooltip made of a rounded, bold text bubble stacked above a small arrow, both in mainColor.
 * setTip sets the text and moves only the arrow sideways by translationX pixels, so the arrow can
 * point at a target while the bubble stays where the layout puts it.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.getColorCompat
import app.widget.ArrowDrawable
import com.mlh.slplp.R

class ToolTipView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dpToPx(6), 0, dpToPx(6), 0)
        textSize = 10f

        background =
            createRoundedDrawable(dpToPx(8), context.getColorCompat(R.color.mainColor))
        typeface = Typeface.DEFAULT_BOLD
    }
    private val arrowView = View(context).apply {
        background = ArrowDrawable(context.getColorCompat(R.color.mainColor), Gravity.TOP)
    }

    init {
        orientation = VERTICAL
        // The bubble is a fixed 24dp tall with its text centred vertically; the arrow below it is
        // 10dp wide and 5dp tall.
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(24)))
        addView(arrowView, LayoutParams(dpToPx(10), dpToPx(5)))
    }

    fun setTip(text: String, translationX: Float) {
        textView.text = text
        arrowView.translationX = translationX
    }
}
