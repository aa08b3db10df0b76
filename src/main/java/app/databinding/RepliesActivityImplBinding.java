/*
 * Builds the RepliesActivityBinding for an inflated activity_replies tree that also includes
 * layout_title. One scan fills a six-slot array: slot 0 is the root, slot 1 the included title
 * binding, and slots 2 to 5 the four views the base class takes. The title binding lives in a
 * private field and is registered as a child, so invalidating and executing this binding also
 * reaches it, and its pending work counts as this binding's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

public class RepliesActivityImplBinding extends RepliesActivityBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES;
    static {
        // Six slots; the include sits inside slot 0 and its binding lands in slot 1.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {1}
            , new int[] {R.layout.layout_title});
    }
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids take slots 2 to 5 because slots 0 and 1 are already in use.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recyclerView, 2);
        VIEWS_WITH_IDS.put(R.id.layoutSend, 3);
        VIEWS_WITH_IDS.put(R.id.editText, 4);
        VIEWS_WITH_IDS.put(R.id.btnSend, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleBinding layoutTitle;

    public RepliesActivityImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, include and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private RepliesActivityImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 5 comes first and slot 2 last.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            );
        // Has to be set before invalidateAll runs below, since that method calls into it.
        this.layoutTitle = (TitleBinding) bindings[1];
        // Makes the title a child so its rebinds go through this binding.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns early under the lock when this binding itself is dirty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so the parent's and child's locks are not held together.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one flag, 0x1; the child tracks its own.
            dirtyFlags = 0x1L;
        }
        // Invalidating the child first means the one scheduled pass covers both.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child's pass, so an invalidation that lands meanwhile stays
            // pending.
            dirtyFlags = 0;
        }
        // Runs the title's bindings as part of this pass.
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
