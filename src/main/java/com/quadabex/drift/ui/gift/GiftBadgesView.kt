/*
 * Shows gift badges as a horizontal row of images that Coil loads from each badge's icon. Every
 * setBadges call clears the row and rebuilds it. Each badge's size list gives its width and height
 * in dp, and a fixed 4 dp gap separates neighbouring badges.
 */
package com.quadabex.drift.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.ext.dpToPx
import coil.Coil
import coil.request.ImageRequest
import com.quadabex.drift.model.GiftBadge

class GiftBadgesView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {

    init {
        orientation = HORIZONTAL
    }

    fun setBadges(badges: ArrayList<GiftBadge>?) {
        // A null list leaves the row empty.
        removeAllViews()
        badges?.forEachIndexed { index, it ->
            val width = dpToPx(it.size.getOrNull(0) ?: 22)
            val height = dpToPx(it.size.getOrNull(1) ?: 14)
            val imageView = ImageView(context).apply {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(it.icon).target(this).build()
                )
            }
            addView(imageView, LayoutParams(width, height).apply {
                // Spacing goes before every badge except the first
                leftMargin = if (index == 0) 0 else dpToPx(4)
            })
        }
    }
}
