/*
 * Abstract base for the rank tab layout that keeps three images, a MagicIndicator and a ViewPager
 * as public final fields. Static helpers attach a binding to a view already inflated from that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mlh.slplp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class RankTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager tabPager;

    protected RankTabBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , ImageView badgeImage
            , ImageView closeImage
            , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
            , ViewPager tabPager) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.magicIndicator = magicIndicator;
        this.tabPager = tabPager;
    }

    @NonNull
    @Deprecated
    public static RankTabBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast needs the binding registered for R.layout.activity_rank_tab to extend this
        // class, otherwise it fails with ClassCastException.
        return (RankTabBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_rank_tab);
    }

    @NonNull
    public static RankTabBinding bind(@NonNull View root) {
        // Passes DataBindingUtil's default component, which is null unless one was set.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
