/*
 * Supplies the footer view for the adapter library's load-more feature. It inflates
 * widget_load_more without attaching it to the parent. The loading state shows the progress view.
 */
package app.feed.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mlh.slplp.R

class LoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.widget_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View =
        holder.getView(R.id.progress)

    /**
     * The complete, end and fail states all return this same tv_no_more view.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View =
        holder.getView(R.id.tv_no_more)

    override fun getLoadEndView(holder: BaseViewHolder): View =
        holder.getView(R.id.tv_no_more)

    override fun getLoadFailView(holder: BaseViewHolder): View =
        holder.getView(R.id.tv_no_more)
}
