/*
 * Fills MessageLikeActivity's view fields with views looked up by id under a root view, and nulls
 * them all again on unbind.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class MessageLikeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind, which is how a second unbind is detected.
     */
    public MessageLikeActivity target;

    @UiThread
    public MessageLikeActivity_ViewBinding(MessageLikeActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageLikeActivity_ViewBinding(MessageLikeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.rl_clean = Utils.castView(Utils.findRequiredView(source, R.id.rl_clean, "field 'rl_clean'"), R.id.rl_clean, "field 'rl_clean'", RelativeLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swiperefreshlayout = Utils.castView(Utils.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.tv_choose_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tv_choose_time'"), R.id.tv_choose_time, "field 'tv_choose_time'", TextView.class);
        target.tv_tip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.rl_top = Utils.castView(Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'"), R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // Kept as a plain View with no cast, matching the field's declared type.
        target.zhezhao = Utils.findRequiredView(source, R.id.zhezhao, "field 'zhezhao'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageLikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rl_finish = null;
        target.rl_clean = null;
        target.recyclerView = null;
        target.swiperefreshlayout = null;
        target.tv_choose_time = null;
        target.tv_tip = null;
        target.rl_top = null;
        target.zhezhao = null;
    }
}
