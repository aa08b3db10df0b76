/*
 * Holds typed references to the seven views of an avatar card layout. A subclass finds the views
 * and hands them to the protected constructor, which only stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgAuth;
    @NonNull
    public final ShapeableImageView imgAvatar;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvAg;
    @NonNull
    public final TextView tvBio;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUid;

    /**
     * The subclass passes views in this exact parameter order. The two ImageView and four TextView
     * parameters share types, so a swapped argument compiles but wires the wrong view to a field.
     */
    protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgAuth, ShapeableImageView imgAvatar, ImageView ivVip, TextView tvAg,
            TextView tvBio, TextView tvName, TextView tvUid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAuth = imgAuth;
        this.imgAvatar = imgAvatar;
        this.ivVip = ivVip;
        this.tvAg = tvAg;
        this.tvBio = tvBio;
        this.tvName = tvName;
        this.tvUid = tvUid;
    }
}
