/*
 * Declares the send-gift dialog's binding type with eleven final view fields: the root
 * FrameLayout, a GiftsView with its PageIndicatorView, an avatar and a nickname, the coin text,
 * recharge and send buttons, and the count selector's layout, text and arrow. inflate creates the
 * dialog_send_gift layout through the data binding library and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.rd.PageIndicatorView;
import com.quadabex.drift.ui.gift.GiftsView;

@SuppressWarnings("unchecked")
public abstract class SendGiftDialogBinding extends ViewDataBinding {

	protected SendGiftDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView btnRecharge
			, TextView btnSend
			, FrameLayout rootLayout
			, LinearLayout countLayout
			, GiftsView giftsView
			, PageIndicatorView indicator
			, ImageView ivArrow
			, ShapeableImageView ivAvatar
			, TextView tvCoin
			, TextView tvNickname
			, TextView tvSelectCount
			) {
		super(bindingComponent, root, localFieldCount
			);
		this.btnRecharge = btnRecharge;
		this.btnSend = btnSend;
		this.rootLayout = rootLayout;
		this.countLayout = countLayout;
		this.giftsView = giftsView;
		this.indicator = indicator;
		this.ivArrow = ivArrow;
		this.ivAvatar = ivAvatar;
		this.tvCoin = tvCoin;
		this.tvNickname = tvNickname;
		this.tvSelectCount = tvSelectCount;
	}

	
    
    
	

	
	public final TextView btnRecharge;
	public final TextView btnSend;
	/**
	 * Holds the dialog's root view; the concrete binding fills it from slot 0 and clears its tag
	 * through this field.
	 */
	public final FrameLayout rootLayout;
	public final LinearLayout countLayout;
	public final GiftsView giftsView;
	public final PageIndicatorView indicator;
	public final ImageView ivArrow;
	/**
	 * ShapeableImageView comes from the Material components library and draws the image clipped to
	 * its shape.
	 */
	public final ShapeableImageView ivAvatar;
	public final TextView tvCoin;
	public final TextView tvNickname;
	public final TextView tvSelectCount;
	
    

	/**
	 * With attachToParent false, parent only supplies layout parameters and the caller adds the
	 * view itself, as in LayoutInflater.inflate.
	 */
	@Deprecated
	public static SendGiftDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
		return (SendGiftDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_send_gift, parent, attachToParent, component);
	}
	
	/**
	 * Uses the default component, which DataBindingUtil.setDefaultComponent sets and which may be
	 * null.
	 */
	public static SendGiftDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	
	
	
	
	
	
}
