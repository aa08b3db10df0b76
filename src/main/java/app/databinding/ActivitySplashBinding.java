/*
 * Abstract binding for the splash layout, holding its single ImageView. Its static methods build
 * the concrete subclass through DataBindingUtil by layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Views of R.layout.activity_splash: the splash picture that fades in.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final ImageView splashContent;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView splashContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContent = splashContent;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root as a child; otherwise root
     * only supplies layout params.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
    }

    /**
     * The view must be the root of activity_splash for the generic result to be of this type.
     */
    public static ActivitySplashBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
