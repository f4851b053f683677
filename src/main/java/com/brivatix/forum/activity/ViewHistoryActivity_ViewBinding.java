/*
 * Binds ViewHistoryActivity's annotated fields to views found under a source view. The
 * one-argument constructor uses the window's decor view as that source. unbind nulls the same
 * fields and may run only once.
 */
package com.brivatix.forum.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class ViewHistoryActivity_ViewBinding implements Unbinder {
    public ViewHistoryActivity target;

    @UiThread
    public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target) {
        // Using the decor view lets lookups reach every view in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target, View source) {
        this.target = target;

        // Required lookups fail at bind time with a message naming the field when an id is missing
        // or has another type.
        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.rl_clear_msg = Utils.castView(Utils.findRequiredView(source, R.id.rl_clear_msg, "field 'rl_clear_msg'"), R.id.rl_clear_msg, "field 'rl_clear_msg'", RelativeLayout.class);
        target.frameLayout = Utils.castView(Utils.findRequiredView(source, R.id.fl, "field 'frameLayout'"), R.id.fl, "field 'frameLayout'", FrameLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHistoryActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any repeat call is caught by the check
        // above.
        this.target = null;

        target.rl_finish = null;
        target.rl_clear_msg = null;
        target.frameLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
    }
}
