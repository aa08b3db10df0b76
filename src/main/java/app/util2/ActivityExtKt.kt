/*
 * Hands the activity's content container and the given view to TouchInterceptLayout.wrap,
 * returning its result.
 */
package app.util2

import android.app.Activity
import android.view.View
import android.view.ViewGroup

fun Activity.attachWrapLayout(wrapLayout: View): TouchInterceptLayout =
    TouchInterceptLayout.wrap(findViewById<ViewGroup>(android.R.id.content), wrapLayout)
