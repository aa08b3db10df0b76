/*
 * Connects an inflated home layout to the view handles its base class takes. The constructor scans
 * the root once into a 14-slot array, hands slots 1 to 13 to the base constructor and keeps slot 0
 * as the root. With no includes and no layout variables, rebinding is only the bookkeeping of one
 * dirty flag held under the instance lock: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.home.SeaView;
import com.quadabex.drift.widget.AutoPollRecyclerView;
import com.quadabex.drift.widget.CountDownView;

public class HomeImplBinding extends HomeFragmentBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Each id maps to the slot its view lands in; slot 0 is the root, so numbering runs from 1
        // to 13.
        VIEWS_WITH_IDS.put(R.id.bgSea, 1);
        VIEWS_WITH_IDS.put(R.id.footer, 2);
        VIEWS_WITH_IDS.put(R.id.btnSalvage, 3);
        VIEWS_WITH_IDS.put(R.id.tvSalvageCount, 4);
        VIEWS_WITH_IDS.put(R.id.tv_today_drop_count, 5);
        VIEWS_WITH_IDS.put(R.id.recyclerView, 6);
        VIEWS_WITH_IDS.put(R.id.btnDrop, 7);
        VIEWS_WITH_IDS.put(R.id.tvDropCount, 8);
        VIEWS_WITH_IDS.put(R.id.btnFilter, 9);
        VIEWS_WITH_IDS.put(R.id.seaView, 10);
        VIEWS_WITH_IDS.put(R.id.ll_nearby, 11);
        VIEWS_WITH_IDS.put(R.id.vip_activity_view, 12);
        VIEWS_WITH_IDS.put(R.id.count_down_view, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public HomeImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }
    private HomeImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; swapping
        // two of the same type, such as the three ImageViews, compiles but hands over the wrong
        // view.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (CountDownView) bindings[13]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (AutoPollRecyclerView) bindings[6]
            , (SeaView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The binding keeps its own reference to the root, so the tag the scan used is cleared.
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // write from another thread is seen.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field is set to all ones once super returns, and this call from the constructor
            // narrows it to 0x1, the single flag this binding has.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views; the pass only marks the binding clean.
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
        return false;
    }
}
