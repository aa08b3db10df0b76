/*
 * Concrete binding for the super screen entrance layout, with a LinearLayout root, two id-tagged
 * views and no includes or variables. mapBindings fills a three-slot array, and the private
 * constructor casts slots 1 and 2 into the parent's avatar and description fields. One dirty flag
 * tracks whether the single pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.widget.MarqueeTextView;
import com.mlh.slplp.R;

public class SuperScreenEntranceBindingImpl extends SuperScreenEntranceBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // imgAvatar takes slot 1 and tv_desc takes slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.imgAvatar, 1);
    sViewsWithIds.put(R.id.tv_desc, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public SuperScreenEntranceBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SuperScreenEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, as there are no included bindings to watch.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[1]
        , (MarqueeTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, since there are no expressions to apply.
      mDirtyFlags = 0;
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
