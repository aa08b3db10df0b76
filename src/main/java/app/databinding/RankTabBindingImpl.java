/*
 * Concrete binding for the rank tab layout, with no includes and no variables. mapBindings walks
 * the inflated tree into a six-slot array keyed by the ids below, and the private constructor
 * casts those slots into the parent's constructor arguments. A single dirty flag records whether
 * the one pass has run, and executeBindings has nothing to set, so it only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mlh.slplp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankTabBindingImpl extends RankTabBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the ConstraintLayout root; the ids from header through viewPager take slots 1 to
    // 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.indicator, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.btn_help, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public RankTabBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RankTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's order, not slot order: slot 3, the btnBack
    // view, goes first and slot 5, the pager, goes last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (MagicIndicator) bindings[2]
        , (ViewPager) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, since the layout binds no expressions.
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
    // With no included bindings, only the local flag is checked.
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
