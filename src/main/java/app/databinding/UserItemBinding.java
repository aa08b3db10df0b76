/*
 * Holds public handles to the five views of a user item layout, each set once by a subclass
 * through the protected constructor; there are no static bind helpers, so a subclass constructor
 * is the only way to create one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadabex.drift.widget.BadgesView;

public abstract class UserItemBinding extends ViewDataBinding {
    @NonNull
    public final BadgesView badgeView;
    @NonNull
    public final TextView btnStatus;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final TextView tvName;
    /**
     * The five view parameters match by position, and the two ImageViews would swap silently if
     * reordered.
     */
    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BadgesView badgeView
        , TextView btnStatus
        , ImageView imgAvatar
        , ImageView imgVip
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.btnStatus = btnStatus;
        this.imgAvatar = imgAvatar;
        this.imgVip = imgVip;
        this.tvName = tvName;
    }

}
