// Stand-in for uCrop's UCrop (the lucksiege fork; not served by Maven Central). The real start() opens the library's
// own crop Activity, which is not part of this build (no such Activity in the app's manifest), so this stand-in
// starts nothing: start() answers the fragment at once, on the main thread, with
// onActivityResult(requestCode, RESULT_CANCELED, null), as if the user had backed out of cropping.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public class UCrop {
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
        new Handler(Looper.getMainLooper()).post(
                () -> fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null));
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
