/*
 * Abstract base for a post header that keeps the avatar and vip images, the badges view, and the
 * lock and name labels as public final fields, set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadabex.drift.widget.BadgesView;

public abstract class PostHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final BadgesView badgesView;

    @NonNull
    public final TextView lockText;

    @NonNull
    public final TextView nameText;

    /**
     * Only stores the views it is given. PostHeaderBindingImpl passes 0 as localFieldCount, the
     * observed-field count.
     */
    protected PostHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , ImageView vipImage
            , BadgesView badgesView
            , TextView lockText
            , TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.vipImage = vipImage;
        this.badgesView = badgesView;
        this.lockText = lockText;
        this.nameText = nameText;
    }
}
