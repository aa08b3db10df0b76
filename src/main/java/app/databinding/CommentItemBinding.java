package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Four slots of the same included layout, each its own InnerCommentBinding instance, plus tvMore.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    public final InnerCommentBinding firstItem;
    public final InnerCommentBinding secondItem;
    public final InnerCommentBinding thirdItem;
    public final InnerCommentBinding fourthItem;
    public final TextView tvMore;

    /**
     * The slots arrive first to fourth; FilterGenderBindingImpl's sibling CommentItemBindingImpl
     * takes them from view indices 1 to 4.
     */
    protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            InnerCommentBinding firstItem, InnerCommentBinding secondItem, InnerCommentBinding thirdItem,
            InnerCommentBinding fourthItem, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.tvMore = tvMore;
    }
}
