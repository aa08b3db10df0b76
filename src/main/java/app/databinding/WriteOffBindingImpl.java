/*
 * Builds the binding for a layout that includes a title bar layout, and drives the title bar's
 * binding alongside its own dirty flag. The title bar binding is kept in a private field here, not
 * exposed by the parent class. invalidateAll, hasPendingBindings and executeBindings each forward
 * to it. No layout variables or observed fields exist.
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

public class WriteOffBindingImpl extends WriteOffBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TitleBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The include sits in the root (slot 0) and its binding fills slot 1, so the id views take
        // slots 2 to 6.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1},
                new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutInput, 2);
        sViewsWithIds.put(R.id.tvPhone, 3);
        sViewsWithIds.put(R.id.etSmsCode, 4);
        // Id getSmsCode, slot 5, is passed third and becomes btnGetSmsCode.
        sViewsWithIds.put(R.id.getSmsCode, 5);
        sViewsWithIds.put(R.id.btnWriteOff, 6);
    }

    public WriteOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private WriteOffBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (EditText) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                );
        // Slot 1 holds a binding object, not a view, because it is the include's slot.
        this.titleBar = (TitleBinding) bindings[1];
        // Links the title bar binding, so its rebind requests route through this one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Runs the title bar's pending work after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The title bar is invalidated too, so hasPendingBindings, which also asks the title bar,
        // reports its pending work as well.
        titleBar.invalidateAll();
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
