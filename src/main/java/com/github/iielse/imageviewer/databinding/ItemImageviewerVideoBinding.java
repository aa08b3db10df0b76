/*
 * Binds the video item layout, whose FrameLayout root contains an ImageView and an ExoVideoView2.
 * bind looks both up by id, image first, and returns the holder only when both exist; otherwise
 * the exception names whichever lookup failed first. The inflate overloads only produce the root
 * view for bind.
 */
package com.github.iielse.imageviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.imageviewer.R;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;

public final class ItemImageviewerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ExoVideoView2 videoView;

  private ItemImageviewerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ExoVideoView2 videoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageviewerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageviewerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the returned view, which bind casts to
    // FrameLayout; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.item_imageviewer_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageviewerVideoBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, to report it if missing.
    int id;
    // If both children are absent, only the image view's id is reported, since the first break
    // exits before the video lookup.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.videoView;
      ExoVideoView2 videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemImageviewerVideoBinding((FrameLayout) rootView, imageView, videoView);
    }
    // The message uses the resource name, so the failure identifies the view by name rather than
    // by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
