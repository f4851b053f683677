/*
 * Binds the views of a NewForumPublish2Activity layout to that activity's fields and routes clicks
 * on four views to its onViewClicked. All lookups and listeners are set up once, in the
 * constructor, against one root view. unbind then nulls the 23 view fields and removes the four
 * listeners through references this object keeps itself. A second unbind call throws. Lookups stop
 * at the first missing or mistyped view, and the bindings made before it remain.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.widget.PostDetailBottomTextNav2;
import com.brivatix.forum.newforum.widget.RichEditor;
import com.brivatix.forum.wedgit.DeclarationBarView;

public class NewForumPublish2Activity_ViewBinding implements Unbinder {
  private NewForumPublish2Activity target;

  /**
   * This and the next three fields hold the clickable views so unbind can reach them without going
   * through the activity's nulled fields.
   */
  private View tvCancelView;

  private View tvDraftView;

  private View tvForumPublishView;

  /**
   * This field is the only reference to the ll_center_title view, because the activity gets no
   * field for it.
   */
  private View llCenterTitleView;

  @UiThread
  public NewForumPublish2Activity_ViewBinding(NewForumPublish2Activity target) {
    // Searching from the decor view requires the content view to be set first; otherwise
    // findRequiredView throws on bottom_nav.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewForumPublish2Activity_ViewBinding(final NewForumPublish2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one call and throws
    // IllegalStateException if either fails.
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", PostDetailBottomTextNav2.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.v_zhe_zhao = Utils.findRequiredView(source, R.id.v_zhe_zhao, "field 'v_zhe_zhao'");
    target.rl_bg = Utils.castView(Utils.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'"), R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    // The description names both the field and the method so that a missing tv_cancel gives an
    // error message that points to both uses.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The anonymous listener captures the final target parameter. A click is ignored while another
    // debounced click's re-enable step is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.publishForumTitle = Utils.castView(Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publishForumTitle'"), R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    target.tvTextNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber'"), R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    // A view with no listener takes a single find-and-cast call; only views that also get a
    // listener keep their own View reference.
    target.tv_draft_state = Utils.castView(Utils.findRequiredView(source, R.id.tv_draft_state, "field 'tv_draft_state'"), R.id.tv_draft_state, "field 'tv_draft_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onViewClicked'");
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    tvDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_forum_publish shares onViewClicked with the cancel, draft and center-title views, so the
    // handler must branch on the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tvForumPublish' and method 'onViewClicked'");
    target.tvForumPublish = Utils.castView(view, R.id.tv_forum_publish, "field 'tvForumPublish'", TextView.class);
    tvForumPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvWarnMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_warn_message, "field 'tvWarnMessage'"), R.id.tv_warn_message, "field 'tvWarnMessage'", TextView.class);
    target.llTop = Utils.castView(Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.zhifuTipMessage = Utils.castView(Utils.findRequiredView(source, R.id.zhifu_tip_message, "field 'zhifuTipMessage'"), R.id.zhifu_tip_message, "field 'zhifuTipMessage'", TextView.class);
    target.topTip = Utils.castView(Utils.findRequiredView(source, R.id.top_tip, "field 'topTip'"), R.id.top_tip, "field 'topTip'", RelativeLayout.class);
    // The field recyclerView is filled from the rv_biao_qian id, not from an id of the same name,
    // so renaming either side must keep this pairing.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_biao_qian, "field 'recyclerView'"), R.id.rv_biao_qian, "field 'recyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.etTitle = Utils.castView(Utils.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'", EditText.class);
    // mEditor must be a RichEditor in the layout, or castView throws.
    target.mEditor = Utils.castView(Utils.findRequiredView(source, R.id.rich_webView, "field 'mEditor'"), R.id.rich_webView, "field 'mEditor'", RichEditor.class);
    target.web_top_view = Utils.castView(Utils.findRequiredView(source, R.id.web_top_view, "field 'web_top_view'"), R.id.web_top_view, "field 'web_top_view'", LinearLayout.class);
    target.iv_arrow = Utils.castView(Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.rl_tou_piao = Utils.castView(Utils.findRequiredView(source, R.id.rl_tou_piao, "field 'rl_tou_piao'"), R.id.rl_tou_piao, "field 'rl_tou_piao'", ImageView.class);
    target.rl_advance_setting = Utils.castView(Utils.findRequiredView(source, R.id.rl_advance_setting, "field 'rl_advance_setting'"), R.id.rl_advance_setting, "field 'rl_advance_setting'", RelativeLayout.class);
    target.declarationBarView = Utils.castView(Utils.findRequiredView(source, R.id.declarationBarView, "field 'declarationBarView'"), R.id.declarationBarView, "field 'declarationBarView'", DeclarationBarView.class);
    // Only a click handler is bound to this view, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_center_title, "method 'onViewClicked'");
    llCenterTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumPublish2Activity target = this.target;
    // Throws on a second call, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. After this the activity no longer
    // refers to any bound view through these fields.
    target.bottomNav = null;
    target.v_zhe_zhao = null;
    target.rl_bg = null;
    target.tvCancel = null;
    target.publishForumTitle = null;
    target.tvTextNumber = null;
    target.tv_draft_state = null;
    target.tvDraft = null;
    target.tvForumPublish = null;
    target.rlTitleBar = null;
    target.tvWarnMessage = null;
    target.llTop = null;
    target.zhifuTipMessage = null;
    target.topTip = null;
    target.recyclerView = null;
    target.line = null;
    target.etTitle = null;
    target.mEditor = null;
    target.web_top_view = null;
    target.iv_arrow = null;
    target.rl_tou_piao = null;
    target.rl_advance_setting = null;
    target.declarationBarView = null;

    // Listeners are removed through this object's own view fields because the activity's copies
    // are already null.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    tvForumPublishView.setOnClickListener(null);
    tvForumPublishView = null;
    // ll_center_title has no activity field to clear, so detaching its listener here is the only
    // cleanup it gets.
    llCenterTitleView.setOnClickListener(null);
    llCenterTitleView = null;
  }
}
