/*
 * Abstract binding for the post-error layout, with no view fields. Its static methods go through
 * DataBindingUtil, which builds the concrete subclass registered for this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Binding of R.layout.activity_post_error, which binds no view but its root.
 */
public abstract class ActivityPostErrorBinding extends ViewDataBinding {
    protected ActivityPostErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ActivityPostErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_post_error, root, attachToRoot);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the root to a container
     * itself.
     */
    public static ActivityPostErrorBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_post_error, null, false);
    }

    public static ActivityPostErrorBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
