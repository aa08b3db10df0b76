/*
 * Abstract base for the wealth level dialog layout that holds its indicator, levels frame,
 * description label and pager as public final fields. Static helpers inflate that layout and
 * return the binding created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mlh.slplp.R;
import com.rd.PageIndicatorView;

public abstract class WealthLevelDialogBinding extends ViewDataBinding {

    @NonNull
    public final PageIndicatorView levelIndicator;

    @NonNull
    public final FrameLayout levelsContainer;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ViewPager levelPager;

    protected WealthLevelDialogBinding(Object bindingComponent, View root, int localFieldCount
            , com.rd.PageIndicatorView levelIndicator
            , FrameLayout levelsContainer
            , TextView descText
            , ViewPager levelPager) {
        // Only stores the views. WealthLevelBinding passes 0 observed fields as localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.levelIndicator = levelIndicator;
        this.levelsContainer = levelsContainer;
        this.descText = descText;
        this.levelPager = levelPager;
    }

    @NonNull
    @Deprecated
    public static WealthLevelDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.dlg_wealth_level, using root as the parent and
        // attaching to it only when attachToRoot is true. The cast needs the binding created for
        // that layout to extend this class.
        return (WealthLevelDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dlg_wealth_level, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WealthLevelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
