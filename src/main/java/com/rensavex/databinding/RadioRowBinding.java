/*
 * Gives typed access to a LinearLayout row that holds a radio button, a title, a subtitle and two
 * icons. getRoot returns the row so it can be attached or reused.
 */
package com.rensavex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RadioRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The title comes before the subtitle, and the left icon before the right. Each pair shares a
   * type, so swapping a pair compiles and binds the wrong view.
   */
  public RadioRowBinding(@NonNull LinearLayout rootView,
      @Nullable TextView title, @Nullable TextView subtitle, @Nullable ImageView iconLeft,
          @Nullable ImageView iconRight,
          @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.titleText = title;
    this.subtitleText = subtitle;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
