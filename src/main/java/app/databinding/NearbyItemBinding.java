/*
 * Abstract base for a nearby-user item that keeps its avatar, badges view and three labels as
 * public final fields. A subclass constructor fills them once, passing the views in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quadabex.drift.widget.BadgesView;

public abstract class NearbyItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final BadgesView badgesView;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView nicknameText;

    /**
     * Only stores the given views. localFieldCount goes to ViewDataBinding as the count of
     * observed fields, and NearbyItemBindingImpl passes 0.
     */
    protected NearbyItemBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.imageview.ShapeableImageView avatarImage
            , com.quadabex.drift.widget.BadgesView badgesView
            , TextView cityText
            , TextView distanceText
            , TextView nicknameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.badgesView = badgesView;
        this.cityText = cityText;
        this.distanceText = distanceText;
        this.nicknameText = nicknameText;
    }
}
