/*
 * Binds the profile setup layout, which includes a title layout. mapBindings fills 5 slots, with a
 * nested TitleBinding at slot 1 and the camera image, avatar image and next button at slots 2 to
 * 4. Invalidating, checking for pending work and executing all reach the nested binding too, so
 * its changes are applied when this binding runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

public class ProfileSetupBinding extends ActivityProfile4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Registers the included title layout and maps view ids to their slot in the bound views array.
    static {
        // IncludedLayouts is sized to the same 5 slots. setIncludes on the root (index 0) maps the
        // include tagged layout_title to slot 1 and R.layout.layout_title, so mapBindings places a
        // binding object there instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCamera, 2);
        sViewsWithIds.put(R.id.imgAvatar, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
    }

    @NonNull
    private final TitleBinding titleLayoutBinding;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ProfileSetupBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileSetupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundsAll) {
        // Slot 4 (btnNext) is the TextView next button, and slot 3 (imgAvatar) precedes slot 2
        // (imgCamera) to match ActivityProfile4Binding's order of avatar, then camera.
        super(bindingComponent, root, 0
                , (TextView) boundsAll[4]
                , (ImageView) boundsAll[3]
                , (ImageView) boundsAll[2]
        );
        this.titleLayoutBinding = (TitleBinding) boundsAll[1];
        // Registering the title binding as contained makes any rebind it requests go through this
        // binding.
        setContainedBinding(this.titleLayoutBinding);
        this.rootLayout = (LinearLayout) boundsAll[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0;
        }
        // The title binding is executed after this binding's flag is cleared, so it is refreshed
        // even though this layout binds nothing itself.
        ViewDataBinding.executeBindingsOn(titleLayoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
