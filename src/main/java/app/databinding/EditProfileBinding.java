/*
 * Typed view holder for the edit-profile layout, exposing the avatar image and four text views as
 * final fields that a subclass fills through the protected constructor. The static bind methods
 * turn an already inflated activity_edit_profile root into this type. There is no inflate method,
 * so the layout must be inflated elsewhere first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView signText;

  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView genderText, TextView birthdayText, TextView nicknameText,
      TextView signText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.genderText = genderText;
    this.birthdayText = birthdayText;
    this.nicknameText = nicknameText;
    this.signText = signText;
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from activity_edit_profile.
    return (EditProfileBinding) ViewDataBinding.bind(component, view, R.layout.activity_edit_profile);
  }
}
