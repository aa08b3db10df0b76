/*
 * Concrete binding for the country picker layout, which includes a shared title layout.
 * mapBindings fills four slots: the root at 0, the included title binding at 1, and the search
 * field and list at 2 and 3. The title is registered as a contained binding, and each flag check,
 * invalidation and binding pass here also reaches it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

@SuppressWarnings("unchecked")
public class ChooseCountryBindingImpl extends ChooseCountryBinding  {

	
	
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 4 to match the slot count; the include sits under slot 0, is tagged layout_title
        // and fills slot 1 with its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textSearch, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    

    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    private final TitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    
    public ChooseCountryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

	
    
    
	private ChooseCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (EditText) bindings[2]
            );
        this.layoutTitle = (TitleBinding) bindings[1];
        // Makes this binding the title's container, so rebind requests from the title are
        // forwarded here.
        setContainedBinding(layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come after layoutTitle is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the title's pending bindings now, in the same pass, rather than leaving them for a
        // later frame.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts as pending for this binding.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // The title is marked dirty before the rebind request, so the scheduled pass finds both
        // bindings dirty.
        layoutTitle.invalidateAll();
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
