/*
 * Abstract binding for a row holding a LinearLayout switch area plus title and version TextViews,
 * each a public final field set once by the constructor. There are no static bind helpers, so
 * instances come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VersionItemBinding extends ViewDataBinding {
    public final LinearLayout layoutSwitch;
    public final TextView tvTitle;
    public final TextView tvVersion;

    protected VersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutSwitch, TextView tvTitle, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSwitch = layoutSwitch;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }
}
