/*
 * Turns one inflated activity_vip_act_detail tree into a binding with no includes. The frame root
 * takes slot 0 and thirteen ids take slots 1 to 13, giving the fourteen slots passed to
 * mapBindings. The constructor casts every slot into the superclass fields, clears the root tag
 * and schedules the first pass. That pass and every later one only reset the dirty flag, since no
 * variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.setting.ObliqueStrikeTextView;

public class ActivityVipActDetailBindingImpl extends ActivityVipActDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes =null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this put order, not field names: text1 fills slot 3 and becomes title,
    // and tv_desc fills slot 9 and becomes descText.
    sViewsWithIds.put(R.id.webView, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.text1, 3);
    sViewsWithIds.put(R.id.secs_layout, 4);
    sViewsWithIds.put(R.id.tv_days, 5);
    sViewsWithIds.put(R.id.tv_hours, 6);
    sViewsWithIds.put(R.id.tv_mins, 7);
    sViewsWithIds.put(R.id.tv_secs, 8);
    sViewsWithIds.put(R.id.tv_desc, 9);
    sViewsWithIds.put(R.id.progress, 10);
    sViewsWithIds.put(R.id.btn_buy, 11);
    sViewsWithIds.put(R.id.tv_original_price, 12);
    sViewsWithIds.put(R.id.tv_price, 13);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mRoot;

  public ActivityVipActDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityVipActDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot must hold a view of the cast class, or construction throws ClassCastException. For
    // example, secsLayout, the fourth view argument, reads slot 4, which comes from secs_layout.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[11], (ProgressBar) bindings[10], (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (ObliqueStrikeTextView) bindings[12], (TextView) bindings[13], (TextView) bindings[8], (WebView) bindings[1]
    );
    this.mRoot = (FrameLayout) bindings[0];
    // Clears the tag that marked the root during mapping; setRootTag below then attaches this
    // binding to the root view.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view is written during a pass; it only marks the binding clean so that
        // hasPendingBindings turns false.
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
        // Any nonzero value counts as pending; requestRebind then schedules executeBindings
        // instead of running it at once.
        mDirtyFlags = 1L;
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
        // Returning false means field changes never trigger a rebind.
        return false;
    }
}
