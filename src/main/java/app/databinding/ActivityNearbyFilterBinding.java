/*
 * Abstract holder for the five views of the nearby-filter layout. The static inflate and bind
 * methods go through DataBindingUtil, which builds the concrete subclass registered for this
 * layout id and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Views of R.layout.activity_nearby_filter: the three gender options in their container and the confirm button.
 */
public abstract class ActivityNearbyFilterBinding extends ViewDataBinding {
    public final TextView allView;

    public final TextView confirmButton;

    public final TextView femaleView;

    public final LinearLayout genderContainer;

    public final TextView maleView;

    /**
     * Parameters arrive in the order the subclass passes them from its slot array;
     * _localFieldCount goes to the parent untouched.
     */
    protected ActivityNearbyFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView allView,
            TextView confirmButton,
            TextView femaleView,
            LinearLayout genderContainer,
            TextView maleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allView = allView;
        this.confirmButton = confirmButton;
        this.femaleView = femaleView;
        this.genderContainer = genderContainer;
        this.maleView = maleView;
    }

    public static ActivityNearbyFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_nearby_filter, root, attachToRoot);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container.
     */
    public static ActivityNearbyFilterBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_nearby_filter, null, false);
    }

    /**
     * Works on a view that is already inflated; the generic result is taken as this type, so the
     * view must be the root of activity_nearby_filter.
     */
    public static ActivityNearbyFilterBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
