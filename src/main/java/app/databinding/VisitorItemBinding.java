package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quadabex.drift.widget.BadgesView;

/**
 * Views of a comment row. It has no included layouts, so no child bindings hang off this one.
 */
public abstract class VisitorItemBinding extends ViewDataBinding {
    public final BadgesView badgeView;
    public final ShapeableImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final TextView tvTimes;

    /**
     * Arguments are in name order. The Impl takes badgeView from index 3 and ivAvatar from index
     * 1, so name order and index order differ.
     */
    protected VisitorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BadgesView badgeView, ShapeableImageView ivAvatar, TextView tvNickname, TextView tvTime,
            TextView tvTimes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
        this.tvTimes = tvTimes;
    }
}
