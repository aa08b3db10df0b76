/*
 * Typed view holder for the home fragment layout, exposing thirteen views as final fields: a
 * background View, three icons, a CountDownView, two side columns, an AutoPollRecyclerView, a
 * SeaView, three labels and a bottom panel. A subclass passes the views in through the protected
 * constructor in the order declared there. The static bind methods attach an already inflated
 * fragment_home root to this type.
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

import com.mlh.slplp.R;
import com.quadabex.drift.ui.home.SeaView;
import com.quadabex.drift.widget.AutoPollRecyclerView;
import com.quadabex.drift.widget.CountDownView;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  /**
   * This field is typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View seaBackground;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AutoPollRecyclerView pollList;

  @NonNull
  public final SeaView seaView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * The three leading arguments go unchanged to ViewDataBinding. The thirteen views after them
   * must arrive in this order, because several share a type and would not be caught if swapped.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View seaBackground, ImageView topIcon, ImageView bottomIcon, ImageView moreIcon,
      CountDownView countDown, LinearLayout leftLayout, LinearLayout rightLayout,
      AutoPollRecyclerView pollList, SeaView seaView, TextView labelOne, TextView labelTwo,
      TextView labelThree, LinearLayout bottomPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seaBackground = seaBackground;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.moreIcon = moreIcon;
    this.countDown = countDown;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.pollList = pollList;
    this.seaView = seaView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.bottomPanel = bottomPanel;
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from fragment_home.
    return (HomeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
  }
}
