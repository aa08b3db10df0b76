/*
 * Concrete binding for the open-VIP dialog. The static table assigns nine views with ids to slots
 * 1 to 9, mapBindings fills them from the root, and the private constructor casts each into the
 * parent's nine fields in slot order. The root FrameLayout in slot 0 is kept only locally. No data
 * is bound, so mDirtyFlags only marks whether the empty pass queued by invalidateAll has run:
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.imageview.ShapeableImageView;
import com.quadabex.drift.widget.CenterDrawableTextView;
import com.rd.PageIndicatorView;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.dialog_open_vip: slot 0 is the root, then the includes, then the views with an id,
 * 10 slots in all. No layout variables.
 */
public class OpenVipDialogBindingImpl extends OpenVipDialogBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here matches the parent constructor's parameter order, so bindings[i] goes
        // straight to the i-th view argument. Reordering these entries without reordering the
        // casts below hands views to the wrong fields.
        sViewsWithIds.put(R.id.bgBoard, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.btnAlipay, 3);
        sViewsWithIds.put(R.id.btnWechat, 4);
        sViewsWithIds.put(R.id.ivVipIcon, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.layoutProducts, 7);
        sViewsWithIds.put(R.id.tvAgreement, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }

    public OpenVipDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OpenVipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast only to View, so any view type is accepted there. Slots 3 and 4 are both
        // CenterDrawableTextView, so swapping them would not throw.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (CenterDrawableTextView) bindings[3]
                , (CenterDrawableTextView) bindings[4]
                , (ShapeableImageView) bindings[5]
                , (PageIndicatorView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (ViewPager) bindings[9]
                );
        this.mDirtyFlags = -1L;
        // The root must be a FrameLayout or this cast throws.
        this.rootLayout = (FrameLayout) bindings[0];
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
