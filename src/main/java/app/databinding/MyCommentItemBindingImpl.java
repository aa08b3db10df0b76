/*
 * Binds one comment item layout. A single walk of the tree fills 9 slots, and three images, a
 * frame and four text views go to MyCommentItemBinding. A dirty flag tracks whether a rebind is
 * pending. Lacking variables and observed fields, running the bindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;

public class MyCommentItemBindingImpl extends MyCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Maps view ids to their slot in the bound views array.
    static {
        // Slots 1 to 8 plus the root at slot 0 make up the 9 given to mapBindings, so a new id
        // needs slot 9 and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.imgAuth, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.layout1, 6);
        sViewsWithIds.put(R.id.tv_text, 7);
        sViewsWithIds.put(R.id.imgRef, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public MyCommentItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MyCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // The order follows MyCommentItemBinding's constructor: slot 2 (imgAuth) comes first as a
        // plain ImageView, then slot 1 (imgAvatar) and slot 8 (imgRef) as ShapeableImageView, then
        // slot 6 (layout1) as the frame, and the labels as 4, 3, 7 and 5. A view of another type
        // at any slot fails its cast here with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) boundsAll[2]
                , (ShapeableImageView) boundsAll[1]
                , (ShapeableImageView) boundsAll[8]
                , (FrameLayout) boundsAll[6]
                , (TextView) boundsAll[4]
                , (TextView) boundsAll[3]
                , (TextView) boundsAll[7]
                , (TextView) boundsAll[5]
        );
        this.rootLayout = (LinearLayout) boundsAll[0];
        // The root tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can be found from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This is read under the same lock that invalidateAll and executeBindings take, so the
        // answer reflects the latest write to the flag.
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
