/*
 * Lets a window draw edge to edge and reports system-bar and keyboard insets to a listener. The
 * constructor turns off decor fitting, and on Android 10 and lower also sets adjust-resize input.
 * onApplyWindowInsets runs only once this object is set as a view's insets listener.
 */
package app.util2

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsHandler(window: Window, private val insetsChangedListener: InsetsChangedListener) :
    OnApplyWindowInsetsListener {
    init {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        insetsChangedListener.onInsetsChanged(systemBars.top, systemBars.bottom, ime.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    companion object
}
