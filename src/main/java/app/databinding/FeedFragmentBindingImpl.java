/*
 * Concrete binding for the feed layout, which has no included layouts and no variables.
 * mapBindings fills a five-slot array from the ids below, and the private constructor casts those
 * slots into the parent's fields. The flag methods track only whether the single pass has run, and
 * since there is nothing to bind, executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mlh.slplp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FeedFragmentBindingImpl extends FeedFragmentBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no includes, so the parent is built with a local field count of 0 and nothing is
    // forwarded during a pass.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root FrameLayout; these four ids take slots 1 to 4.
    sViewsWithIds.put(R.id.indicator, 1);
    sViewsWithIds.put(R.id.btnRank, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.btn_create_post, 4);
  }

  @NonNull
  private final FrameLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public FeedFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FeedFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order 4, 2, 3, 1 follows the parent's parameter order, so btn_create_post in slot 4
    // becomes createPostButton.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (ViewPager) bindings[3]
        , (MagicIndicator) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
    // With no included bindings, the flag alone decides the answer.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks the pass as pending.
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
