/*
 * Abstract base for the create-post layout that exposes its buttons, text box, image grid, status
 * panels, mask, progress bar, lock switch and labels as public final fields. A subclass
 * constructor fills these fields once. Static helpers attach a binding to a view already inflated
 * from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.widget.InnerGridView;

public abstract class CreatePostBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView publishButton;

    @NonNull
    public final ImageView retryButton;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final InnerGridView imageGridView;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final FrameLayout statusLayout;

    @NonNull
    public final View maskView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwitchCompat lockSwitch;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView uploadingText;

    /**
     * Only stores each view the subclass has already cast. localFieldCount goes to ViewDataBinding
     * as the number of observed fields, which CreatePostActivityBinding passes as 0. Arguments are
     * positional, so their order here fixes which slot feeds which field.
     */
    protected CreatePostBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , ImageView cancelButton
            , ImageView publishButton
            , ImageView retryButton
            , EditText contentEdit
            , InnerGridView imageGridView
            , LinearLayout errorLayout
            , LinearLayout progressLayout
            , FrameLayout statusLayout
            , View maskView
            , ProgressBar progressBar
            , SwitchCompat lockSwitch
            , TextView errorText
            , TextView locationText
            , TextView titleText
            , TextView uploadingText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.publishButton = publishButton;
        this.retryButton = retryButton;
        this.contentEdit = contentEdit;
        this.imageGridView = imageGridView;
        this.errorLayout = errorLayout;
        this.progressLayout = progressLayout;
        this.statusLayout = statusLayout;
        this.maskView = maskView;
        this.progressBar = progressBar;
        this.lockSwitch = lockSwitch;
        this.errorText = errorText;
        this.locationText = locationText;
        this.titleText = titleText;
        this.uploadingText = uploadingText;
    }

    @NonNull
    @Deprecated
    public static CreatePostBinding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind finds the binding registered for R.layout.activity_create_post, and
        // the cast needs that binding to extend this class, as CreatePostActivityBinding does.
        return (CreatePostBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_create_post);
    }

    @NonNull
    public static CreatePostBinding bind(@NonNull View root) {
        // Delegates with DataBindingUtil's default component, which stays null unless one was set.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
