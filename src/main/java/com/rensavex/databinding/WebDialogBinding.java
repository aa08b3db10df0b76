/*
 * Combines a frame root, a nested ButtonBarBinding and a DWebView. The confirm button is reached
 * through buttonBar.confirmButton, while getRoot returns only the outer frame.
 */
package com.rensavex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rensavex.wendu.dsbridge.DWebView;

public final class WebDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ButtonBarBinding buttonBar;

  @NonNull
  public final DWebView webView;

  public WebDialogBinding(@NonNull FrameLayout rootView,
                           @NonNull ButtonBarBinding buttonBar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
