/*
 * Declares the binding type for one gift item: a gift image, a bottom badge image, name and coin
 * texts and a GiftBadgesView, each set once in the constructor. inflate builds the item_gift
 * layout through the data binding library and returns the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;
import com.quadabex.drift.ui.gift.GiftBadgesView;

@SuppressWarnings("unchecked")
public abstract class GiftItemBinding extends ViewDataBinding {

	protected GiftItemBinding(Object bindingComponent, View root, int localFieldCount, GiftBadgesView badgeView
			, ImageView imgBottomBadge
			, ImageView imgGift
			, TextView tvCoin
			, TextView tvName
			) {
		super(bindingComponent, root, localFieldCount
			);
		this.badgeView = badgeView;
		this.imgBottomBadge = imgBottomBadge;
		this.imgGift = imgGift;
		this.tvCoin = tvCoin;
		this.tvName = tvName;
	}

	
    
    
	

	
	public final GiftBadgesView badgeView;
	public final ImageView imgBottomBadge;
	public final ImageView imgGift;
	public final TextView tvCoin;
	public final TextView tvName;
	
    

	/**
	 * With attachToParent false, parent only supplies layout parameters for the root and the
	 * caller adds the view itself, as in LayoutInflater.inflate.
	 */
	@Deprecated
	public static GiftItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
		return (GiftItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gift, parent, attachToParent, component);
	}
	
	/**
	 * Uses the default component, which DataBindingUtil.setDefaultComponent sets and which may be
	 * null.
	 */
	public static GiftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	
	
	
	
	
	
}
