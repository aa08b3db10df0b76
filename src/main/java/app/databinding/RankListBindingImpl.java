/*
 * Builds the ranking-list binding from an inflated tree that includes a header layout, and keeps
 * this binding and the header binding in step. The root is a SwipeRefreshLayout at slot 0, and a
 * LinearLayout at slot 1 holds the include. invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's dirty flag and then forward to the header binding. No layout
 * variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;

public class RankListBindingImpl extends RankListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The include sits inside the view at slot 1 (rootLayout), and its binding lands in slot
        // 2. The id views then take slots 3 to 9.
        sIncludes.setIncludes(1, new String[] {"header_rank"}, new int[] {2},
                new int[] {R.layout.header_rank});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_rank, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_nickname, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.tv_value_label, 8);
        sViewsWithIds.put(R.id.tv_value, 9);
    }

    public RankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, rootLayout, the header binding and seven ids. This matches the
        // IncludedLayouts size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private RankListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // bindings[0] is the root, so the swipeRefresh field is the root view itself.
        super(bindingComponent, root, 1
                , (RankHeaderBinding) bindings[2]
                , (ShapeableImageView) bindings[5]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                );
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        // Links the header binding to this one, so the header's rebind requests go through this
        // binding.
        setContainedBinding(this.myRank);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in the same pass, after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.myRank);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myRank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 2 rather than 1. hasPendingBindings only tests for nonzero, so either value
            // reads as pending.
            this.mDirtyFlags = 2L;
        }
        myRank.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = -1L;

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
