/*
 * Holds public handles to the views of the activity_feedback layout, one of them the binding of an
 * included title block, each set once by a subclass through the protected constructor; the static
 * helpers attach a binding to a root that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.InnerGridView;

public abstract class FeedbackActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final InnerGridView gridView;
    /**
     * The only handle that may be null; it takes whatever the subclass found in its include slot.
     */
    @Nullable
    public final TitleBinding layoutTitle;
    @NonNull
    public final TextView tvCount;
    protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , InnerGridView gridView
        , TitleBinding layoutTitle
        , TextView tvCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.gridView = gridView;
        this.layoutTitle = layoutTitle;
        this.tvCount = tvCount;
    }
    @Deprecated
    @NonNull
    public static FeedbackActivityBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // Asks the library for the binding of the activity_feedback layout id on this root; the
        // cast throws if a binding of another type comes back.
        return (FeedbackActivityBinding) ViewDataBinding.bind(component, root, R.layout.activity_feedback);
    }
    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

}
