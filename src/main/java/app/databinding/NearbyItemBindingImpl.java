/*
 * Binds the nearby-user item. mapBindings walks the tree into 6 slots with the ConstraintLayout
 * root at 0, and the avatar, badges view and three labels are passed to NearbyItemBinding. A dirty
 * flag reports whether a rebind is pending. No variables or observed fields exist, so running the
 * bindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;

public class NearbyItemBindingImpl extends NearbyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // The highest slot, 5, must stay below the count of 6 passed to mapBindings, and slot 0
        // stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tvAG, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.tv_city, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public NearbyItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NearbyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // Arguments follow NearbyItemBinding's order: slot 1 (iv_avatar) goes to avatarImage, slot
        // 3 (tvAG) to badgesView cast as BadgesView, slot 5 (tv_city) to cityText, slot 4
        // (tv_distance) to distanceText and slot 2 (tv_nickname) to nicknameText.
        super(bindingComponent, root, 0
                , (ShapeableImageView) boundsAll[1]
                , (BadgesView) boundsAll[3]
                , (TextView) boundsAll[5]
                , (TextView) boundsAll[4]
                , (TextView) boundsAll[2]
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
        // The flag is set under the lock before requestRebind, so the scheduled pass finds a
        // pending binding to run.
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
