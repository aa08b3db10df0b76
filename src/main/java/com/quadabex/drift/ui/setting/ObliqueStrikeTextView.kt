/*
 * Text view that draws a 1 dp diagonal line in a fixed color from its top-left to its
 * bottom-right, on top of the normal text.
 */
package com.quadabex.drift.ui.setting

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ext.UiUtils

class ObliqueStrikeTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private val strikePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFF3C178.toInt()
        strokeWidth = UiUtils.dpToPxFloat(1f)
    }

    init {
        // 去掉文字上下缺失空格
        includeFontPadding = false
    }

    /**
     * The text is drawn first so the line lies over it; both ends are inset 2 dp from the view's
     * corners.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画斜线（从左上到右下）
        canvas.drawLine(
            UiUtils.dpToPxFloat(2f),
            UiUtils.dpToPxFloat(2f),
            width.toFloat() - UiUtils.dpToPxFloat(2f),
            height.toFloat() - UiUtils.dpToPxFloat(2f),
            strikePaint
        )
    }
}
