/*
 * Concrete binding for the conversation row, whose root is a SwipeMenuLayout. mapBindings fills
 * nine slots from the static id table, and the private constructor passes them to
 * SwipeMenuItemBinding in that parent's parameter order rather than slot order. The
 * SwipeMenuLayout in slot 0 is both a parent field and the local rootLayout. Nothing is bound from
 * data, so the dirty flag only records whether the empty pass queued by construction or
 * invalidateAll has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.item_conversation: slot 0 is the root, then the includes, then the views with an id,
 * 9 slots in all. No layout variables.
 */
public class MessageItemBindingImpl extends SwipeMenuItemBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final SwipeMenuLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDelete, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.viewTag, 3);
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.tvBrief, 5);
        sViewsWithIds.put(R.id.tvUnread, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvName, 8);
    }

    public MessageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 appears among the arguments because the parent also keeps the root
        // SwipeMenuLayout as a field. Slots 1, 5, 6, 7 and 8 are all TextViews, so only their
        // position decides which parent field each fills, and a cast fails only for a view of the
        // wrong class.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (SwipeMenuLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (SwipeMenuLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag stores this binding
        // on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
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
