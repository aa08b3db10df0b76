/*
 * Connects a paged view model to a BaseQuickAdapter. Swipe-to-refresh calls loadData(true), and
 * load-more calls loadData(false). At setup, withState reads the state once. With no list yet, it
 * starts a first refresh; otherwise it puts the kept list back into the adapter. Each new
 * requestData result then stops the spinner, shows an error or replaces or appends items, and sets
 * load-more by its next token.
 */
package app.config

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ext.removeFromParent
import app.util2.ToastUtil
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Binds a paged view model to an adapter: pull-to-refresh, load-more,
 * restoring the current list and applying each request result.
 */
fun <D : Any, VM : BaseMavericksViewModel<D>, AD : BaseQuickAdapter<D, *>> MavericksView.handlePagedInit(
    viewModel: VM,
    adapter: AD,
    emptyView: View? = null,
    refreshLayout: SwipeRefreshLayout? = null,
    onResult: ((Result<D>) -> Unit)? = null
) {

    // This runs only after a list or a result exists, so the empty view is not attached during the
    // first load. The view is detached from its old parent first, because an Android view can have
    // only one parent.
    val emptyViewSetter = {
        if (!adapter.hasEmptyView()) {
            emptyView?.let {
                it.removeFromParent()
                adapter.setEmptyView(it)
            }
        }
    }

    refreshLayout?.setOnRefreshListener {
        viewModel.onRefresh()
    }

    adapter.loadMoreModule.setOnLoadMoreListener {
        viewModel.onLoadMore()
    }

    withState(viewModel) {
        if (it.list == null) {
            refreshLayout?.isRefreshing = true
            viewModel.loadData(true)
        } else {
            emptyViewSetter()
            adapter.setList(it.list)
            if (it.next.isEmpty()) {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    viewModel.onAsync(
        PagedMavericksState<D>::requestData,
        uniqueOnly()
    ) { rs ->
        emptyViewSetter()
        refreshLayout?.isRefreshing = false
        onResult?.invoke(rs)
        if (rs.error != null) {
            ToastUtil.showError(rs.error?.message)
        } else if (rs.isRefresh) {
            adapter.setList(rs.data?.list)
        } else {
            adapter.addData(rs.data?.list ?: emptyList())
        }
        // An empty or missing next token marks the last page, so load-more is switched off.
        if (rs.data?.next.isNullOrEmpty()) {
            adapter.loadMoreModule.isEnableLoadMore = false
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}

private fun <D : Any> BaseMavericksViewModel<D>.onRefresh() {
    loadData(true)
}

private fun <D : Any> BaseMavericksViewModel<D>.onLoadMore() {
    loadData(false)
}
