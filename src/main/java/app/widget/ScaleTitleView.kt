/*
 * Pager tab title for MagicIndicator: a bold centred TextView with a badge pinned to its right
 * edge. While the pager scrolls, onEnter and onLeave blend the text color between the default and
 * selected colors. When selectTextScale is above 1, they also scale the text between
 * 1/selectTextScale and 1 and slide the badge between two vertical offsets. applySelectedState
 * sets the scale and badge offset directly for a fixed state. The getContent methods report the
 * text's drawn bounds to the navigator.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import com.mlh.slplp.R

import android.animation.ArgbEvaluator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

import app.ext.dpToPx
import app.ext.dpToPxFloat
import app.ext.invisible
import app.ext.setScale

class ScaleTitleView(
    ctx: Context,
    var defaultTextSize: Float,
    val selectTextScale: Float,
    val defaultTextColor: Int,
    val selectTextColor: Int
) : FrameLayout(ctx), IMeasurablePagerTitleView {

    //居中
    val innerTextView = TextView(ctx).apply {
        // Text is sized at its selected size, and the deselected look is reached by scaling down.
        // For example, 17 with scale 1.25 gives 21.25dp text.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultTextSize * selectTextScale)
        setTextColor(Color.WHITE)
        setTypeface(Typeface.DEFAULT_BOLD)
        // A scaled title gets narrower side padding, 6dp instead of 10dp.
        val dp = dpToPx(if (selectTextScale == 1f) 10 else 6)
        setPadding(dp, 0, dp, 0)
    }

    val badgeView = TextView(ctx, null, 0, R.style.BadgeCount).apply {
        translationY = -dpToPxFloat(9f)
        invisible()
    }
    /**
     * These two offsets are the badge's resting translationY values for the deselected and
     * selected states; both are in pixels.
     */
    private val deselectedBadgeOffset = dpToPxFloat(-9f)
    private val selectedBadgeOffset = dpToPxFloat(-13f)

    init {
        addView(innerTextView, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })

        addView(badgeView, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            dpToPx(16)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        })
    }

    /**
     * Selection is shown entirely through onEnter, onLeave and applySelectedState, so these
     * callbacks are left empty.
     */
    override fun onSelected(index: Int, totalCount: Int) {}
    override fun onDeselected(index: Int, totalCount: Int) {}
    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
        if (selectTextScale > 1f) {
            // The scale runs linearly from 1/selectTextScale to 1. With 1.25: enterPercent 0 gives
            // 0.8, 0.5 gives 0.9, and 1 gives 1.0.
            innerTextView.setScale(1 / selectTextScale + (1 - 1 / selectTextScale) * enterPercent)
        }
        // 文字逐渐变大，变色
        val color = ArgbEvaluator().evaluate(enterPercent, defaultTextColor,
            selectTextColor) as Int
        innerTextView.setTextColor(color)
        if (selectTextScale > 1f) {
            // The badge moves up by up to 4dp, from -9dp toward -13dp, matching the two resting
            // offsets.
            badgeView.translationY = deselectedBadgeOffset - enterPercent * dpToPx(4)
        }
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
        // 文字逐渐变小，变色
        if (selectTextScale > 1f) {
            // This mirrors onEnter: with 1.25, leavePercent 0 gives 1.0 and 1 gives 0.8.
            innerTextView.setScale(1 - (1 - 1 / selectTextScale) * leavePercent)
        }
        val color = ArgbEvaluator().evaluate(leavePercent, selectTextColor,
            defaultTextColor) as Int
        innerTextView.setTextColor(color)
        if (selectTextScale > 1f) {
            badgeView.translationY = selectedBadgeOffset + leavePercent * dpToPx(4);
        }
    }

    override fun getContentLeft(): Int {
        val bound = Rect()
        innerTextView.paint.getTextBounds(innerTextView.text.toString(), 0, innerTextView.text.length, bound)
        // The text is centred in innerTextView, so half the measured text width is taken off the
        // view's centre. The right edge adds the same half.
        return innerTextView.left + innerTextView.width / 2 - bound.width() / 2
    }

    override fun getContentTop(): Int {
        val metrics = innerTextView.paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        // The font's full line height is centred in this view's height, so the result depends on
        // height and not on the actual glyphs.
        return (height / 2 - contentHeight / 2).toInt()
    }

    override fun getContentRight(): Int {
        val bound = Rect()
        innerTextView.paint.getTextBounds(innerTextView.text.toString(), 0, innerTextView.text.length, bound)
        return innerTextView.left + innerTextView.width / 2 + bound.width() / 2
    }

    override fun getContentBottom(): Int {
        val metrics = innerTextView.paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        return (height / 2 + contentHeight / 2).toInt()
    }

    fun setText(text: String) {
        innerTextView.text = text
    }

    fun applySelectedState(selected: Boolean) {
        // Unscaled titles keep no selected-state geometry. The text color stays white from
        // construction until the first onEnter or onLeave.
        if (selectTextScale <= 1f) {
            return
        }
        if (selected) {
            innerTextView.setScale(1f)
            badgeView.translationY = selectedBadgeOffset
        } else {
            innerTextView.setScale(1 / selectTextScale)
            badgeView.translationY = deselectedBadgeOffset
        }
    }
}
