/*
 * Shows a day:hour:minute:second countdown as eight single-digit cells in a row, with a colon view
 * between each pair of units. setRemainingSeconds is the only input: it splits a seconds total
 * into the four units and writes one digit into each cell, so the view keeps no state beyond the
 * text it shows.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.dpToPx

class CountDownView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The first cell gets a zero margin so the row starts flush; every other cell takes the
     * default margin from styleDigit.
     */
    private val dayTens = TextView(context).apply { styleDigit(this, 0) }
    private val dayOnes = TextView(context).apply { styleDigit(this) }
    private val hourTens = TextView(context).apply { styleDigit(this) }
    private val hourOnes = TextView(context).apply { styleDigit(this) }
    private val minuteTens = TextView(context).apply { styleDigit(this) }
    private val minuteOnes = TextView(context).apply { styleDigit(this) }
    private val secondTens = TextView(context).apply { styleDigit(this) }
    private val secondOnes = TextView(context).apply { styleDigit(this) }

    /**
     * The order of the addView calls fixes the on-screen order, so each unit's tens cell must be
     * added before its ones cell.
     */
    init {
        orientation = HORIZONTAL
        addView(dayTens)
        addView(dayOnes)
        addView(createColon(context))
        addView(hourTens)
        addView(hourOnes)
        addView(createColon(context))
        addView(minuteTens)
        addView(minuteOnes)
        addView(createColon(context))
        addView(secondTens)
        addView(secondOnes)
    }

    /**
     * For example, 93784 seconds gives day 1, hour 2, minute 3 and second 4, shown as 01:02:03:04.
     * Only hour, minute and second are bounded by a modulo, so a day count above 99 puts more than
     * one digit into the day tens cell.
     */
    fun setRemainingSeconds(seconds: Int) {
        val totalSeconds = seconds
        val day = totalSeconds / 60 / 60 / 24
        val hour = totalSeconds / 60 / 60 % 24
        val minute = totalSeconds / 60 % 60
        val second = totalSeconds % 60

        dayTens.text = (day / 10).toString()
        dayOnes.text = (day % 10).toString()
        hourTens.text = (hour / 10).toString()
        hourOnes.text = (hour % 10).toString()
        minuteTens.text = (minute / 10).toString()
        minuteOnes.text = (minute % 10).toString()
        secondTens.text = (second / 10).toString()
        secondOnes.text = (second % 10).toString()
    }

    /**
     * Every cell shows "0" until setRemainingSeconds runs.
     */
    private fun styleDigit(v: TextView, startMargin: Int = dpToPx(2)) {
        v.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.leftMargin = startMargin
        }
        v.includeFontPadding = false
        v.setPadding(dpToPx(2), 0, dpToPx(2), 0)
        v.textSize = 12f
        v.text = "0"
        v.setTextColor(Color.WHITE)
        v.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFDF1400"))
            cornerRadius = dpToPx(5).toFloat()
        }
    }

    companion object {
        private fun createColon(context: Context): TextView {
            return TextView(context).apply {
                text = ":"
                setTextColor(Color.parseColor("#FFFFF7CB"))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.leftMargin = dpToPx(2)
                }
            }
        }
    }
}
