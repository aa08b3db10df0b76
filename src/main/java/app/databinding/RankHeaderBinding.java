/*
 * Holds the nine views of the header_rank layout, set once by a constructor that a concrete
 * subclass calls. The static inflate and bind methods hand the work to DataBindingUtil, which
 * builds or finds the subclass for this layout and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

import com.mlh.slplp.R;

/**
 * Views of R.layout.header_rank: the podium of the first three entries (avatar, nickname, value).
 */
public abstract class RankHeaderBinding extends ViewDataBinding {
    public final ShapeableImageView ivAvatar1;

    public final ShapeableImageView ivAvatar2;

    public final ShapeableImageView ivAvatar3;

    public final TextView tvNickname1;

    public final TextView tvNickname2;

    public final TextView tvNickname3;

    public final TextView tvValue1;

    public final TextView tvValue2;

    public final TextView tvValue3;

    /**
     * A subclass must pass the three avatars, then the three nicknames, then the three values; the
     * six TextViews share one type, so swapping two still compiles and only shows as the wrong
     * text.
     */
    protected RankHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView ivAvatar1,
            ShapeableImageView ivAvatar2,
            ShapeableImageView ivAvatar3,
            TextView tvNickname1,
            TextView tvNickname2,
            TextView tvNickname3,
            TextView tvValue1,
            TextView tvValue2,
            TextView tvValue3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.tvNickname1 = tvNickname1;
        this.tvNickname2 = tvNickname2;
        this.tvNickname3 = tvNickname3;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
    }

    /**
     * With attachToRoot true the inflated header is added to root at once; with false, root only
     * supplies its layout parameters.
     */
    public static RankHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.header_rank, root, attachToRoot);
    }

    public static RankHeaderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.header_rank, null, false);
    }

    /**
     * Returns the binding already attached to view, or builds one when view is the root of a data
     * binding layout.
     */
    public static RankHeaderBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
