/*
 * Builds the common list binding from one walk over the inflated tree and keeps its two included
 * children on its own rebind cycle. The constructor fills three slots, registers the title and
 * page-list children and invalidates everything. Each later pass clears the local dirty word, then
 * runs the title's bindings before the page list's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class ActivityCommonListBindingImpl extends ActivityCommonListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, and the include tags under it take slots 1 and 2. Each include is built
    // as its own binding from the paired layout id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title", "layout_page_list"},
        new int[] {1, 2},
        new int[] {R.layout.layout_title, R.layout.layout_page_list});
    // No plain views are looked up by id, because the root and the two includes fill all three
    // slots.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mRoot;

  public ActivityCommonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityCommonListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (LayoutPageListBinding) bindings[2], (TitleBinding) bindings[1]
    );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    // Linking each child to this binding routes any rebind the child requests through this one.
    setContainedBinding(this.pageList);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // This call must come after both children are assigned, because invalidateAll calls into each
    // of them.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(titleLayout);
    ViewDataBinding.executeBindingsOn(pageList);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    if (pageList.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true. The call then cascades to both
        // children and schedules a pass.
        mDirtyFlags = 4L;
    }
    titleLayout.invalidateAll();
    pageList.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }
}
