/*
 * Binds a post's content block. mapBindings fills 7 slots, and the more button, the SudokuLayout
 * and four labels go to PostContentBinding. A dirty flag reports whether a rebind is pending.
 * Having no variables or observed fields, executing the bindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.SudokuLayout;

public class PostContentBindingImpl extends PostContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Six ids plus the root at slot 0 account for the count of 7 in mapBindings, so a new id
        // needs slot 7 and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.sudokuLayout, 2);
        sViewsWithIds.put(R.id.tvTimeLocation, 3);
        sViewsWithIds.put(R.id.tvLike, 4);
        sViewsWithIds.put(R.id.tvComment, 5);
        sViewsWithIds.put(R.id.btnMore, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public PostContentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PostContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // Positional order for PostContentBinding: slot 6 (btnMore) comes first, then slot 2
        // (sudokuLayout) cast to SudokuLayout, then the labels as 5 (tvComment), 1 (tvContent), 4
        // (tvLike) and 3 (tvTimeLocation). The four labels share a type, so a mix-up compiles
        // silently.
        super(bindingComponent, root, 0
                , (ImageView) boundsAll[6]
                , (SudokuLayout) boundsAll[2]
                , (TextView) boundsAll[5]
                , (TextView) boundsAll[1]
                , (TextView) boundsAll[4]
                , (TextView) boundsAll[3]
        );
        this.rootLayout = (LinearLayout) boundsAll[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The reset happens under the lock so it cannot interleave with invalidateAll setting the
        // flag to 1.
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
