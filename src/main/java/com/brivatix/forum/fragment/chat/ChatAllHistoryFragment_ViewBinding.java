/*
 * Connects ChatAllHistoryFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id in source and casts the view to the field's
 * type; it fails with the quoted field name when a view is missing or has another type. unbind
 * sets the same fields and the held target to null, so only the first call succeeds, and a second
 * call throws IllegalStateException.
 */
package com.brivatix.forum.fragment.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.GuidePushLine;

public class ChatAllHistoryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; set to null by unbind so that a repeat call can be
   * detected.
   */
  public ChatAllHistoryFragment target;

  @UiThread
  public ChatAllHistoryFragment_ViewBinding(ChatAllHistoryFragment target, View source) {
    this.target = target;

    // Each lookup here throws when the id is absent from source, so the layout must contain all
    // seventeen views.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorItemContainer = Utils.castView(Utils.findRequiredView(source, R.id.ll_error_item, "field 'errorItemContainer'"), R.id.ll_error_item, "field 'errorItemContainer'", LinearLayout.class);
    target.tv_connect_errormsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_connect_errormsg, "field 'tv_connect_errormsg'"), R.id.tv_connect_errormsg, "field 'tv_connect_errormsg'", TextView.class);
    target.fragment_Chat = Utils.castView(Utils.findRequiredView(source, R.id.fragment_Chat, "field 'fragment_Chat'"), R.id.fragment_Chat, "field 'fragment_Chat'", RelativeLayout.class);
    target.rlvNologin = Utils.castView(Utils.findRequiredView(source, R.id.rlv_nologin, "field 'rlvNologin'"), R.id.rlv_nologin, "field 'rlvNologin'", RecyclerView.class);
    target.guideline = Utils.castView(Utils.findRequiredView(source, R.id.guideline, "field 'guideline'"), R.id.guideline, "field 'guideline'", GuidePushLine.class);
    target.ctlNoLogin = Utils.castView(Utils.findRequiredView(source, R.id.ctl_nologin, "field 'ctlNoLogin'"), R.id.ctl_nologin, "field 'ctlNoLogin'", ConstraintLayout.class);
    target.llFreshNoLogin = Utils.castView(Utils.findRequiredView(source, R.id.ll_fresh_no_login, "field 'llFreshNoLogin'"), R.id.ll_fresh_no_login, "field 'llFreshNoLogin'", LinearLayout.class);
    target.ctlAt = Utils.castView(Utils.findRequiredView(source, R.id.ctl_at, "field 'ctlAt'"), R.id.ctl_at, "field 'ctlAt'", ConstraintLayout.class);
    target.ctlComment = Utils.castView(Utils.findRequiredView(source, R.id.ctl_comment, "field 'ctlComment'"), R.id.ctl_comment, "field 'ctlComment'", ConstraintLayout.class);
    target.ctlLike = Utils.castView(Utils.findRequiredView(source, R.id.ctl_like, "field 'ctlLike'"), R.id.ctl_like, "field 'ctlLike'", ConstraintLayout.class);
    target.ctlFans = Utils.castView(Utils.findRequiredView(source, R.id.ctl_fans, "field 'ctlFans'"), R.id.ctl_fans, "field 'ctlFans'", ConstraintLayout.class);
    target.rlAt = Utils.castView(Utils.findRequiredView(source, R.id.rl_at, "field 'rlAt'"), R.id.rl_at, "field 'rlAt'", RelativeLayout.class);
    target.rlReply = Utils.castView(Utils.findRequiredView(source, R.id.rl_reply, "field 'rlReply'"), R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.rlLike = Utils.castView(Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike'"), R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.rlFans = Utils.castView(Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans'"), R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAllHistoryFragment target = this.target;
    // Checking target first makes unbind a one-time call: after the first call target is null and
    // the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null lets the fragment drop its views; code that reads them
    // afterwards gets null.
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.errorItemContainer = null;
    target.tv_connect_errormsg = null;
    target.fragment_Chat = null;
    target.rlvNologin = null;
    target.guideline = null;
    target.ctlNoLogin = null;
    target.llFreshNoLogin = null;
    target.ctlAt = null;
    target.ctlComment = null;
    target.ctlLike = null;
    target.ctlFans = null;
    target.rlAt = null;
    target.rlReply = null;
    target.rlLike = null;
    target.rlFans = null;
  }
}
