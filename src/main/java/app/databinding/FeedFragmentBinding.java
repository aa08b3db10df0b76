/*
 * Typed view holder for the feed fragment layout, with two image buttons, the indicator and a
 * ViewPager as final fields. A subclass supplies the views through the protected constructor, and
 * bind wraps an already inflated fragment_feed root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mlh.slplp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView createPostButton;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView rankButton;

  @NonNull
  public final ViewPager pager;

  /**
   * The parameter order differs from the order the fields are declared in, and subclasses must
   * pass the views in this order.
   */
  protected FeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView createPostButton, ImageView rankButton, ViewPager pager, MagicIndicator indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createPostButton = createPostButton;
    this.rankButton = rankButton;
    this.pager = pager;
    this.indicator = indicator;
  }

  @NonNull
  public static FeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for fragment_feed and casts it to this type.
    return (FeedFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feed);
  }
}
