/*
 * Wraps the inflated dialog layout, whose root is an InterceptLayout, and holds its background,
 * overlay and pager views in final fields so callers reach them without repeated lookups. Both
 * inflate overloads pass the root to bind. bind resolves each required child by id in a fixed
 * order, then either builds the holder or throws, naming the first id it could not find.
 */
package com.github.iielse.imageviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.iielse.imageviewer.R;
import com.github.iielse.imageviewer.widgets.BackgroundView;
import com.github.iielse.imageviewer.widgets.InterceptLayout;

public final class FragmentImageViewerDialogBinding implements ViewBinding {
  @NonNull
  private final InterceptLayout rootView;

  @NonNull
  public final BackgroundView background;

  @NonNull
  public final ConstraintLayout overlayView;

  @NonNull
  public final ViewPager2 viewer;

  private FragmentImageViewerDialogBinding(@NonNull InterceptLayout rootView,
      @NonNull BackgroundView background, @NonNull ConstraintLayout overlayView,
      @NonNull ViewPager2 viewer) {
    this.rootView = rootView;
    this.background = background;
    this.overlayView = overlayView;
    this.viewer = viewer;
  }

  @Override
  @NonNull
  public InterceptLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // it keeps the returned view as the layout root rather than the parent, which bind needs. A
    // true flag requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_image_viewer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, to report it if missing.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor and falls
    // through to the throw with id still set to the view that was not found.
    missingId: {
      id = R.id.background;
      BackgroundView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.overlayView;
      ConstraintLayout overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.viewer;
      ViewPager2 viewer = rootView.findViewById(id);
      if (viewer == null) {
        break missingId;
      }

      // The cast assumes the layout root is an InterceptLayout; any other root type throws
      // ClassCastException here.
      return new FragmentImageViewerDialogBinding((InterceptLayout) rootView, background,
          overlayView, viewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
