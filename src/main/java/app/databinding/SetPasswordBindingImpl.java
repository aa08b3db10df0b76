/*
 * Binds the password screen: the six-slot array from mapBindings is split into the root, the
 * included title binding and four id views, which the constructor hands to
 * TeenagerPwdActivityBinding. The title binding is then made a child, so invalidating, checking
 * and executing this binding each carry on into it. There are no expressions, so a pass only
 * clears mDirtyFlags and runs the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quadabex.drift.widget.VerificationCodeEditText;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.activity_teenager_pwd: slot 0 is the root, then the includes, then the views with an id,
 * 6 slots in all. No layout variables.
 */
public class SetPasswordBindingImpl extends TeenagerPwdActivityBinding {
    /**
     * Starts at 0, is set to -1 in the constructor and is narrowed to 0x1 by invalidateAll; every
     * later read and write happens under this binding's lock.
     */
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Include index 0 means the layout_title include sits inside the root in slot 0, and its
        // binding is placed in slot 1 rather than a View.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeInput, 2);
        sViewsWithIds.put(R.id.forgetText, 3);
        sViewsWithIds.put(R.id.inputTitle, 4);
        sViewsWithIds.put(R.id.descText, 5);
    }

    public SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: code input 2, title 1, then 3, 4
        // and 5; a wrong slot for the first two fails its cast here, while the three TextViews can
        // be swapped without error.
        super(bindingComponent, root, 0
                , (VerificationCodeEditText) bindings[2]
                , (TitleBinding) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.titleLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.titleLayout.invalidateAll();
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
