/*
 * Binds the teenager mode layout. The constructor maps five slots: 0 is the root LinearLayout, 1
 * the title include, and 2 to 4 three TextViews found by id. It links the title binding as a child
 * and schedules a first pass. With no variables or observed fields, executeBindings only clears
 * the flags and runs the title binding. hasPendingBindings and invalidateAll check or reset this
 * binding first, then the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class TeenagerModeActivityBindingImpl extends TeenagerModeActivityBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {
                "layout_title"
        }, new int[] {
                1
        }, new int[] {
                R.layout.layout_title
        });
        // The ids use underscores while the fields are camelCase: slot 2 feeds tvStatus, slot 3
        // tvTip and slot 4 btnOpen.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.btn_open, 4);
    }

    public TeenagerModeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TeenagerModeActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // One local field puts the invalidate bit at 1 << 1.
        super(bindingComponent, root, 1

                , (TextView) bindings[4]
                , (TitleBinding) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleLayout);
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
            // 0x2 is 1 << 1, one place above the single local field slot.
            this.mDirtyFlags = 0x2L;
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
