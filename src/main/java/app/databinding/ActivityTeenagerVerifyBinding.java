/*
 * Abstract binding for the teenager-verification layout. It holds the two text fields, the commit
 * button and a nested TitleBinding for the included title layout, and it builds its concrete
 * subclass through DataBindingUtil by layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Views of R.layout.activity_teenager_verify: name and id-card fields, the commit button and the title include.
 */
public abstract class ActivityTeenagerVerifyBinding extends ViewDataBinding {
    public final TextView commitButton;

    public final EditText etIdCard;

    public final EditText etName;

    /**
     * This field is a binding, not a view, so callers reach the title's views through its own
     * fields.
     */
    public final TitleBinding titleBinding;

    protected ActivityTeenagerVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView commitButton,
            EditText etIdCard,
            EditText etName,
            TitleBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitButton = commitButton;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.titleBinding = titleBinding;
    }

    public static ActivityTeenagerVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_teenager_verify, root, attachToRoot);
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params are not resolved
     * against a container.
     */
    public static ActivityTeenagerVerifyBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_teenager_verify, null, false);
    }

    public static ActivityTeenagerVerifyBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
