/*
 * Exposes the primary and secondary text of dlg_choose_pay_client. Unlike the bind-style types, it
 * creates the view tree itself by inflating that layout. The three-argument inflate supplies the
 * library's default component to the four-argument form, which inflates and binds in one step and
 * returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class DlgChoosePayClientBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected DlgChoosePayClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static DlgChoosePayClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlgChoosePayClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root may be null, and attachToRoot decides whether the new tree is
    // added to root. The layout id chooses the binding type that is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dlg_choose_pay_client, root, attachToRoot, component);
  }
}
