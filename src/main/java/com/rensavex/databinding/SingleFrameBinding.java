/*
 * Wraps only a frame root, and getRoot returns it so callers can attach the inflated view.
 */
package com.rensavex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SingleFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout single) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
