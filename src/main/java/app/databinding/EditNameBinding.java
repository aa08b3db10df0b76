/*
 * Declares the typed view holder for the edit-name layout: five final fields hold the edit box,
 * its input row, the included title binding and two text views. A subclass fills every field once
 * through the protected constructor, and the static bind methods attach an already inflated
 * activity_edit_name root to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class EditNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TitleBinding titleLayout;

  @NonNull
  public final TextView remainCountText;

  @NonNull
  public final TextView tipText;

  /**
   * Receives views a subclass has already looked up; the three leading arguments go unchanged to
   * ViewDataBinding and the rest are stored as given.
   */
  protected EditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, LinearLayout inputLayout, TitleBinding titleLayout,
      TextView remainCountText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.titleLayout = titleLayout;
    this.remainCountText = remainCountText;
    this.tipText = tipText;
  }

  @NonNull
  public static EditNameBinding bind(@NonNull View view) {
    // Delegates with the process-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up or builds the binding for this layout id, so the cast holds only for a
    // root inflated from activity_edit_name.
    return (EditNameBinding) ViewDataBinding.bind(component, view, R.layout.activity_edit_name);
  }
}
