/*
 * Typed view holder for the wallet layout, exposing fifteen views as final fields: a back button,
 * four text buttons, header and title bar containers, the wallet and record rows, the wealth frame
 * with its text and question icon, and the coin, income and title texts. A subclass passes them in
 * once through the protected constructor, and bind attaches an already inflated activity_wallet
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class WalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView coinHistoryButton;

  @NonNull
  public final TextView incomeHistoryButton;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final FrameLayout wealthLayout;

  /**
   * This field is typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wealthText;

  /**
   * Arguments must follow this order; many share the TextView type, so a swap would still compile.
   */
  protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView coinHistoryButton, TextView incomeHistoryButton,
      TextView rechargeButton, TextView withdrawButton, FrameLayout wealthLayout, View header,
      ImageView questionIcon, LinearLayout recordLayout, LinearLayout walletLayout,
      FrameLayout titleBar, TextView coinText, TextView incomeText, TextView titleText,
      TextView wealthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.coinHistoryButton = coinHistoryButton;
    this.incomeHistoryButton = incomeHistoryButton;
    this.rechargeButton = rechargeButton;
    this.withdrawButton = withdrawButton;
    this.wealthLayout = wealthLayout;
    this.header = header;
    this.questionIcon = questionIcon;
    this.recordLayout = recordLayout;
    this.walletLayout = walletLayout;
    this.titleBar = titleBar;
    this.coinText = coinText;
    this.incomeText = incomeText;
    this.titleText = titleText;
    this.wealthText = wealthText;
  }

  @NonNull
  public static WalletBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_wallet.
    return (WalletBinding) ViewDataBinding.bind(component, view, R.layout.activity_wallet);
  }
}
