/*
 * Attaches the views of one listed-user row to its holder and detaches them again. The constructor
 * finds each view by id inside the inflated row, checks its class and stores it in the holder
 * field of the same name. unbind, allowed once after that, nulls the holder reference and every
 * field the constructor set. The adapter reads these fields when it fills a row, so a field left
 * out here stays null there.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;

public class Pai24hActiveAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public Pai24hActiveAdapter.ItemViewHolder target;

  @UiThread
  public Pai24hActiveAdapter$ItemViewHolder_ViewBinding(Pai24hActiveAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an id absent from the row layout, or a view of another class,
    // raises an exception whose message names the field, at holder creation rather than at bind
    // time.
    target.customAvatar = Utils.findRequiredViewAsType(source, R.id.ca_avatar, "field 'customAvatar'", LayerIconsAvatar.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name_participate, "field 'name'"), R.id.name_participate, "field 'name'", TextView.class);
    target.userLevelLayout = Utils.castView(Utils.findRequiredView(source, R.id.level_view, "field 'userLevelLayout'"), R.id.level_view, "field 'userLevelLayout'", UserLevelLayout.class);
    target.number = Utils.castView(Utils.findRequiredView(source, R.id.number_participate, "field 'number'"), R.id.number_participate, "field 'number'", TextView.class);
    target.rank = Utils.castView(Utils.findRequiredView(source, R.id.rank_participate, "field 'rank'"), R.id.rank_participate, "field 'rank'", ImageView.class);
    target.follow = Utils.castView(Utils.findRequiredView(source, R.id.follow_participate, "field 'follow'"), R.id.follow_participate, "field 'follow'", ImageView.class);
    target.pic_container = Utils.castView(Utils.findRequiredView(source, R.id.participate_pic_container, "field 'pic_container'"), R.id.participate_pic_container, "field 'pic_container'", LinearLayout.class);
    target.listPic01 = Utils.castView(Utils.findRequiredView(source, R.id.participate_list_pic_01, "field 'listPic01'"), R.id.participate_list_pic_01, "field 'listPic01'", ImageView.class);
    target.listPic02 = Utils.castView(Utils.findRequiredView(source, R.id.participate_list_pic_02, "field 'listPic02'"), R.id.participate_list_pic_02, "field 'listPic02'", ImageView.class);
    target.listPic03 = Utils.castView(Utils.findRequiredView(source, R.id.participate_list_pic_03, "field 'listPic03'"), R.id.participate_list_pic_03, "field 'listPic03'", ImageView.class);
    target.listPic04 = Utils.castView(Utils.findRequiredView(source, R.id.participate_list_pic_04, "field 'listPic04'"), R.id.participate_list_pic_04, "field 'listPic04'", ImageView.class);
    target.listItemContainer = Utils.castView(Utils.findRequiredView(source, R.id.participate_List_item_container, "field 'listItemContainer'"), R.id.participate_List_item_container, "field 'listItemContainer'", LinearLayout.class);
    // The divider is kept as a plain View because the adapter only toggles its visibility, so no
    // cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Pai24hActiveAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail on the null check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.customAvatar = null;
    target.name = null;
    target.userLevelLayout = null;
    target.number = null;
    target.rank = null;
    target.follow = null;
    target.pic_container = null;
    target.listPic01 = null;
    target.listPic02 = null;
    target.listPic03 = null;
    target.listPic04 = null;
    target.listItemContainer = null;
    // Nulling every field drops the holder's hold on the row's views; any field added to the
    // holder must also be cleared here.
    target.divider = null;
  }
}
