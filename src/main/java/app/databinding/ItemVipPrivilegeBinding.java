/*
 * Exposes the icon, title and description views of the privilege row layout and creates bindings
 * for it. Both inflate overloads and bind go through DataBindingUtil, which builds the concrete
 * subclass, and the constructor only stores the views it is handed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

/**
 * Views of R.layout.item_vip_privilege: a privilege icon with its title and description.
 */
public abstract class ItemVipPrivilegeBinding extends ViewDataBinding {
    public final ImageView ivIcon;

    public final TextView tvDesc;

    public final TextView tvTitle;

    protected ItemVipPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon,
            TextView tvDesc,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public static ItemVipPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vip_privilege, root, attachToRoot);
    }

    /**
     * With no parent and no attach, the caller must add the returned root to a container itself.
     */
    public static ItemVipPrivilegeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vip_privilege, null, false);
    }

    /**
     * The view passed in must be the root of this layout.
     */
    public static ItemVipPrivilegeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
