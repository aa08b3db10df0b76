/*
 * Base activity that routes the back key through the fragment shown in R.id.container, and gives
 * each screen a tag and a white status bar. onCreate calls the setup hook first and then fills a
 * missing tag with the simple class name, so a subclass can set its own tag in setup. The
 * lifecycle overrides forward to the superclass and otherwise only touch tagHolder without
 * changing it.
 */
package com.rensavex.base;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rensavex.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds this activity's tag; it stays null until setup sets it or onCreate fills it in.
     */
    public ActivityTag tagHolder = new ActivityTag();

    @Override
    public void onBackPressed() {
        // The back key always goes through handleBack with code 0.
        handleBack(0);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        tagHolder.getClass();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        tagHolder.getClass();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup runs after super.onCreate and before the default tag and window styling, so any
        // value it puts in tagHolder.tag is kept.
        setup();
        if (tagHolder.tag == null) {
            tagHolder.tag = getClass().getSimpleName();
        }
        tagHolder.getClass();
        tagHolder.getClass();
        tagHolder.getClass();
        Window window = getWindow();
        // This flag lets the window draw its own status bar background, which the white status bar
        // colour below needs in order to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tagHolder.getClass();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        tagHolder.getClass();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        tagHolder.getClass();
    }

    @Override
    public void onPause() {
        super.onPause();
        tagHolder.getClass();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        tagHolder.getClass();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        tagHolder.getClass();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        tagHolder.getClass();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        tagHolder.getClass();
    }

    @Override
    public void onResume() {
        super.onResume();
        tagHolder.getClass();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tagHolder.getClass();
    }

    @Override
    public void onStart() {
        super.onStart();
        tagHolder.getClass();
    }

    @Override
    public void onStop() {
        super.onStop();
        tagHolder.getClass();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        tagHolder.getClass();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        tagHolder.getClass();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        tagHolder.getClass();
    }

    public void setup() {
    }

    /**
     * A BaseFragment in R.id.container is asked first and ends the handling by returning true.
     * Otherwise, if the back stack has any entry, it is popped inclusively from its first entry,
     * clearing the whole stack at once: with three entries, one back press removes all three. With
     * an empty stack the activity's default back behaviour runs.
     */
    public void handleBack(int i) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof BaseFragment) {
            if (((BaseFragment) fragment).handleBack(i)) {
                return;
            }
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry
                    entry = getSupportFragmentManager().getBackStackEntryAt(0);
            getSupportFragmentManager().popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Mutable holder for the activity's tag string.
     */
    public static class ActivityTag {
        public String tag;
    }
}
