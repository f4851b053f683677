/*
 * Binds the two text views of MapSeachAdapter.BaiduMapViewHolder for ButterKnife. The constructor
 * finds poi_info and poi_location in the item view and assigns them to the holder's fields. It
 * fails if either view is missing or is not a TextView. unbind clears both fields.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MapSeachAdapter$BaiduMapViewHolder_ViewBinding implements Unbinder {
  public MapSeachAdapter.BaiduMapViewHolder target;

  @UiThread
  public MapSeachAdapter$BaiduMapViewHolder_ViewBinding(MapSeachAdapter.BaiduMapViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so an item layout without these ids stops the bind with an
    // exception.
    target.location_name = Utils.findRequiredViewAsType(source, R.id.poi_info, "field 'location_name'", TextView.class);
    target.location_detail = Utils.castView(Utils.findRequiredView(source, R.id.poi_location, "field 'location_detail'"), R.id.poi_location, "field 'location_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSeachAdapter.BaiduMapViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_name = null;
    target.location_detail = null;
  }
}
