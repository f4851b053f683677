/*
 * Attaches every view that SetPrivateInfoActivity declares as a field to the matching view in its
 * layout, so that the activity can use those fields once binding has finished. The one-argument
 * constructor roots the lookup at the window's decor view and hands off to the two-argument
 * constructor, which does the assignments. That constructor fills each field in turn. unbind later
 * clears exactly the same set of fields and detaches the binding from the activity. Binding is
 * meant to happen once, after the layout is set, and unbind may be called only once.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

/**
 * Holds no views of its own and adds no click listeners; all state lives in the activity's fields,
 * which this class writes and later nulls.
 */
public class SetPrivateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; unbind sets it to null, which is also how unbind detects a
   * second call.
   */
  public SetPrivateInfoActivity target;

  /**
   * Uses the decor view as the search root, so the activity must already have called
   * setContentView; otherwise the required lookups below cannot find their ids.
   */
  @UiThread
  public SetPrivateInfoActivity_ViewBinding(SetPrivateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": if an id is absent from the source hierarchy, or the view there is
   * not of the stated class, ButterKnife throws at once with the quoted field description instead
   * of leaving a null field.
   */
  @UiThread
  public SetPrivateInfoActivity_ViewBinding(SetPrivateInfoActivity target, View source) {
    // Stored before any lookup so unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the
    // castView(findRequiredView(...)) form on the following lines has the same effect in two
    // steps.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    target.tvBlackList = Utils.castView(Utils.findRequiredView(source, R.id.tv_black_list, "field 'tvBlackList'"), R.id.tv_black_list, "field 'tvBlackList'", TextView.class);
    target.ll_black_list = Utils.castView(Utils.findRequiredView(source, R.id.ll_black_list, "field 'll_black_list'"), R.id.ll_black_list, "field 'll_black_list'", LinearLayout.class);
    target.tvAllUser = Utils.castView(Utils.findRequiredView(source, R.id.tv_all_user, "field 'tvAllUser'"), R.id.tv_all_user, "field 'tvAllUser'", TextView.class);
    target.tvLogin = Utils.castView(Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin'"), R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvFollowFans = Utils.castView(Utils.findRequiredView(source, R.id.tv_follow_fans, "field 'tvFollowFans'"), R.id.tv_follow_fans, "field 'tvFollowFans'", TextView.class);
    target.tvFollow = Utils.castView(Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'"), R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvSelf = Utils.castView(Utils.findRequiredView(source, R.id.tv_self, "field 'tvSelf'"), R.id.tv_self, "field 'tvSelf'", TextView.class);
    target.tvTenDay = Utils.castView(Utils.findRequiredView(source, R.id.tv_ten_day, "field 'tvTenDay'"), R.id.tv_ten_day, "field 'tvTenDay'", TextView.class);
    target.tvOneMonth = Utils.castView(Utils.findRequiredView(source, R.id.tv_one_month, "field 'tvOneMonth'"), R.id.tv_one_month, "field 'tvOneMonth'", TextView.class);
    target.tvHalfYear = Utils.castView(Utils.findRequiredView(source, R.id.tv_half_year, "field 'tvHalfYear'"), R.id.tv_half_year, "field 'tvHalfYear'", TextView.class);
    target.tvTimeAll = Utils.castView(Utils.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll'"), R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
    // These layouts and the image views bound just after them come in matched sets (open, friend,
    // private, plus exit further down), with one check image for each row.
    target.rlFriendOpen = Utils.castView(Utils.findRequiredView(source, R.id.rl_friend_open, "field 'rlFriendOpen'"), R.id.rl_friend_open, "field 'rlFriendOpen'", RelativeLayout.class);
    target.rlFriendOnly = Utils.castView(Utils.findRequiredView(source, R.id.rl_friend_only, "field 'rlFriendOnly'"), R.id.rl_friend_only, "field 'rlFriendOnly'", RelativeLayout.class);
    target.rlFriendPrivate = Utils.castView(Utils.findRequiredView(source, R.id.rl_friend_private, "field 'rlFriendPrivate'"), R.id.rl_friend_private, "field 'rlFriendPrivate'", RelativeLayout.class);
    target.imvCheckOpen = Utils.castView(Utils.findRequiredView(source, R.id.imv_check_open, "field 'imvCheckOpen'"), R.id.imv_check_open, "field 'imvCheckOpen'", ImageView.class);
    target.imvCheckFriend = Utils.castView(Utils.findRequiredView(source, R.id.imv_check_friend, "field 'imvCheckFriend'"), R.id.imv_check_friend, "field 'imvCheckFriend'", ImageView.class);
    target.imvCheckPrivate = Utils.castView(Utils.findRequiredView(source, R.id.imv_check_private, "field 'imvCheckPrivate'"), R.id.imv_check_private, "field 'imvCheckPrivate'", ImageView.class);
    target.llFriend = Utils.castView(Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend'"), R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    target.tv_open_vip_for_private_msg = Utils.castView(Utils.findRequiredView(source, R.id.tv_open_vip_for_private_msg, "field 'tv_open_vip_for_private_msg'"), R.id.tv_open_vip_for_private_msg, "field 'tv_open_vip_for_private_msg'", TextView.class);
    target.tvChatAll = Utils.castView(Utils.findRequiredView(source, R.id.tv_chat_all, "field 'tvChatAll'"), R.id.tv_chat_all, "field 'tvChatAll'", TextView.class);
    target.tvChatFollowFans = Utils.castView(Utils.findRequiredView(source, R.id.tv_chat_follow_fans, "field 'tvChatFollowFans'"), R.id.tv_chat_follow_fans, "field 'tvChatFollowFans'", TextView.class);
    target.tvChatFollow = Utils.castView(Utils.findRequiredView(source, R.id.tv_chat_follow, "field 'tvChatFollow'"), R.id.tv_chat_follow, "field 'tvChatFollow'", TextView.class);
    target.tvChatNone = Utils.castView(Utils.findRequiredView(source, R.id.tv_chat_none, "field 'tvChatNone'"), R.id.tv_chat_none, "field 'tvChatNone'", TextView.class);
    target.ll_home_page = Utils.castView(Utils.findRequiredView(source, R.id.ll_home_page, "field 'll_home_page'"), R.id.ll_home_page, "field 'll_home_page'", LinearLayout.class);
    target.ll_time_range = Utils.castView(Utils.findRequiredView(source, R.id.ll_time_range, "field 'll_time_range'"), R.id.ll_time_range, "field 'll_time_range'", LinearLayout.class);
    // The field btn_logout is filled from the view with id tv_account_logout and typed as
    // TextView, so a rename of either the field or the id must keep this pairing in step.
    target.btn_logout = Utils.castView(Utils.findRequiredView(source, R.id.tv_account_logout, "field 'btn_logout'"), R.id.tv_account_logout, "field 'btn_logout'", TextView.class);
    target.tvAllowDown = Utils.castView(Utils.findRequiredView(source, R.id.tv_allow_down, "field 'tvAllowDown'"), R.id.tv_allow_down, "field 'tvAllowDown'", TextView.class);
    target.tvForbidDown = Utils.castView(Utils.findRequiredView(source, R.id.tv_forbid_down, "field 'tvForbidDown'"), R.id.tv_forbid_down, "field 'tvForbidDown'", TextView.class);
    target.llVideoDownload = Utils.castView(Utils.findRequiredView(source, R.id.ll_video_download, "field 'llVideoDownload'"), R.id.ll_video_download, "field 'llVideoDownload'", LinearLayout.class);
    target.ll_private = Utils.castView(Utils.findRequiredView(source, R.id.ll_private, "field 'll_private'"), R.id.ll_private, "field 'll_private'", LinearLayout.class);
    // The field name tvMeetBlack and the id tv_meetblack_list differ in form; the description
    // string in the call uses the field name, and that name is what appears in any failure
    // message.
    target.tvMeetBlack = Utils.castView(Utils.findRequiredView(source, R.id.tv_meetblack_list, "field 'tvMeetBlack'"), R.id.tv_meetblack_list, "field 'tvMeetBlack'", TextView.class);
    target.ll_meetblack_list = Utils.castView(Utils.findRequiredView(source, R.id.ll_meetblack_list, "field 'll_meetblack_list'"), R.id.ll_meetblack_list, "field 'll_meetblack_list'", LinearLayout.class);
    target.tvDesMeetBlack = Utils.castView(Utils.findRequiredView(source, R.id.tv_des_meetblack_list, "field 'tvDesMeetBlack'"), R.id.tv_des_meetblack_list, "field 'tvDesMeetBlack'", TextView.class);
    target.rlFriendExit = Utils.castView(Utils.findRequiredView(source, R.id.rl_friend_exit, "field 'rlFriendExit'"), R.id.rl_friend_exit, "field 'rlFriendExit'", RelativeLayout.class);
    target.imvCheckExit = Utils.castView(Utils.findRequiredView(source, R.id.imv_check_exit, "field 'imvCheckExit'"), R.id.imv_check_exit, "field 'imvCheckExit'", ImageView.class);
    // Cast to the app's own ToggleButton class from the wedgit package, so the layout must declare
    // that exact widget under tb_protect, not a platform toggle.
    target.toggleButton = Utils.castView(Utils.findRequiredView(source, R.id.tb_protect, "field 'toggleButton'"), R.id.tb_protect, "field 'toggleButton'", ToggleButton.class);
  }

  /**
   * Subclasses that override this must call super so the fields are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    SetPrivateInfoActivity target = this.target;
    // A second unbind fails loudly rather than silently doing nothing, because target was set to
    // null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later line threw, the binding would
    // still count as released.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree is not
    // kept alive through these fields after unbinding. The order matches the constructor, and each
    // field assigned there is cleared here.
    target.toolbar = null;
    target.btnBack = null;
    target.tvBlackList = null;
    target.ll_black_list = null;
    target.tvAllUser = null;
    target.tvLogin = null;
    target.tvFollowFans = null;
    target.tvFollow = null;
    target.tvSelf = null;
    target.tvTenDay = null;
    target.tvOneMonth = null;
    target.tvHalfYear = null;
    target.tvTimeAll = null;
    target.rlFriendOpen = null;
    target.rlFriendOnly = null;
    target.rlFriendPrivate = null;
    target.imvCheckOpen = null;
    target.imvCheckFriend = null;
    target.imvCheckPrivate = null;
    target.llFriend = null;
    target.tv_open_vip_for_private_msg = null;
    target.tvChatAll = null;
    target.tvChatFollowFans = null;
    target.tvChatFollow = null;
    target.tvChatNone = null;
    target.ll_home_page = null;
    target.ll_time_range = null;
    target.btn_logout = null;
    target.tvAllowDown = null;
    target.tvForbidDown = null;
    target.llVideoDownload = null;
    target.ll_private = null;
    target.tvMeetBlack = null;
    target.ll_meetblack_list = null;
    target.tvDesMeetBlack = null;
    target.rlFriendExit = null;
    target.imvCheckExit = null;
    target.toggleButton = null;
  }
}
