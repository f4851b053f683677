/*
 * Fills the blacklist row holder's head, txNickname and btnRemove fields from its row view and
 * clears them again on unbind. The constructor must run before unbind, and unbind succeeds only
 * once.
 */
package com.brivatix.forum.activity.My.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class BlackListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public BlackListAdapter.ItemViewHolder target;

  @UiThread
  public BlackListAdapter$ItemViewHolder_ViewBinding(
      BlackListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_black_list lacks the id or holds a view of another type than the
    // one requested.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.txNickname = Utils.castView(
        Utils.findRequiredView(source, R.id.tx_nickname, "field 'txNickname'"), R.id.tx_nickname, "field 'txNickname'", TextView.class);
    target.btnRemove = Utils.castView(
        Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove'"), R.id.btn_remove, "field 'btnRemove'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.head = null;
    target.txNickname = null;
    target.btnRemove = null;
  }
}
