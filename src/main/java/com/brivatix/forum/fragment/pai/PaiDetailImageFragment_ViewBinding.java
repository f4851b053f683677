/*
 * Connects a PaiDetailImageFragment to the views of its inflated layout and sends taps on eight of
 * them to the fragment's onClick. The constructor looks up every view by id under the given root,
 * casts it to the declared type and stores it in the fragment's fields. Each clickable view is
 * also kept in a field of this object and gets a debouncing listener. unbind later clears the
 * fragment fields and detaches those listeners, so it must follow construction and can succeed
 * only once per binding.
 */
package com.brivatix.forum.fragment.pai;

import android.view.View;
import android.view.ViewStub;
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PostAwardTip;

/**
 * As a ButterKnife Unbinder, an instance belongs to one view hierarchy and should be released
 * through unbind when that hierarchy goes away.
 */
public class PaiDetailImageFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  public PaiDetailImageFragment target;

  /**
   * Kept apart from the fragment's rlShare field so unbind can still reach the view to remove its
   * listener after the fragment fields have been nulled.
   */
  public View viewRlShare;

  public View viewRlShareOld;

  public View viewBtnFinish;

  public View viewRlPaiDetailLike;

  public View viewPaiShare;

  public View viewPaiComment;

  public View viewLlWriteComment;

  /**
   * The fragment has no field for this view, so this reference is the only handle unbind has for
   * removing its listener.
   */
  public View viewBtnFinishOld;

  /**
   * source must contain every id used below. A missing id makes findRequiredView throw, and a view
   * of another class makes castView throw, with the field name in the message. The layout and the
   * fragment's field types must therefore stay in step.
   */
  @UiThread
  public PaiDetailImageFragment_ViewBinding(final PaiDetailImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call and fails the same way as
    // the find-then-cast pairs on the following lines.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_old = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_old, "field 'toolbar_old'"), R.id.toolbar_old, "field 'toolbar_old'", Toolbar.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tips = Utils.castView(Utils.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // One variable is reused for each clickable view so a single lookup can feed both the fragment
    // field and this binding's own reference.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    viewRlShare = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before an earlier
    // debounced click has been released on the main thread, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, which has to tell them apart by the id of
        // v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_old, "field 'rlShareOld' and method 'onClick'");
    target.rlShareOld = Utils.castView(view, R.id.rl_share_old, "field 'rlShareOld'", RelativeLayout.class);
    viewRlShareOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    // btn_finish is cast to RelativeLayout, so binding fails unless the layout declares that id on
    // a RelativeLayout.
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.rv_content = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'rv_content'"), R.id.recyclerView, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike' and method 'onClick'");
    target.rlPaiDetailLike = Utils.castView(view, R.id.rl_pai_detail_like, "field 'rlPaiDetailLike'", RelativeLayout.class);
    viewRlPaiDetailLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linBottom = Utils.castView(Utils.findRequiredView(source, R.id.lin_poi_detail_bottom, "field 'linBottom'"), R.id.lin_poi_detail_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pai_share, "field 'relativeShare' and method 'onClick'");
    target.relativeShare = Utils.castView(view, R.id.pai_share, "field 'relativeShare'", RelativeLayout.class);
    viewPaiShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.paiCommentNum = Utils.castView(Utils.findRequiredView(source, R.id.pai_comment_num, "field 'paiCommentNum'"), R.id.pai_comment_num, "field 'paiCommentNum'", TextView.class);
    target.pai_share_num = Utils.castView(Utils.findRequiredView(source, R.id.pai_share_num, "field 'pai_share_num'"), R.id.pai_share_num, "field 'pai_share_num'", TextView.class);
    target.pai_image_share = Utils.castView(Utils.findRequiredView(source, R.id.pai_image_share, "field 'pai_image_share'"), R.id.pai_image_share, "field 'pai_image_share'", ImageView.class);
    target.paiZanNum = Utils.castView(Utils.findRequiredView(source, R.id.pai_zan_num, "field 'paiZanNum'"), R.id.pai_zan_num, "field 'paiZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pai_comment, "field 'paiComment' and method 'onClick'");
    target.paiComment = Utils.castView(view, R.id.pai_comment, "field 'paiComment'", RelativeLayout.class);
    viewPaiComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imvComment = Utils.castView(Utils.findRequiredView(source, R.id.imv_comment, "field 'imvComment'"), R.id.imv_comment, "field 'imvComment'", ImageView.class);
    target.imvLike = Utils.castView(Utils.findRequiredView(source, R.id.imv_like, "field 'imvLike'"), R.id.imv_like, "field 'imvLike'", ImageView.class);
    target.rlRedPacket = Utils.castView(Utils.findRequiredView(source, R.id.rl_red_packet, "field 'rlRedPacket'"), R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    target.imvRedPacket = Utils.castView(Utils.findRequiredView(source, R.id.imv_red_packet, "field 'imvRedPacket'"), R.id.imv_red_packet, "field 'imvRedPacket'", ImageView.class);
    target.imvShareNew = Utils.castView(Utils.findRequiredView(source, R.id.imv_share_new, "field 'imvShareNew'"), R.id.imv_share_new, "field 'imvShareNew'", ImageView.class);
    // No cast is requested here, so this view can be any View subclass.
    target.v_status_bar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    target.tv_publish_status = Utils.castView(Utils.findRequiredView(source, R.id.tv_publish_status, "field 'tv_publish_status'"), R.id.tv_publish_status, "field 'tv_publish_status'", TextView.class);
    // The field holds the stub itself. Once the stub is inflated it removes itself from its
    // parent, and this reference no longer points at a view in the hierarchy.
    target.vb_transparent = Utils.castView(Utils.findRequiredView(source, R.id.vb_transparent, "field 'vb_transparent'"), R.id.vb_transparent, "field 'vb_transparent'", ViewStub.class);
    target.share_tip = Utils.castView(Utils.findRequiredView(source, R.id.share_tip, "field 'share_tip'"), R.id.share_tip, "field 'share_tip'", PostAwardTip.class);
    view = Utils.findRequiredView(source, R.id.ll_write_comment, "field 'll_write_comment' and method 'onClick'");
    target.ll_write_comment = Utils.castView(view, R.id.ll_write_comment, "field 'll_write_comment'", LinearLayout.class);
    viewLlWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup message names only the method because this view is wired for clicks without being
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_finish_old, "method 'onClick'");
    viewBtnFinishOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiDetailImageFragment target = this.target;
    // A second call fails here instead of dereferencing the listener fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer keeps the bound views reachable
    // after unbind.
    target.toolbar = null;
    target.toolbar_old = null;
    target.tvTitle = null;
    target.tv_tips = null;
    target.rlShare = null;
    target.rlShareOld = null;
    target.btnFinish = null;
    target.swiperefreshlayout = null;
    target.rv_content = null;
    target.rlPaiDetailLike = null;
    target.linBottom = null;
    target.relativeShare = null;
    target.paiCommentNum = null;
    target.pai_share_num = null;
    target.pai_image_share = null;
    target.paiZanNum = null;
    target.paiComment = null;
    target.imvComment = null;
    target.imvLike = null;
    target.rlRedPacket = null;
    target.imvRedPacket = null;
    target.imvShareNew = null;
    target.v_status_bar = null;
    target.tv_publish_status = null;
    target.vb_transparent = null;
    target.share_tip = null;
    target.ll_write_comment = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures the
    // fragment.
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlShareOld.setOnClickListener(null);
    viewRlShareOld = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewRlPaiDetailLike.setOnClickListener(null);
    viewRlPaiDetailLike = null;
    viewPaiShare.setOnClickListener(null);
    viewPaiShare = null;
    viewPaiComment.setOnClickListener(null);
    viewPaiComment = null;
    viewLlWriteComment.setOnClickListener(null);
    viewLlWriteComment = null;
    viewBtnFinishOld.setOnClickListener(null);
    viewBtnFinishOld = null;
  }
}
