/*
 * Concrete binding for the edit-name layout. The public constructor has mapBindings walk the
 * inflated tree into a six-slot array, and the private constructor casts those slots into the
 * parent's fields. The binding-state methods keep one dirty flag in step with the included title
 * binding. The layout declares no variables, so a binding pass only clears the flag and forwards
 * to the title binding. Each instance is constructed, then invalidated, and that schedules its
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class EditNameBindingImpl extends EditNameBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: slot 0 is the root, slot 1 is the included title layout, and slots 2 to 5 are the
    // views mapped below.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"layout_title"},
          new int[] {1},
          new int[] {R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot, so R.id.editText lands in bindings[3], which the private constructor
    // passes on as editText.
    sViewsWithIds.put(R.id.layoutInput, 2);
    sViewsWithIds.put(R.id.editText, 3);
    sViewsWithIds.put(R.id.tvRemainCount, 4);
    sViewsWithIds.put(R.id.tvTip, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public EditNameBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private EditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches the single included binding. Slots are passed in the
    // parent's parameter order, not in slot order.
    super(bindingComponent, root, 1
        , (EditText) bindings[3]
        , (LinearLayout) bindings[2]
        , (TitleBinding) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.mboundView0.setTag(null);
    // Links the title binding to this one, so rebinds it requests are routed through this binding.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared under the lock before forwarding, so an invalidate that arrives during
      // the pass makes it non-zero again and is not lost.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(titleLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the title layout also counts as pending here.
    if (titleLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value means pending; the 2 is only ever compared with 0 here.
        mDirtyFlags = 2;
    }
    titleLayout.invalidateAll();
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
