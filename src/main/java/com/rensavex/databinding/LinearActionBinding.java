/*
 * Gives typed access to a LinearLayout root that holds an icon, a title text and an action button.
 * Every field is non-null, and getRoot returns the root for attaching.
 */
package com.rensavex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * The icon comes before the button in the argument list, although the fields declare the button
   * first.
   */
  public LinearActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Button actionButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
