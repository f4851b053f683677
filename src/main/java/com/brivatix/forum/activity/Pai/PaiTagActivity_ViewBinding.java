/*
 * Binds the views that PaiTagActivity uses, taking each one by resource id from a root view and
 * storing it in an activity field after a type check. There are 37 such fields. They cover the
 * topic header and participant avatars, toolbar actions, a ViewPager with its TabLayout, an
 * embedded web view, the refresh container, a chat/group card and a like control. unbind sets the
 * same 37 fields back to null and marks the binding as spent, so it may run only once per binding.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.TouchWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.wedgit.AspectRatioImageView;
import com.cyrofen.base.wedgit.doubleclick.DoubleTapRelativeLayout;

public class PaiTagActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; nulling it in unbind is what makes a repeated unbind detectable.
   */
  public PaiTagActivity target;

  @UiThread
  public PaiTagActivity_ViewBinding(PaiTagActivity target) {
    // Uses the window's decor view as the search root, which requires the layout to be inflated
    // into the window before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiTagActivity_ViewBinding(PaiTagActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so a layout lacking any of these ids or giving one the wrong
    // type fails the whole bind.
    target.pai_topic_detail = Utils.findRequiredViewAsType(source, R.id.pai_topic_detail, "field 'pai_topic_detail'", LinearLayout.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_view_topic_detail = Utils.castView(Utils.findRequiredView(source, R.id.ll_view_topic_detail, "field 'll_view_topic_detail'"), R.id.ll_view_topic_detail, "field 'll_view_topic_detail'", LinearLayout.class);
    target.ll_topic_detail = Utils.castView(Utils.findRequiredView(source, R.id.ll_topic_detail, "field 'll_topic_detail'"), R.id.ll_topic_detail, "field 'll_topic_detail'", LinearLayout.class);
    // The field name does not match its id: tip_arrow is filled from img_arrow, so renaming either
    // side needs both places changed.
    target.tip_arrow = Utils.castView(Utils.findRequiredView(source, R.id.img_arrow, "field 'tip_arrow'"), R.id.img_arrow, "field 'tip_arrow'", ImageView.class);
    target.tv_view_operate = Utils.castView(Utils.findRequiredView(source, R.id.tv_view_operate, "field 'tv_view_operate'"), R.id.tv_view_operate, "field 'tv_view_operate'", TextView.class);
    target.tv_topic_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_topic_title, "field 'tv_topic_title'"), R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.tv_topic_participate_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_topic_participate_num, "field 'tv_topic_participate_num'"), R.id.tv_topic_participate_num, "field 'tv_topic_participate_num'", TextView.class);
    // Cast to the library's AspectRatioImageView, so the layout must declare that class for this
    // id, not a plain ImageView.
    target.topic_image_bg = Utils.castView(Utils.findRequiredView(source, R.id.topic_image_bg, "field 'topic_image_bg'"), R.id.topic_image_bg, "field 'topic_image_bg'", AspectRatioImageView.class);

    target.img_author = Utils.castView(Utils.findRequiredView(source, R.id.img_author, "field 'img_author'"), R.id.img_author, "field 'img_author'", ImageView.class);

    target.tv_participants_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_participants_num, "field 'tv_participants_num'"), R.id.tv_participants_num, "field 'tv_participants_num'", TextView.class);

    target.ll_participants = Utils.castView(Utils.findRequiredView(source, R.id.ll_participants, "field 'll_participants'"), R.id.ll_participants, "field 'll_participants'", LinearLayout.class);
    // The five avatar slots map to ids sdv_head_one through sdv_head_five; the third field is
    // spelled sdv_head_thress while its id is sdv_head_three.
    target.sdv_head_one = Utils.castView(Utils.findRequiredView(source, R.id.sdv_head_one, "field 'sdv_head_one'"), R.id.sdv_head_one, "field 'sdv_head_one'", ImageView.class);
    target.sdv_head_two = Utils.castView(Utils.findRequiredView(source, R.id.sdv_head_two, "field 'sdv_head_two'"), R.id.sdv_head_two, "field 'sdv_head_two'", ImageView.class);
    target.sdv_head_thress = Utils.castView(Utils.findRequiredView(source, R.id.sdv_head_three, "field 'sdv_head_thress'"), R.id.sdv_head_three, "field 'sdv_head_thress'", ImageView.class);
    target.sdv_head_four = Utils.castView(Utils.findRequiredView(source, R.id.sdv_head_four, "field 'sdv_head_four'"), R.id.sdv_head_four, "field 'sdv_head_four'", ImageView.class);
    target.sdv_head_five = Utils.castView(Utils.findRequiredView(source, R.id.sdv_head_five, "field 'sdv_head_five'"), R.id.sdv_head_five, "field 'sdv_head_five'", ImageView.class);
    // The toolbar id is toolbar here, unlike tool_bar on the subscribe screen, so layouts are not
    // interchangeable.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_share = Utils.castView(Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share'"), R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The field webview is bound from touch_webview and must be the app's TouchWebView type.
    target.webview = Utils.castView(Utils.findRequiredView(source, R.id.touch_webview, "field 'webview'"), R.id.touch_webview, "field 'webview'", TouchWebView.class);
    // Kept as a plain View with no cast, so any view class at this id satisfies the binding.
    target.view_webview_top = Utils.findRequiredView(source, R.id.view_webview_top, "field 'view_webview_top'");
    target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.top_view = Utils.castView(Utils.findRequiredView(source, R.id.top_view, "field 'top_view'"), R.id.top_view, "field 'top_view'", LinearLayout.class);
    // Requires the library DoubleTapRelativeLayout at this id; a plain RelativeLayout there would
    // fail the cast.
    target.rl_top_doubletap = Utils.castView(Utils.findRequiredView(source, R.id.rl_top_doubletap, "field 'rl_top_doubletap'"), R.id.rl_top_doubletap, "field 'rl_top_doubletap'", DoubleTapRelativeLayout.class);
    // The photo button is cast to FloatingActionButton, so the layout element must be that class
    // or a subclass.
    target.icon_pai_photo = Utils.castView(Utils.findRequiredView(source, R.id.icon_pai_photo, "field 'icon_pai_photo'"), R.id.icon_pai_photo, "field 'icon_pai_photo'", FloatingActionButton.class);
    // Chat card fields use camelCase names over snake_case ids, such as llChat for ll_chat and
    // ivGroupHead for iv_group_head.
    target.llChat = Utils.castView(Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat'"), R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.ivGroupHead = Utils.castView(Utils.findRequiredView(source, R.id.iv_group_head, "field 'ivGroupHead'"), R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
    target.tvGroupName = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_desc, "field 'tvGroupDesc'"), R.id.tv_group_desc, "field 'tvGroupDesc'", TextView.class);
    target.ivJoinGroup = Utils.castView(Utils.findRequiredView(source, R.id.iv_join_group, "field 'ivJoinGroup'"), R.id.iv_join_group, "field 'ivJoinGroup'", ImageView.class);
    target.tvFill = Utils.castView(Utils.findRequiredView(source, R.id.tv_fill, "field 'tvFill'"), R.id.tv_fill, "field 'tvFill'", TextView.class);
    target.ivTopicLike = Utils.castView(Utils.findRequiredView(source, R.id.iv_topic_like, "field 'ivTopicLike'"), R.id.iv_topic_like, "field 'ivTopicLike'", ImageView.class);
    target.flPaiLike = Utils.castView(Utils.findRequiredView(source, R.id.fl_pai_like, "field 'flPaiLike'"), R.id.fl_pai_like, "field 'flPaiLike'", FrameLayout.class);
    // appBarLayout comes from the id appBar, another case where field and id names differ.
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBar, "field 'appBarLayout'"), R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiTagActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding is already marked spent while the view
    // references are dropped.
    this.target = null;

    // Each field set in the constructor is nulled below in the same order, so the activity keeps
    // no view references after unbinding.
    target.pai_topic_detail = null;
    target.tvTitle = null;
    target.ll_view_topic_detail = null;
    target.ll_topic_detail = null;
    target.tip_arrow = null;
    target.tv_view_operate = null;
    target.tv_topic_title=null;
    target.tv_topic_participate_num=null;
    target.topic_image_bg=null;
    target.img_author=null;
    target.tv_participants_num=null;
    target.ll_participants=null;
    target.sdv_head_one=null;
    target.sdv_head_two=null;
    target.sdv_head_thress=null;
    target.sdv_head_four=null;
    target.sdv_head_five=null;
    target.toolbar=null;
    target.rl_finish=null;
    target.rl_share=null;
    target.viewpager=null;
    target.tabLayout=null;
    // Only the field is cleared; the TouchWebView itself is not stopped or destroyed here.
    target.webview=null;
    target.view_webview_top=null;
    target.swiperefreshlayout=null;
    target.top_view=null;
    target.rl_top_doubletap=null;
    target.icon_pai_photo=null;
    target.llChat = null;
    target.ivGroupHead = null;
    target.tvGroupName = null;
    target.tvGroupDesc = null;
    target.ivJoinGroup=null;
    target.tvFill=null;
    target.ivTopicLike=null;
    target.flPaiLike=null;
    // This is the last of the 37 fields; a field added to the constructor needs a matching line
    // here, or it keeps its view after unbind.
    target.appBarLayout=null;

  }
}
