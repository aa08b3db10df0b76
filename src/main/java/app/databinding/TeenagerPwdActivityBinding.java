/*
 * Abstract binding for the R.layout.activity_teenager_pwd layout. It holds a
 * VerificationCodeEditText for code entry, an included title layout as a TitleBinding, and forget,
 * submit and tip TextViews, each a public final field set once by the constructor. The static bind
 * calls check a view against that layout id and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.VerificationCodeEditText;

public abstract class TeenagerPwdActivityBinding extends ViewDataBinding {
    public final VerificationCodeEditText codeEditText;
    /**
     * This is the child binding of the included title layout, not a view.
     */
    public final TitleBinding titleLayout;
    public final TextView tvForget;
    public final TextView tvSubmit;
    public final TextView tvTip;

    protected TeenagerPwdActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VerificationCodeEditText codeEditText, TitleBinding titleLayout, TextView tvForget,
            TextView tvSubmit, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEditText = codeEditText;
        this.titleLayout = titleLayout;
        this.tvForget = tvForget;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
    }

    /**
     * Deprecated entry point. bind(View) below makes the same call with the default component.
     */
    @Deprecated
    public static TeenagerPwdActivityBinding bind(View view, Object component) {
        return (TeenagerPwdActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_teenager_pwd);
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless one was set.
     */
    public static TeenagerPwdActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
