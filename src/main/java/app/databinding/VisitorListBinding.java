/*
 * Abstract base for the visitor list layout whose public fields hold the open-vip button and two
 * nested bindings, one for the title and one for the page list. Callers reach the included
 * layouts' views through those nested bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class VisitorListBinding extends ViewDataBinding {

    @NonNull
    public final TextView openVipButton;

    @NonNull
    public final LayoutPageListBinding pageListLayout;

    @NonNull
    public final TitleBinding titleLayout;

    protected VisitorListBinding(Object bindingComponent, View root, int localFieldCount
            , TextView openVipButton
            , LayoutPageListBinding pageListLayout
            , TitleBinding titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.openVipButton = openVipButton;
        this.pageListLayout = pageListLayout;
        this.titleLayout = titleLayout;
    }

    @NonNull
    @Deprecated
    public static VisitorListBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast needs the binding registered for R.layout.activity_visitor_list to extend this
        // class, as VisitorListBindingImpl does.
        return (VisitorListBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_visitor_list);
    }

    @NonNull
    public static VisitorListBinding bind(@NonNull View root) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
