/*
 * Holds an avatar, a star row, a comment text and a nickname view of one layout as final fields,
 * set once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class StarCommentBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView ivAvatar;
    @NonNull
    public final LinearLayout llStars;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvNickname;

    /**
     * tvComment and tvNickname are both TextViews. The subclass passes slots 4 and 2 in that
     * order, so swapping them compiles but puts each text in the other's field.
     */
    protected StarCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView ivAvatar, LinearLayout llStars, TextView tvComment,
            TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llStars = llStars;
        this.tvComment = tvComment;
        this.tvNickname = tvNickname;
    }
}
