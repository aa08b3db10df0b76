/*
 * Binds the gender filter layout, which has no includes. The constructor finds the five views that
 * carry ids, puts them in slots 1 to 5, keeps the root LinearLayout at slot 0 and schedules a
 * first pass. With no variables, observed fields or children, executeBindings only clears the
 * dirty flag. invalidateAll only sets it and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.home.FilterGenderBtn;

public class FilterGenderBindingImpl extends FilterGenderBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        // With no included layouts, mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDesc, 1);
        sViewsWithIds.put(R.id.btnBoy, 2);
        sViewsWithIds.put(R.id.btnGirl, 3);
        sViewsWithIds.put(R.id.btnNone, 4);
        sViewsWithIds.put(R.id.btnConfirm, 5);
    }

    public FilterGenderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FilterGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: btnBoy is slot 2, btnConfirm 5,
        // btnGirl 3, btnNone 4 and tvDesc 1. Swapping two slots would bind the wrong view to a
        // field.
        super(bindingComponent, root, 0, (FilterGenderBtn) bindings[2], (TextView) bindings[5], (FilterGenderBtn) bindings[3], (FilterGenderBtn) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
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
            // With zero local fields, the invalidate bit is 0x1.
            mDirtyFlags = 0x1L;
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
