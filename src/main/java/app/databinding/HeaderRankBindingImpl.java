/*
 * Concrete binding for the rank header layout, with one avatar, nickname and value view for each
 * of three entries. mapBindings fills ten slots. The constructor casts slots 1 to 9 for the
 * RankHeaderBinding constructor and keeps the root LinearLayout privately. Construction ends in
 * invalidateAll; the rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.header_rank: slot 0 is the root, then the includes, then the views with an id,
 * 10 slots in all. No layout variables.
 */
public class HeaderRankBindingImpl extends RankHeaderBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the avatars, 4 to 6 the nicknames and 7 to 9 the values. Entry k's
        // views sit at slots k, k+3 and k+6, for example tvNickname2 at 5 and tvValue2 at 8.
        sViewsWithIds.put(R.id.ivAvatar1, 1);
        sViewsWithIds.put(R.id.ivAvatar2, 2);
        sViewsWithIds.put(R.id.ivAvatar3, 3);
        sViewsWithIds.put(R.id.tvNickname1, 4);
        sViewsWithIds.put(R.id.tvNickname2, 5);
        sViewsWithIds.put(R.id.tvNickname3, 6);
        sViewsWithIds.put(R.id.tvValue1, 7);
        sViewsWithIds.put(R.id.tvValue2, 8);
        sViewsWithIds.put(R.id.tvValue3, 9);
    }

    public HeaderRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is root slot 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HeaderRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order, three ShapeableImageViews then six TextViews, so the parent
        // constructor must take them in this same order. Swapping two TextView slots would compile
        // but show one entry's nickname in another's value view.
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (ShapeableImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                );
        // The flag starts fully dirty; invalidateAll below sets it to 1 and requests the first
        // rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout marker after mapping. setRootTag then stores this binding on
        // root for later bind calls.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the rebind scheduled by construction or by invalidateAll has run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is used, since no variable needs its own bit.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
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
        // No field is observed, so returning false means no change ever schedules a rebind.
        return false;
    }
}
