/*
 * Builds the EditProfileBinding for an inflated view tree that includes layout_title. One scan
 * fills a seven-slot array: slot 0 is the root, slot 1 the included title binding, and slots 2 to
 * 6 the views passed to the base constructor. The title binding is kept in a private field and
 * registered as a child. Every invalidation and pass goes to the child too, and pending work on
 * either side counts as pending for this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mlh.slplp.R;

public class ProfileEditImplBinding extends EditProfileBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES;
    static {
        // The include sits inside slot 0, the root, and its binding goes into slot 1.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {1}
            , new int[] {R.layout.layout_title});
    }
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 2 to 6 are left for views found by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imgAvatar, 2);
        VIEWS_WITH_IDS.put(R.id.tvNickname, 3);
        VIEWS_WITH_IDS.put(R.id.tvGender, 4);
        VIEWS_WITH_IDS.put(R.id.tvBirthday, 5);
        VIEWS_WITH_IDS.put(R.id.tvBio, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleBinding layoutTitle;

    public ProfileEditImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root, include and five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private ProfileEditImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order; slots 4, 5, 3 and 6 are all TextViews, so
        // a swap among them compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Must be assigned before the invalidateAll call below, which calls into the title
        // binding.
        this.layoutTitle = (TitleBinding) bindings[1];
        // Registers the title as a child so its rebinds run through this binding.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Asked after the lock is released, so this lock and the child's are never held together.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the one flag this binding owns; the title's state is kept in its own binding.
            dirtyFlags = 0x1L;
        }
        // The child is invalidated before the rebind is requested, so one pass handles both.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation during the child's pass is kept.
            dirtyFlags = 0;
        }
        // Runs the title's pending bindings inside this pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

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
