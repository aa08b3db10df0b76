/*
 * Exposes the next button and the date container of activity_profile_2 and wraps an inflated root
 * of that layout in a typed binding. The one-argument bind delegates to the two-argument form with
 * the library's default component. Both fields are set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class ActivityProfile2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout dateContainer;

  protected ActivityProfile2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, FrameLayout dateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.dateContainer = dateContainer;
  }

  @NonNull
  public static ActivityProfile2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfile2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfile2Binding)ViewDataBinding.bind(component, view, R.layout.activity_profile_2);
  }
}
