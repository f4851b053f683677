/*
 * Binds MessageCommentNoticeActivity's annotated view fields to views found by id and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup is required: findRequiredView reports the
 * quoted field description if an id is absent, and castView checks the view's type. unbind works
 * once, because it nulls target first and a second call throws IllegalStateException.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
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

public class MessageCommentNoticeActivity_ViewBinding implements Unbinder {
  public MessageCommentNoticeActivity target;

  @UiThread
  public MessageCommentNoticeActivity_ViewBinding(MessageCommentNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCommentNoticeActivity_ViewBinding(MessageCommentNoticeActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
    target.rl_clean = Utils.castView(Utils.findRequiredView(source, R.id.rl_clean, "field 'rl_clean'"), R.id.rl_clean, "field 'rl_clean'", RelativeLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.tv_choose_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tv_choose_time'"), R.id.tv_choose_time, "field 'tv_choose_time'", TextView.class);
    target.tv_tip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_top = Utils.castView(Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'"), R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // zhezhao is declared as a plain View, so it needs no castView step.
    target.zhezhao = Utils.findRequiredView(source, R.id.zhezhao, "field 'zhezhao'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentNoticeActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_finish = null;
    target.rl_clean = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.tv_choose_time = null;
    target.tv_tip = null;
    target.rl_top = null;
    target.zhezhao = null;
  }
}
