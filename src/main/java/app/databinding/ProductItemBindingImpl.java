/*
 * Wires an inflated view tree to ProductItemBinding in one constructor pass and keeps a single
 * dirty flag for the rebind cycle. invalidateAll sets the flag and schedules a pass,
 * executeBindings clears it without writing to any view, and hasPendingBindings reports whether
 * the flag is set. The instance lock guards every read and write of the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.setting.ObliqueStrikeTextView;

/**
 * Binds the price layout to ProductItemBinding. The root is a FrameLayout; the six views with IDs go
 * to the base class.
 */
public class ProductItemBindingImpl extends ProductItemBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots run from 1 to 6; slot 0 is kept for the root.
        VIEWS_WITH_IDS.put(R.id.layoutPrice, 1);
        VIEWS_WITH_IDS.put(R.id.tvMonth, 2);
        VIEWS_WITH_IDS.put(R.id.tvPrice, 3);
        VIEWS_WITH_IDS.put(R.id.tvOriginPrice, 4);
        VIEWS_WITH_IDS.put(R.id.tvPricePerMonth, 5);
        VIEWS_WITH_IDS.put(R.id.tvDesc, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ProductItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 4 is cast to
        // ObliqueStrikeTextView, so the view inflated at tvOriginPrice must be of that type or
        // construction fails.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (ObliqueStrikeTextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's scan tag is cleared because the binding holds the root directly.
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be found again from the view.
        setRootTag(root);
        // The first pass is scheduled here.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same lock as the writes in invalidateAll and executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // All ones once super returns, narrowed here to 0x1 by the constructor's call; nonzero
            // means pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are written; clearing the flag is the whole pass.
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
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
