/*
 * Binds the chat room layout to its view fields and tracks whether a binding pass is pending. The
 * public constructor has the data binding library map the inflated tree into a 14-slot array. The
 * private constructor casts each slot to the view type the ChatBinding superclass takes, then
 * marks the binding dirty. The layout has no variables and no watched fields, so a binding pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;
import com.quadabex.drift.manager.AudioRecordView;

@SuppressWarnings("unchecked")
public class ChatRoomBinding extends ChatBinding {

	/**
	 * Left null in the static block because this layout maps no included layouts.
	 */
	private static final IncludedLayouts sIncludes;
	
	/**
	 * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
	 * the 13 ids take slots 1 to 13 and the count passed is 14.
	 */
	private static final SparseIntArray sViewsWithIds;

	public ChatRoomBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ChatRoomBinding.mapBindings(bindingComponent, root, 14,
				sIncludes, sViewsWithIds));
	}

	/**
	 * Starts at -1, with all bits set, so the binding reads as pending from the start; the
	 * constructor's invalidateAll sets it to 1 and executeBindings drops it to 0.
	 */
	private long dirtyFlags = -1;

	
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnMore, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.footer, 5);
        sViewsWithIds.put(R.id.btnMode, 6);
        sViewsWithIds.put(R.id.editText, 7);
        sViewsWithIds.put(R.id.recordView, 8);
        sViewsWithIds.put(R.id.btnGift, 9);
        sViewsWithIds.put(R.id.btnMedia, 10);
        sViewsWithIds.put(R.id.btnSend, 11);
        sViewsWithIds.put(R.id.layoutAdmin, 12);
        sViewsWithIds.put(R.id.btnFeedback, 13);
    }
    private final LinearLayout rootLayout;

    private ChatRoomBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slots go in the superclass's parameter order, not slot order; for example slot 13,
        // mapped from btnFeedback, is passed second as a TextView. The 0 is the local field count,
        // since nothing observable is watched.
        super(bindingComponent, root_, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            , (EditText) bindings[7]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[12]
            , (AudioRecordView) bindings[8]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that marked the root for slot 0; setRootTag then stores this
        // binding under its own keyed tag so it can be looked up from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Runs after every field is set and schedules the first binding pass through
        // requestRebind.
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        // The flag is only read or written under this binding's lock, as in invalidateAll and
        // hasPendingBindings, so this reset can't interleave with an invalidation made on another
        // thread.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Called outside the lock; requestRebind schedules a pass instead of running
        // executeBindings at once.
        requestRebind();
    }
    
	

	

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables: every id counts as set.
        return true;
    }

    /**
     * Returning false means no field change ever forces a rebind; with a local field count of 0,
     * no fields are registered anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
