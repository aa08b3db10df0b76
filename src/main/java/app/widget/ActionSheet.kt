/*
 * Builds a bottom dialog entirely in code. It is a vertical column with a white rounded card of
 * item rows separated by 1 px lines, followed by a separate bold cancel card 8 dp below. The
 * window background is transparent, so only the rounded cards show, and the window sits at the
 * bottom at full width.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.UiUtils

/**
 * Bottom menu: one row per item, title drawn in the item's colour, then a cancel row. A tap on an
 * item runs its click and closes the menu.
 */
object ActionSheet {

    /**
     * With an empty items list the card holds no rows, and only the cancel row is visible.
     */
    fun show(context: Context, items: List<ActionItem>) {
        val dialog = Dialog(context)
        // Android requires this to be called before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is 12 dp at the sides and the bottom and none at the top, so the cards sit
            // just above the screen's bottom edge.
            setPadding(UiUtils.dpToPx(12), 0, UiUtils.dpToPx(12), UiUtils.dpToPx(12))
        }
        val group = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(12), Color.WHITE)
        }
        items.forEachIndexed { index, item ->
            if (index > 0) {
                // A line goes before every row except the first, so n items get n-1 lines.
                group.addView(View(context).apply {
                    setBackgroundColor(0xFFEEEEEE.toInt())
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            }
            group.addView(createRow(context, item.title, item.color) {
                // The item's action runs first, and the sheet closes after it.
                item.click()
                dialog.dismiss()
            })
        }
        content.addView(group)

        val cancelRow = createRow(context, "取消", 0xFF007AFF.toInt()) {
            dialog.dismiss()
        }.apply {
            typeface = Typeface.DEFAULT_BOLD
            // The cancel row sits outside the card, so it needs its own rounded white background.
            background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(12), Color.WHITE)
        }
        // These params replace the row's own params, adding the top margin that separates it from
        // the card.
        content.addView(cancelRow, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(56)
        ).apply {
            topMargin = UiUtils.dpToPx(8)
        })

        dialog.setContentView(content)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            // Clearing the window's default background leaves only the rounded cards visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            // Setting this after setContentView stretches the dialog to full width instead of the
            // default dialog width.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    private fun createRow(context: Context, title: String, color: Int, click: () -> Unit): TextView {
        return TextView(context).apply {
            text = title
            textSize = 17f
            setTextColor(color)
            gravity = Gravity.CENTER
            // The item rows keep these 56 dp params when they are added to the card.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(56)
            )
            setOnClickListener { click() }
        }
    }
}
