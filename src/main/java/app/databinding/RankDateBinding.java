/*
 * Holds a MagicIndicator and a ViewPager2 from one layout as final fields, set once by a subclass
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class RankDateBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The indicator comes first and the pager second, matching the subclass's casts of bindings[1]
     * and bindings[2].
     */
    protected RankDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MagicIndicator indicator, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
