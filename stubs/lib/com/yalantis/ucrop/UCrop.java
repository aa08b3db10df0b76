// Stand-in for uCrop's UCrop (the lucksiege fork; not served by Maven Central). The real start() opens the library's
// own crop Activity, where the user moves a crop frame; that Activity is not part of this build. This stand-in crops
// without a screen, as if the user had kept the frame where it opens: the largest centred rectangle of the options'
// aspect ratio (the whole image when none is set), decoded with BitmapFactory, written as JPEG to the destination Uri.
// It answers the fragment on the main thread as the real Activity does: RESULT_OK with the output Uri, size, offset
// and ratio in the extras the library defines, or RESULT_ERROR (96) with the error. Only one image is cropped
// (the app crops single picks only).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private final Bundle options = new Bundle();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options o) {
        options.putAll(o.getOptionBundle());
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) { this.imageEngine = engine; }

    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode;
        try {
            resultCode = crop(context, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }

    private int crop(Context context, Intent result) throws IOException {
        Bitmap image;
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in);
        }
        if (image == null) throw new IOException("can't decode " + source);
        int w = image.getWidth(), h = image.getHeight();
        float rx = options.getFloat("aspectRatioX"), ry = options.getFloat("aspectRatioY");
        if (rx > 0 && ry > 0) {
            if (w * ry > h * rx) w = Math.round(h * rx / ry); else h = Math.round(w * ry / rx);
        }
        int x = (image.getWidth() - w) / 2, y = (image.getHeight() - h) / 2;
        Bitmap cropped = Bitmap.createBitmap(image, x, y, w, h);
        // uCrop writes a file Uri's path itself, and any other Uri through the ContentResolver.
        try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath())
                : context.getContentResolver().openOutputStream(destination)) {
            if (out == null) throw new IOException("can't write " + destination);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        result.putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) w / h)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, w)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                .putExtra(EXTRA_OUTPUT_OFFSET_X, x)
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, y);
        return Activity.RESULT_OK;
    }

    /** Crop-screen settings, kept in a Bundle. */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() { return bundle; }

        public void setHideBottomControls(boolean hide) { bundle.putBoolean("hideBottomControls", hide); }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat("aspectRatioX", x);
            bundle.putFloat("aspectRatioY", y);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("forbidSkipMultipleCrop", forbid); }

        public void setToolbarCancelDrawable(int drawable) { bundle.putInt("toolbarCancelDrawable", drawable); }

        public void isDarkStatusBarBlack(boolean dark) { bundle.putBoolean("darkStatusBarBlack", dark); }

        public void setStatusBarColor(int color) { bundle.putInt("statusBarColor", color); }
    }
}
