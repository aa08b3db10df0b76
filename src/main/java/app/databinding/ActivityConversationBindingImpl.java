/*
 * Binds the conversation screen's layout: the view tree is walked once, and the header frame, two
 * image buttons and the list are handed to the parent class. A dirty flag tells the binding
 * framework whether a rebind is pending. With no variables or observed fields, running the
 * bindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

public class ActivityConversationBindingImpl extends ActivityConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Slots must stay below the count of 5 passed to mapBindings, and slot 0 is kept for the
        // root, so a new id here needs that count raised.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.btnSearch, 2);
        sViewsWithIds.put(R.id.btnNotice, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The constructor's invalidateAll overwrites this with 1. Either value is nonzero, so a rebind
     * stays pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityConversationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // Arguments follow the parent constructor's order, not slot order: slot 3 (btnNotice)
        // comes first, then 2 (btnSearch), 1 (header) and 4 (recyclerView). The leading 0 means no
        // observed fields.
        super(bindingComponent, root, 0
                , (ImageView) boundsAll[3]
                , (ImageView) boundsAll[2]
                , (FrameLayout) boundsAll[1]
                , (RecyclerView) boundsAll[4]
        );
        this.rootLayout = (LinearLayout) boundsAll[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can later be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
