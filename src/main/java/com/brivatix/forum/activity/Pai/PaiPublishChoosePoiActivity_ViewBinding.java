/*
 * Binds nine annotated view fields of the activity to views found by id under its decor view, and
 * clears them again in unbind. ButterKnife.bind in the activity's init creates this binding. Each
 * lookup fails with an exception naming the field if the layout lacks that id or the view has the
 * wrong type.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PaiPublishChoosePoiActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null so that a second unbind is
   * detected.
   */
  public PaiPublishChoosePoiActivity target;

  @UiThread
  public PaiPublishChoosePoiActivity_ViewBinding(PaiPublishChoosePoiActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiPublishChoosePoiActivity_ViewBinding(PaiPublishChoosePoiActivity target, View source) {
    this.target = target;

    // tvText uses a combined lookup and cast, and flRoot needs no cast as a plain View. The other
    // fields are looked up and then cast separately, with the same field-named failure messages.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.flRoot = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot'");
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.choosepoi_recyclerView, "field 'recyclerView'"), R.id.choosepoi_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.choose_title = Utils.castView(Utils.findRequiredView(source, R.id.choosepoi_title, "field 'choose_title'"), R.id.choosepoi_title, "field 'choose_title'", TextView.class);
    target.framelayout = Utils.castView(Utils.findRequiredView(source, R.id.framelayout, "field 'framelayout'"), R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.btn_zoom_in = Utils.castView(Utils.findRequiredView(source, R.id.btn_zoom_in, "field 'btn_zoom_in'"), R.id.btn_zoom_in, "field 'btn_zoom_in'", ImageButton.class);
    target.btn_zoom_out = Utils.castView(Utils.findRequiredView(source, R.id.btn_zoom_out, "field 'btn_zoom_out'"), R.id.btn_zoom_out, "field 'btn_zoom_out'", ImageButton.class);
    target.btn_reset_location = Utils.castView(Utils.findRequiredView(source, R.id.btn_reset_location, "field 'btn_reset_location'"), R.id.btn_reset_location, "field 'btn_reset_location'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiPublishChoosePoiActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.flRoot = null;
    target.rl_finish = null;
    target.recyclerView = null;
    target.choose_title = null;
    target.framelayout = null;
    target.btn_zoom_in = null;
    target.btn_zoom_out = null;
    target.btn_reset_location = null;
  }
}
