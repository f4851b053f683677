/*
 * Connects the thirteen view fields of the comment-row holder to views inside the inflated row,
 * and disconnects them on unbind. Each lookup uses the row's ids, so the holder's fields and the
 * row layout must agree. A missing id, or a view of another class, makes construction throw with
 * the field name in the message. Unbinding is allowed once per binding, and afterwards all of the
 * holder's fields are null.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.cyrofen.qfui.rlayout.RTextView;

public class NewMessageCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public NewMessageCommentAdapter.ItemViewHolder target;

  @UiThread
  public NewMessageCommentAdapter$ItemViewHolder_ViewBinding(NewMessageCommentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType does in one call the lookup and typed cast that the other lines do in
    // two. Both forms throw rather than return null, so after construction every field refers to a
    // live view.
    target.root = Utils.findRequiredViewAsType(source, R.id.container_msg_comment, "field 'root'", RelativeLayout.class);
    // The cast also checks custom view classes such as LayerIconsAvatar, RImageView, RTextView and
    // RRelativeLayout. The layout must declare exactly these types, or a subclass, at each id.
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar_msg_comment, "field 'avatar'"), R.id.avatar_msg_comment, "field 'avatar'", LayerIconsAvatar.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title_msg_comment, "field 'title'"), R.id.title_msg_comment, "field 'title'", TextView.class);
    target.img = Utils.castView(Utils.findRequiredView(source, R.id.img_msg_comment, "field 'img'"), R.id.img_msg_comment, "field 'img'", RImageView.class);
    target.isvideo = Utils.castView(Utils.findRequiredView(source, R.id.isvideo_msg_comment, "field 'isvideo'"), R.id.isvideo_msg_comment, "field 'isvideo'", ImageView.class);
    target.username = Utils.castView(Utils.findRequiredView(source, R.id.username_msg_comment, "field 'username'"), R.id.username_msg_comment, "field 'username'", TextView.class);
    target.des = Utils.castView(Utils.findRequiredView(source, R.id.des_msg_comment, "field 'des'"), R.id.des_msg_comment, "field 'des'", TextView.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content_msg_comment, "field 'content'"), R.id.content_msg_comment, "field 'content'", TextView.class);
    target.replyTv = Utils.castView(Utils.findRequiredView(source, R.id.reply_msg_comment, "field 'replyTv'"), R.id.reply_msg_comment, "field 'replyTv'", RTextView.class);
    target.ll_reply_msg_comment = Utils.castView(Utils.findRequiredView(source, R.id.ll_reply_msg_comment, "field 'll_reply_msg_comment'"), R.id.ll_reply_msg_comment, "field 'll_reply_msg_comment'", LinearLayout.class);
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.date_msg_comment, "field 'date'"), R.id.date_msg_comment, "field 'date'", TextView.class);
    target.iv_ismaster = Utils.castView(Utils.findRequiredView(source, R.id.iv_ismaster, "field 'iv_ismaster'"), R.id.iv_ismaster, "field 'iv_ismaster'", ImageView.class);
    target.rl_reply = Utils.castView(Utils.findRequiredView(source, R.id.rl_reply, "field 'rl_reply'"), R.id.rl_reply, "field 'rl_reply'", RRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageCommentAdapter.ItemViewHolder target = this.target;
    // The target is read into a local before the field is cleared, so the method can still null
    // the holder's views after the binding is marked cleared. A repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.avatar = null;
    target.title = null;
    target.img = null;
    target.isvideo = null;
    target.username = null;
    target.des = null;
    target.content = null;
    target.replyTv = null;
    target.ll_reply_msg_comment = null;
    target.date = null;
    target.iv_ismaster = null;
    target.rl_reply = null;
  }
}
