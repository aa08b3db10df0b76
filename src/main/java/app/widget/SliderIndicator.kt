/*
 * Draws a rounded bar of fixed size at the bottom of a MagicIndicator navigator. The bar slides
 * horizontally with page scrolling. The navigator supplies each title's position data through
 * onPositionDataProvide, and onPageScrolled uses that data to centre the bar under the current
 * title and move it toward the next one. Until position data arrives, scrolling does not move the
 * bar.
 */
package app.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class SliderIndicator(
    context: Context,
    private val indicatorWidth: Int,
    private val indicatorHeight: Int,
    private val indicatorColor: Int
) : FrameLayout(context), IPagerIndicator {
    private val indicatorView = View(context).apply {
        background = GradientDrawable().apply {
            setColor(indicatorColor)
            // Half the height as corner radius makes fully rounded ends.
            cornerRadius = indicatorHeight / 2f
        }
    }
    /**
     * This list is set by the navigator and read on each scroll. A null or empty list means no
     * positions are known yet.
     */
    private var positionDataList: List<PositionData>? = null
    private val interpolator = LinearInterpolator()

    init {
        addView(indicatorView, LayoutParams(indicatorWidth, indicatorHeight).apply {
            gravity = Gravity.BOTTOM
        })
    }

    override fun onPageScrollStateChanged(state: Int)  {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isNullOrEmpty()) return
        val current = FragmentContainerHelper.getImitativePositionData(positionDataList, position)
        // position + 1 is requested even on the last tab; the library's getImitativePositionData
        // is asked to supply a position there.
        val next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1)
        // This centres the bar under a title. For example, mLeft 100, width 60 and indicatorWidth
        // 20 give 120.
        val leftX = current.mLeft + (current.width() - indicatorWidth) / 2
        val rightX = next.mLeft + (next.width() - indicatorWidth) / 2

        // The bar moves linearly between the two centres. With leftX 120, rightX 220 and
        // positionOffset 0.5, x is 170.
        indicatorView.x = leftX + (rightX - leftX) * interpolator.getInterpolation(positionOffset)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>?) {
        this.positionDataList = dataList
    }
}
