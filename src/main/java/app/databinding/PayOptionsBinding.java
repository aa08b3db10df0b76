/*
 * Binds the pay-client choice dialog layout. mapBindings fills 3 slots, and the two text buttons
 * are handed to DlgChoosePayClientBinding. A dirty flag tracks whether a rebind is pending. With
 * no variables or observed fields, running the bindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class PayOptionsBinding extends DlgChoosePayClientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Slots 1 and 2 plus the root at slot 0 match the count of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_pay_wx, 1);
        sViewsWithIds.put(R.id.btn_pay_ali, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public PayOptionsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PayOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // Slot 2 (btn_pay_ali) is passed before slot 1 (btn_pay_wx) because arguments are matched
        // by position in the parent constructor. Both are TextViews, so swapping them would
        // compile but attach each field to the other button.
        super(bindingComponent, root, 0
                , (TextView) boundsAll[2]
                , (TextView) boundsAll[1]
        );
        this.rootLayout = (LinearLayout) boundsAll[0];
        // The root tag is cleared, then setRootTag stores this binding on the root so it can be
        // looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
