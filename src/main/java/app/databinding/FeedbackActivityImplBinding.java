/*
 * Turns an inflated activity_feedback view tree into a binding: one scan fills a five-slot array,
 * the slots become the base class's handles, and the included title binding is registered as a
 * child. Rebind state is one dirty-flag word guarded by the instance lock. invalidateAll sets it
 * and invalidates the title, executeBindings clears it and runs the title's pass, and
 * hasPendingBindings reports true while either side still has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.InnerGridView;

public class FeedbackActivityImplBinding extends FeedbackActivityBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES;
    static {
        // Five slots in all; the title include sits inside slot 0, the root, and its binding lands
        // in slot 1, which the private constructor casts to TitleBinding.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {1}
            , new int[] {R.layout.layout_title});
    }
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Views found by id take slots 2 to 4, because slots 0 and 1 are already held by the root
        // and the include.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.editText, 2);
        VIEWS_WITH_IDS.put(R.id.tvCount, 3);
        VIEWS_WITH_IDS.put(R.id.gridView, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FeedbackActivityImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root once; the count of 5 is the highest slot used, 4, plus one, so a new id
        // needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private FeedbackActivityImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (InnerGridView) bindings[4]
            , (TitleBinding) bindings[1]
            , (TextView) bindings[3]
            );
        // The binding now holds the root directly, so the tag the scan read is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the title a child of this binding so its rebinds are driven from here.
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        // Leaves a flag set so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Asked outside this lock, so both locks are never held at once; a clean parent with a
        // dirty title still reports true.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) is the catch-all flag; bit 0 belongs to layoutTitle, matching the local
            // field count of 1 given to the base constructor.
            dirtyFlags = 0x2L;
        }
        // Invalidating the child before scheduling lets one pass cover both bindings.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation that arrives during the pass sets
            // fresh bits instead of being lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change to the tracked field never marks this binding dirty.
        return false;
    }
}
