/*
 * Exposes a phone text, an SMS-code input and its row, a get-code button and a btnWriteOff button
 * of activity_write_off. bind finds or builds the binding for an inflated view through
 * ViewDataBinding.bind with that layout id.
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

public abstract class WriteOffBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnGetSmsCode;
    @NonNull
    public final TextView btnWriteOff;
    @NonNull
    public final EditText etSmsCode;
    @NonNull
    public final LinearLayout layoutInput;
    @NonNull
    public final TextView tvPhone;

    /**
     * Parameters run btnWriteOff, etSmsCode, btnGetSmsCode, unlike the field order. The subclass
     * passes slots 6, 4 and 5 to match, so both TextView buttons must stay in these positions.
     */
    protected WriteOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnWriteOff, EditText etSmsCode, TextView btnGetSmsCode,
            LinearLayout layoutInput, TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetSmsCode = btnGetSmsCode;
        this.btnWriteOff = btnWriteOff;
        this.etSmsCode = etSmsCode;
        this.layoutInput = layoutInput;
        this.tvPhone = tvPhone;
    }

    public static WriteOffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WriteOffBinding bind(@NonNull View view, @Nullable Object component) {
        return (WriteOffBinding)ViewDataBinding.bind(component, view, R.layout.activity_write_off);
    }
}
