/*
 * Concrete binding for the send-gift dialog layout. mapBindings fills eleven slots: the root at 0
 * and ten ids at 1 to 10. The root goes to the superclass as its rootLayout field, and this class
 * keeps no root field of its own. One dirty flag tracks pending work, and with no variables or
 * watched fields a binding pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.rd.PageIndicatorView;
import com.quadabex.drift.ui.gift.GiftsView;

@SuppressWarnings("unchecked")
public class SendGiftDialogBindingImpl extends SendGiftDialogBinding  {

	
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout maps no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids with underscores still map to the superclass's camel-case fields; for example
        // iv_avatar fills slot 1, which becomes ivAvatar.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.giftsView, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.tvCoin, 5);
        sViewsWithIds.put(R.id.btnRecharge, 6);
        sViewsWithIds.put(R.id.countLayout, 7);
        sViewsWithIds.put(R.id.tv_select_count, 8);
        sViewsWithIds.put(R.id.ivArrow, 9);
        sViewsWithIds.put(R.id.btnSend, 10);
    }
    

    /**
     * Traced: -1 at construction, 1 after the constructor's invalidateAll, 0 after
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public SendGiftDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

	
    
    
	private SendGiftDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed third and becomes the inherited rootLayout, so it must be stored by the
        // superclass before the tag is cleared below.
        super(bindingComponent, root, 0, (TextView) bindings[6]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (GiftsView) bindings[3]
            , (PageIndicatorView) bindings[4]
            , (ImageView) bindings[9]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        // Clears the plain tag that marked the root for slot 0; setRootTag then stores this
        // binding under its own keyed tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once every field is set.
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that invalidateAll and hasPendingBindings use, so it can't
            // race an invalidation from another thread.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Any nonzero value counts as pending, including the initial -1.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Outside the lock; requestRebind only schedules the pass.
        requestRebind();
    }
    
	

	

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change forces a rebind; the local field count of 0 means none
        // are watched.
        return false;
    }
}
