/*
 * Looks up the chat screen's views by resource ID, assigns them to a ChatActivity's fields, and
 * clears every one of those fields on unbind. The one-argument constructor searches the whole
 * window; the two-argument one searches any given root. The lookups run in a fixed order, and each
 * needs its view to exist under the root with a matching type. unbind may be called only once per
 * instance.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.GuidePushLine;
import com.brivatix.forum.wedgit.KeyBoardChangeRelativeLayout;
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;
import com.cyrofen.qfui.rlayout.RFrameLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null; unbind reads that null as proof the
   * bindings were already cleared.
   */
  public ChatActivity target;

  /**
   * Marked for the UI thread because every lookup walks the view hierarchy, which Android expects
   * to be touched on the main thread.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Delegates with the window's decor view as root, so setContentView must have run first or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking source separately lets the same assignments run against any root view; every ID below
   * must resolve under that root.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    // Assigned before the lookups, so if one throws partway, the activity keeps the fields already
    // filled and this binding still refers to it.
    this.target = target;

    // Field rl_chat_top receives the view with ID ll_chat_top, cast to LinearLayout; the class
    // given here must match both the layout's view and the field's declared type.
    target.rl_chat_top = Utils.findRequiredViewAsType(source, R.id.ll_chat_top, "field 'rl_chat_top'", LinearLayout.class);
    // findRequiredView throws IllegalStateException with the quoted description if the ID is
    // missing under source, and castView throws the same type if the found view is not an instance
    // of the given class.
    target.tool_bar = Utils.castView(Utils.findRequiredView(source,R.id.tool_bar,"field 'tool_bar'"),R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_name  = Utils.castView(Utils.findRequiredView(source,R.id.tv_name,"field 'tv_name'"),R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_group_number  = Utils.castView(Utils.findRequiredView(source,R.id.tv_group_number,"field 'tv_group_number'"),R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.imv_finish   = Utils.castView(Utils.findRequiredView(source,R.id.imv_finish,"field 'imv_finish'"),R.id.imv_finish, "field 'imv_finish'", ImageView.class);
    target.btn_more_detail    = Utils.castView(Utils.findRequiredView(source,R.id.btn_more_detail,"field 'btn_more_detail'"),R.id.btn_more_detail, "field 'btn_more_detail'", ImageView.class);
    // Every lookup here is required, so a layout lacking any one of these IDs makes construction
    // throw.
    target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source,R.id.swiperefreshlayout,"field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source,R.id.recyclerView,"field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recordingContainer = Utils.castView(Utils.findRequiredView(source,R.id.recording_container,"field 'recordingContainer'"), R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    target.micImage = Utils.castView(Utils.findRequiredView(source,R.id.mic_image,"field 'micImage'"), R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.castView(Utils.findRequiredView(source,R.id.recording_hint,"field 'recordingHint'"), R.id.recording_hint, "field 'recordingHint'", TextView.class);
    // Cast to PasteEditText from another package; the layout must declare that class or a subclass
    // at et_sendmessage, or the cast fails.
    target.mEditTextContent = Utils.castView(Utils.findRequiredView(source,R.id.et_sendmessage,"field 'mEditTextContent'"), R.id.et_sendmessage, "field 'mEditTextContent'", PasteEditText.class);
    target.buttonSetModeKeyboard = Utils.castView(Utils.findRequiredView(source,R.id.btn_set_mode_keyboard,"field 'buttonSetModeKeyboard'"), R.id.btn_set_mode_keyboard, "field 'buttonSetModeKeyboard'", Button.class);
    target.edittext_layout    = Utils.castView(Utils.findRequiredView(source,R.id.edittext_layout,"field 'edittext_layout'"), R.id.edittext_layout, "field 'edittext_layout'", RelativeLayout.class);
    target.buttonSetModeVoice = Utils.castView(Utils.findRequiredView(source,R.id.btn_set_mode_voice,"field 'buttonSetModeVoice'"),R.id.btn_set_mode_voice, "field 'buttonSetModeVoice'", Button.class);
    target.buttonSend   = Utils.castView(Utils.findRequiredView(source,R.id.btn_send,"field 'buttonSend'"),R.id.btn_send, "field 'buttonSend'", Button.class);
    target.buttonPressToSpeak = Utils.castView(Utils.findRequiredView(source,R.id.btn_press_to_speak,"field 'buttonPressToSpeak'"),R.id.btn_press_to_speak, "field 'buttonPressToSpeak'", LinearLayout.class);
    // Field expressionViewpager is filled from ID vPager and cast to ChatExpressionView, not a
    // pager class.
    target.expressionViewpager  = Utils.castView(Utils.findRequiredView(source,R.id.vPager,"field 'expressionViewpager'"),R.id.vPager, "field 'expressionViewpager'", ChatExpressionView.class);
    target.emojiIconContainer = Utils.castView(Utils.findRequiredView(source,R.id.ll_face_container,"field 'emojiIconContainer'"), R.id.ll_face_container, "field 'emojiIconContainer'", LinearLayout.class);
    target.iv_emoticons_normal  = Utils.castView(Utils.findRequiredView(source,R.id.iv_emoticons_normal,"field 'iv_emoticons_normal'"),R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'", ImageView.class);
    target.iv_emoticons_checked = Utils.castView(Utils.findRequiredView(source,R.id.iv_emoticons_checked,"field 'iv_emoticons_checked'"),R.id.iv_emoticons_checked, "field 'iv_emoticons_checked'", ImageView.class);
    target.btnMore    = Utils.castView(Utils.findRequiredView(source,R.id.btn_more,"field 'btnMore'"),R.id.btn_more, "field 'btnMore'", Button.class);
    target.more   = Utils.castView(Utils.findRequiredView(source,R.id.more,"field 'more'"), R.id.more, "field 'more'", LinearLayout.class);
    target.iv_horn    = Utils.castView(Utils.findRequiredView(source,R.id.iv_horn,"field 'iv_horn'"), R.id.iv_horn, "field 'iv_horn'", ImageView.class);
    target.ll_top = Utils.castView(Utils.findRequiredView(source,R.id.ll_top,"field 'll_top'"), R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_black   = Utils.castView(Utils.findRequiredView(source,R.id.ll_black,"field 'll_black'"), R.id.ll_black, "field 'll_black'", LinearLayout.class);
    target.tv_no_black    = Utils.castView(Utils.findRequiredView(source,R.id.tv_no_black,"field 'tv_no_black'"),R.id.tv_no_black, "field 'tv_no_black'", TextView.class);
    target.tv_blacked = Utils.castView(Utils.findRequiredView(source,R.id.tv_blacked,"field 'tv_blacked'"),R.id.tv_blacked, "field 'tv_blacked'", TextView.class);
    target.ll_follow  = Utils.castView(Utils.findRequiredView(source,R.id.ll_follow,"field 'll_follow'"), R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.tv_no_follow = Utils.castView(Utils.findRequiredView(source,R.id.tv_no_follow,"field 'tv_no_follow'"),R.id.tv_no_follow, "field 'tv_no_follow'", TextView.class);
    target.tv_followed  = Utils.castView(Utils.findRequiredView(source,R.id.tv_followed,"field 'tv_followed'"), R.id.tv_followed, "field 'tv_followed'", TextView.class);
    // Cast to KeyBoardChangeRelativeLayout, so a plain RelativeLayout at ll_keyboard would fail
    // the cast.
    target.ll_keyboard  = Utils.castView(Utils.findRequiredView(source,R.id.ll_keyboard,"field 'll_keyboard'"), R.id.ll_keyboard, "field 'll_keyboard'", KeyBoardChangeRelativeLayout.class);
    target.tv_voice_press = Utils.castView(Utils.findRequiredView(source,R.id.tv_voice_press,"field 'tv_voice_press'"),R.id.tv_voice_press, "field 'tv_voice_press'", TextView.class);
    target.tv_record_text = Utils.castView(Utils.findRequiredView(source,R.id.tv_record_text,"field 'tv_record_text'"), R.id.tv_record_text, "field 'tv_record_text'", TextView.class);
    target.tv_bak_name  = Utils.castView(Utils.findRequiredView(source,R.id.tv_bak_name,"field 'tv_bak_name'"),R.id.tv_bak_name, "field 'tv_bak_name'", TextView.class);

    // Field names switch to camel case from here on, but binding works the same way; the quoted
    // description names the field, not the ID, so an error points to the field being filled.
    target.llUnreadMsg = Utils.castView(Utils.findRequiredView(source, R.id.ll_unread_msg, "field 'llUnreadMsg'"), R.id.ll_unread_msg, "field 'llUnreadMsg'", LinearLayout.class);
    target.tvUnreadMsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_unread_msg, "field 'tvUnreadMsg'"), R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);

    // Cast to RFrameLayout; the view at fl_user_guide must be that class or a subclass.
    target.flUserGuide = Utils.castView(Utils.findRequiredView(source, R.id.fl_user_guide, "field 'flUserGuide'"), R.id.fl_user_guide, "field 'flUserGuide'", RFrameLayout.class);
    target.ivGuideClose = Utils.castView(Utils.findRequiredView(source, R.id.iv_guide_close, "field 'ivGuideClose'"), R.id.iv_guide_close, "field 'ivGuideClose'", ImageView.class);

    target.llRecommend = Utils.castView(Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rlvRecommendKey = Utils.castView(Utils.findRequiredView(source, R.id.rlv_recommend_key, "field 'rlvRecommendKey'"), R.id.rlv_recommend_key, "field 'rlvRecommendKey'", RecyclerView.class);
    target.imvBottomMenu = Utils.castView(Utils.findRequiredView(source, R.id.imv_bottom_menu, "field 'imvBottomMenu'"), R.id.imv_bottom_menu, "field 'imvBottomMenu'", ImageView.class);
    // Stored as a plain View with no cast, so any view type at menu_divider is accepted.
    target.menuDivider = Utils.findRequiredView(source, R.id.menu_divider, "field 'menuDivider'");
    target.llBottomChat = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_chat, "field 'llBottomChat'"), R.id.ll_bottom_chat, "field 'llBottomChat'", LinearLayout.class);
    target.imvKeyboard = Utils.castView(Utils.findRequiredView(source, R.id.imv_keyboard, "field 'imvKeyboard'"), R.id.imv_keyboard, "field 'imvKeyboard'", ImageView.class);
    target.imvMenuOne = Utils.castView(Utils.findRequiredView(source, R.id.imv_menu_one, "field 'imvMenuOne'"), R.id.imv_menu_one, "field 'imvMenuOne'", ImageView.class);
    target.tvMenuOne = Utils.castView(Utils.findRequiredView(source, R.id.tv_menu_one, "field 'tvMenuOne'"), R.id.tv_menu_one, "field 'tvMenuOne'", TextView.class);
    target.llMenuOne = Utils.castView(Utils.findRequiredView(source, R.id.ll_menu_one, "field 'llMenuOne'"), R.id.ll_menu_one, "field 'llMenuOne'", LinearLayout.class);
    target.imvMenuTwo = Utils.castView(Utils.findRequiredView(source, R.id.imv_menu_two, "field 'imvMenuTwo'"), R.id.imv_menu_two, "field 'imvMenuTwo'", ImageView.class);
    target.tvMenuTwo = Utils.castView(Utils.findRequiredView(source, R.id.tv_menu_two, "field 'tvMenuTwo'"), R.id.tv_menu_two, "field 'tvMenuTwo'", TextView.class);
    target.llMenuTwo = Utils.castView(Utils.findRequiredView(source, R.id.ll_menu_two, "field 'llMenuTwo'"), R.id.ll_menu_two, "field 'llMenuTwo'", LinearLayout.class);
    target.imvMenuThree = Utils.castView(Utils.findRequiredView(source, R.id.imv_menu_three, "field 'imvMenuThree'"), R.id.imv_menu_three, "field 'imvMenuThree'", ImageView.class);
    target.tvMenuThree = Utils.castView(Utils.findRequiredView(source, R.id.tv_menu_three, "field 'tvMenuThree'"), R.id.tv_menu_three, "field 'tvMenuThree'", TextView.class);
    target.llMenuThree = Utils.castView(Utils.findRequiredView(source, R.id.ll_menu_three, "field 'llMenuThree'"), R.id.ll_menu_three, "field 'llMenuThree'", LinearLayout.class);
    target.llBottomMenu = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'"), R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    // Cast to GuidePushLine, another custom view from this app's widget package.
    target.guidePushLine = Utils.castView(Utils.findRequiredView(source, R.id.guide_push_line, "field 'guidePushLine'"), R.id.guide_push_line, "field 'guidePushLine'", GuidePushLine.class);
    target.tvGuide = Utils.castView(Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide'"), R.id.tv_guide, "field 'tvGuide'", TextView.class);
    // A third RecyclerView, separate from recyclerView and rlvRecommendKey, each found by its own
    // ID.
    target.rvContainer = Utils.castView(Utils.findRequiredView(source, R.id.rv_container, "field 'rvContainer'"), R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    // ivUnread is filled from ID iv_unread_msg, which pairs by ID with ll_unread_msg and
    // tv_unread_msg above.
    target.ivUnread = Utils.castView(Utils.findRequiredView(source, R.id.iv_unread_msg, "field 'ivUnread'"), R.id.iv_unread_msg, "field 'ivUnread'", ImageView.class);
    target.rlTopMeetTip = Utils.castView(Utils.findRequiredView(source, R.id.rl_top_tips_meet, "field 'rlTopMeetTip'"), R.id.rl_top_tips_meet, "field 'rlTopMeetTip'", RelativeLayout.class);
    target.rlTopProtectTip = Utils.castView(Utils.findRequiredView(source, R.id.rl_top_tips_protect, "field 'rlTopProtectTip'"), R.id.rl_top_tips_protect, "field 'rlTopProtectTip'", RelativeLayout.class);
    target.tvProtectHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_protect_hint, "field 'tvProtectHint'"), R.id.tv_protect_hint, "field 'tvProtectHint'", TextView.class);
    target.rlReference = Utils.castView(Utils.findRequiredView(source, R.id.rl_reference, "field 'rlReference'"), R.id.rl_reference, "field 'rlReference'", RelativeLayout.class);
    target.tvReference = Utils.castView(Utils.findRequiredView(source, R.id.tv_reference, "field 'tvReference'"), R.id.tv_reference, "field 'tvReference'", TextView.class);
    // Construction returns normally only if this lookup and every one before it found and cast its
    // view.
    target.imvReferenceDelete = Utils.castView(Utils.findRequiredView(source, R.id.imv_reference_delete, "field 'imvReferenceDelete'"), R.id.imv_reference_delete, "field 'imvReferenceDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be reached after this.target is cleared.
    ChatActivity target = this.target;
    // Throws on any second call, since the first already left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding holds no activity reference once unbind returns,
    // and later calls fail the check above.
    this.target = null;

    // Each field the constructor assigned is set to null, in the constructor's order.
    target.rl_chat_top = null;
    target.tool_bar = null;
    target.tv_name  = null;
    target.tv_group_number  = null;
    target.imv_finish   = null;
    target.btn_more_detail    = null;
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.recordingContainer = null;
    target.micImage = null;
    target.recordingHint = null;
    target.mEditTextContent = null;
    target.buttonSetModeKeyboard = null;
    target.edittext_layout    = null;
    target.buttonSetModeVoice = null;
    target.buttonSend   = null;
    target.buttonPressToSpeak = null;
    target.expressionViewpager  = null;
    target.emojiIconContainer = null;
    target.iv_emoticons_normal  = null;
    target.iv_emoticons_checked = null;
    target.btnMore    = null;
    target.more   = null;
    target.iv_horn    = null;
    target.ll_top = null;
    target.ll_black   = null;
    target.tv_no_black    = null;
    target.tv_blacked = null;
    target.ll_follow  = null;
    target.tv_no_follow = null;
    target.tv_followed  = null;
    target.ll_keyboard  = null;
    target.tv_voice_press = null;
    target.tv_record_text = null;
    target.tv_bak_name  = null;
    // This list includes the plain-View menuDivider; any field added to the constructor needs a
    // matching line here, or the activity keeps that view after unbind.
    target.llUnreadMsg = null;
    target.tvUnreadMsg = null;
    target.flUserGuide = null;
    target.ivGuideClose = null;
    target.llRecommend = null;
    target.rlvRecommendKey = null;
    target.imvBottomMenu = null;
    target.menuDivider = null;
    target.llBottomChat = null;
    target.imvKeyboard = null;
    target.imvMenuOne = null;
    target.tvMenuOne = null;
    target.llMenuOne = null;
    target.imvMenuTwo = null;
    target.tvMenuTwo = null;
    target.llMenuTwo = null;
    target.imvMenuThree = null;
    target.tvMenuThree = null;
    target.llMenuThree = null;
    target.llBottomMenu = null;
    target.guidePushLine = null;
    target.tvGuide = null;
    target.rvContainer = null;
    target.ivUnread = null;
    target.rlTopMeetTip = null;
    target.rlTopProtectTip = null;
    target.tvProtectHint = null;
    target.rlReference = null;
    target.tvReference = null;
    // Once this runs, all view fields bound above are null, so activity code that runs after
    // unbind must check them before use.
    target.imvReferenceDelete = null;
  }
}
