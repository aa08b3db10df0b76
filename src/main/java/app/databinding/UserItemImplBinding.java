/*
 * Maps an inflated view tree onto UserItemBinding's five handles. One scan fills a six-slot array,
 * slot 0 becomes the ConstraintLayout root and slots 1 to 5 go to the base constructor in its
 * parameter order. There are no includes, variables or observed fields, so the rebind cycle is one
 * dirty flag set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;

public class UserItemImplBinding extends UserItemBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots start at 1 because slot 0 is the root; the highest, 5, sets the array size.
        VIEWS_WITH_IDS.put(R.id.imgAvatar, 1);
        VIEWS_WITH_IDS.put(R.id.imgVip, 2);
        VIEWS_WITH_IDS.put(R.id.tvName, 3);
        VIEWS_WITH_IDS.put(R.id.badgeView, 4);
        VIEWS_WITH_IDS.put(R.id.btnStatus, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public UserItemImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private UserItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 4 first, then 5, 1, 2 and 3; each
        // cast must match the view inflated at that id.
        super(bindingComponent, root, 0
            , (BadgesView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The scan tag is cleared since the root is now held directly.
        this.rootLayout.setTag(null);
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a change from another thread is seen.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // All ones once super returns, narrowed to 0x1 by the constructor's call.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; the pass only marks the binding clean.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }
}
