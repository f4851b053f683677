/*
 * Binds RadarActivity's annotated view fields to views found by id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * Every lookup is required, so a missing id or a view of the wrong type fails during construction,
 * and the message names the field. unbind works once: it drops target before nulling the fields
 * and throws on a second call.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.RadarView.RadarView;

public class RadarActivity_ViewBinding implements Unbinder {
    public RadarActivity target;

    @UiThread
    public RadarActivity_ViewBinding(RadarActivity target) {
        // The decor view holds the content only after setContentView, so this must run after the
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RadarActivity_ViewBinding(RadarActivity target, View source) {
        this.target = target;

        // radarView is looked up and cast in one helper call; the other fields are looked up and
        // then cast in two calls.
        target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
        target.rlDeleteLoacation = Utils.castView(Utils.findRequiredView(source, R.id.rl_delete_location, "field 'rlDeleteLoacation'"), R.id.rl_delete_location, "field 'rlDeleteLoacation'", RelativeLayout.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViewAll = Utils.castView(Utils.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll'"), R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
        target.tvViewNext = Utils.castView(Utils.findRequiredView(source, R.id.tv_view_next, "field 'tvViewNext'"), R.id.tv_view_next, "field 'tvViewNext'", TextView.class);
        target.tvViewDynamic = Utils.castView(Utils.findRequiredView(source, R.id.tv_view_dynamic, "field 'tvViewDynamic'"), R.id.tv_view_dynamic, "field 'tvViewDynamic'", TextView.class);
        target.btnFinish = Utils.castView(Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'"), R.id.btn_finish, "field 'btnFinish'", RelativeLayout.class);
        target.rlBottom = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RadarActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to these views once unbinding is
        // done.
        target.radarView = null;
        target.rlDeleteLoacation = null;
        target.tvTitle = null;
        target.tvViewAll = null;
        target.tvViewNext = null;
        target.tvViewDynamic = null;
        target.btnFinish = null;
        target.rlBottom = null;
        target.toolbar = null;
    }
}
