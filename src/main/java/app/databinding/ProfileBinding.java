/*
 * Declares the binding type for the activity_profile_1 layout, which holds three text views named
 * for the man, woman and next buttons. bind finds the concrete binding for an already-inflated
 * view of that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

@SuppressWarnings("unchecked")
public abstract class ProfileBinding extends ViewDataBinding {

	
	

	protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView btnMan
			, TextView btnNext
			, TextView btnWoman
			) {
		super(bindingComponent, root, localFieldCount
			);
		this.btnMan = btnMan;
		this.btnNext = btnNext;
		this.btnWoman = btnWoman;
	}

	
    
    
	

	
	public final TextView btnMan;
	public final TextView btnNext;
	public final TextView btnWoman;
	
    

	/**
	 * The cast assumes the view came from that layout; otherwise the library returns another type
	 * or null.
	 */
	@Deprecated
	public static ProfileBinding bindWithComponent(View view, Object component) {
		return (ProfileBinding) ViewDataBinding.bind(component, view, R.layout.activity_profile_1);
	}
	
	public static ProfileBinding bind(View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}
	
	
	
	
	
	
}
