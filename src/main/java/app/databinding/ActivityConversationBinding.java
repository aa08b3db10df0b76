/*
 * Keeps typed references to four views of activity_conversation (two icons, a frame container and
 * the message list) and turns an inflated root of that layout into a binding. The fields are final
 * and are set once in the protected constructor. bind without a component forwards to the
 * two-argument form with the library default.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView messageList;

  protected ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, FrameLayout container, RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.messageList = messageList;
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects the implementation the mapper builds, so the cast
    // matches it.
    return (ActivityConversationBinding)ViewDataBinding.bind(component, view, R.layout.activity_conversation);
  }
}
