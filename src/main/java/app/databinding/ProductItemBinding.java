/*
 * Abstract view holder for a product item layout, with a container, four text views and one
 * ObliqueStrikeTextView as final fields. All of them are set once through the protected
 * constructor. It has no bind or inflate methods, so instances come only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadabex.drift.ui.setting.ObliqueStrikeTextView;

public abstract class ProductItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ObliqueStrikeTextView strikeText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments must arrive in this order; several are TextViews, so a swap would still compile.
   */
  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, TextView subtitleText,
      ObliqueStrikeTextView strikeText, TextView valueText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.strikeText = strikeText;
    this.valueText = valueText;
    this.hintText = hintText;
  }
}
