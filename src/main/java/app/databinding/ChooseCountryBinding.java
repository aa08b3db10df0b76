/*
 * Declares the country picker's binding type, which holds the search field and the list. bind
 * finds the concrete binding for an already-inflated view through the data binding library, keyed
 * by the activity_choose_country layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mlh.slplp.R;

@SuppressWarnings("unchecked")
public abstract class ChooseCountryBinding extends ViewDataBinding {

	
	

	protected ChooseCountryBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView
			, EditText textSearch
			) {
		super(bindingComponent, root, localFieldCount
			);
		this.recyclerView = recyclerView;
		this.textSearch = textSearch;
	}

	
    
    
	

	
	public final RecyclerView recyclerView;
	public final EditText textSearch;
	
    

	/**
	 * The cast assumes the view was inflated from that layout; the component is passed to the
	 * library unchanged.
	 */
	@Deprecated
	public static ChooseCountryBinding bindWithComponent(View view, Object component) {
		return (ChooseCountryBinding) ViewDataBinding.bind(component, view, R.layout.activity_choose_country);
	}
	
	/**
	 * Uses the default component, which DataBindingUtil.setDefaultComponent sets and which may be
	 * null.
	 */
	public static ChooseCountryBinding bind(View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}
	
	
	
	
	
	
}
