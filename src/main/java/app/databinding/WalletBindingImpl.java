/*
 * Concrete binding for the wallet layout, with a ConstraintLayout root, fifteen id-tagged views
 * and no includes or variables. mapBindings walks the inflated tree into a sixteen-slot array
 * using the id table below, and the private constructor casts each slot to the type the parent
 * expects. One dirty flag records whether the single pass has run. The pass has nothing to set, so
 * it only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class WalletBindingImpl extends WalletBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, and the fifteen ids take slots 1 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.ll_wallet, 5);
    sViewsWithIds.put(R.id.tv_coin, 6);
    sViewsWithIds.put(R.id.btn_recharge, 7);
    sViewsWithIds.put(R.id.tv_income, 8);
    sViewsWithIds.put(R.id.btn_withdraw, 9);
    sViewsWithIds.put(R.id.ll_record, 10);
    sViewsWithIds.put(R.id.btn_coin_history, 11);
    sViewsWithIds.put(R.id.btn_income_history, 12);
    sViewsWithIds.put(R.id.fl_wealth, 13);
    sViewsWithIds.put(R.id.tv_wealth, 14);
    sViewsWithIds.put(R.id.iv_ques, 15);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public WalletBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    // The 16 must cover slot 0 plus the highest slot number, 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken in the parent's parameter order: btnBack in slot 3 becomes backButton,
    // btn_coin_history in slot 11 becomes coinHistoryButton, and so on. Each cast must match the
    // view's type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[13]
        , (View) bindings[1]
        , (ImageView) bindings[15]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[5]
        , (FrameLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[14]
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
      // Clearing the flag is the whole pass, since the layout binds nothing.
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
        // Only non-zero matters, because hasPendingBindings compares against 0.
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
