/*
 * Holds four views of one layout as public final fields, each set once by the constructor: a
 * divider View, two ImageViews and a TextView. There are no static bind helpers, so instances come
 * only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BtnFilterBinding extends ViewDataBinding {
    public final View lineView;
    public final ImageView rightIcon;
    public final ImageView rightImage;
    public final TextView rightText;

    protected BtnFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View lineView, ImageView rightIcon, ImageView rightImage, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
        this.rightIcon = rightIcon;
        this.rightImage = rightImage;
        this.rightText = rightText;
    }
}
