/*
 * Exposes the views of the caught-bottle dialog as final fields: sender avatar, badges, name, VIP
 * mark, message text and reply controls. Fields are assigned only in the constructor, which the
 * generated subclass calls with views already cast. The static factories reach that subclass
 * through DataBindingUtil for R.layout.dialog_salvage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.quadabex.drift.widget.BadgesView;

import com.mlh.slplp.R;

/**
 * Views of R.layout.dialog_salvage: the caught bottle (sender, badges, content) and the reply row.
 */
public abstract class DialogSalvageBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;

    /**
     * The layout must declare this exact custom view type, or the subclass cast fails when the
     * binding is built.
     */
    public final BadgesView badgeView;

    public final TextView contentText;

    public final TextView dropBackButton;

    public final EditText editText;

    public final ImageView moreButton;

    public final TextView nameText;

    public final TextView replyButton;

    public final ImageView vipImage;

    /**
     * Nine views arrive in a fixed order, and several share a type: four TextViews and two
     * ImageViews. A reordering in the subclass would compile yet bind the wrong views, for example
     * replyButton in place of dropBackButton.
     */
    protected DialogSalvageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView avatarImage,
            BadgesView badgeView,
            TextView contentText,
            TextView dropBackButton,
            EditText editText,
            ImageView moreButton,
            TextView nameText,
            TextView replyButton,
            ImageView vipImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeView = badgeView;
        this.contentText = contentText;
        this.dropBackButton = dropBackButton;
        this.editText = editText;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.replyButton = replyButton;
        this.vipImage = vipImage;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root at once. Otherwise root is used
     * only for layout parameters.
     */
    public static DialogSalvageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_salvage, root, attachToRoot);
    }

    public static DialogSalvageBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_salvage, null, false);
    }

    /**
     * Returns the binding already stored on view, or makes one for a dialog_salvage root.
     */
    public static DialogSalvageBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
