/*
 * Abstract base for the profile layout that holds its next button, avatar image and camera image
 * as public final fields. Static helpers attach a binding to a view already inflated from that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public abstract class ActivityProfile4Binding extends ViewDataBinding {

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView cameraImage;

    protected ActivityProfile4Binding(Object bindingComponent, View root, int localFieldCount
            , TextView nextButton
            , ImageView avatarImage
            , ImageView cameraImage) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.avatarImage = avatarImage;
        this.cameraImage = cameraImage;
    }

    @NonNull
    @Deprecated
    public static ActivityProfile4Binding bindWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding registered for R.layout.activity_profile_4,
        // and the cast needs that binding to extend this class, as ProfileSetupBinding does.
        return (ActivityProfile4Binding) ViewDataBinding.bind(bindingComponent, root, R.layout.activity_profile_4);
    }

    @NonNull
    public static ActivityProfile4Binding bind(@NonNull View root) {
        // Passes DataBindingUtil's default component, which stays null unless one was set.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
