package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Four slots of the same included layout, each its own PostItemBinding instance, plus tvMore.
 */
public abstract class InnerCommentBinding extends ViewDataBinding {
    public final PostItemBinding firstItem;
    public final PostItemBinding secondItem;
    public final PostItemBinding thirdItem;
    public final PostItemBinding fourthItem;
    public final TextView tvMore;

    /**
     * The slots arrive first to fourth; FilterGenderBindingImpl's sibling InnerCommentBindingImpl
     * takes them from view indices 1 to 4.
     */
    protected InnerCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PostItemBinding firstItem, PostItemBinding secondItem, PostItemBinding thirdItem,
            PostItemBinding fourthItem, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.tvMore = tvMore;
    }
}
