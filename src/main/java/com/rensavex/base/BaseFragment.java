/*
 * Abstract fragment base that gives each fragment a tag and requires a back-key handler. onAttach
 * replaces tagHolder with a new FragmentTag each time the fragment attaches and names it after the
 * simple class name, so any tag set before attaching is discarded. The other lifecycle overrides
 * forward to the superclass and touch tagHolder without changing it.
 */
package com.rensavex.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Subclasses shown in BaseActivity's R.id.container receive back presses there before the activity
 * pops its back stack; BaseActivity passes code 0.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Replaced on every attach; its tag is null only before the first onAttach.
     */
    public FragmentTag tagHolder = new FragmentTag();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tagHolder.getClass();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh holder per attach means a re-attached fragment starts again with the default
        // tag.
        FragmentTag temp = new FragmentTag();
        tagHolder = temp;
        if (tagHolder.tag == null) {
            tagHolder.tag = getClass().getSimpleName();
        }
        tagHolder.getClass();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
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
        tagHolder.getClass();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tagHolder.getClass();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tagHolder.getClass();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tagHolder.getClass();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagHolder.getClass();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        tagHolder.getClass();
    }

    /**
     * 处理物理back按钮
     *
     * @return 是否被处理了
     */
    public abstract boolean handleBack(int requestCode);

    /**
     * Mutable holder for the fragment's tag string; a subclass may overwrite tag after onAttach.
     */
    public static class FragmentTag {
        public String tag;
    }
}
