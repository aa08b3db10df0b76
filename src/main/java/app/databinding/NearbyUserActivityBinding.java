/*
 * Abstract binding for the R.layout.activity_nearby_user layout: a ProgressBar plus two included
 * layouts, exposed as a LayoutPageListBinding and a TitleBinding and held as public final fields.
 * The static bind calls check a view against that layout id and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class NearbyUserActivityBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final LayoutPageListBinding pageListLayout;
    public final TitleBinding titleLayout;

    protected NearbyUserActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, LayoutPageListBinding pageListLayout, TitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.pageListLayout = pageListLayout;
        this.titleLayout = titleLayout;
    }

    /**
     * Deprecated entry point. bind(View) below makes the same call with the default component.
     */
    @Deprecated
    public static NearbyUserActivityBinding bind(View view, Object component) {
        return (NearbyUserActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_nearby_user);
    }

    /**
     * Uses the component DataBindingUtil holds as its default, which is null unless one was set.
     */
    public static NearbyUserActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
