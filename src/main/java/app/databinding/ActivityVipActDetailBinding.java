/*
 * Holds thirteen views of activity_vip_act_detail. Among them are back and buy images, a progress
 * bar, a web view, an ObliqueStrikeTextView for the original price, text views for the title,
 * description and price, and text views for the days, hours, mins and secs values together with
 * secsLayout. Every field is final and is assigned by the protected constructor in its parameter
 * order. bind wraps an inflated root of that layout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.setting.ObliqueStrikeTextView;

public abstract class ActivityVipActDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBuy;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout secsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView minsText;

  @NonNull
  public final ObliqueStrikeTextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView secsText;

  @NonNull
  public final WebView webView;

  /**
   * The thirteen views arrive in a fixed order that the implementation's casts mirror. Adding a
   * view means changing the field, this parameter list and those casts together.
   */
  protected ActivityVipActDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnBuy, ProgressBar progress, LinearLayout secsLayout,
      TextView title, TextView daysText, TextView descText, TextView hoursText, TextView minsText,
      ObliqueStrikeTextView originalPriceText, TextView priceText, TextView secsText,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.progress = progress;
    this.secsLayout = secsLayout;
    this.title = title;
    this.daysText = daysText;
    this.descText = descText;
    this.hoursText = hoursText;
    this.minsText = minsText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.secsText = secsText;
    this.webView = webView;
  }

  @NonNull
  public static ActivityVipActDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipActDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // This overload does the work; the one-argument bind only supplies the default component, and
    // the layout id chooses the implementation that the cast expects.
    return (ActivityVipActDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_vip_act_detail);
  }
}
