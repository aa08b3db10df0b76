/*
 * Maps an inflated fragment_mine view tree onto MineFragmentBinding's 21 handles. One scan of the
 * root fills a 22-slot array; slot 0 becomes the private root field and each other slot goes to
 * the base constructor in its parameter order. The layout has no variables, observed fields or
 * includes, so the rebind cycle only sets, clears and reads one dirty flag under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;

public class MineFragmentImplBinding extends MineFragmentBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots are numbered from 1 because slot 0 is the root; the last id takes slot 21, which
        // sets the array size of 22.
        VIEWS_WITH_IDS.put(R.id.header, 1);
        VIEWS_WITH_IDS.put(R.id.iv_avatar, 2);
        VIEWS_WITH_IDS.put(R.id.iv_user_vip, 3);
        VIEWS_WITH_IDS.put(R.id.tv_nickname, 4);
        VIEWS_WITH_IDS.put(R.id.badgeView, 5);
        VIEWS_WITH_IDS.put(R.id.tv_uid, 6);
        VIEWS_WITH_IDS.put(R.id.btn_follow, 7);
        VIEWS_WITH_IDS.put(R.id.tv_follows_count, 8);
        VIEWS_WITH_IDS.put(R.id.btn_fans, 9);
        VIEWS_WITH_IDS.put(R.id.tv_fans_count, 10);
        VIEWS_WITH_IDS.put(R.id.ll_visitor, 11);
        VIEWS_WITH_IDS.put(R.id.tv_visitor_count, 12);
        VIEWS_WITH_IDS.put(R.id.vip_layout, 13);
        VIEWS_WITH_IDS.put(R.id.iv_vip, 14);
        VIEWS_WITH_IDS.put(R.id.btn_open_vip, 15);
        VIEWS_WITH_IDS.put(R.id.btn_wallet, 16);
        VIEWS_WITH_IDS.put(R.id.btnAuth, 17);
        VIEWS_WITH_IDS.put(R.id.tv_auth_status, 18);
        VIEWS_WITH_IDS.put(R.id.btnLikedPosts, 19);
        VIEWS_WITH_IDS.put(R.id.btn_comments, 20);
        VIEWS_WITH_IDS.put(R.id.btn_setting, 21);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MineFragmentImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root plus the 21 ids above. An id added without raising this count would
        // land outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS));
    }
    private MineFragmentImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: badgeView comes
        // first from slot 5 and vipLayout last from slot 13. Each cast must match the type of the
        // view inflated at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (BadgesView) bindings[5]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[21]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[13]
            );
        // With the reference held here, the tag the scan read is cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later lookup from the same view returns it.
        setRootTag(root);
        // Leaves one flag set so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that invalidateAll and executeBindings take, so a change made on
            // another thread is seen.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to all ones once super returns; this call from the constructor narrows it to
            // 0x1, the only flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to apply; the pass just marks the binding clean.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever reports a need to rebind.
        return false;
    }
}
