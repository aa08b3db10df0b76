/*
 * Maps one inflated activity_profile_2 tree into four slots: the root, an included title bar, the
 * date container and the next button. The two plain views go to the superclass, and the title
 * sub-binding stays private. The title is registered as a child and driven from this object's
 * invalidate and execute steps. With no variables or observed fields, a pass only clears the flag
 * and forwards to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class ActivityProfile2BindingImpl extends ActivityProfile2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // There is one include under the root: tag layout_title becomes slot 1, is built from
    // R.layout.layout_title and is cast to TitleBinding below.
    sIncludes.setIncludes(0, 
        new String[] {"layout_title"},
        new int[] {1},
        new int[] {R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    // Id views take the slots after the include: dateContainer gets 2 and btnNext gets 3, matching
    // the casts of bindings[2] and bindings[3] in the constructor.
    sViewsWithIds.put(R.id.dateContainer, 2);
    sViewsWithIds.put(R.id.btnNext, 3);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mRoot;
  private final TitleBinding mLayoutTitle;

  public ActivityProfile2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityProfile2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of zero means nothing is observed here, which agrees with onFieldChange
    // returning false.
    super(bindingComponent, root, 0, (TextView) bindings[3], (FrameLayout) bindings[2]
    );
    this.mLayoutTitle = (TitleBinding) bindings[1];
    setContainedBinding(this.mLayoutTitle);
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // This runs after mLayoutTitle is assigned, because invalidateAll calls
    // mLayoutTitle.invalidateAll and would hit null earlier.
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
    // This check is reached only when this binding's own flag is clear, so a pending title alone
    // is enough to report true.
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
