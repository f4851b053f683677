/*
 * Butter Knife view binding that fills DarkThemeActivity's annotated view fields from a view tree
 * and clears them again. The one-argument constructor uses the activity window's decor view as the
 * root, so it must run after setContentView. The two-argument constructor looks up each id and
 * casts it to its field's type. unbind sets each field and the target reference to null, and a
 * second call throws.
 */
package com.brivatix.forum.activity.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

public class DarkThemeActivity_ViewBinding implements Unbinder {
    public DarkThemeActivity target;

    @UiThread
    public DarkThemeActivity_ViewBinding(DarkThemeActivity target) {
        // The lookups search the decor view, so the layout must already be set; before that, the
        // required views cannot be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DarkThemeActivity_ViewBinding(DarkThemeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted field name is used only in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.rlFinish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rlFinish'"), R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.btnSure = Utils.castView(Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'", Button.class);
        target.tlbFollowSystem = Utils.castView(Utils.findRequiredView(source, R.id.tlb_follow_system, "field 'tlbFollowSystem'"), R.id.tlb_follow_system, "field 'tlbFollowSystem'", ToggleButton.class);
        target.llChoose = Utils.castView(Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose'"), R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        target.tvWhite = Utils.castView(Utils.findRequiredView(source, R.id.tv_white, "field 'tvWhite'"), R.id.tv_white, "field 'tvWhite'", TextView.class);
        target.tvNight = Utils.castView(Utils.findRequiredView(source, R.id.tv_night, "field 'tvNight'"), R.id.tv_night, "field 'tvNight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DarkThemeActivity target = this.target;
        // target is set to null just below, so a second unbind reaches this throw instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields means the activity no longer holds the bound views after
        // unbind.
        target.toolbar = null;
        target.rlFinish = null;
        target.btnSure = null;
        target.tlbFollowSystem = null;
        target.llChoose = null;
        target.tvWhite = null;
        target.tvNight = null;
    }
}
