/*
 * Exposes the views of the activity_sms_login layout as final fields. These are a logo, a country
 * code, the phone, SMS-code and password inputs with their row layouts, two login buttons, a
 * tooltip and a privacy text. They are set once through the protected constructor. bind delegates
 * to ViewDataBinding.bind with that layout id and casts the result.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.ClearEditText;
import com.quadabex.drift.widget.PwdEditText;
import com.quadabex.drift.widget.ToolTipView;

public abstract class SmsLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnSms;
    @NonNull
    public final TextView countryCode;
    @NonNull
    public final ClearEditText etPhone;
    @NonNull
    public final PwdEditText etPwd;
    @NonNull
    public final EditText etSmsCode;
    @NonNull
    public final ShapeableImageView imgLogo;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final LinearLayout layoutPwd;
    @NonNull
    public final LinearLayout layoutSms;
    @NonNull
    public final TextView pwdLogin;
    @NonNull
    public final ToolTipView toolTip;
    @NonNull
    public final TextView tvPrivacy;

    /**
     * The three LinearLayout parameters arrive as pwd, sms, phone, reversed from the field order,
     * and the subclass relies on that order. Because they share a type, reordering them compiles
     * but swaps the rows.
     */
    protected SmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLogin, TextView btnSms, TextView countryCode, ClearEditText etPhone,
            PwdEditText etPwd, EditText etSmsCode, ShapeableImageView imgLogo,
            LinearLayout layoutPwd, LinearLayout layoutSms, LinearLayout layoutPhone,
            TextView pwdLogin, ToolTipView toolTip, TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnSms = btnSms;
        this.countryCode = countryCode;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.etSmsCode = etSmsCode;
        this.imgLogo = imgLogo;
        this.layoutPwd = layoutPwd;
        this.layoutSms = layoutSms;
        this.layoutPhone = layoutPhone;
        this.pwdLogin = pwdLogin;
        this.toolTip = toolTip;
        this.tvPrivacy = tvPrivacy;
    }

    /**
     * Resolves the binding against the default component held by DataBindingUtil.
     */
    public static SmsLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SmsLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (SmsLoginBinding)ViewDataBinding.bind(component, view, R.layout.activity_sms_login);
    }
}
