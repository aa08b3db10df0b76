/*
 * Builds the SMS login binding from an inflated view tree and tracks a pending rebind with one
 * dirty flag. The public constructor maps thirteen id views into slots 1 to 13, and the private
 * one casts them into the parent's fields. invalidateAll sets the flag, hasPendingBindings reads
 * it and executeBindings clears it. No layout variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.ClearEditText;
import com.quadabex.drift.widget.PwdEditText;
import com.quadabex.drift.widget.ToolTipView;

public class SmsLoginBindingImpl extends SmsLoginBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.imgLogo, 1);
        // The id is phoneLayout while the field is layoutPhone. Slot 2 is passed as the tenth view
        // argument, which is layoutPhone.
        sViewsWithIds.put(R.id.phoneLayout, 2);
        sViewsWithIds.put(R.id.country_code, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.layoutSms, 5);
        sViewsWithIds.put(R.id.etSmsCode, 6);
        // btnSMS maps to slot 7, which becomes the btnSms field.
        sViewsWithIds.put(R.id.btnSMS, 7);
        sViewsWithIds.put(R.id.layoutPwd, 8);
        sViewsWithIds.put(R.id.etPwd, 9);
        sViewsWithIds.put(R.id.btnLogin, 10);
        sViewsWithIds.put(R.id.pwdLogin, 11);
        sViewsWithIds.put(R.id.toolTip, 12);
        sViewsWithIds.put(R.id.tvPrivacy, 13);
    }

    public SmsLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    private SmsLoginBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, slot 10 comes
        // first as btnLogin, and slot 1 comes seventh as imgLogo.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (ClearEditText) bindings[4]
                , (PwdEditText) bindings[9]
                , (EditText) bindings[6]
                , (ShapeableImageView) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[11]
                , (ToolTipView) bindings[12]
                , (TextView) bindings[13]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, which executeBindings will clear.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    /**
     * No observed fields exist, so nothing here marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
