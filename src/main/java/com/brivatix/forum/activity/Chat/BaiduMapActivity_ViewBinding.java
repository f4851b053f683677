/*
 * Looks up the map screen's views by resource ID, stores them in a BaiduMapActivity's fields, and
 * clears the same fields on unbind. The constructor does every lookup in one pass from a root
 * view. unbind may run only once per instance, because it nulls the stored activity reference and
 * throws if it is already null.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind, which treats that null as the sign the
   * bindings were already cleared.
   */
  public BaiduMapActivity target;

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target, View source) {
    // Stored before any lookup, so if a later lookup throws, the fields assigned before it stay
    // set on the activity.
    this.target = target;

    // A missing ID under source or a view of the wrong class makes each required lookup throw
    // IllegalStateException with the quoted field description; this one finds and casts in one
    // call, the rest nest the two steps.
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.btn_location_send, "field 'sendButton'", Button.class);
    target.imb_back = Utils.castView(Utils.findRequiredView(source,R.id.imb_back,"field 'imb_back'"),R.id.imb_back, "field 'imb_back'", RelativeLayout.class);
    target.tool_bar = Utils.castView(Utils.findRequiredView(source,R.id.tool_bar,"field 'tool_bar'"),R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    // frameLayout is filled from ID baidu_mapView, and locationRecyclerView below from ID
    // recyclerView, so field and ID names differ here.
    target.frameLayout = Utils.castView(Utils.findRequiredView(source,R.id.baidu_mapView,"field 'frameLayout'"),R.id.baidu_mapView ,"field 'frameLayout'", FrameLayout.class);
    target.btn_zoom_in  = Utils.castView(Utils.findRequiredView(source,R.id.btn_zoom_in,"field 'btn_zoom_in'"),R.id.btn_zoom_in,"field 'btn_zoom_in'",ImageButton.class);
    target.btn_zoom_out   = Utils.castView(Utils.findRequiredView(source,R.id.btn_zoom_out,"field 'btn_zoom_out'"),R.id.btn_zoom_out,"field 'btn_zoom_out'",ImageButton.class);
    target.btn_reset_location    = Utils.castView(Utils.findRequiredView(source,R.id.btn_reset_location,"field 'btn_reset_location'"),R.id.btn_reset_location,"field 'btn_reset_location'",ImageButton.class);
    target.locationRecyclerView    = Utils.castView(Utils.findRequiredView(source,R.id.recyclerView,"field 'locationRecyclerView'"),R.id.recyclerView,"field 'locationRecyclerView'",RecyclerView.class);
    target.rl_mylocation   = Utils.castView(Utils.findRequiredView(source,R.id.rl_mylocation,"field 'rl_mylocation'"),R.id.rl_mylocation,"field 'rl_mylocation'",RelativeLayout.class);
    target.tv_mylocation_name   = Utils.castView(Utils.findRequiredView(source,R.id.tv_mylocation_name,"field 'tv_mylocation_name'"),R.id.tv_mylocation_name,"field 'tv_mylocation_name'",TextView.class);
    target.image_selected   = Utils.castView(Utils.findRequiredView(source,R.id.image_selected,"field 'image_selected'"),R.id.image_selected,"field 'image_selected'",ImageView.class);
    target.ll_location_detail   = Utils.castView(Utils.findRequiredView(source,R.id.ll_location_detail,"field 'll_location_detail'"),R.id.ll_location_detail,"field 'll_location_detail'",LinearLayout.class);
    target.imvCenterMark    = Utils.castView(Utils.findRequiredView(source,R.id.imv_center_mark,"field 'imvCenterMark'"),R.id.imv_center_mark,"field 'imvCenterMark'",ImageView.class);
    target.tv_text    = Utils.castView(Utils.findRequiredView(source,R.id.tv_text,"field 'tv_text'"),R.id.tv_text,"field 'tv_text'",TextView.class);
    // Kept as a plain View with no cast, so any view type at ID fl_root is accepted.
    target.fl_root    = Utils.findRequiredView(source,R.id.fl_root,"field 'fl_root'");


  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapActivity target = this.target;
    // A second call throws here, since the first already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, in the same order, so the activity keeps no
    // references to these views after unbind.
    target.sendButton = null;
    target.imb_back = null;
    target.tool_bar = null;
    target.frameLayout = null;
    target.btn_zoom_in  = null;
    target.btn_zoom_out   = null;
    target.btn_reset_location    = null;
    target.locationRecyclerView    = null;
    target.rl_mylocation   = null;
    target.tv_mylocation_name   = null;
    target.image_selected   = null;
    target.ll_location_detail   = null;
    target.imvCenterMark    = null;
    target.tv_text    = null;
    target.fl_root    = null;
  }
}
