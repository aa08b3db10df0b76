/*
 * Gives typed access to the two text views of the certified-name layout. The static factories
 * delegate to DataBindingUtil, which builds the concrete subclass and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Views of R.layout.activity_auth_success: the certified name and id number.
 */
public abstract class CertInfoBinding extends ViewDataBinding {
    public final TextView tvCertName;

    public final TextView tvCertNo;

    /**
     * The generated subclass calls this with views it has already taken from its slot array. The
     * two TextView arguments share a type, so passing them in swapped order would still compile
     * but would wire each field to the other view.
     */
    protected CertInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCertName,
            TextView tvCertNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCertName = tvCertName;
        this.tvCertNo = tvCertNo;
    }

    public static CertInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_auth_success, root, attachToRoot);
    }

    /**
     * With a null parent the inflated tree is attached nowhere, so the caller must add getRoot()
     * to a container itself.
     */
    public static CertInfoBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_auth_success, null, false);
    }

    /**
     * Returns the binding already held by view, or builds one when view is the root of this
     * layout.
     */
    public static CertInfoBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
