/*
 * Binds the nearby-user layout. The constructor maps four slots: 0 is the FrameLayout root, 1 the
 * page list include, 2 the title include and 3 the ProgressBar. It links both included bindings as
 * children and schedules a first pass. Lifecycle calls visit this binding, then the page list,
 * then the title. executeBindings clears the flags and runs both children. hasPendingBindings
 * stops at the first dirty one. invalidateAll resets all three before one rebind request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class NearbyUserActivityBindingImpl extends NearbyUserActivityBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit inside view 0; layout_page_list goes to slot 1 and layout_title to
        // slot 2.
        sIncludes.setIncludes(0, new String[] {
                "layout_page_list", "layout_title"
        }, new int[] {
                1, 2
        }, new int[] {
                R.layout.layout_page_list,
                R.layout.layout_title
        });
        sViewsWithIds = new SparseIntArray();
        // The ProgressBar is found by the id p_loading, not by its field name.
        sViewsWithIds.put(R.id.p_loading, 3);
    }

    public NearbyUserActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NearbyUserActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Two local fields put the invalidate bit at 1 << 2.
        super(bindingComponent, root, 2

                , (ProgressBar) bindings[3]
                , (LayoutPageListBinding) bindings[1]
                , (TitleBinding) bindings[2]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.pageListLayout);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.pageListLayout);
        executeBindingsOn(this.titleLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pageListLayout.hasPendingBindings()) {
            return true;
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is 1 << 2, the bit just above the two local field slots.
            this.mDirtyFlags = 0x4L;
        }
        this.pageListLayout.invalidateAll();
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
