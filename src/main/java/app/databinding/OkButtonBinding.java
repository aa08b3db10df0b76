/*
 * Holds the single OK button view of its layout as a final field, set once by a subclass through
 * the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OkButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnOk;

    protected OkButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
    }
}
