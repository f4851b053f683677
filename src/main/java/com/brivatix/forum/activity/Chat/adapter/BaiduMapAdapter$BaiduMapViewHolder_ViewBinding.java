/*
 * Binds the three view fields of a BaiduMapAdapter.BaiduMapViewHolder to children of its row view
 * and can later clear them. The constructor looks up each id and casts the view it finds, so the
 * row layout must contain poi_info and poi_location as TextViews and ic_choose as an ImageView, or
 * binding throws.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class BaiduMapAdapter$BaiduMapViewHolder_ViewBinding implements Unbinder {
   public BaiduMapAdapter.BaiduMapViewHolder target;

   @UiThread
   public BaiduMapAdapter$BaiduMapViewHolder_ViewBinding(BaiduMapAdapter.BaiduMapViewHolder target, View source) {
      this.target = target;
      target.location_name = Utils.findRequiredViewAsType(source, R.id.poi_info, "field 'location_name'", TextView.class);
      target.location_detail = Utils.castView(Utils.findRequiredView(source, R.id.poi_location, "field 'location_detail'"), R.id.poi_location, "field 'location_detail'", TextView.class);
      target.ic_choose = Utils.castView(Utils.findRequiredView(source, R.id.ic_choose, "field 'ic_choose'"), R.id.ic_choose, "field 'ic_choose'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      BaiduMapAdapter.BaiduMapViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is nulled first, so a second unbind reaches the IllegalStateException branch.
         this.target = null;
         target.location_name = null;
         target.location_detail = null;
         target.ic_choose = null;
      }
   }
}
