/*
 * Gives typed access to the two included sub-bindings of activity_common_list, a page list and a
 * title bar, and wraps an already inflated root of that layout in a binding object. Both
 * references are final and come from the subclass through the protected constructor, so they stay
 * fixed for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class ActivityCommonListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutPageListBinding pageList;

  @NonNull
  public final TitleBinding titleLayout;

  protected ActivityCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPageListBinding pageList, TitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageList = pageList;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library's mapper which implementation to build, which is why the
    // result can be cast to this type.
    return (ActivityCommonListBinding)ViewDataBinding.bind(component, view, R.layout.activity_common_list);
  }
}
