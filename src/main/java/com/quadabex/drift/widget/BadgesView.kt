/*
 * Draws a user's badges (gender with age, wealth level, VIP) as image spans in a single-line text
 * view. Attributes read in init decide which badges may appear. buildBadges creates the allowed
 * drawables, orders them by an optional key list and places each on its own placeholder character.
 * The companion's wealthBadge and gradientColors need no view instance.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ext.UiUtils
import app.widget.BadgeDrawable
import app.widget.MarginImageSpan
import com.mlh.slplp.R
import com.quadabex.drift.model.User
import com.quadabex.drift.model.UserHonor

/**
 *  description : 性别年龄、福分、vip徽章显示控件
 *  1. textView height = 14dp
 *  2. badge's height = 14dp
 */
class BadgesView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    /**
     * Fixed at construction from XML attributes; a view that should show a different set of badges
     * needs other attributes.
     */
    private val showGender: Boolean
    private val showWealth: Boolean
    private val showVip: Boolean

    init {
        // Indexes 0, 4 and 3 are positions in R.styleable.BadgesView: showGender, showWealth and
        // showVip. By default the gender and wealth badges show and the VIP badge is hidden.
        val t = context.obtainStyledAttributes(attrs, R.styleable.BadgesView)
        showGender = t.getBoolean(0, true)
        showWealth = t.getBoolean(4, true)
        showVip = t.getBoolean(3, false)
        t.recycle()

        height = UiUtils.dpToPx(14)
        // Size is in sp; single-line keeps every badge on one row.
        textSize = 12f
        isSingleLine = true
    }

    /**
     * The icon sits 4–14dp across and 1–11dp down inside a 30×14dp badge with the age beside it.
     * The background uses the text's hue with a translucent alpha.
     */
    fun genderBadge(isGirl: Boolean, age: String): Drawable {
        val imgId = if (isGirl) R.mipmap.gender_g else R.mipmap.gender_b
        val drawable = ContextCompat.getDrawable(context, imgId)!!.apply {
            setBounds(UiUtils.dpToPx(4), UiUtils.dpToPx(1), UiUtils.dpToPx(14), UiUtils.dpToPx(11))
        }
        val colors = intArrayOf(if (isGirl) 0x40ff7686 else 0x4051abff)
        val textColor = if (isGirl) 0xffff7686.toInt() else 0xff51abff.toInt()
        return BadgeDrawable(drawable, UiUtils.dpToPx(1), age, colors, textColor).also {
            it.setBounds(0, 0, UiUtils.dpToPx(30), UiUtils.dpToPx(14))
        }
    }

    /**
     * The resource is used as is with fixed bounds; `!!` throws if it cannot be loaded.
     */
    fun vipBadge(): Drawable {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_vip)!!.apply {
            setBounds(0, 0, UiUtils.dpToPx(28), UiUtils.dpToPx(14))
        }
        return drawable
    }

    /**
     * @return 用户的UserHonor
     */
    fun buildBadges(user: User, orders: Array<String>? = null): UserHonor {
        val honor = user.honor
        val badges = mutableMapOf<String, Drawable>()
        if (showGender) {
            // Only gender "g" selects the girl badge; every other value gets the boy badge. The
            // age is clamped, so 15 shows "18" and 120 shows "99".
            badges["age_gender"] = genderBadge(user.gender == "g", user.age.coerceIn(18, 99).toString())
        }
        // Level 0 or below gets no badge, even though gradientColors has a case for 0.
        if (showWealth && honor.wealthLevel > 0) {
            badges["wealth"] = wealthBadge(context, honor.wealthLevel)
        }
        if (showVip && honor.vip > 0) {
            badges["vip"] = vipBadge()
        }

        val orderedList = arrayListOf<Drawable>()
        if (!orders.isNullOrEmpty()) {
            var badge : Drawable? = null
            orders.forEach {
                // remove hands over the drawable and also deletes it from the map. A repeated or
                // unknown key therefore adds nothing, and addAll below cannot add a badge twice.
                if (badges.remove(it).also { d -> badge = d } != null) {
                    orderedList.add(badge!!)
                }
            }
        }
        // Badges left out of orders follow in insertion order, which for mutableMapOf is gender,
        // wealth, vip.
        orderedList.addAll(badges.values)

        val spans = orderedList.map { MarginImageSpan(it, 0, UiUtils.dpToPx(4)) }
        // One "*" per span, each replaced by its image. With no badges the text becomes empty.
        val text = "*".repeat(spans.size)
        val ssb = SpannableString(text)
        spans.forEachIndexed { index, imageSpan ->
            ssb.setSpan(imageSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        setText(ssb)
        return honor
    }

    companion object {
        /**
         * A 10dp icon plus the level number on a two-color gradient, bounded to 30×14dp like the
         * gender badge.
         */
        fun wealthBadge(context: Context, level: Int): Drawable {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_wealth_level)?.apply {
                setBounds(0, 0, UiUtils.dpToPx(10), UiUtils.dpToPx(10))
            }!!
            return BadgeDrawable(
                drawable,
                UiUtils.dpToPx(3),
                "$level",
                gradientColors(level)
            ).also {
                it.setBounds(0, 0, UiUtils.dpToPx(30), UiUtils.dpToPx(14))
            }
        }

        /**
         * Levels 0 to 19 each have their own color pair. Any other level, such as 25 or a negative
         * value, gets the final pair.
         */
        fun gradientColors(wealthLevel: Int): IntArray {
            return when (wealthLevel) {
                0 -> intArrayOf(0xffc085ff.toInt(), 0xffc085ff.toInt())
                1 -> intArrayOf(0xff00e282.toInt(), 0xff00c174.toInt())
                2 -> intArrayOf(0xff00e877.toInt(), 0xff00d34d.toInt())
                3 -> intArrayOf(0xff00ea83.toInt(), 0xff00d759.toInt())
                4 -> intArrayOf(0xff00e691.toInt(), 0xff00d5a0.toInt())
                5 -> intArrayOf(0xff00e4c8.toInt(), 0xff00cb93.toInt())
                6 -> intArrayOf(0xffffcb00.toInt(), 0xffff9f00.toInt())
                7 -> intArrayOf(0xffffc100.toInt(), 0xffff9500.toInt())
                8 -> intArrayOf(0xffffa200.toInt(), 0xffff8500.toInt())
                9 -> intArrayOf(0xffffac00.toInt(), 0xffff791e.toInt())
                10 -> intArrayOf(0xffff9600.toInt(), 0xffff7606.toInt())
                11 -> intArrayOf(0xffff7f77.toInt(), 0xffff5363.toInt())
                12 -> intArrayOf(0xfffd8876.toInt(), 0xffff206e.toInt())
                13 -> intArrayOf(0xffff5d7a.toInt(), 0xffff0097.toInt())
                14 -> intArrayOf(0xffff7471.toInt(), 0xffff0078.toInt())
                15 -> intArrayOf(0xffff5279.toInt(), 0xffff00b0.toInt())
                16 -> intArrayOf(0xffed81bf.toInt(), 0xffd93fdc.toInt())
                17 -> intArrayOf(0xffed74d0.toInt(), 0xffde3ef5.toInt())
                18 -> intArrayOf(0xffec6ef8.toInt(), 0xffda22ff.toInt())
                19 -> intArrayOf(0xffcd4af7.toInt(), 0xffac2ef6.toInt())
                else -> intArrayOf(0xffb759ec.toInt(), 0xff821af0.toInt())
            }
        }
    }

}
