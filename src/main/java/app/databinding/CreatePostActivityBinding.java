/*
 * Binds the create-post layout. One walk of the view tree fills 17 slots, and sixteen of them,
 * covering the buttons, status, error and progress panels, text box, image grid, lock switch and
 * mask, are passed by type to CreatePostBinding. A dirty flag records whether a rebind is pending.
 * There are no variables or observed fields, so running the bindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.InnerGridView;

public class CreatePostActivityBinding extends CreatePostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Slots 1 to 16 plus the root at slot 0 give the 17 passed to mapBindings, so a new id
        // must take slot 17 and raise that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnPublish, 3);
        sViewsWithIds.put(R.id.layoutStatus, 4);
        sViewsWithIds.put(R.id.layoutError, 5);
        sViewsWithIds.put(R.id.tvError, 6);
        sViewsWithIds.put(R.id.btnRetry, 7);
        sViewsWithIds.put(R.id.btnCancel, 8);
        sViewsWithIds.put(R.id.layoutProgress, 9);
        sViewsWithIds.put(R.id.tvUploading, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.editText, 12);
        sViewsWithIds.put(R.id.gridView, 13);
        sViewsWithIds.put(R.id.tvLocation, 14);
        sViewsWithIds.put(R.id.switchLock, 15);
        sViewsWithIds.put(R.id.maskView, 16);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The constructor's invalidateAll replaces this with 1. Both values are nonzero, so
     * hasPendingBindings answers true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public CreatePostActivityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CreatePostActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // The order must match CreatePostBinding's constructor. For example, slot 8 (btnCancel)
        // fills cancelButton and slot 7 (btnRetry) fills retryButton, while slot 2 (tvTitle) lands
        // in titleText and slot 10 (tvUploading) in uploadingText. Many slots share a type, so a
        // swap compiles but wires the wrong view.
        super(bindingComponent, root, 0
                , (ImageView) boundsAll[1]
                , (ImageView) boundsAll[8]
                , (ImageView) boundsAll[3]
                , (ImageView) boundsAll[7]
                , (EditText) boundsAll[12]
                , (InnerGridView) boundsAll[13]
                , (LinearLayout) boundsAll[5]
                , (LinearLayout) boundsAll[9]
                , (FrameLayout) boundsAll[4]
                , (View) boundsAll[16]
                , (ProgressBar) boundsAll[11]
                , (SwitchCompat) boundsAll[15]
                , (TextView) boundsAll[6]
                , (TextView) boundsAll[14]
                , (TextView) boundsAll[2]
                , (TextView) boundsAll[10]
        );
        this.rootLayout = (LinearLayout) boundsAll[0];
        // Clearing the root's tag and then calling setRootTag lets the binding be found again from
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The reset is done under the lock so it cannot interleave with invalidateAll setting the
        // flag on another thread.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
