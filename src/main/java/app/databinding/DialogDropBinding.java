/*
 * Holds typed references to the four views of the bottle editor dialog, set once through the
 * constructor. The static methods delegate to DataBindingUtil, which creates the concrete subclass
 * for R.layout.dialog_drop.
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

import com.mlh.slplp.R;

/**
 * Views of R.layout.dialog_drop: the bottle editor with its date, text field, send and close buttons.
 */
public abstract class DialogDropBinding extends ViewDataBinding {
    public final ImageView btnClose;

    public final TextView btnSend;

    public final EditText editText;

    public final TextView tvDate;

    /**
     * btnSend is a TextView while btnClose is an ImageView, so the subclass must cast to exactly
     * these types in this order.
     */
    protected DialogDropBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnClose,
            TextView btnSend,
            EditText editText,
            TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnSend = btnSend;
        this.editText = editText;
        this.tvDate = tvDate;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds getRoot()
     * later.
     */
    public static DialogDropBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_drop, root, attachToRoot);
    }

    /**
     * Same as the three-argument form with no parent and no attach.
     */
    public static DialogDropBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_drop, null, false);
    }

    /**
     * Returns the binding stored on view, or makes one if view is the root of an inflated
     * dialog_drop tree.
     */
    public static DialogDropBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
