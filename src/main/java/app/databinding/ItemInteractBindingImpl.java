/*
 * Binds one row tree of nine slots, with the constraint root at 0 and eight id views at 1 to 8,
 * and no includes. The constructor casts those slots into the superclass fields, clears the root
 * tag, tags the root with this binding and invalidates. Passes after that only reset the dirty
 * flag, because the layout has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class ItemInteractBindingImpl extends ItemInteractBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes =null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgAvatar, 1);
    sViewsWithIds.put(R.id.imgVip, 2);
    // For the text views, field names differ from ids: tvName fills slot 3 and becomes nameText,
    // and tvContent fills slot 4 and becomes contentText.
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.tvContent, 4);
    sViewsWithIds.put(R.id.tvTime, 5);
    sViewsWithIds.put(R.id.imgRef, 6);
    sViewsWithIds.put(R.id.tvRef, 7);
    sViewsWithIds.put(R.id.barrier, 8);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mRoot;

  public ItemInteractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The nine slots are the root plus the eight ids above; the include table is null because
    // nothing is included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemInteractBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // If a view at one of these ids has a different class from the one named in the cast,
    // construction fails with ClassCastException.
    super(bindingComponent, root, 0, (Barrier) bindings[8], (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]
    );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules executeBindings for a later pass instead of running it now.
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
