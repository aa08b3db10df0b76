/*
 * Gives typed access to a frame root that holds an icon and a label text. getRoot returns that
 * frame so the caller can attach the inflated hierarchy.
 */
package com.rensavex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  /**
   * The arguments run root, icon, container, label, toolbar, and only the root, icon and label are
   * kept in fields.
   */
  public ImageTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
                           @Nullable FrameLayout container,
      @NonNull TextView labelText, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
