/*
 * Exposes a back button, a search input and a nested binding for an included page-list layout.
 * bind finds or builds the binding for an inflated view via ViewDataBinding.bind with the
 * activity_seaech_user layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class SearchUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final EditText editText;
    /**
     * A nested binding for the included page-list layout. Its views are reached through it, and
     * the subclass forwards rebinds to it.
     */
    @NonNull
    public final LayoutPageListBinding pageList;

    protected SearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack, EditText editText, LayoutPageListBinding pageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.editText = editText;
        this.pageList = pageList;
    }

    public static SearchUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchUserBinding)ViewDataBinding.bind(component, view, R.layout.activity_seaech_user);
    }
}
