/*
 * Wraps an inflated activity_profile_3 tree. The mapping step fills four slots (the root, an
 * included title bar, the name field and the next button), and the constructor splits them between
 * the superclass fields and a private title sub-binding. Invalidating or running this binding
 * always cascades to the title child, so the two share one rebind cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class ActivityProfile3BindingImpl extends ActivityProfile3Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 4 equals the slot count given to mapBindings; the include sits directly under slot 0
    // and takes slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title"},
        new int[] {1},
        new int[] {R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    // etName fills slot 2 and btnNext fills slot 3; the constructor's super call reads them in the
    // reverse order to match its parameters.
    sViewsWithIds.put(R.id.etName, 2);
    sViewsWithIds.put(R.id.btnNext, 3);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mRoot;
  private final TitleBinding mLayoutTitle;

  public ActivityProfile3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityProfile3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (EditText) bindings[2]
    );
    this.mLayoutTitle = (TitleBinding) bindings[1];
    // Registering the title as a contained binding sends any rebind it requests through this
    // object.
    setContainedBinding(this.mLayoutTitle);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // This is called last because invalidateAll reaches into mLayoutTitle, which must already be
    // set.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // Running the child here keeps the title's views current whenever this layout's pass runs.
    ViewDataBinding.executeBindingsOn(mLayoutTitle);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mLayoutTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    mLayoutTitle.invalidateAll();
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
