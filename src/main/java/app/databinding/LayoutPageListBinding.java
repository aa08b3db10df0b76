/*
 * Exposes the recycler view and the swipe refresh layout of layout_page_list and wraps an inflated
 * root of that layout in a binding. It also serves as the page list child of
 * ActivityCommonListBinding, where the parent's mapping step builds it rather than bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mlh.slplp.R;

public abstract class LayoutPageListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected LayoutPageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static LayoutPageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the implementation by this layout id, so the returned object fits the
    // cast.
    return (LayoutPageListBinding)ViewDataBinding.bind(component, view, R.layout.layout_page_list);
  }
}
