/*
 * Base activity that locks portrait, wires shared optional views by id, and keeps a paused flag.
 * onStarted fires once, from the first onResume whose check passes. Window insets reach every
 * registered listener through a single handler on the content view.
 */
package app.config

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mlh.slplp.R
import app.ext.createLoadingDialog
import app.util2.InsetsChangedListener
import app.util2.WindowInsetsHandler

abstract class BaseActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {
    private var paused = false
        private set
    val loadingDialog: AlertDialog by lazy { createLoadingDialog(false) }

    /**
     * Cleared on the first call to onStarted, so later resumes do not repeat it.
     */
    private var needsStart = true
    private val listeners = ArrayList<InsetsChangedListener>()

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun notifyStartedIfNeeded() {
        // Only proceeds while the lifecycle reports STARTED and onStarted has not yet run.
        if (lifecycle.currentState == Lifecycle.State.STARTED && needsStart) {
            needsStart = false
            onStarted()
        }
    }

    fun addListener(listener: InsetsChangedListener) {
        if (listeners.isEmpty()) {
            // The first listener installs the handler that reports the window insets to all of
            // them.
            val content = findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(content, WindowInsetsHandler(window, object : InsetsChangedListener {
                override fun onInsetsChanged(statusBarHeight: Int, navigationBarHeight: Int, imeHeight: Int) {
                    // Forwards each inset change to every listener in the order they were added.
                    listeners.forEach { it.onInsetsChanged(statusBarHeight, navigationBarHeight, imeHeight) }
                }
            }))
            // Asks for an immediate inset pass so the first listener gets current values; later
            // listeners wait for the next pass.
            ViewCompat.requestApplyInsets(content)
        }
        listeners.add(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the first layout is already in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate has inflated contentLayoutId; with id 0 or absent views, the
        // null-safe calls skip, and layouts set later by a subclass are not wired here.
        findViewById<View>(R.id.btnBack)?.setOnClickListener(::onBackClicked)
        findViewById<View>(R.id.refreshLayout)
            ?.let { it as? SwipeRefreshLayout }
            ?.setColorSchemeResources(R.color.mainColor)

        // The safe cast leaves a pageList that is not a SwipeRefreshLayout untouched.
        findViewById<View>(R.id.pageList)
            ?.let { it as? SwipeRefreshLayout }
            ?.setColorSchemeResources(R.color.mainColor)

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // No item animator means updates redraw without change animations.
            itemAnimator = null
            setHasFixedSize(true)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        notifyStartedIfNeeded()
    }

    open fun onStarted() {}

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Mirrors the title into a tvTitle view when the layout has one.
        findViewById<TextView>(R.id.tvTitle)?.text = title
    }
}
