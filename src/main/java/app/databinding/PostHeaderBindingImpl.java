/*
 * Binds the post header. mapBindings walks the tree into 6 slots with the ConstraintLayout root at
 * 0, and five views are passed by position to PostHeaderBinding. A dirty flag tracks whether a
 * rebind is pending. No variables or observed fields exist, so running the bindings only clears
 * the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;

public class PostHeaderBindingImpl extends PostHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Slots 1 to 5 must stay under the count of 6 passed to mapBindings, and slot 0 stays for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.imgVip, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvAG, 4);
        sViewsWithIds.put(R.id.tvLock, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public PostHeaderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PostHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // Slot 1 (imgAvatar) and slot 2 (imgVip) feed the two images, and slot 4 (tvAG) is cast to
        // BadgesView. Slot 5 (tvLock) comes before slot 3 (tvName) to match the parent's order of
        // lock label, then name label.
        super(bindingComponent, root, 0
                , (ImageView) boundsAll[1]
                , (ImageView) boundsAll[2]
                , (BadgesView) boundsAll[4]
                , (TextView) boundsAll[5]
                , (TextView) boundsAll[3]
        );
        this.rootLayout = (ConstraintLayout) boundsAll[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind, so the scheduled pass sees a pending binding.
        synchronized (this) {
            mDirtyFlags = 1;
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
