/*
 * Binds the inner comment layout. The constructor finds the seven views that carry ids, puts them
 * in slots 1 to 7, takes slot 0 as the ConstraintLayout root and schedules a first pass. With no
 * includes, variables or observed fields, a binding pass only clears dirtyFlags. invalidateAll
 * sets the flag and calls requestRebind. That call goes to the containing CommentItemBindingImpl
 * when this binding is one of its four slots.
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
import com.quadabex.drift.widget.BadgesView;

@SuppressWarnings("unchecked")
public class InnerCommentBindingImpl extends InnerCommentBinding  {

	
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.imgVip, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.badgeView, 4);
        sViewsWithIds.put(R.id.tvLike, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
    }
    

    /**
     * Starts at -1, with all bits dirty, until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    
    public InnerCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

	
    
    
	private InnerCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: badgeView is slot 4, the root 0, imgAvatar 1,
        // imgVip 2, tvContent 6, tvLike 5, tvName 3 and tvTime 7.
        super(bindingComponent, root, 0, (BadgesView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        // The root is kept only in the base class field rootLayout, not in a private field of its
        // own.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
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
