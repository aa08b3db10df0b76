/*
 * Gives typed access to a label, a real-name input, an ID-number input and their container. The
 * bind overloads look up or build the binding for an inflated view by delegating to
 * ViewDataBinding.bind with the activity_name_auth layout id and casting the result.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class NameAuthBinding extends ViewDataBinding {
    @NonNull
    public final EditText etIdNumber;
    @NonNull
    public final EditText etRealName;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView tvLabel;

    /**
     * Arguments arrive as label, name, ID number, container, unlike the field order. The two
     * EditText parameters can be swapped without a compile error.
     */
    protected NameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLabel, EditText etRealName, EditText etIdNumber,
            LinearLayout layoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etIdNumber = etIdNumber;
        this.etRealName = etRealName;
        this.layoutRoot = layoutRoot;
        this.tvLabel = tvLabel;
    }

    public static NameAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NameAuthBinding bind(@NonNull View view, @Nullable Object component) {
        return (NameAuthBinding)ViewDataBinding.bind(component, view, R.layout.activity_name_auth);
    }
}
