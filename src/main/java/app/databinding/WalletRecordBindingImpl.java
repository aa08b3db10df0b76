/*
 * Binds an inflated view tree holding a back button, a tab indicator and a ViewPager2 to
 * WalletRecordBinding's handles. One scan fills a four-slot array, slot 0 becomes the LinearLayout
 * root and slots 1 to 3 go to the base constructor. With no includes or variables, rebinding only
 * sets and clears one dirty flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.mlh.slplp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WalletRecordBindingImpl extends WalletRecordBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots 1 to 3 follow the id order here and the constructor's argument order below.
        VIEWS_WITH_IDS.put(R.id.btnBack, 1);
        VIEWS_WITH_IDS.put(R.id.indicator, 2);
        VIEWS_WITH_IDS.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WalletRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private WalletRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view inflated at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (MagicIndicator) bindings[2]
            , (ViewPager2) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's scan tag is cleared because the binding holds the root directly.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that guards its writes.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // All ones once super returns, narrowed to 0x1 by the constructor's call; nonzero
            // means pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are written; the pass only clears the flag.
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
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
