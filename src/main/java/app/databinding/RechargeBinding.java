/*
 * Typed view holder for the recharge layout. Nine final fields hold a balance row, three text
 * buttons, a RecyclerView grid, a bottom frame, the included title binding and two text views. A
 * subclass fills them once through the protected constructor, and bind attaches an already
 * inflated activity_recharge root. titleLayout is a nested binding, not a view, so the title's
 * views are reached through its own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

public abstract class RechargeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final TextView aliButton;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final TextView wxButton;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TitleBinding titleLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tipText;

  /**
   * Views arrive in this parameter order, and several share the TextView type, so a swap would
   * still compile. The first three arguments go to ViewDataBinding.
   */
  protected RechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout balanceLayout, TextView aliButton, TextView rechargeButton, TextView wxButton,
      RecyclerView gridView, FrameLayout bottomLayout, TitleBinding titleLayout, TextView countText,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLayout = balanceLayout;
    this.aliButton = aliButton;
    this.rechargeButton = rechargeButton;
    this.wxButton = wxButton;
    this.gridView = gridView;
    this.bottomLayout = bottomLayout;
    this.titleLayout = titleLayout;
    this.countText = countText;
    this.tipText = tipText;
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_recharge.
    return (RechargeBinding) ViewDataBinding.bind(component, view, R.layout.activity_recharge);
  }
}
