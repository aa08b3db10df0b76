/*
 * Abstract binding for a list row built on SwipeMenuLayout. It holds a ConstraintLayout item with
 * left and right ImageViews, title, subtitle, content and time TextViews, and a delete TextView.
 * All nine views are public final fields, set once by the constructor in alphabetical parameter
 * order. There are no static bind helpers, so instances come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class SwipeMenuItemBinding extends ViewDataBinding {
    public final TextView btnDelete;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ConstraintLayout layoutItem;
    public final SwipeMenuLayout swipeLayout;
    public final TextView tvContent;
    public final TextView tvSubtitle;
    public final TextView tvTime;
    public final TextView tvTitle;

    protected SwipeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnDelete, ImageView ivLeft, ImageView ivRight, ConstraintLayout layoutItem,
            SwipeMenuLayout swipeLayout, TextView tvContent, TextView tvSubtitle, TextView tvTime,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layoutItem = layoutItem;
        this.swipeLayout = swipeLayout;
        this.tvContent = tvContent;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
