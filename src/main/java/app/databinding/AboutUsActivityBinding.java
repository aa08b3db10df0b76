/*
 * Abstract data-binding type for the layout R.layout.activity_about_us, exposing its version
 * TextView as a public final field. The static bind calls check a view against that layout id and
 * cast the result; AboutUsActivityBindingImpl in this package extends it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class AboutUsActivityBinding extends ViewDataBinding {
    public final TextView tvVersion;

    protected AboutUsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvVersion = tvVersion;
    }

    /**
     * Deprecated entry point. bind(View) below makes the same call with the default component.
     */
    @Deprecated
    public static AboutUsActivityBinding bind(View view, Object component) {
        return (AboutUsActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_about_us);
    }

    /**
     * Preferred entry point; it passes DataBindingUtil's default component, which is null unless
     * one was set.
     */
    public static AboutUsActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
