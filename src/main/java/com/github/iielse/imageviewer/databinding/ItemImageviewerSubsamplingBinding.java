/*
 * Holds the subsampling item layout's views: a FrameLayout root and the SubsamplingScaleImageView2
 * found by id. Either inflate overload inflates the layout and passes its root to bind. bind
 * builds the holder once the child is found and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.github.iielse.imageviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.imageviewer.R;
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2;

public final class ItemImageviewerSubsamplingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView2 subsamplingView;

  private ItemImageviewerSubsamplingBinding(@NonNull FrameLayout rootView,
      @NonNull SubsamplingScaleImageView2 subsamplingView) {
    this.rootView = rootView;
    this.subsamplingView = subsamplingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageviewerSubsamplingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageviewerSubsamplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_imageviewer_subsampling, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageviewerSubsamplingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subsamplingView;
      SubsamplingScaleImageView2 subsamplingView = rootView.findViewById(id);
      if (subsamplingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, as the rootView field type demands.
      return new ItemImageviewerSubsamplingBinding((FrameLayout) rootView, subsamplingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
