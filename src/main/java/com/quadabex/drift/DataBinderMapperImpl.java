/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object, and
 * answers the reverse lookups the binding runtime asks for. A static table first converts each
 * R.layout id into a dense internal number from 1 to 74. getDataBinder then splits those numbers
 * into blocks of 50 and hands each block to one of two switch methods. Each switch checks the
 * view's tag string before it constructs a binding. getLayoutId and convertBrIdToString read two
 * lazily built nested tables. collectDependencies names two further mappers for layouts this class
 * does not know.
 */
package com.quadabex.drift;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mlh.slplp.R;

import app.databinding.AboutUsActivityBindingImpl;
import app.databinding.ActivityCommonListBindingImpl;
import app.databinding.ActivityNameAuthBindingImpl;
import app.databinding.ActivityNearbyFilterBindingImpl;
import app.databinding.ActivityProfile2BindingImpl;
import app.databinding.ActivityProfile3BindingImpl;
import app.databinding.ActivitySplashBindingImpl;
import app.databinding.ActivityVipActDetailBindingImpl;
import app.databinding.ActivityVipBindingImpl;
import app.databinding.AvatarCardBindingImpl;
import app.databinding.ActivityPostErrorBindingImpl;
import app.databinding.CertInfoBindingImpl;
import app.databinding.ChatRoomBinding;
import app.databinding.ChooseCountryBindingImpl;
import app.databinding.VisitorItemBindingImpl;
import app.databinding.DialogSalvageBindingImpl;
import app.databinding.CountryCodeItemBindingImpl;
import app.databinding.CreatePostActivityBinding;
import app.databinding.DialogDropBindingImpl;
import app.databinding.DialogSplashNoticeBindingImpl;
import app.databinding.EditNameBindingImpl;
import app.databinding.FeedbackActivityImplBinding;
import app.databinding.FeedFragmentBindingImpl;
import app.databinding.MyCommentItemBindingImpl;
import app.databinding.FilterGenderBindingImpl;
import app.databinding.BtnFilterBindingImpl;
import app.databinding.GiftEntranceBindingImpl;
import app.databinding.GiftItemBindingImpl;
import app.databinding.RankTabBindingImpl;
import app.databinding.HeaderRankBindingImpl;
import app.databinding.ActivityConversationBindingImpl;
import app.databinding.RankDateBindingImpl;
import app.databinding.CommentItemBindingImpl;
import app.databinding.ItemInteractBindingImpl;
import app.databinding.ItemVipPrivilegeBindingImpl;
import app.databinding.LayoutPageListBindingImpl;
import app.databinding.LayoutTitleImplBinding;
import app.databinding.MainTabsBindingImpl;
import app.databinding.MessageItemBindingImpl;
import app.databinding.MineFragmentImplBinding;
import app.databinding.PostContentBindingImpl;
import app.databinding.NearbyUserActivityBindingImpl;
import app.databinding.OkButtonBindingImpl;
import app.databinding.PayOptionsBinding;
import app.databinding.PostBindingImpl;
import app.databinding.PostDetailActivityBindingImpl;
import app.databinding.InnerCommentBindingImpl;
import app.databinding.ProfileEditImplBinding;
import app.databinding.ProfileGenderBindingImpl;
import app.databinding.ProfileSetupBinding;
import app.databinding.RechargeBindingImpl;
import app.databinding.OpenVipDialogBindingImpl;
import app.databinding.RankListBindingImpl;
import app.databinding.RepliesActivityImplBinding;
import app.databinding.HomeImplBinding;
import app.databinding.SearchUserBindingImpl;
import app.databinding.SendGiftDialogBindingImpl;
import app.databinding.SetPasswordBindingImpl;
import app.databinding.SmsLoginBindingImpl;
import app.databinding.StarCommentBindingImpl;
import app.databinding.SuperScreenEntranceBindingImpl;
import app.databinding.TeenagerModeActivityBindingImpl;
import app.databinding.TeenagerVerifyBindingImpl;
import app.databinding.UserInfoBindingImpl;
import app.databinding.NearbyItemBindingImpl;
import app.databinding.UserItemImplBinding;
import app.databinding.PostHeaderBindingImpl;
import app.databinding.WalletRecordBindingImpl;
import app.databinding.VisitorListBindingImpl;
import app.databinding.ProductItemBindingImpl;
import app.databinding.WalletBindingImpl;
import app.databinding.WealthLevelBinding;
import app.databinding.WebActivityImplBinding;
import app.databinding.WriteOffBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's 74 binding layouts. Every layout appears in four places that must
 * agree: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the two
 * internalGetViewDataBinding methods with its tag string, and an entry in InnerLayoutIdLookup.
 * Adding a layout to only some of these makes getDataBinder return null, or throw, or getLayoutId
 * return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 74 with no gaps, sorted by layout name. They must stay positive
   * because getDataBinder treats 0 as "unknown layout". Their value also picks the switch method:
   * ids 1 to 50 belong to internalGetViewDataBinding0 and higher ids to
   * internalGetViewDataBinding1. Renumbering therefore means moving cases between the two methods.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYAUTHSUCCESS = 2;

  private static final int LAYOUT_ACTIVITYCHAT = 3;

  private static final int LAYOUT_ACTIVITYCHOOSECOUNTRY = 4;

  private static final int LAYOUT_ACTIVITYCOMMONLIST = 5;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 6;

  private static final int LAYOUT_ACTIVITYCREATEPOST = 7;

  private static final int LAYOUT_ACTIVITYEDITNAME = 8;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYNAMEAUTH = 12;

  private static final int LAYOUT_ACTIVITYNEARBYFILTER = 13;

  private static final int LAYOUT_ACTIVITYNEARBYUSER = 14;

  private static final int LAYOUT_ACTIVITYPOSTDETAIL = 15;

  private static final int LAYOUT_ACTIVITYPOSTERROR = 16;

  private static final int LAYOUT_ACTIVITYPROFILE1 = 17;

  private static final int LAYOUT_ACTIVITYPROFILE2 = 18;

  private static final int LAYOUT_ACTIVITYPROFILE3 = 19;

  private static final int LAYOUT_ACTIVITYPROFILE4 = 20;

  private static final int LAYOUT_ACTIVITYRANKTAB = 21;

  private static final int LAYOUT_ACTIVITYRECHARGE = 22;

  private static final int LAYOUT_ACTIVITYREPLIES = 23;

  private static final int LAYOUT_ACTIVITYSEAECHUSER = 24;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 25;

  private static final int LAYOUT_ACTIVITYSPLASH = 26;

  private static final int LAYOUT_ACTIVITYTEENAGERMODE = 27;

  private static final int LAYOUT_ACTIVITYTEENAGERPWD = 28;

  private static final int LAYOUT_ACTIVITYTEENAGERVERIFY = 29;

  private static final int LAYOUT_ACTIVITYUSERINFO = 30;

  private static final int LAYOUT_ACTIVITYVIP = 31;

  private static final int LAYOUT_ACTIVITYVIPACTDETAIL = 32;

  private static final int LAYOUT_ACTIVITYVISITORLIST = 33;

  private static final int LAYOUT_ACTIVITYWALLET = 34;

  private static final int LAYOUT_ACTIVITYWALLETRECORD = 35;

  private static final int LAYOUT_ACTIVITYWEB = 36;

  private static final int LAYOUT_ACTIVITYWRITEOFF = 37;

  private static final int LAYOUT_DIALOGBOTTLEEMPTY = 38;

  private static final int LAYOUT_DIALOGDROP = 39;

  private static final int LAYOUT_DIALOGFILTER = 40;

  private static final int LAYOUT_DIALOGOPENVIP = 41;

  private static final int LAYOUT_DIALOGSALVAGE = 42;

  private static final int LAYOUT_DIALOGSENDGIFT = 43;

  private static final int LAYOUT_DIALOGSPLASHNOTICE = 44;

  private static final int LAYOUT_DLGCHOOSEPAYCLIENT = 45;

  private static final int LAYOUT_DLGWEALTHLEVEL = 46;

  private static final int LAYOUT_FRAGMENTFEED = 47;

  private static final int LAYOUT_FRAGMENTHOME = 48;

  private static final int LAYOUT_FRAGMENTMINE = 49;

  /**
   * Id 50 is the last one in the first block, because (50 - 1) / 50 = 0. Its case is the last one
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTRANKDATE = 50;

  /**
   * Id 51 is the first one in the second block, because (51 - 1) / 50 = 1. Its case opens
   * internalGetViewDataBinding1, so ids from here up to 100 must be handled there.
   */
  private static final int LAYOUT_FRAGMENTRANKLIST = 51;

  private static final int LAYOUT_HEADERRANK = 52;

  private static final int LAYOUT_ITEMCOMMENT = 53;

  private static final int LAYOUT_ITEMCONVERSATION = 54;

  private static final int LAYOUT_ITEMCOUNTRYCODE = 55;

  private static final int LAYOUT_ITEMGIFT = 56;

  private static final int LAYOUT_ITEMINTERACT = 57;

  private static final int LAYOUT_ITEMMYCOMMENT = 58;

  private static final int LAYOUT_ITEMNEARBY = 59;

  private static final int LAYOUT_ITEMPOST = 60;

  private static final int LAYOUT_ITEMPRODUCT = 61;

  private static final int LAYOUT_ITEMRELATIONUSER = 62;

  private static final int LAYOUT_ITEMSEARCHUSER = 63;

  private static final int LAYOUT_ITEMVIPCOMMENT = 64;

  private static final int LAYOUT_ITEMVIPPRIVILEGE = 65;

  private static final int LAYOUT_ITEMVISITOR = 66;

  private static final int LAYOUT_LAYOUTBTNFILTER = 67;

  private static final int LAYOUT_LAYOUTGIFTENTRANCE = 68;

  private static final int LAYOUT_LAYOUTINNERCOMMENT = 69;

  private static final int LAYOUT_LAYOUTPAGELIST = 70;

  private static final int LAYOUT_LAYOUTPOSTCONTENT = 71;

  private static final int LAYOUT_LAYOUTPOSTHEADER = 72;

  private static final int LAYOUT_LAYOUTSUPERSCREENENTRANCE = 73;

  /**
   * The highest internal id, which equals the number of layouts and the initial capacity of both
   * lookup tables. A new layout would take 75 and would still fall in the second block.
   */
  private static final int LAYOUT_LAYOUTTITLE = 74;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense internal ids above.
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder relies on that as
   * its "not ours" signal. The capacity of 74 matches the number of puts below, so the table is
   * never resized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // The pairs are listed in the same order as the internal ids, which makes a missing or
    // duplicated entry easy to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_success, LAYOUT_ACTIVITYAUTHSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_country, LAYOUT_ACTIVITYCHOOSECOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_list, LAYOUT_ACTIVITYCOMMONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_post, LAYOUT_ACTIVITYCREATEPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_name, LAYOUT_ACTIVITYEDITNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_name_auth, LAYOUT_ACTIVITYNAMEAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_filter, LAYOUT_ACTIVITYNEARBYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_user, LAYOUT_ACTIVITYNEARBYUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_error, LAYOUT_ACTIVITYPOSTERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_1, LAYOUT_ACTIVITYPROFILE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_2, LAYOUT_ACTIVITYPROFILE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_3, LAYOUT_ACTIVITYPROFILE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_4, LAYOUT_ACTIVITYPROFILE4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_tab, LAYOUT_ACTIVITYRANKTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replies, LAYOUT_ACTIVITYREPLIES);
        // This key must be spelled exactly like the resource name, the tag literal in the
        // LAYOUT_ACTIVITYSEAECHUSER case and the InnerLayoutIdLookup key. If any one of them
        // differs, the lookup or the tag check fails for this screen.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seaech_user, LAYOUT_ACTIVITYSEAECHUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenager_mode, LAYOUT_ACTIVITYTEENAGERMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenager_pwd, LAYOUT_ACTIVITYTEENAGERPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenager_verify, LAYOUT_ACTIVITYTEENAGERVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_act_detail, LAYOUT_ACTIVITYVIPACTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor_list, LAYOUT_ACTIVITYVISITORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_record, LAYOUT_ACTIVITYWALLETRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_off, LAYOUT_ACTIVITYWRITEOFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottle_empty, LAYOUT_DIALOGBOTTLEEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_drop, LAYOUT_DIALOGDROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_vip, LAYOUT_DIALOGOPENVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_salvage, LAYOUT_DIALOGSALVAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_gift, LAYOUT_DIALOGSENDGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_notice, LAYOUT_DIALOGSPLASHNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_choose_pay_client, LAYOUT_DLGCHOOSEPAYCLIENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_wealth_level, LAYOUT_DLGWEALTHLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_date, LAYOUT_FRAGMENTRANKDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_list, LAYOUT_FRAGMENTRANKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_rank, LAYOUT_HEADERRANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_code, LAYOUT_ITEMCOUNTRYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interact, LAYOUT_ITEMINTERACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_comment, LAYOUT_ITEMMYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby, LAYOUT_ITEMNEARBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post, LAYOUT_ITEMPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relation_user, LAYOUT_ITEMRELATIONUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_comment, LAYOUT_ITEMVIPCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_privilege, LAYOUT_ITEMVIPPRIVILEGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_visitor, LAYOUT_ITEMVISITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_btn_filter, LAYOUT_LAYOUTBTNFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_entrance, LAYOUT_LAYOUTGIFTENTRANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inner_comment, LAYOUT_LAYOUTINNERCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_page_list, LAYOUT_LAYOUTPAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_content, LAYOUT_LAYOUTPOSTCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_header, LAYOUT_LAYOUTPOSTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_screen_entrance, LAYOUT_LAYOUTSUPERSCREENENTRANCE);
        // Last entry, id 74. If the same resource id were put twice, the later put would win, and
        // the earlier internal id would become unreachable from getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
      }

  /**
   * Builds bindings for internal ids 1 to 50. getDataBinder has already converted the resource id
   * and checked that the tag is non-null. Each case compares the tag with one literal; on a match
   * it constructs that layout's binding class from the component and root view, and otherwise it
   * throws. Ids without a case fall through to return null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch runs on the dense internal id, not on the resource id, so these cases stay small
    // constants no matter what values the resource table assigns.
    switch(internalId) {
      // Binding classes here are not always named after their layouts; for example,
      // activity_conversation builds ActivityConversationBindingImpl. The case label and tag string decide which class
      // is constructed, so edit a layout, its tag and its class together.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The tag is the string the layout inflater stored on the root view. Calling equals on the
        // literal, not on the tag, means an unexpected tag object of any type just fails the
        // comparison instead of throwing inside equals.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new AboutUsActivityBindingImpl(component, view);
        }
        // Reached when the resource id is known but the root view carries a different tag, for
        // example a view inflated from another layout being passed with this layout's id. The
        // message includes the received tag so the mismatch can be found.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Same pattern as the case above: internal id 2 maps to this layout's tag and to
      // CertInfoBindingImpl. Changing the binding class here does not affect getLayoutId, which
      // only returns resource ids.
      case  LAYOUT_ACTIVITYAUTHSUCCESS: {
        if ("layout/activity_auth_success_0".equals(tag)) {
          return new CertInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ChatRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECOUNTRY: {
        if ("layout/activity_choose_country_0".equals(tag)) {
          return new ChooseCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_country is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONLIST: {
        if ("layout/activity_common_list_0".equals(tag)) {
          return new ActivityCommonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ActivityConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEPOST: {
        if ("layout/activity_create_post_0".equals(tag)) {
          return new CreatePostActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITNAME: {
        if ("layout/activity_edit_name_0".equals(tag)) {
          return new EditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ProfileEditImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackActivityImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.activity_main maps to internal id 11 in the table. (11 - 1) / 50 =
      // 0, so getDataBinder sends it here. A root tag of "layout/activity_main_0" then yields a
      // MainTabsBindingImpl; any other tag throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAMEAUTH: {
        if ("layout/activity_name_auth_0".equals(tag)) {
          return new ActivityNameAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_name_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYFILTER: {
        if ("layout/activity_nearby_filter_0".equals(tag)) {
          return new ActivityNearbyFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYUSER: {
        if ("layout/activity_nearby_user_0".equals(tag)) {
          return new NearbyUserActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTDETAIL: {
        if ("layout/activity_post_detail_0".equals(tag)) {
          return new PostDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTERROR: {
        if ("layout/activity_post_error_0".equals(tag)) {
          return new ActivityPostErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE1: {
        if ("layout/activity_profile_1_0".equals(tag)) {
          return new ProfileGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE2: {
        if ("layout/activity_profile_2_0".equals(tag)) {
          return new ActivityProfile2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE3: {
        if ("layout/activity_profile_3_0".equals(tag)) {
          return new ActivityProfile3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_3 is invalid. Received: " + tag);
      }
      // The layouts named activity_profile_1 to activity_profile_4 use different binding classes
      // (ids 17 to 20). Each case must keep its own class, because a binding constructed for the
      // wrong layout would not match the views it expects.
      case  LAYOUT_ACTIVITYPROFILE4: {
        if ("layout/activity_profile_4_0".equals(tag)) {
          return new ProfileSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKTAB: {
        if ("layout/activity_rank_tab_0".equals(tag)) {
          return new RankTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new RechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLIES: {
        if ("layout/activity_replies_0".equals(tag)) {
          return new RepliesActivityImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_replies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEAECHUSER: {
        if ("layout/activity_seaech_user_0".equals(tag)) {
          return new SearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seaech_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSLOGIN: {
        if ("layout/activity_sms_login_0".equals(tag)) {
          return new SmsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEENAGERMODE: {
        if ("layout/activity_teenager_mode_0".equals(tag)) {
          return new TeenagerModeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teenager_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEENAGERPWD: {
        if ("layout/activity_teenager_pwd_0".equals(tag)) {
          return new SetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teenager_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEENAGERVERIFY: {
        if ("layout/activity_teenager_verify_0".equals(tag)) {
          return new TeenagerVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teenager_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPACTDETAIL: {
        if ("layout/activity_vip_act_detail_0".equals(tag)) {
          return new ActivityVipActDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_act_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVISITORLIST: {
        if ("layout/activity_visitor_list_0".equals(tag)) {
          return new VisitorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visitor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new WalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETRECORD: {
        if ("layout/activity_wallet_record_0".equals(tag)) {
          return new WalletRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebActivityImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITEOFF: {
        if ("layout/activity_write_off_0".equals(tag)) {
          return new WriteOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_off is invalid. Received: " + tag);
      }
      // The dialog layouts start at id 38 and still belong to the first block. Their cases follow
      // the same tag check as the screens above.
      case  LAYOUT_DIALOGBOTTLEEMPTY: {
        if ("layout/dialog_bottle_empty_0".equals(tag)) {
          return new OkButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottle_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDROP: {
        if ("layout/dialog_drop_0".equals(tag)) {
          return new DialogDropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_drop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTER: {
        if ("layout/dialog_filter_0".equals(tag)) {
          return new FilterGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENVIP: {
        if ("layout/dialog_open_vip_0".equals(tag)) {
          return new OpenVipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSALVAGE: {
        if ("layout/dialog_salvage_0".equals(tag)) {
          return new DialogSalvageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_salvage is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSENDGIFT: {
        if ("layout/dialog_send_gift_0".equals(tag)) {
          return new SendGiftDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPLASHNOTICE: {
        if ("layout/dialog_splash_notice_0".equals(tag)) {
          return new DialogSplashNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_DLGCHOOSEPAYCLIENT: {
        if ("layout/dlg_choose_pay_client_0".equals(tag)) {
          return new PayOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_choose_pay_client is invalid. Received: " + tag);
      }
      case  LAYOUT_DLGWEALTHLEVEL: {
        if ("layout/dlg_wealth_level_0".equals(tag)) {
          return new WealthLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_wealth_level is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEED: {
        if ("layout/fragment_feed_0".equals(tag)) {
          return new FeedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineFragmentImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Id 50 is the last case this method handles. Moving a layout across the 50 boundary
      // requires moving its case into the other method as well.
      case  LAYOUT_FRAGMENTRANKDATE: {
        if ("layout/fragment_rank_date_0".equals(tag)) {
          return new RankDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_date is invalid. Received: " + tag);
      }
    }
    // With the present tables every id from 1 to 50 has a case above. This null is returned only
    // if the id table gains an id in that range without a matching case, and getDataBinder passes
    // that null on to its caller.
    return null;
  }

  /**
   * Counterpart of internalGetViewDataBinding0 for internal ids 51 to 74. It works the same way:
   * tag match constructs the binding, tag mismatch throws IllegalArgumentException, and an unknown
   * id returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked trace: fragment_rank_list has internal id 51, and (51 - 1) / 50 = 1, so
      // getDataBinder routes it here and not to the first method.
      case  LAYOUT_FRAGMENTRANKLIST: {
        if ("layout/fragment_rank_list_0".equals(tag)) {
          return new RankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERRANK: {
        if ("layout/header_rank_0".equals(tag)) {
          return new HeaderRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENT: {
        if ("layout/item_comment_0".equals(tag)) {
          return new CommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new MessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRYCODE: {
        if ("layout/item_country_code_0".equals(tag)) {
          return new CountryCodeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new GiftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERACT: {
        if ("layout/item_interact_0".equals(tag)) {
          return new ItemInteractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOMMENT: {
        if ("layout/item_my_comment_0".equals(tag)) {
          return new MyCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARBY: {
        if ("layout/item_nearby_0".equals(tag)) {
          return new NearbyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOST: {
        if ("layout/item_post_0".equals(tag)) {
          return new PostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCT: {
        if ("layout/item_product_0".equals(tag)) {
          return new ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      // item_relation_user builds UserItemImplBinding, and item_search_user below builds
      // AvatarCardBindingImpl. Each pairing depends only on the case label and the tag literal, so
      // both must change together.
      case  LAYOUT_ITEMRELATIONUSER: {
        if ("layout/item_relation_user_0".equals(tag)) {
          return new UserItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relation_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSER: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new AvatarCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCOMMENT: {
        if ("layout/item_vip_comment_0".equals(tag)) {
          return new StarCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPRIVILEGE: {
        if ("layout/item_vip_privilege_0".equals(tag)) {
          return new ItemVipPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_privilege is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVISITOR: {
        if ("layout/item_visitor_0".equals(tag)) {
          return new VisitorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_visitor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBTNFILTER: {
        if ("layout/layout_btn_filter_0".equals(tag)) {
          return new BtnFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_btn_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGIFTENTRANCE: {
        if ("layout/layout_gift_entrance_0".equals(tag)) {
          return new GiftEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINNERCOMMENT: {
        if ("layout/layout_inner_comment_0".equals(tag)) {
          return new InnerCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inner_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAGELIST: {
        if ("layout/layout_page_list_0".equals(tag)) {
          return new LayoutPageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_page_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTCONTENT: {
        if ("layout/layout_post_content_0".equals(tag)) {
          return new PostContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTHEADER: {
        if ("layout/layout_post_header_0".equals(tag)) {
          return new PostHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPERSCREENENTRANCE: {
        if ("layout/layout_super_screen_entrance_0".equals(tag)) {
          return new SuperScreenEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_super_screen_entrance is invalid. Received: " + tag);
      }
      // Last case, id 74. Id 75, the next free number, would still select this method, because (75
      // - 1) / 50 = 1.
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 51 to 100 that has no case here. With the present table no such id
    // exists.
    return null;
  }

  /**
   * Entry point for a single root view. It converts the resource id, requires a tag on the view,
   * and delegates by block. It returns null for resource ids that belong to other mappers, so the
   * caller can try those instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 from SparseIntArray, which fails the check below and
    // leads to the final null, without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours. A view from another module's
      // layout is never rejected here for lacking a tag.
      final Object tag = view.getTag();
      // Without a tag neither switch method could tell whether the view came from the expected
      // layout, so a null tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across the two lookup methods in blocks of 50
      switch((localizedLayoutId-1)/50) {
        // Example: internal id 1 gives (1 - 1) / 50 = 0, and id 50 gives 49 / 50 = 0, so ids 1 to
        // 50 go to internalGetViewDataBinding0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Example: id 51 gives 50 / 50 = 1, and id 74 gives 73 / 50 = 1, so ids 51 to 74 go here.
        // An id above 100 would match neither case and drop through to the null below.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned both for foreign resource ids and for internal ids that fall outside both blocks.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. It uses the nested
   * InnerLayoutIdLookup table, whose keys are the same literals the switch cases test. It returns
   * 0 when the tag is not one of this module's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag would otherwise be passed to HashMap.get. Returning 0 early keeps the "not found"
    // answer the same for null and unknown tags.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initialises InnerLayoutIdLookup, so the 74-entry map is built on
    // the first call that gets past the null check. Later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers and returns null for a missing key, so the conditional maps
    // that case to 0 before unboxing; unboxing null directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Only id 0 is registered, so
   * every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so a negative or unregistered id yields null
    // and not an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant for layouts whose root is a list of views. It checks the inputs the same way as the
   * single-view method, but no layout in this mapper is built from several views. Every path
   * therefore ends in null or in the missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array is answered with null before views[0] is read, which would otherwise
    // fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for foreign layouts and for this mapper's own layouts alike, once the tag check has
    // passed.
    return null;
  }

  /**
   * Returns the other mappers the binding runtime should also consult, so that layouts from those
   * libraries resolve even though this class returns null or 0 for them. A new list with new
   * mapper instances is built on each call. The list is sized for exactly the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the data binding library's base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for the layouts in the com.chad.library package. Without it, getDataBinder for those
    // layouts would end at this class's null.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. It is a nested class so that the table is
   * built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id this mapper knows. It is named "_all", and
      // convertBrIdToString returns this string for 0 and null for anything else.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. It is kept apart from the outer class so that it
   * is built only on first use, not when the mapper itself is initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 74 equals the number of puts. With HashMap's default load factor of 0.75
     * the map still grows once as it fills, which does not change any lookup result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Each key here must be identical to the tag literal tested in the matching switch case. If
      // they differed, getLayoutId would return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_auth_success_0", R.layout.activity_auth_success);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_choose_country_0", R.layout.activity_choose_country);
      sKeys.put("layout/activity_common_list_0", R.layout.activity_common_list);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_create_post_0", R.layout.activity_create_post);
      sKeys.put("layout/activity_edit_name_0", R.layout.activity_edit_name);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_name_auth_0", R.layout.activity_name_auth);
      sKeys.put("layout/activity_nearby_filter_0", R.layout.activity_nearby_filter);
      sKeys.put("layout/activity_nearby_user_0", R.layout.activity_nearby_user);
      sKeys.put("layout/activity_post_detail_0", R.layout.activity_post_detail);
      sKeys.put("layout/activity_post_error_0", R.layout.activity_post_error);
      sKeys.put("layout/activity_profile_1_0", R.layout.activity_profile_1);
      sKeys.put("layout/activity_profile_2_0", R.layout.activity_profile_2);
      sKeys.put("layout/activity_profile_3_0", R.layout.activity_profile_3);
      sKeys.put("layout/activity_profile_4_0", R.layout.activity_profile_4);
      sKeys.put("layout/activity_rank_tab_0", R.layout.activity_rank_tab);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_replies_0", R.layout.activity_replies);
      sKeys.put("layout/activity_seaech_user_0", R.layout.activity_seaech_user);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_teenager_mode_0", R.layout.activity_teenager_mode);
      sKeys.put("layout/activity_teenager_pwd_0", R.layout.activity_teenager_pwd);
      sKeys.put("layout/activity_teenager_verify_0", R.layout.activity_teenager_verify);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_vip_act_detail_0", R.layout.activity_vip_act_detail);
      sKeys.put("layout/activity_visitor_list_0", R.layout.activity_visitor_list);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_record_0", R.layout.activity_wallet_record);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_write_off_0", R.layout.activity_write_off);
      sKeys.put("layout/dialog_bottle_empty_0", R.layout.dialog_bottle_empty);
      sKeys.put("layout/dialog_drop_0", R.layout.dialog_drop);
      sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
      sKeys.put("layout/dialog_open_vip_0", R.layout.dialog_open_vip);
      sKeys.put("layout/dialog_salvage_0", R.layout.dialog_salvage);
      sKeys.put("layout/dialog_send_gift_0", R.layout.dialog_send_gift);
      sKeys.put("layout/dialog_splash_notice_0", R.layout.dialog_splash_notice);
      sKeys.put("layout/dlg_choose_pay_client_0", R.layout.dlg_choose_pay_client);
      sKeys.put("layout/dlg_wealth_level_0", R.layout.dlg_wealth_level);
      sKeys.put("layout/fragment_feed_0", R.layout.fragment_feed);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_rank_date_0", R.layout.fragment_rank_date);
      sKeys.put("layout/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout/header_rank_0", R.layout.header_rank);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_country_code_0", R.layout.item_country_code);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_interact_0", R.layout.item_interact);
      sKeys.put("layout/item_my_comment_0", R.layout.item_my_comment);
      sKeys.put("layout/item_nearby_0", R.layout.item_nearby);
      sKeys.put("layout/item_post_0", R.layout.item_post);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_relation_user_0", R.layout.item_relation_user);
      sKeys.put("layout/item_search_user_0", R.layout.item_search_user);
      sKeys.put("layout/item_vip_comment_0", R.layout.item_vip_comment);
      sKeys.put("layout/item_vip_privilege_0", R.layout.item_vip_privilege);
      sKeys.put("layout/item_visitor_0", R.layout.item_visitor);
      sKeys.put("layout/layout_btn_filter_0", R.layout.layout_btn_filter);
      sKeys.put("layout/layout_gift_entrance_0", R.layout.layout_gift_entrance);
      sKeys.put("layout/layout_inner_comment_0", R.layout.layout_inner_comment);
      sKeys.put("layout/layout_page_list_0", R.layout.layout_page_list);
      sKeys.put("layout/layout_post_content_0", R.layout.layout_post_content);
      sKeys.put("layout/layout_post_header_0", R.layout.layout_post_header);
      sKeys.put("layout/layout_super_screen_entrance_0", R.layout.layout_super_screen_entrance);
      // Last of the 74 entries, which is as many as INTERNAL_LAYOUT_ID_LOOKUP holds, so every
      // layout can be resolved in both directions.
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
    }
  }
}
