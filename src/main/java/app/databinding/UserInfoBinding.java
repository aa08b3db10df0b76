/*
 * Declares the user info screen's binding type, with 27 final view fields set once in the
 * constructor. They include an AppBarLayout with a CollapsingToolbarLayout, background and avatar
 * images, name, age, bio, city, id, follow and fan texts, and a MagicIndicator with a ViewPager2.
 * There are also a FloatingActionButton, a second avatar and nickname beside a BadgesView, and
 * follow and chat buttons of type CenterDrawableTextView. bind finds the concrete binding for an
 * already-inflated activity_user_info view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.mlh.slplp.R;
import com.quadabex.drift.widget.BadgesView;
import com.quadabex.drift.widget.CenterDrawableTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public abstract class UserInfoBinding extends ViewDataBinding {

	protected UserInfoBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout
			, BadgesView badgeView
			, ImageView bgAvatar
			, View bottomDecoration
			, ImageView btnBack
			, CenterDrawableTextView btnChat
			, FloatingActionButton btnCreatePost
			, CenterDrawableTextView btnFollow
			, ImageView btnRight
			, CollapsingToolbarLayout collapsingToolbarLayout
			, ShapeableImageView imgAvatar
			, ImageView imgVip
			, MagicIndicator indicator
			, LinearLayout infoLayout
			, ShapeableImageView avatarImage
			, LinearLayout layoutBtns
			, FrameLayout titleBgView
			, TextView tvAge
			, TextView tvBio
			, TextView tvCity
			, TextView tvFans
			, TextView tvFollow
			, TextView tvId
			, TextView tvName
			, TextView tvNicknameAlt
			, ImageView tvWealth
			, ViewPager2 viewPager
			) {
		super(bindingComponent, root, localFieldCount
			);
		this.appBarLayout = appBarLayout;
		this.badgeView = badgeView;
		this.bgAvatar = bgAvatar;
		this.bottomDecoration = bottomDecoration;
		this.btnBack = btnBack;
		this.btnChat = btnChat;
		this.btnCreatePost = btnCreatePost;
		this.btnFollow = btnFollow;
		this.btnRight = btnRight;
		this.collapsingToolbarLayout = collapsingToolbarLayout;
		this.imgAvatar = imgAvatar;
		this.imgVip = imgVip;
		this.indicator = indicator;
		this.infoLayout = infoLayout;
		this.avatarImage = avatarImage;
		this.layoutBtns = layoutBtns;
		this.titleBgView = titleBgView;
		this.tvAge = tvAge;
		this.tvBio = tvBio;
		this.tvCity = tvCity;
		this.tvFans = tvFans;
		this.tvFollow = tvFollow;
		this.tvId = tvId;
		this.tvName = tvName;
		this.tvNicknameAlt = tvNicknameAlt;
		this.tvWealth = tvWealth;
		this.viewPager = viewPager;
	}

	
    
    
	

	
	public final AppBarLayout appBarLayout;
	public final BadgesView badgeView;
	public final ImageView bgAvatar;
	/**
	 * Typed as a plain View, so the cast accepts any view class the layout uses under that id.
	 */
	public final View bottomDecoration;
	public final ImageView btnBack;
	public final CenterDrawableTextView btnChat;
	public final FloatingActionButton btnCreatePost;
	public final CenterDrawableTextView btnFollow;
	public final ImageView btnRight;
	public final CollapsingToolbarLayout collapsingToolbarLayout;
	/**
	 * This is one of two ShapeableImageView avatars; avatarImage is separate and filled from
	 * another id.
	 */
	public final ShapeableImageView imgAvatar;
	public final ImageView imgVip;
	/**
	 * MagicIndicator comes from a third-party tab indicator library, and viewPager below is its
	 * paired pager in this layout.
	 */
	public final MagicIndicator indicator;
	public final LinearLayout infoLayout;
	public final ShapeableImageView avatarImage;
	public final LinearLayout layoutBtns;
	public final FrameLayout titleBgView;
	public final TextView tvAge;
	public final TextView tvBio;
	public final TextView tvCity;
	public final TextView tvFans;
	public final TextView tvFollow;
	public final TextView tvId;
	public final TextView tvName;
	public final TextView tvNicknameAlt;
	/**
	 * Typed as an ImageView, so callers set an image, not text, on it.
	 */
	public final ImageView tvWealth;
	public final ViewPager2 viewPager;
	
    

	/**
	 * The cast assumes the view was inflated from that layout; the component goes to the library
	 * unchanged.
	 */
	@Deprecated
	public static UserInfoBinding bindWithComponent(View view, Object component) {
		return (UserInfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_info);
	}
	
	/**
	 * Uses the default component, which DataBindingUtil.setDefaultComponent sets and which may be
	 * null.
	 */
	public static UserInfoBinding bind(View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}
	
	
	
	
	
	
}
