/*
 * Holds final references to eight views of one item layout: an icon, two shapeable images for
 * avatar and photo, a frame container, and four text views for title, subtitle, price and status.
 * No bind or inflate method is declared, so instances come from a subclass through the protected
 * constructor, which assigns every field once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class MyCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  /**
   * The argument order must match the field list, since each parameter is stored in the field of
   * the same name.
   */
  protected MyCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ShapeableImageView avatar, ShapeableImageView photo, FrameLayout container,
      TextView titleText, TextView subtitleText, TextView priceText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.photo = photo;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
  }
}
