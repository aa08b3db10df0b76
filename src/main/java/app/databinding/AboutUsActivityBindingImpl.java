/*
 * Binds the about-us layout. The constructor maps views into three slots: 0 is the root
 * LinearLayout, 1 is the included title layout's TitleBinding and 2 is tvVersion. It stores them,
 * links the title binding as a child and schedules a first pass. With no variables or observed
 * fields, each pass only clears the dirty bit and runs the title binding. hasPendingBindings and
 * invalidateAll likewise check or reset this binding first, then the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class AboutUsActivityBindingImpl extends AboutUsActivityBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TitleBinding titleLayout;
    private final LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside view 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, new String[] {
                "layout_title"
        }, new int[] {
                1
        }, new int[] {
                R.layout.layout_title
        });
        sViewsWithIds = new SparseIntArray();
        // tvVersion has an id, so mapBindings finds it by id and puts it in slot 2.
        sViewsWithIds.put(R.id.tvVersion, 2);
    }

    public AboutUsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AboutUsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0

                , (TextView) bindings[2]
                );
        // -1 marks every bit dirty until invalidateAll below narrows it to the single invalidate
        // bit.
        this.mDirtyFlags = -1L;
        this.titleLayout = (TitleBinding) bindings[1];
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.titleLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            // With zero local fields, the invalidate bit is 1 << 0 = 0x1.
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
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }
}
