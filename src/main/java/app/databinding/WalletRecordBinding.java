/*
 * Typed view holder for the wallet record layout, with a back button, the indicator and a
 * ViewPager2 held as final fields. A subclass sets them once through the protected constructor,
 * and bind wraps an already inflated activity_wallet_record root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mlh.slplp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class WalletRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  protected WalletRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, MagicIndicator indicator, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.indicator = indicator;
    this.pager = pager;
  }

  @NonNull
  public static WalletRecordBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_wallet_record.
    return (WalletRecordBinding) ViewDataBinding.bind(component, view, R.layout.activity_wallet_record);
  }
}
