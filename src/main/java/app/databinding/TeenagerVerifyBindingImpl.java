/*
 * Splits the five-slot array from mapBindings into the root, the included layout_title binding in
 * slot 1 and three id views, and passes them to ActivityTeenagerVerifyBinding with the title
 * binding last. Because titleBinding is registered as a child, invalidateAll, hasPendingBindings
 * and executeBindings each reach into it after handling this binding's own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.activity_teenager_verify: slot 0 is the root, then the includes, then the views with an id,
 * 5 slots in all. No layout variables.
 */
public class TeenagerVerifyBindingImpl extends ActivityTeenagerVerifyBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 receives the layout_title binding, not a View, which is why the constructor casts
        // it to TitleBinding.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commitButton, 2);
        sViewsWithIds.put(R.id.etIdCard, 3);
        sViewsWithIds.put(R.id.etName, 4);
    }

    public TeenagerVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TeenagerVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is commitButton (2), etIdCard (3), etName (4), title (1); slots 3 and 4 are both
        // EditText, so swapping them compiles and fills the wrong fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (TitleBinding) bindings[1]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes titleBinding a child, so executeBindings can run it with executeBindingsOn in the
        // same pass.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value keeps hasPendingBindings true until executeBindings clears it; the
        // child is invalidated too, so that pass also rebinds the title.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.titleBinding.invalidateAll();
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
