/*
 * Declares public handles to the views of the fragment_mine layout, with a protected constructor
 * that a subclass calls after it has found each view. Each handle is final and marked non-null, so
 * it stays fixed for the binding's life and callers use it without a check. The static helpers
 * attach a binding to a root that was already inflated from fragment_mine.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;

public abstract class MineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BadgesView badgeView;
    @NonNull
    public final LinearLayout btnAuth;
    @NonNull
    public final TextView btnComments;
    @NonNull
    public final LinearLayout btnFans;
    @NonNull
    public final LinearLayout btnFollow;
    @NonNull
    public final TextView btnLikedPosts;
    @NonNull
    public final TextView btnOpenVip;
    @NonNull
    public final TextView btnSetting;
    @NonNull
    public final TextView btnWallet;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ShapeableImageView ivAvatar;
    @NonNull
    public final ImageView ivUserVip;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final LinearLayout llVisitor;
    @NonNull
    public final TextView tvAuthStatus;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFollowsCount;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvUid;
    @NonNull
    public final TextView tvVisitorCount;
    @NonNull
    public final ConstraintLayout vipLayout;
    /**
     * Takes each view already cast to its field type; the 21 view parameters match by position, so
     * a caller must keep this order, and two of the same type in swapped places would still
     * compile.
     */
    protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BadgesView badgeView
        , LinearLayout btnAuth
        , TextView btnComments
        , LinearLayout btnFans
        , LinearLayout btnFollow
        , TextView btnLikedPosts
        , TextView btnOpenVip
        , TextView btnSetting
        , TextView btnWallet
        , ConstraintLayout header
        , ShapeableImageView ivAvatar
        , ImageView ivUserVip
        , ImageView ivVip
        , LinearLayout llVisitor
        , TextView tvAuthStatus
        , TextView tvFansCount
        , TextView tvFollowsCount
        , TextView tvNickname
        , TextView tvUid
        , TextView tvVisitorCount
        , ConstraintLayout vipLayout
        ) {
        // The base constructor runs first; _localFieldCount sets how many observed fields the
        // subclass tracks, and the subclass in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.btnAuth = btnAuth;
        this.btnComments = btnComments;
        this.btnFans = btnFans;
        this.btnFollow = btnFollow;
        this.btnLikedPosts = btnLikedPosts;
        this.btnOpenVip = btnOpenVip;
        this.btnSetting = btnSetting;
        this.btnWallet = btnWallet;
        this.header = header;
        this.ivAvatar = ivAvatar;
        this.ivUserVip = ivUserVip;
        this.ivVip = ivVip;
        this.llVisitor = llVisitor;
        this.tvAuthStatus = tvAuthStatus;
        this.tvFansCount = tvFansCount;
        this.tvFollowsCount = tvFollowsCount;
        this.tvNickname = tvNickname;
        this.tvUid = tvUid;
        this.tvVisitorCount = tvVisitorCount;
        this.vipLayout = vipLayout;
    }
    @Deprecated
    @NonNull
    public static MineFragmentBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // Resolves the fragment_mine layout id against this root and casts the result; a binding
        // of any other type makes the cast throw ClassCastException.
        return (MineFragmentBinding) ViewDataBinding.bind(component, root, R.layout.fragment_mine);
    }
    @NonNull
    public static MineFragmentBinding bind(@NonNull View root) {
        // Uses the process-wide default component, which may be null if none was set.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

}
