/*
 * Concrete binding for the gift item layout. mapBindings fills six slots, the root at 0 and the
 * five ids at 1 to 5, and the constructor casts each slot to its field. One dirty flag records
 * whether a binding pass is pending; with no variables or watched fields, the pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.gift.GiftBadgesView;

@SuppressWarnings("unchecked")
public class GiftItemBindingImpl extends GiftItemBinding  {

	
    
    /**
     * Null because the layout maps no included layouts.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // For example, imgGift lands in slot 1 and badgeView in slot 5, which is why the
        // mapBindings count is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgGift, 1);
        sViewsWithIds.put(R.id.imgBottomBadge, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvCoin, 4);
        sViewsWithIds.put(R.id.badgeView, 5);
    }
    

    /**
     * Traced: -1 at construction, 1 after the constructor's invalidateAll, 0 once executeBindings
     * runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    
    public GiftItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

	
    
    
	private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: badgeView comes first from slot 5,
        // and imgGift third from slot 1.
        super(bindingComponent, root, 0, (GiftBadgesView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag that marked the root for slot 0; setRootTag then stores this
        // binding under its own keyed tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        // Reset under the same lock that invalidateAll and hasPendingBindings use, so it can't
        // race an invalidation from another thread.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        return false;
    }
}
