/*
 * Abstract binding for a dialog layout of nine views: a ViewPager with its PageIndicatorView, a
 * logo ShapeableImageView, a close ImageView, two CenterDrawableTextView buttons, a tip row made
 * of a LinearLayout and a TextView, and a plain background View. The constructor only stores the
 * nine views as public final fields, in alphabetical parameter order. There are no static bind
 * helpers, so an instance comes from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.rd.PageIndicatorView;
import com.quadabex.drift.widget.CenterDrawableTextView;

public abstract class OpenVipDialogBinding extends ViewDataBinding {
    public final View backgroundView;
    public final ImageView closeImage;
    public final CenterDrawableTextView confirmButton;
    public final CenterDrawableTextView jumpButton;
    public final ShapeableImageView logoImage;
    /**
     * Sits beside viewpager; nothing here links the two, so the indicator has to be wired to the
     * pager elsewhere.
     */
    public final PageIndicatorView pagerIndicator;
    public final LinearLayout tipLayout;
    public final TextView tipText;
    public final ViewPager viewpager;

    protected OpenVipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundView, ImageView closeImage, CenterDrawableTextView confirmButton,
            CenterDrawableTextView jumpButton, ShapeableImageView logoImage,
            PageIndicatorView pagerIndicator, LinearLayout tipLayout, TextView tipText,
            ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.closeImage = closeImage;
        this.confirmButton = confirmButton;
        this.jumpButton = jumpButton;
        this.logoImage = logoImage;
        this.pagerIndicator = pagerIndicator;
        this.tipLayout = tipLayout;
        this.tipText = tipText;
        this.viewpager = viewpager;
    }
}
