/*
 * Fills a MyViewHolder's avatar, name, reply, time, text, image and container fields by looking
 * each view up by id in an inflated message row. unbind reverses this by nulling each field, and
 * the binding object holds the holder only between the two calls. The constructor must run first,
 * and unbind may be called only once.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LayerIconsAvatar;

public class MessageAtAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also records whether clearing has already
   * happened.
   */
  public MessageAtAdapter.MyViewHolder target;

  @UiThread
  public MessageAtAdapter$MyViewHolder_ViewBinding(MessageAtAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the row lacks the id or the view is not of the
    // stated class, so every field is non-null once construction finishes.
    target.customAvatar = Utils.findRequiredViewAsType(source, R.id.ca_avatar, "field 'customAvatar'", LayerIconsAvatar.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.message_at_name, "field 'name'"), R.id.message_at_name, "field 'name'", TextView.class);
    target.replay = Utils.castView(Utils.findRequiredView(source, R.id.message_at_replay, "field 'replay'"), R.id.message_at_replay, "field 'replay'", TextView.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.message_like_time, "field 'time'"), R.id.message_like_time, "field 'time'", TextView.class);
    target.txt = Utils.castView(Utils.findRequiredView(source, R.id.message_like_txt, "field 'txt'"), R.id.message_like_txt, "field 'txt'", TextView.class);
    target.img = Utils.castView(Utils.findRequiredView(source, R.id.message_like_img, "field 'img'"), R.id.message_like_img, "field 'img'", ImageView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAtAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the IllegalStateException instead of nulling fields
    // twice.
    this.target = null;

    // Every field bound above is reset, which leaves the holder with no view references.
    target.customAvatar = null;
    target.name = null;
    target.replay = null;
    target.time = null;
    target.txt = null;
    target.img = null;
    target.container = null;
  }
}
