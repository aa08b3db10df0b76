/*
 * Builds the tab bar binding from an inflated view tree and tracks a pending rebind with one dirty
 * flag. The public constructor maps the tree into an array, and the private one casts each slot
 * into the parent's fields. invalidateAll sets the flag, hasPendingBindings reads it and
 * executeBindings clears it. No layout variables or observed fields exist, so nothing else happens
 * on a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class MainTabsBindingImpl extends MainTabsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;

    static {
        // Slot numbers index the array from mapBindings, with 0 reserved for the root FrameLayout.
        // For example, R.id.tab_home maps to 2, and bindings[2] is passed as tabHome.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.tab_home, 2);
        sViewsWithIds.put(R.id.tab_feed, 3);
        sViewsWithIds.put(R.id.tab_msg, 4);
        sViewsWithIds.put(R.id.tvMsgUnread, 5);
        sViewsWithIds.put(R.id.tab_mine, 6);
    }

    public MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[5]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing bound, clearing the flag under the same lock used by invalidateAll
                // is the whole rebind.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
