/*
 * Holds public handles to four views of the activity_replies layout, each set once through the
 * protected constructor, plus static helpers that attach a binding to an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

public abstract class RepliesActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearLayout layoutSend;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The four view parameters match by position; a subclass must pass them in this order.
     */
    protected RepliesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnSend
        , EditText editText
        , LinearLayout layoutSend
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSend = btnSend;
        this.editText = editText;
        this.layoutSend = layoutSend;
        this.recyclerView = recyclerView;
    }
    @Deprecated
    @NonNull
    public static RepliesActivityBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // Resolves the activity_replies layout id on this root and casts the result; another
        // binding type makes the cast throw.
        return (RepliesActivityBinding) ViewDataBinding.bind(component, root, R.layout.activity_replies);
    }
    @NonNull
    public static RepliesActivityBinding bind(@NonNull View root) {
        // Same lookup with the process-wide default component, which may be null.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

}
