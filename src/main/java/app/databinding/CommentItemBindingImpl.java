/*
 * Binds a comment list item that repeats one inner-comment layout four times. The constructor maps
 * six slots, hands slots 1 to 4 and slot 5 to the base class, links the four child bindings and
 * schedules a first pass. Each lifecycle call fans out to the four children in first-to-fourth
 * order. executeBindings clears this binding's flags, then runs each child. hasPendingBindings
 * returns true at the first dirty one. invalidateAll resets this binding and all four children
 * before requesting one rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * View indices are 0 root, 1 to 4 four layout_inner_comment includes cast to InnerCommentBinding, and
 * 5 tvMore, 6 slots.
 */
public class CommentItemBindingImpl extends CommentItemBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        // Six slots in all, and the include group is declared on view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Each entry pairs one include with one slot, so slot 3 holds the third copy of
        // layout_inner_comment.
        sIncludes.setIncludes(0, new String[] {
                "layout_inner_comment", "layout_inner_comment", "layout_inner_comment", "layout_inner_comment"
        }, new int[] {
                1, 2, 3, 4
        }, new int[] {
                R.layout.layout_inner_comment,
                R.layout.layout_inner_comment,
                R.layout.layout_inner_comment,
                R.layout.layout_inner_comment
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMore, 5);
    }

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Passing a local field count of 4 puts the invalidate bit at 1 << 4.
        super(bindingComponent, root, 4
                , (InnerCommentBinding) bindings[1]
                , (InnerCommentBinding) bindings[2]
                , (InnerCommentBinding) bindings[3]
                , (InnerCommentBinding) bindings[4]
                , (TextView) bindings[5]
                );
        this.mDirtyFlags = -1L;
        // Each child must be linked before invalidateAll at the end, which calls into all four
        // children.
        setContainedBinding(this.firstItem);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.fourthItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is 1 << 4, which matches the local field count of 4 passed to the base
            // constructor.
            this.mDirtyFlags = 0x10L;
        }
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change report never marks this binding dirty.
        return false;
    }
}
