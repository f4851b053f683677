/*
 * Ties an item holder's four fields to views in its row by id and releases them on unbind, keeping
 * the same order as the footer binding: bind first, then unbind at most once.
 */
package com.brivatix.forum.activity.Pai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;

public class PaiParticipateAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public PaiParticipateAdapter.ItemViewHolder target;

  @UiThread
  public PaiParticipateAdapter$ItemViewHolder_ViewBinding(PaiParticipateAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the ids they read: userLevelLayout comes from sex_nearby and number
    // from sign_message, so a layout change must keep these ids.
    target.customAvatar = Utils.findRequiredViewAsType(source, R.id.ca_avatar, "field 'customAvatar'", LayerIconsAvatar.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name_nearby, "field 'name'"), R.id.name_nearby, "field 'name'", TextView.class);
    target.userLevelLayout = Utils.castView(Utils.findRequiredView(source, R.id.sex_nearby, "field 'userLevelLayout'"), R.id.sex_nearby, "field 'userLevelLayout'", UserLevelLayout.class);
    target.number = Utils.castView(Utils.findRequiredView(source, R.id.sign_message, "field 'number'"), R.id.sign_message, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiParticipateAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customAvatar = null;
    target.name = null;
    target.userLevelLayout = null;
    target.number = null;
  }
}
