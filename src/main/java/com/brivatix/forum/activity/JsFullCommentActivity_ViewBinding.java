/*
 * Assigns JsFullCommentActivity's view fields by looking them up by ID under a root view. Clicks
 * on eight of those views are routed to target.onViewClicked through debouncing listeners. Each
 * clickable view is also stored in a field of its own, so unbind can take its listener off. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set when it runs. unbind nulls the target's fields and the listeners, and it may run
 * only once; a second call throws IllegalStateException.
 */
package com.brivatix.forum.activity;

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
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;

public class JsFullCommentActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private JsFullCommentActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View viewImgFace;

  private View viewImgAt;

  private View viewRlFinish;

  private View viewTvForumPublish;

  private View viewRlTips;

  private View viewIvNiming;

  private View viewImvDelAddress;

  private View viewTvAddress;

  @UiThread
  public JsFullCommentActivity_ViewBinding(JsFullCommentActivity target) {
    // Uses the whole window as the root, so any of the IDs can be found wherever they sit in the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsFullCommentActivity_ViewBinding(final JsFullCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onViewClicked'");
    // castView checks that the found view is the declared type before the field is assigned.
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    viewImgFace = view;
    // The debouncing listener drops a quick repeat tap, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight click handlers go to this one method, which tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'imgAt' and method 'onViewClicked'");
    target.imgAt = Utils.castView(view, R.id.img_at, "field 'imgAt'", ImageView.class);
    viewImgAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", LinearLayout.class);
    target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ChatExpressionView.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.rl_finish, "field 'rlFinish'", TextView.class);
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; it has no click handler.
    target.publishForumTitle = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum_publish, "field 'tvForumPublish' and method 'onViewClicked'");
    target.tvForumPublish = Utils.castView(view, R.id.tv_forum_publish, "field 'tvForumPublish'", TextView.class);
    viewTvForumPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tips layout is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rlTips' and method 'onViewClicked'");
    target.rlTips = Utils.castView(view, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    viewRlTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_niming, "field 'ivNiming' and method 'onViewClicked'");
    target.ivNiming = Utils.castView(view, R.id.iv_niming, "field 'ivNiming'", ImageView.class);
    viewIvNiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and content inputs are bound without listeners; their text is read from the
    // fields.
    target.publishEtTitle = Utils.findRequiredViewAsType(source, R.id.publish_et_title, "field 'publishEtTitle'", EditText.class);
    target.tvInputContent = Utils.findRequiredViewAsType(source, R.id.tv_input_content, "field 'tvInputContent'", PasteEditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.selectForumsLayout = Utils.findRequiredViewAsType(source, R.id.select_forums_layout, "field 'selectForumsLayout'", RelativeLayout.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.lin_face, "field 'linFace'", LinearLayout.class);
    // Removing the address and tapping the address text both go to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.imv_del_address, "field 'imvDelAddress' and method 'onViewClicked'");
    target.imvDelAddress = Utils.castView(view, R.id.imv_del_address, "field 'imvDelAddress'", ImageView.class);
    viewImvDelAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last required view; if any ID above is missing, construction stops with an exception
    // before this line.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsFullCommentActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard trips even if a later step throws.
    this.target = null;

    // The target's fields are nulled so the activity no longer refers to the views after unbind.
    target.imgFace = null;
    target.imgAt = null;
    target.activityPublish = null;
    target.emoji_viewpager = null;
    target.rlFinish = null;
    target.publishForumTitle = null;
    target.tvForumPublish = null;
    target.rlTips = null;
    target.ivNiming = null;
    target.publishEtTitle = null;
    target.tvInputContent = null;
    target.rvImage = null;
    target.selectForumsLayout = null;
    target.ll_position = null;
    target.tvTips = null;
    target.linBottom = null;
    target.linFace = null;
    target.imvDelAddress = null;
    target.tvAddress = null;
    target.ivArrow = null;

    // The listeners capture the target, so they are removed from the views before the references
    // are dropped.
    viewImgFace.setOnClickListener(null);
    viewImgFace = null;
    viewImgAt.setOnClickListener(null);
    viewImgAt = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    viewTvForumPublish.setOnClickListener(null);
    viewTvForumPublish = null;
    viewRlTips.setOnClickListener(null);
    viewRlTips = null;
    viewIvNiming.setOnClickListener(null);
    viewIvNiming = null;
    viewImvDelAddress.setOnClickListener(null);
    viewImvDelAddress = null;
    viewTvAddress.setOnClickListener(null);
    // The last listener and view reference released; the binding now holds nothing.
    viewTvAddress = null;
  }
}
