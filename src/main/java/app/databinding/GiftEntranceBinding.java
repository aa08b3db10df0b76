/*
 * Gives typed access to the five views of the gift entrance layout, assigned once in the
 * constructor. The static factories go through DataBindingUtil, which builds the concrete subclass
 * for R.layout.layout_gift_entrance and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

import com.mlh.slplp.R;

/**
 * Views of R.layout.layout_gift_entrance: the sender, the gift picture, its count and two lines of text.
 */
public abstract class GiftEntranceBinding extends ViewDataBinding {
    public final TextView countText;

    public final ShapeableImageView imgAvatar;

    public final ImageView imgGift;

    public final TextView topText;

    public final TextView tvBottom;

    /**
     * imgAvatar must be a ShapeableImageView and imgGift a plain ImageView. countText, topText and
     * tvBottom are all TextViews, so their order must match the subclass casts exactly, or text
     * lands in the wrong view.
     */
    protected GiftEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView countText,
            ShapeableImageView imgAvatar,
            ImageView imgGift,
            TextView topText,
            TextView tvBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.imgAvatar = imgAvatar;
        this.imgGift = imgGift;
        this.topText = topText;
        this.tvBottom = tvBottom;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root, or root only supplies
     * layout parameters.
     */
    public static GiftEntranceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_gift_entrance, root, attachToRoot);
    }

    public static GiftEntranceBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_gift_entrance, null, false);
    }

    /**
     * view must be the root of an inflated layout_gift_entrance tree; the result is its stored
     * binding or a new one.
     */
    public static GiftEntranceBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
