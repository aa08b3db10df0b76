/*
 * Horizontal tab bar built on MagicIndicator's CommonNavigator, with one ScaleTitleView per title
 * and a SliderIndicator underneath. All title views are created up front with their initial
 * selected state and click handlers. A private adapter then hands those same instances to the
 * navigator and creates the indicator using this navigator's size and color settings. A click only
 * reports the index to onChange.
 */
package app.widget

import android.content.Context

import androidx.core.content.ContextCompat

import com.mlh.slplp.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import app.ext.dpToPx

class TabTitleNavigator(
    context: Context,
    titles: ArrayList<String>,
    initialIndex: Int = 0,
    private val defaultTextSize: Float = 17f,
    private val selectTextScale: Float = 1f,
    private val defaultTextColor: Int = ContextCompat.getColor(context, R.color.subText),
    private val selectTextColor: Int = ContextCompat.getColor(context, R.color.mainText),
    private val indicatorWidth: Int = dpToPx(10),
    private val indicatorHeight: Int = dpToPx(4),
    private val indicatorColor: Int = ContextCompat.getColor(context, R.color.mainColor),
    onChange: (index: Int) -> Unit
) : CommonNavigator(context) {

    /**
     * This property is declared before the init block, so the views exist by the time the adapter
     * is set and getTitleView reads them.
     */
    val titleViews = titles.mapIndexed { index, _ ->
        ScaleTitleView(
            context,
            defaultTextSize = defaultTextSize,
            selectTextScale = selectTextScale,
            defaultTextColor = defaultTextColor,
            selectTextColor = selectTextColor
        ).apply {
            // Only the starting state is applied here; later changes come from the navigator's
            // onEnter and onLeave calls.
            applySelectedState(index == initialIndex)
            innerTextView.text = titles[index]
            setOnClickListener {
                // The click only reports the index to onChange.
                onChange(index)
            }
        }
    }

    init {
        adapter = TabTitleNavigatorAdapter(titles, this)
    }

    private class TabTitleNavigatorAdapter(
        private val titles: ArrayList<String>,
        private val navigator: TabTitleNavigator
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // The navigator receives the same pre-built view for an index on every call, so state
            // set on titleViews stays visible.
            return navigator.titleViews[index]
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // Each call builds a new indicator with the navigator's size and color settings.
            return SliderIndicator(
                context = context,
                indicatorWidth = navigator.indicatorWidth,
                indicatorHeight = navigator.indicatorHeight,
                indicatorColor = navigator.indicatorColor
            )
        }
    }


}
