/*
 * Builds a vertical picker of tappable rows, each showing a number beside a short phrase, and
 * passes the tapped row's number to selectFunc. One rounded, translucent background container
 * holds a 32dp-high row for each option, in the map's order.
 */
package app.gift

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.UiUtils

class LovePhrasePicker(context: Context, selectFunc: (Int) -> Unit) : LinearLayout(context) {

    /**
     * A linked map keeps insertion order, so the rows run from the largest number down to 1, as
     * listed.
     */
    private val options = linkedMapOf(
        1314 to "一生一世",
        520 to "我爱你",
        188 to "要抱抱",
        66 to "一切顺利",
        30 to "想你",
        21 to "爱你",
        10 to "十全十美",
        5 to "五福临门",
        1 to "一心一意"
    )

    init {
        orientation = VERTICAL

        val bgView = LinearLayout(context).apply {
            orientation = VERTICAL
            background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(4), Color.parseColor("#66000000"))
            setPadding(0, UiUtils.dpToPx(6), 0, UiUtils.dpToPx(6))
        }
        addView(bgView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The index is ignored; each entry becomes one row whose two text columns share the width.
        options.entries.forEachIndexed { _, entity ->
            bgView.addView(LinearLayout(context).apply {
                addView(TextView(context).apply {
                    textSize = 12f
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    text = entity.key.toString()
                }, LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                })
                addView(TextView(context).apply {
                    textSize = 12f
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    text = entity.value
                }, LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    // With weights 1 and 1.3, the phrase column gets 1.3/2.3 (about 57%) of the
                    // row width.
                    weight = 1.3f
                })
                // The whole row is clickable and passes the map key, not the phrase or position,
                // to the callback.
                setOnClickListener {
                    selectFunc(entity.key)
                }
            }, LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(32)))
        }
    }

}
