/*
 * Concrete binding for a layout whose root holds two included layouts and no mapped views of its
 * own. mapBindings fills a three-slot array, and the private constructor hands both child bindings
 * to the parent and registers them as contained. The binding-state methods combine this binding's
 * flag with the state of both children. A pass clears the local flag, then runs content before
 * header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class PostBindingImpl extends PostBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: slot 0 is the root, slot 1 is layout_post_header and slot 2 is
    // layout_post_content, as set on the next line.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_post_header", "layout_post_content"},
          new int[] {1, 2},
          new int[] {R.layout.layout_post_header, R.layout.layout_post_content});
    // No plain views have ids to map, so only the includes fill slots.
    sViewsWithIds = null;
  };

  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public PostBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two includes. Slot 2 goes to the parameter named
    // header and slot 1 to content, following the parent's parameter types.
    super(bindingComponent, root, 2
        , (PostContentBinding) bindings[2]
        , (PostHeaderBinding) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both children are linked so that their rebind requests go through this binding.
    setContainedBinding(this.header);
    setContainedBinding(this.content);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared before the children run, so an invalidate that arrives during the pass
      // is kept.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(content);
    ViewDataBinding.executeBindingsOn(header);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child makes this binding report pending.
    if (content.hasPendingBindings()) {
      return true;
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks pending work; the 4 is only ever compared with 0 here.
        mDirtyFlags = 4;
    }
    // The children are invalidated before the rebind request, so the scheduled pass finds them
    // dirty.
    content.invalidateAll();
    header.invalidateAll();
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
