/*
 * Binds the post detail layout. The constructor maps fourteen slots: 0 is the root LinearLayout, 1
 * a LinearLayout and 2 a CollapsingToolbarLayout that each hold one include (slot 3 the post
 * header, slot 4 the post content), and 5 to 13 the views that carry ids. It keeps the three
 * containers that have no public field, links both child bindings and schedules a first pass.
 * Lifecycle calls go to this binding first, then postHeader, then postContent. executeBindings
 * clears the flags and runs both children, hasPendingBindings stops at the first dirty one, and
 * invalidateAll resets all three before one rebind request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mlh.slplp.R;

public class PostDetailActivityBindingImpl extends PostDetailActivityBinding {
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final LinearLayout headerLayout;
    private final CollapsingToolbarLayout collapsingToolbar;

    static {
        // Fourteen slots in all, and the two include groups below are declared on different parent
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // layout_post_header is included inside view 1, the LinearLayout kept as headerLayout, and
        // its binding goes to slot 3.
        sIncludes.setIncludes(1, new String[] {
                "layout_post_header"
        }, new int[] {
                3
        }, new int[] {
                R.layout.layout_post_header
        });
        // layout_post_content is included inside view 2, the CollapsingToolbarLayout, and its
        // binding goes to slot 4.
        sIncludes.setIncludes(2, new String[] {
                "layout_post_content"
        }, new int[] {
                4
        }, new int[] {
                R.layout.layout_post_content
        });
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 13 follow the order in which ids are put here. Each must match its cast in
        // the constructor below; for example, slot 8 is cast to SwipeRefreshLayout.
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnFollow, 6);
        sViewsWithIds.put(R.id.btnMore, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.layoutSend, 11);
        sViewsWithIds.put(R.id.editText, 12);
        sViewsWithIds.put(R.id.btnSend, 13);
    }

    public PostDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PostDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Two local fields, so the invalidate bit is 1 << 2 = 0x4. Index 4 becomes postContent
        // (PostContentBinding) and index 3 becomes postHeader (PostHeaderBinding).
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[9]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[13]
                , (EditText) bindings[12]
                , (LinearLayout) bindings[11]
                , (PostContentBinding) bindings[4]
                , (PostHeaderBinding) bindings[3]
                , (RecyclerView) bindings[10]
                , (SwipeRefreshLayout) bindings[8]
                );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Containers without a public field still have their tag cleared, as the root does.
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.collapsingToolbar.setTag(null);
        setContainedBinding(this.postContent);
        setContainedBinding(this.postHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        // postHeader runs before postContent here, although the constructor linked them as
        // children in the opposite order.
        executeBindingsOn(this.postHeader);
        executeBindingsOn(this.postContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.postHeader.hasPendingBindings()) {
            return true;
        }
        if (this.postContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        this.postHeader.invalidateAll();
        this.postContent.invalidateAll();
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
