/*
 * Gives typed access to a panel frame that holds a back button, a title, an optional subtitle, a
 * list view and a content frame. getRoot returns the outer frame to attach.
 */
package com.rensavex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * Marked nullable, so callers must check it before setting text.
   */
  @Nullable
  public final TextView subtitleText;
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;


  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The subtitle comes before the title and both are TextView, so swapping the two compiles and
   * silently binds the wrong view.
   */
  public ListPanelBinding(@NonNull FrameLayout rootView,
      @Nullable TextView subtitle, @NonNull TextView title, @NonNull ImageButton backButton,
      @NonNull ListView listView, @NonNull FrameLayout contentFrame,
          @Nullable TextView center,
          @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = title;
    this.subtitleText = subtitle;
    this.backButton = backButton;
    this.listView = listView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
