/*
 * Typed view holder for the super screen entrance layout, holding a ShapeableImageView avatar and
 * a MarqueeTextView description as final fields. Unlike the screen bindings, it offers inflate
 * rather than bind: one call builds the view tree from layout_super_screen_entrance and returns
 * the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.mlh.slplp.R;

public abstract class SuperScreenEntranceBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MarqueeTextView descText;

  protected SuperScreenEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, MarqueeTextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.descText = descText;
  }

  @NonNull
  public static SuperScreenEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot behaves as it does for LayoutInflater,
    // adding the new tree to root when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperScreenEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic inflateInternal infers the return type, so no cast is written here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_super_screen_entrance, root, attachToRoot, component);
  }
}
