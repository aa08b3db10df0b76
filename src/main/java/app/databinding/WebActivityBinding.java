/*
 * Holds public handles to the progress bar and web view of the activity_web layout, each set once
 * through the protected constructor, with static helpers that attach a binding to an already
 * inflated root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class WebActivityBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;
    protected WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progress
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.webView = webView;
    }
    @Deprecated
    @NonNull
    public static WebActivityBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // Resolves the activity_web layout id on this root and casts the result; another binding
        // type makes the cast throw.
        return (WebActivityBinding) ViewDataBinding.bind(component, root, R.layout.activity_web);
    }
    @NonNull
    public static WebActivityBinding bind(@NonNull View root) {
        // Uses the process-wide default component, which may be null.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

}
