/*
 * Holds final references to eight views of a constraint-based layout: a barrier, three images and
 * four text views. Each is set once, in the order of the protected constructor's parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one message row. No static bind or inflate is declared here, so instances come from the
 * ItemInteractBindingImpl constructor.
 */
public abstract class ItemInteractBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgRef;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView refText;

  @NonNull
  public final TextView timeText;

  /**
   * ItemInteractBindingImpl passes slots 8, 1, 6, 2, 4, 3, 7 and 5 in this parameter order.
   * Reordering the parameters here means reordering the casts there as well.
   */
  protected ItemInteractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView imgAvatar, ImageView imgRef, ImageView imgVip,
      TextView contentText, TextView nameText, TextView refText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.imgAvatar = imgAvatar;
    this.imgRef = imgRef;
    this.imgVip = imgVip;
    this.contentText = contentText;
    this.nameText = nameText;
    this.refText = refText;
    this.timeText = timeText;
  }
}
