/*
 * Base fragment that runs onInitialLoad once per instance, triggered from onResume, and styles
 * common views once the view is created. pendingLoad starts true and is cleared just before the
 * hook runs, so later resumes skip it. onViewCreated tints any SwipeRefreshLayout with id pageList
 * or refreshLayout, and turns off item animations on a RecyclerView with id recyclerView.
 */
package app.config

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mlh.slplp.R

/**
 * A [Fragment] that loads lazily. The [onInitialLoad] method is called when the fragment is shown, first time
 * on that specific instance.
 */
open class LazyLoadFragment(containerLayoutId: Int = 0) : Fragment(containerLayoutId) {
    var pendingLoad = true
        private set

    private fun loadIfStarted() {
        // This check passes only while the lifecycle state is exactly STARTED, not RESUMED.
        if (lifecycle.currentState == Lifecycle.State.STARTED && pendingLoad) {
            pendingLoad = false
            onInitialLoad()
        }
    }

    open fun onInitialLoad() {

    }

    override fun onResume() {
        super.onResume()
        loadIfStarted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val pageList = view.findViewById<View>(R.id.pageList) as? SwipeRefreshLayout
        pageList?.setColorSchemeResources(R.color.mainColor)
        val refreshLayout = view.findViewById<View>(R.id.refreshLayout) as? SwipeRefreshLayout
        refreshLayout?.setColorSchemeResources(R.color.mainColor)


        view.findViewById<RecyclerView>(R.id.recyclerView)?.also {
            it.itemAnimator = null
            it.setHasFixedSize(true)
        }
    }
}
