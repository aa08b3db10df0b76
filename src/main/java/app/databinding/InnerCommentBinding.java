/*
 * Abstract binding that holds eight views of one comment layout, each as a public final field set
 * once by the constructor: a BadgesView, the ConstraintLayout root, two ImageViews and four
 * TextViews. CommentItemBinding uses this type for each of its four slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadabex.drift.widget.BadgesView;

@SuppressWarnings("unchecked")
public abstract class InnerCommentBinding extends ViewDataBinding {

	protected InnerCommentBinding(Object bindingComponent, View root, int localFieldCount, BadgesView badgeView
			, ConstraintLayout rootLayout
			, ImageView imgAvatar
			, ImageView imgVip
			, TextView tvContent
			, TextView tvLike
			, TextView tvName
			, TextView tvTime
			) {
		super(bindingComponent, root, localFieldCount
			);
		this.badgeView = badgeView;
		this.rootLayout = rootLayout;
		this.imgAvatar = imgAvatar;
		this.imgVip = imgVip;
		this.tvContent = tvContent;
		this.tvLike = tvLike;
		this.tvName = tvName;
		this.tvTime = tvTime;
	}

	
    
    
	

	
	public final BadgesView badgeView;
	/**
	 * Also the root view of the layout; the Impl passes slot 0 here and clears its tag.
	 */
	public final ConstraintLayout rootLayout;
	public final ImageView imgAvatar;
	public final ImageView imgVip;
	public final TextView tvContent;
	public final TextView tvLike;
	public final TextView tvName;
	public final TextView tvTime;
	
    
	

	
	
	
}
