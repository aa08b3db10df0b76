/*
 * Exposes eight views of activity_vip and wraps an inflated root of that layout in a binding. The
 * views are the images bgVip and ivVip, a shapeable avatar, name and status text, two open buttons
 * and a privileges container. The included title bar is held privately by the implementation
 * rather than exposed here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgVip;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnOpenRightNow;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutPrivileges;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameter order, not slot order, decides which view lands in which field, and the
   * implementation's casts must follow it.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgVip, TextView btnOpen, TextView btnOpenRightNow, ShapeableImageView imgAvatar,
      ImageView ivVip, LinearLayout layoutPrivileges, TextView tvName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgVip = bgVip;
    this.btnOpen = btnOpen;
    this.btnOpenRightNow = btnOpenRightNow;
    this.imgAvatar = imgAvatar;
    this.ivVip = ivVip;
    this.layoutPrivileges = layoutPrivileges;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here lets the mapper return the matching implementation for the cast.
    return (ActivityVipBinding)ViewDataBinding.bind(component, view, R.layout.activity_vip);
  }
}
