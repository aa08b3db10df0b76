/*
 * Concrete binding for the recharge layout. mapBindings fills a ten-slot array with the root, the
 * included title layout and eight id-tagged views. The private constructor casts these into the
 * parent's fields and links the title binding as a child. The binding-state methods pair this
 * binding's dirty flag with the title binding's state, and since the layout has no variables, a
 * pass only clears the flag and forwards to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

public class RechargeBindingImpl extends RechargeBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: slot 0 is the root, slot 1 is the layout_title include, and slots 2 to 9 are the
    // views mapped below.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"layout_title"},
          new int[] {1},
          new int[] {R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    // balance_layout takes slot 2, which the constructor passes on as balanceLayout.
    sViewsWithIds.put(R.id.balance_layout, 2);
    sViewsWithIds.put(R.id.tvCount, 3);
    sViewsWithIds.put(R.id.gridView, 4);
    sViewsWithIds.put(R.id.btnWx, 5);
    sViewsWithIds.put(R.id.btnAli, 6);
    sViewsWithIds.put(R.id.tvTip, 7);
    sViewsWithIds.put(R.id.layoutBottom, 8);
    sViewsWithIds.put(R.id.btnRecharge, 9);
  }

  @NonNull
  private final FrameLayout mboundView0;

  // Non-zero while bindings are pending.
  private long mDirtyFlags = -1;

  public RechargeBindingImpl(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private RechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches the one included binding. Slots go in the parent's
    // parameter order, so btnAli in slot 6 becomes aliButton and btnRecharge in slot 9 becomes
    // rechargeButton.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[4]
        , (FrameLayout) bindings[8]
        , (TitleBinding) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the title binding so its rebind requests pass through this binding.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared before the title pass, so an invalidate that arrives meanwhile leaves
      // it non-zero.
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
    // A dirty title layout makes the whole screen report pending.
    if (titleLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only non-zero matters; the 2 is never read as bits.
        mDirtyFlags = 2;
    }
    // The child is invalidated before the rebind request, so the scheduled pass reaches it dirty.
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
