package app.util2

/**
 * Receives the window insets in pixels: status bar top, navigation bar bottom and keyboard
 * bottom (0 while the keyboard is hidden).
 */
interface InsetsChangedListener {
    fun onInsetsChanged(statusBarHeight: Int, navigationBarHeight: Int, imeHeight: Int)
}
