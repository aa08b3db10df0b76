/*
 * Gives typed access to the name input and the next button of activity_profile_3 and turns an
 * inflated root of that layout into a binding. Both fields are final and are set by the protected
 * constructor. bind without a component uses the library default.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class ActivityProfile3Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etName;

  protected ActivityProfile3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etName = etName;
  }

  @NonNull
  public static ActivityProfile3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfile3Binding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the implementation by the layout id passed here, so the returned object
    // matches the cast.
    return (ActivityProfile3Binding)ViewDataBinding.bind(component, view, R.layout.activity_profile_3);
  }
}
