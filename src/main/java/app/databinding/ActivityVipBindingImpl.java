/*
 * Maps an inflated activity_vip tree into ten slots: the root, the included title bar and eight id
 * views. The eight views go to the superclass, and the title binding stays private. The title is
 * registered as a child, so invalidateAll, executeBindings and hasPendingBindings all reach it
 * after handling this binding's own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The three arrays pair the include tag, its slot and its layout id. The single include sits
    // under the root at slot 1, and the total size is 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title"},
        new int[] {1},
        new int[] {R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 2 to 9 in the order put here. For example, iv_vip fills slot 4, which is
    // later cast to ImageView for ivVip.
    sViewsWithIds.put(R.id.bgVip, 2);
    sViewsWithIds.put(R.id.imgAvatar, 3);
    sViewsWithIds.put(R.id.iv_vip, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvStatus, 6);
    sViewsWithIds.put(R.id.btnOpenRightNow, 7);
    sViewsWithIds.put(R.id.layoutPrivileges, 8);
    sViewsWithIds.put(R.id.btnOpen, 9);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mRoot;
  private final TitleBinding mLayoutTitle;

  public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameters, not slot numbers: btnOpen reads slot 9 as the
    // second view, and btnOpenRightNow reads slot 7 as the third.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[9], (TextView) bindings[7], (ShapeableImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[8], (TextView) bindings[5], (TextView) bindings[6]
    );
    this.mLayoutTitle = (TitleBinding) bindings[1];
    // Linking the child means a rebind it requests on its own is passed up to this binding.
    setContainedBinding(this.mLayoutTitle);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // This must run after mLayoutTitle is set, because invalidateAll invalidates the title too.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(mLayoutTitle);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This is checked only after this binding's own flag is clear; a pending title alone still
    // reports true.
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
