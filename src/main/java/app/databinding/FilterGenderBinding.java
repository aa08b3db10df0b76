/*
 * Abstract binding for a gender filter panel: three FilterGenderBtn choices, a confirm TextView
 * and a description TextView, held as public final fields by the constructor. The constructor
 * takes the views in alphabetical order, not layout order, and FilterGenderBindingImpl maps its
 * slots to that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadabex.drift.ui.home.FilterGenderBtn;

public abstract class FilterGenderBinding extends ViewDataBinding {
    public final FilterGenderBtn btnBoy;
    public final TextView btnConfirm;
    public final FilterGenderBtn btnGirl;
    public final FilterGenderBtn btnNone;
    public final TextView tvDesc;

    protected FilterGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FilterGenderBtn btnBoy, TextView btnConfirm, FilterGenderBtn btnGirl,
            FilterGenderBtn btnNone, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBoy = btnBoy;
        this.btnConfirm = btnConfirm;
        this.btnGirl = btnGirl;
        this.btnNone = btnNone;
        this.tvDesc = tvDesc;
    }
}
