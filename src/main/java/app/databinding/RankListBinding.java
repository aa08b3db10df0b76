/*
 * Exposes a list, its pull-to-refresh container, an avatar, several text views and a nested
 * binding for an included header layout. The bind overloads find or build the binding for an
 * inflated view through ViewDataBinding.bind with the fragment_rank_list layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;

public abstract class RankListBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView ivAvatar;
    /**
     * This is a nested binding, not a view. Its hasPendingBindings and invalidateAll are driven by
     * the subclass, and its views are reached through it.
     */
    @NonNull
    public final RankHeaderBinding myRank;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvValueLabel;

    /**
     * myRank comes first in the parameters but is assigned second. Five TextView parameters follow
     * one another, so their order must match the subclass's casts exactly.
     */
    protected RankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RankHeaderBinding myRank, ShapeableImageView ivAvatar, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, TextView tvDesc, TextView tvNickname, TextView tvRank,
            TextView tvValue, TextView tvValueLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.myRank = myRank;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvDesc = tvDesc;
        this.tvNickname = tvNickname;
        this.tvRank = tvRank;
        this.tvValue = tvValue;
        this.tvValueLabel = tvValueLabel;
    }

    public static RankListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankListBinding bind(@NonNull View view, @Nullable Object component) {
        return (RankListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_rank_list);
    }
}
