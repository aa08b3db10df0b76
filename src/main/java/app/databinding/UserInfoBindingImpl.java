/*
 * Concrete binding for the user info layout. mapBindings fills 28 slots: the CoordinatorLayout
 * root at 0 and 27 ids at 1 to 27. The constructor casts each slot to the matching superclass
 * parameter and then marks the binding dirty. With no variables or watched fields, a binding pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;
import com.quadabex.drift.widget.CenterDrawableTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public class UserInfoBindingImpl extends UserInfoBinding  {

	
    /**
     * Null because the layout maps no included layouts.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow this block's order, not the field order, and several ids differ from
        // their field names. For example, tvAG fills tvAge from slot 7, tvID fills tvId from slot
        // 10, viewPager2 fills viewPager from slot 16, iv_avatar_1 fills avatarImage from slot 20
        // and tv_nickname_1 fills tvNicknameAlt from slot 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.bgAvatar, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.imgVip, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvAG, 7);
        sViewsWithIds.put(R.id.tv_wealth, 8);
        sViewsWithIds.put(R.id.tvBio, 9);
        sViewsWithIds.put(R.id.tvID, 10);
        sViewsWithIds.put(R.id.tvFollow, 11);
        sViewsWithIds.put(R.id.tvFans, 12);
        sViewsWithIds.put(R.id.tv_city, 13);
        sViewsWithIds.put(R.id.bottomDecoration, 14);
        sViewsWithIds.put(R.id.indicator, 15);
        sViewsWithIds.put(R.id.viewPager2, 16);
        sViewsWithIds.put(R.id.btnCreatePost, 17);
        sViewsWithIds.put(R.id.titleBgView, 18);
        sViewsWithIds.put(R.id.btnBack, 19);
        sViewsWithIds.put(R.id.iv_avatar_1, 20);
        sViewsWithIds.put(R.id.info_layout, 21);
        sViewsWithIds.put(R.id.tv_nickname_1, 22);
        sViewsWithIds.put(R.id.badgeView, 23);
        sViewsWithIds.put(R.id.btnRight, 24);
        sViewsWithIds.put(R.id.layoutBtns, 25);
        sViewsWithIds.put(R.id.btnFollow, 26);
        sViewsWithIds.put(R.id.btnChat, 27);
    }
    

    /**
     * Traced: -1 at construction, 1 after the constructor's invalidateAll, 0 after
     * executeBindings.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootLayout;
    
    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the root plus 27 ids, which is one more than the highest slot; a smaller count
        // would leave no room for the top slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

	
    
    
	private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: badgeView comes second from slot 23,
        // btnChat sixth from slot 27, and tvWealth is cast to ImageView from slot 8.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1]
            , (BadgesView) bindings[23]
            , (ImageView) bindings[3]
            , (View) bindings[14]
            , (ImageView) bindings[19]
            , (CenterDrawableTextView) bindings[27]
            , (FloatingActionButton) bindings[17]
            , (CenterDrawableTextView) bindings[26]
            , (ImageView) bindings[24]
            , (CollapsingToolbarLayout) bindings[2]
            , (ShapeableImageView) bindings[4]
            , (ImageView) bindings[5]
            , (MagicIndicator) bindings[15]
            , (LinearLayout) bindings[21]
            , (ShapeableImageView) bindings[20]
            , (LinearLayout) bindings[25]
            , (FrameLayout) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[22]
            , (ImageView) bindings[8]
            , (ViewPager2) bindings[16]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the plain tag that marked the root for slot 0; setRootTag then stores this
        // binding under its own keyed tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once every field is set.
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        // Reset under the same lock that invalidateAll and hasPendingBindings use, so it can't
        // race an invalidation from another thread.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Outside the lock; requestRebind only schedules the pass, it does not run executeBindings
        // at once.
        requestRebind();
    }
    
	

	

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change forces a rebind; the local field count of 0 means none
        // are watched.
        return false;
    }
}
