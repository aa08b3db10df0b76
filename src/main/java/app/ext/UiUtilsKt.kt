/*
 * Offers top-level and extension forms of the UiUtils dp-to-pixel conversions and drawable
 * builders, each forwarding unchanged.
 */
package app.ext

import android.graphics.drawable.GradientDrawable

// Top-level forms of the UiUtils helpers, in the shapes most callers use.

fun dpToPx(dp: Int): Int = UiUtils.dpToPx(dp)

/**
 * Without the JvmName, this extension and dpToPx(Int) would both compile to a static dpToPx(int)
 * and clash.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = UiUtils.dpToPx(this)

fun dpToPxFloat(dp: Float): Float = UiUtils.dpToPxFloat(dp)

fun Int.dpToPxFloat(): Float = UiUtils.dpToPxFloat(this.toFloat())

/**
 * This gets its own JVM name for the same reason, to avoid a clash with dpToPxFloat(Float).
 */
@JvmName("floatDpToPxFloat")
fun Float.dpToPxFloat(): Float = UiUtils.dpToPxFloat(this)

val Int.dp: Int
  get() = UiUtils.dpToPx(this)

val Float.dpf: Float
  get() = UiUtils.dpToPxFloat(this)

fun createRoundedDrawable(cornerRadius: Int, argb: Int): GradientDrawable =
  UiUtils.createRoundedDrawable(cornerRadius, argb)

fun createMainColorDrawable(cornerRadius: Int): GradientDrawable =
  UiUtils.createMainColorDrawable(cornerRadius)
