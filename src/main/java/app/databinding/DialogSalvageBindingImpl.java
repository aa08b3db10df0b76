/*
 * Concrete binding for the caught-bottle dialog. mapBindings walks the inflated tree into ten
 * slots. The constructor casts slots 1 to 9 to the parent's field types and keeps slot 0 as a
 * private LinearLayout root. It ends by marking itself dirty and requesting a rebind; the later
 * executeBindings only resets the flag, since no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.quadabex.drift.widget.BadgesView;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.dialog_salvage: slot 0 is the root, then the includes, then the views with an id,
 * 10 slots in all. No layout variables.
 */
public class DialogSalvageBindingImpl extends DialogSalvageBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered in the parent constructor's argument order, so slot n feeds view
        // argument n. For example, replyButton is slot 8 and arrives as the eighth view argument.
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.badgeView, 2);
        sViewsWithIds.put(R.id.contentText, 3);
        sViewsWithIds.put(R.id.dropBackButton, 4);
        sViewsWithIds.put(R.id.editText, 5);
        sViewsWithIds.put(R.id.moreButton, 6);
        sViewsWithIds.put(R.id.nameText, 7);
        sViewsWithIds.put(R.id.replyButton, 8);
        sViewsWithIds.put(R.id.vipImage, 9);
    }

    public DialogSalvageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is root slot 0 plus the nine ids above; mapBindings sizes its result array from this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogSalvageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout has another type at that slot, for
        // example a plain ImageView where avatarImage expects ShapeableImageView.
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
                , (BadgesView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (EditText) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                );
        // The flag starts all ones; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker on the root once mapping is done. setRootTag then stores this
        // binding on root, so DataBindingUtil returns it for that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock keeps this reset consistent with invalidateAll and hasPendingBindings when
            // they run on another thread.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first rebind runs, and after each
            // invalidateAll until the next one.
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
        // Schedules the rebind instead of running it now, so the flag stays 1 until
        // executeBindings clears it.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps any field change from marking the binding dirty; the 0 local
        // fields leave nothing to observe.
        return false;
    }
}
