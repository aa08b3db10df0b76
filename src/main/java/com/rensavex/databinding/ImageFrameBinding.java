/*
 * Gives typed access to a frame root that holds two icons, an inner container frame and a message
 * text. The constructor stores the views it receives, and getRoot returns the outer frame for
 * attaching.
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

public final class ImageFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView messageText;

  /**
   * The argument order differs from the field order, with both icons coming before the container.
   * The two ImageView arguments share a type, so swapping them still compiles.
   */
  public ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull FrameLayout container,
      @Nullable TextView messageText,
      @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
