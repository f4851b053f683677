/*
 * Binds the eleven views of one liked-message row into a MyViewHolder and releases them again. The
 * constructor finds every view by id in the inflated row and writes it into the holder field that
 * the adapter's bind code reads. unbind clears the stored holder and each field, and a second call
 * throws because the holder reference is already gone.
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

public class MessageLikeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public MessageLikeAdapter.MyViewHolder target;

  @UiThread
  public MessageLikeAdapter$MyViewHolder_ViewBinding(MessageLikeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of another type stops construction with
    // an exception naming the field, so item_chat_message_like must hold all of these ids.
    target.customAvatar = Utils.findRequiredViewAsType(source, R.id.ca_avatar, "field 'customAvatar'", LayerIconsAvatar.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.message_like_name, "field 'name'"), R.id.message_like_name, "field 'name'", TextView.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.message_like_time, "field 'time'"), R.id.message_like_time, "field 'time'", TextView.class);
    target.from = Utils.castView(Utils.findRequiredView(source, R.id.message_like_from, "field 'from'"), R.id.message_like_from, "field 'from'", TextView.class);
    target.txt = Utils.castView(Utils.findRequiredView(source, R.id.message_like_txt, "field 'txt'"), R.id.message_like_txt, "field 'txt'", TextView.class);
    target.img = Utils.castView(Utils.findRequiredView(source, R.id.message_like_img, "field 'img'"), R.id.message_like_img, "field 'img'", ImageView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", RelativeLayout.class);
    target.conTv = Utils.castView(Utils.findRequiredView(source, R.id.message_like_con, "field 'conTv'"), R.id.message_like_con, "field 'conTv'", TextView.class);
    target.goChatLl = Utils.castView(Utils.findRequiredView(source, R.id.ll_go_chat_zan, "field 'goChatLl'"), R.id.ll_go_chat_zan, "field 'goChatLl'", LinearLayout.class);
    target.goChatIv = Utils.castView(Utils.findRequiredView(source, R.id.iv_go_chat_zan, "field 'goChatIv'"), R.id.iv_go_chat_zan, "field 'goChatIv'", ImageView.class);
    target.goChatTv = Utils.castView(Utils.findRequiredView(source, R.id.tv_go_chat_zan, "field 'goChatTv'"), R.id.tv_go_chat_zan, "field 'goChatTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before the fields are reset turns a repeated unbind into an
    // IllegalStateException instead of a silent second pass.
    MessageLikeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the binding is
    // released.
    target.customAvatar = null;
    target.name = null;
    target.time = null;
    target.from = null;
    target.txt = null;
    target.img = null;
    target.container = null;
    target.conTv = null;
    target.goChatLl = null;
    target.goChatIv = null;
    target.goChatTv = null;
  }
}
