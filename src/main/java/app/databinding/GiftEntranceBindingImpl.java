/*
 * Concrete binding for the gift entrance layout. mapBindings fills six slots: the root at 0 and
 * the five id'd views at 1 to 5. The constructor passes slots 1 to 5 to the parent and keeps the
 * root privately. The dirty flag only records whether the scheduled rebind has run, since there
 * are no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.layout_gift_entrance: slot 0 is the root, then the includes, then the views with an id,
 * 6 slots in all. No layout variables.
 */
public class GiftEntranceBindingImpl extends GiftEntranceBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the parent's argument order: countText 1, imgAvatar 2, imgGift 3,
        // topText 4 and tvBottom 5.
        sViewsWithIds.put(R.id.countText, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.imgGift, 3);
        sViewsWithIds.put(R.id.topText, 4);
        sViewsWithIds.put(R.id.tvBottom, 5);
    }

    public GiftEntranceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GiftEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A ShapeableImageView is expected at slot 2. If the layout declares a plain ImageView
        // there, this cast throws at construction.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                );
        // The flag starts fully dirty; invalidateAll then sets it to 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout marker after mapping, and setRootTag stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no expressions bound, the rebind only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the scheduled executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is used; requestRebind then schedules executeBindings instead of running it
        // now.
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
        return false;
    }
}
