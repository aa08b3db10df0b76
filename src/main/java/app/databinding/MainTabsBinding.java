/*
 * Exposes the content container, four tab views and the unread-count label of a tab bar layout as
 * final fields, set once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView tabFeed;
    @NonNull
    public final TextView tabHome;
    @NonNull
    public final TextView tabMine;
    @NonNull
    public final FrameLayout tabMsg;
    @NonNull
    public final TextView tvMsgUnread;

    /**
     * Parameter order differs from field order. tabFeed, tabHome and tabMine are all TextViews, so
     * mixing up arguments compiles but binds the wrong tab.
     */
    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout contentLayout, TextView tabFeed, TextView tabHome, TextView tabMine,
            FrameLayout tabMsg, TextView tvMsgUnread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.tabFeed = tabFeed;
        this.tabHome = tabHome;
        this.tabMine = tabMine;
        this.tabMsg = tabMsg;
        this.tvMsgUnread = tvMsgUnread;
    }
}
