/*
 * Gives typed access to the single-photo item layout. inflate creates the FrameLayout root, and
 * bind finds its PhotoView2 child by id, then returns a holder or throws if that child is absent.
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
import com.github.iielse.imageviewer.widgets.PhotoView2;

public final class ItemImageviewerPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView2 photoView;

  private ItemImageviewerPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView2 photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageviewerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageviewerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root, while a parent, when given,
    // still supplies layout params. The view is attached below only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_imageviewer_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageviewerPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so a break here always reports the photo view's id in the
    // exception.
    missingId: {
      id = R.id.photoView;
      PhotoView2 photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new ItemImageviewerPhotoBinding((FrameLayout) rootView, photoView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
