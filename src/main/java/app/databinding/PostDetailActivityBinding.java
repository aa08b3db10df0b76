/*
 * Abstract binding for the R.layout.activity_post_detail layout. It holds back, follow and more
 * controls, two included layouts (PostHeaderBinding and PostContentBinding), an AppBarLayout, a
 * SwipeRefreshLayout, a RecyclerView, and a send row with an EditText and a send button. Each view
 * or child binding is a public final field, set once by the constructor in alphabetical parameter
 * order. The static bind calls check a view against the layout id and cast the result.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mlh.slplp.R;

public abstract class PostDetailActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final ImageView btnBack;
    public final TextView btnFollow;
    public final ImageView btnMore;
    public final TextView btnSend;
    public final EditText editText;
    public final LinearLayout layoutSend;
    /**
     * This is the child binding of an included layout, not a plain view, so its own views are
     * reached through it.
     */
    public final PostContentBinding postContent;
    public final PostHeaderBinding postHeader;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    protected PostDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, ImageView btnBack, TextView btnFollow, ImageView btnMore,
            TextView btnSend, EditText editText, LinearLayout layoutSend, PostContentBinding postContent,
            PostHeaderBinding postHeader, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.btnFollow = btnFollow;
        this.btnMore = btnMore;
        this.btnSend = btnSend;
        this.editText = editText;
        this.layoutSend = layoutSend;
        this.postContent = postContent;
        this.postHeader = postHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Deprecated entry point. bind(View) below makes the same call with the default component.
     */
    @Deprecated
    public static PostDetailActivityBinding bind(View view, Object component) {
        return (PostDetailActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_post_detail);
    }

    /**
     * The default component comes from DataBindingUtil and is null unless one was set.
     */
    public static PostDetailActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
