/*
 * Builds the search binding from an inflated tree that includes a page-list layout, and keeps the
 * nested binding in step with this one. The public constructor maps the tree, placing the
 * include's binding in slot 1. invalidateAll, hasPendingBindings and executeBindings each handle
 * this binding's dirty flag and then forward to the page-list binding. No layout variables or
 * observed fields exist.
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

import com.mlh.slplp.R;

public class SearchUserBindingImpl extends SearchUserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The include is placed in the root (slot 0) and its binding fills slot 1, so the id views
        // take slots 2 and 3.
        sIncludes.setIncludes(0, new String[] {"layout_page_list"}, new int[] {1},
                new int[] {R.layout.layout_page_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
    }

    public SearchUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, the page-list binding and two ids. This matches the IncludedLayouts size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private SearchUserBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (EditText) bindings[2]
                , (LayoutPageListBinding) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Rebind requests from the page-list binding are then routed through this one.
        setContainedBinding(this.pageList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Runs the page-list binding's pending work in the same pass.
        ViewDataBinding.executeBindingsOn(this.pageList);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending, so 2 has the same effect as 1 for
            // hasPendingBindings.
            this.mDirtyFlags = 2L;
        }
        pageList.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = -1L;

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
