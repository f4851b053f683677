/*
 * Attaches the views of the dating radar screen to DatingRadarActivity's fields and detaches them
 * again. The one-argument constructor looks every view up under the activity window's decor view,
 * and the two-argument one does the same lookups against any given root. unbind then nulls the
 * same thirteen fields, so the activity keeps no view references from this binding.
 */
package com.brivatix.forum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.RadarView.RadarView;

public class DatingRadarActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    public DatingRadarActivity target;

    @UiThread
    public DatingRadarActivity_ViewBinding(DatingRadarActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the ids will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DatingRadarActivity_ViewBinding(DatingRadarActivity target, View source) {
        this.target = target;

        // Every binding here is required: if an id is absent, or its view is not of the stated
        // class, an IllegalStateException naming the quoted field is thrown.
        target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
        target.rlDeleteLoacation = Utils.castView(Utils.findRequiredView(source, R.id.rl_delete_location, "field 'rlDeleteLoacation'"), R.id.rl_delete_location, "field 'rlDeleteLoacation'", RelativeLayout.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tvViewAll and tvViewNext are cast to LinearLayout, so those ids must be LinearLayouts in
        // the layout.
        target.tvViewAll = Utils.castView(Utils.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll'"), R.id.tv_view_all, "field 'tvViewAll'", LinearLayout.class);
        target.tvViewNext = Utils.castView(Utils.findRequiredView(source, R.id.tv_view_next, "field 'tvViewNext'"), R.id.tv_view_next, "field 'tvViewNext'", LinearLayout.class);
        target.btnFinish = Utils.castView(Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'"), R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
        target.rlBottom = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewGril = Utils.castView(Utils.findRequiredView(source, R.id.ll_view_gril, "field 'viewGril'"), R.id.ll_view_gril, "field 'viewGril'", LinearLayout.class);
        target.viewBoy = Utils.castView(Utils.findRequiredView(source, R.id.ll_view_boy, "field 'viewBoy'"), R.id.ll_view_boy, "field 'viewBoy'", LinearLayout.class);
        target.ivAll = Utils.castView(Utils.findRequiredView(source, R.id.iv_view_all, "field 'ivAll'"), R.id.iv_view_all, "field 'ivAll'", ImageView.class);
        target.ivGril = Utils.castView(Utils.findRequiredView(source, R.id.iv_view_gril, "field 'ivGril'"), R.id.iv_view_gril, "field 'ivGril'", ImageView.class);
        target.ivBoy = Utils.castView(Utils.findRequiredView(source, R.id.iv_view_boy, "field 'ivBoy'"), R.id.iv_view_boy, "field 'ivBoy'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatingRadarActivity target = this.target;
        // Clearing twice is treated as a usage error rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor set, in the same order, so the activity holds no bound
        // views after unbinding.
        target.radarView = null;
        target.rlDeleteLoacation = null;
        target.tvTitle = null;
        target.tvViewAll = null;
        target.tvViewNext = null;
        target.btnFinish = null;
        target.rlBottom = null;
        target.toolbar = null;
        target.viewGril = null;
        target.viewBoy = null;
        target.ivAll = null;
        target.ivGril = null;
        target.ivBoy = null;
    }
}
