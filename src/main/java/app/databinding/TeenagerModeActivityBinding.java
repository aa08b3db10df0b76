/*
 * Abstract binding for the R.layout.activity_teenager_mode layout: an included title layout
 * exposed as a TitleBinding, status and tip TextViews and an open-button TextView, each held as a
 * public final field. The static bind calls check a view against that layout id and cast the
 * result.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class TeenagerModeActivityBinding extends ViewDataBinding {
    public final TextView btnOpen;
    public final TitleBinding titleLayout;
    public final TextView tvStatus;
    public final TextView tvTip;

    protected TeenagerModeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnOpen, TitleBinding titleLayout, TextView tvStatus, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
        this.titleLayout = titleLayout;
        this.tvStatus = tvStatus;
        this.tvTip = tvTip;
    }

    /**
     * Deprecated entry point. bind(View) below makes the same call with the default component.
     */
    @Deprecated
    public static TeenagerModeActivityBinding bind(View view, Object component) {
        return (TeenagerModeActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_teenager_mode);
    }

    /**
     * The default component from DataBindingUtil is null unless one was set.
     */
    public static TeenagerModeActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
