/*
 * Binds the wealth level dialog layout. mapBindings fills 5 slots, and the page indicator, levels
 * frame, description label and pager go to WealthLevelDialogBinding. A dirty flag tracks whether a
 * rebind is pending. Without variables or observed fields, executing the bindings only clears the
 * flag.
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
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mlh.slplp.R;
import com.rd.PageIndicatorView;

public class WealthLevelBinding extends WealthLevelDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Slots 1 to 4 plus the root at 0 match the count of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.layoutLevels, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public WealthLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WealthLevelBinding(DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // The order follows WealthLevelDialogBinding's constructor: slot 4 (indicator) goes to
        // levelIndicator as a PageIndicatorView, slot 2 (layoutLevels) to levelsContainer, slot 1
        // (tv_desc) to descText and slot 3 (viewPager) to levelPager.
        super(bindingComponent, root, 0
                , (PageIndicatorView) boundsAll[4]
                , (FrameLayout) boundsAll[2]
                , (TextView) boundsAll[1]
                , (ViewPager) boundsAll[3]
        );
        this.rootLayout = (LinearLayout) boundsAll[0];
        // Clearing the root tag and then calling setRootTag lets the binding be retrieved from the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
