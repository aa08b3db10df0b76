/*
 * Binds the visitor list layout, which includes a title layout and a page list layout. mapBindings
 * fills 4 slots, with nested bindings at 1 and 2 and the open-vip button at 3. Invalidation, the
 * pending check and execution each reach both nested bindings, title first, so their changes are
 * applied whenever this binding runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class VisitorListBindingImpl extends VisitorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Registers the included title and page list layouts and maps view ids to their slot in the bound views array.
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // On the root (index 0), the include tagged layout_title goes to slot 1 with
        // R.layout.layout_title, and layout_page_list goes to slot 2 with
        // R.layout.layout_page_list. The tags, slots and layouts arrays are matched by index and
        // must stay the same length.
        sIncludes.setIncludes(0, new String[]{"layout_title", "layout_page_list"}, new int[]{1, 2}, new int[]{R.layout.layout_title, R.layout.layout_page_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_open_vip, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    public VisitorListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VisitorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // The 2 is the local field count given to ViewDataBinding. Slot 2 fills pageListLayout and
        // slot 1 fills titleLayout.
        super(bindingComponent, root, 2
                , (TextView) boundsAll[3]
                , (LayoutPageListBinding) boundsAll[2]
                , (TitleBinding) boundsAll[1]
        );
        this.rootLayout = (FrameLayout) boundsAll[0];
        this.rootLayout.setTag(null);
        // Both nested bindings are registered as contained, so a rebind that either one requests
        // goes through this binding.
        setContainedBinding(this.pageListLayout);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0;
        }
        ViewDataBinding.executeBindingsOn(titleLayout);
        ViewDataBinding.executeBindingsOn(pageListLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (pageListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value here makes hasPendingBindings return true until executeBindings
            // resets it to 0.
            mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        pageListLayout.invalidateAll();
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
