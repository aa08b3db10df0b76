/*
 * Exposes the agree and disagree buttons and the title and description text of
 * dialog_splash_notice, and wraps an inflated root of that layout in a binding. The four fields
 * are final and are set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class DialogSplashNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  protected DialogSplashNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAgree, TextView btnDisagree, TextView descText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.descText = descText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogSplashNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSplashNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's mapper builds the implementation registered for this layout id, which is what
    // the cast relies on.
    return (DialogSplashNoticeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_splash_notice);
  }
}
