/*
 * Builds the WebActivityBinding for an inflated activity_web tree whose title include sits inside
 * a nested FrameLayout rather than at the root. One scan fills a five-slot array: slot 0 is the
 * root, slot 1 the frame holding the include, slot 2 the title binding, and slots 3 and 4 the
 * progress bar and web view. The title is registered as a child, so invalidation, pending checks
 * and each pass reach it as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mlh.slplp.R;

public class WebActivityImplBinding extends WebActivityBinding{

    @Nullable
    private static final IncludedLayouts INCLUDES;
    static {
        // The first argument, 1, puts the include inside slot 1, the FrameLayout, and its binding
        // goes into slot 2.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(1
            , new String[] {"layout_title"}
            , new int[] {2}
            , new int[] {R.layout.layout_title});
    }
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids take slots 3 and 4, after the root, the frame and the include.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.progress, 3);
        VIEWS_WITH_IDS.put(R.id.webView, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;
    @Nullable
    private final TitleBinding layoutTitle;

    public WebActivityImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, frame, include and two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private WebActivityImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (WebView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The frame gets a slot only because the include sits inside it; its scan tag is cleared
        // like the root's.
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        // Has to be set before the invalidateAll call below, which calls into it.
        this.layoutTitle = (TitleBinding) bindings[2];
        // Makes the title a child so its rebinds run through this binding.
        setContainedBinding(this.layoutTitle);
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
        // Asked outside the lock, so this lock and the child's are never held together.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is this binding's only flag; the title keeps its own.
            dirtyFlags = 0x1L;
        }
        // Invalidating the child before the request lets one pass cover both.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so an invalidation during its pass stays pending.
            dirtyFlags = 0;
        }
        // Runs the title's pending bindings within this pass.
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
