/*
 * Exposes the four views of a country-code list row as final fields, assigned once in the
 * constructor. The static factories delegate to DataBindingUtil, which builds the concrete
 * subclass for R.layout.item_country_code.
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
 * Views of R.layout.item_country_code: the index letter above a row of country name and dialling code.
 */
public abstract class ItemCountryCodeBinding extends ViewDataBinding {
    public final TextView codeText;

    public final LinearLayout countryLayout;

    public final TextView nameText;

    public final TextView py;

    /**
     * Three of the four views are TextViews (codeText, nameText, py), so their order must match
     * the subclass casts, or a row would show text in the wrong view.
     */
    protected ItemCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView codeText,
            LinearLayout countryLayout,
            TextView nameText,
            TextView py) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeText = codeText;
        this.countryLayout = countryLayout;
        this.nameText = nameText;
        this.py = py;
    }

    /**
     * When attachToRoot is false, as is usual for list rows, root only supplies layout parameters
     * and the caller attaches getRoot().
     */
    public static ItemCountryCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_country_code, root, attachToRoot);
    }

    public static ItemCountryCodeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_country_code, null, false);
    }

    /**
     * Returns the binding stored on an inflated row root, or makes one for it.
     */
    public static ItemCountryCodeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
