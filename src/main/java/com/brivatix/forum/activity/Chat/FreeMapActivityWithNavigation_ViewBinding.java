/*
 * Binds fifteen fields of FreeMapActivityWithNavigation to views in its layout by id, checking
 * that each view has the expected type. The one-argument constructor searches the whole window,
 * and the two-argument one accepts any root view that contains these ids. No click listeners are
 * attached here. unbind only nulls the fields, and a binding can be cleared only once.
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

public class FreeMapActivityWithNavigation_ViewBinding implements Unbinder {
    public FreeMapActivityWithNavigation target;

    @UiThread
    public FreeMapActivityWithNavigation_ViewBinding(FreeMapActivityWithNavigation target) {
        // The decor view is the root of the whole window, so every id below is looked up across
        // the entire activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeMapActivityWithNavigation_ViewBinding(FreeMapActivityWithNavigation target, View source) {
        this.target = target;

        target.sendButton = Utils.findRequiredViewAsType(source, R.id.btn_location_send, "field 'sendButton'", Button.class);
        // imb_back is bound as a RelativeLayout, so the view with that id must be a RelativeLayout
        // or a subclass of it.
        target.imb_back = Utils.castView(Utils.findRequiredView(source, R.id.imb_back, "field 'imb_back'"), R.id.imb_back, "field 'imb_back'", RelativeLayout.class);
        target.tool_bar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'"), R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        // web_layout takes the view with the map-view id, typed only as a FrameLayout container.
        target.web_layout = Utils.castView(Utils.findRequiredView(source, R.id.baidu_mapView, "field 'web_layout'"), R.id.baidu_mapView, "field 'web_layout'", FrameLayout.class);
        target.btn_zoom_in = Utils.castView(Utils.findRequiredView(source, R.id.btn_zoom_in, "field 'btn_zoom_in'"), R.id.btn_zoom_in, "field 'btn_zoom_in'", ImageButton.class);
        target.btn_zoom_out = Utils.castView(Utils.findRequiredView(source, R.id.btn_zoom_out, "field 'btn_zoom_out'"), R.id.btn_zoom_out, "field 'btn_zoom_out'", ImageButton.class);
        target.btn_reset_location = Utils.castView(Utils.findRequiredView(source, R.id.btn_reset_location, "field 'btn_reset_location'"), R.id.btn_reset_location, "field 'btn_reset_location'", ImageButton.class);
        // The field name locationRecyclerView differs from its id, recyclerView.
        target.locationRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'locationRecyclerView'"), R.id.recyclerView, "field 'locationRecyclerView'", RecyclerView.class);
        target.rl_mylocation = Utils.castView(Utils.findRequiredView(source, R.id.rl_mylocation, "field 'rl_mylocation'"), R.id.rl_mylocation, "field 'rl_mylocation'", RelativeLayout.class);
        target.tv_mylocation_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_mylocation_name, "field 'tv_mylocation_name'"), R.id.tv_mylocation_name, "field 'tv_mylocation_name'", TextView.class);
        target.image_selected = Utils.castView(Utils.findRequiredView(source, R.id.image_selected, "field 'image_selected'"), R.id.image_selected, "field 'image_selected'", ImageView.class);
        target.ll_location_detail = Utils.castView(Utils.findRequiredView(source, R.id.ll_location_detail, "field 'll_location_detail'"), R.id.ll_location_detail, "field 'll_location_detail'", LinearLayout.class);
        target.imvCenterMark = Utils.castView(Utils.findRequiredView(source, R.id.imv_center_mark, "field 'imvCenterMark'"), R.id.imv_center_mark, "field 'imvCenterMark'", ImageView.class);
        target.tv_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text'"), R.id.tv_text, "field 'tv_text'", TextView.class);
        // fl_root is kept as a plain View, so no cast is made.
        target.fl_root = Utils.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeMapActivityWithNavigation target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer refers to these views after unbinding.
        target.sendButton = null;
        target.imb_back = null;
        target.tool_bar = null;
        target.web_layout = null;
        target.btn_zoom_in = null;
        target.btn_zoom_out = null;
        target.btn_reset_location = null;
        target.locationRecyclerView = null;
        target.rl_mylocation = null;
        target.tv_mylocation_name = null;
        target.image_selected = null;
        target.ll_location_detail = null;
        target.imvCenterMark = null;
        target.tv_text = null;
        target.fl_root = null;
    }
}
