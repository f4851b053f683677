/*
 * Connects ChooseWatchLimitsActivity's annotated fields to the views in its layout, and routes
 * clicks on tv_finish and tv_complete to onViewClicked. The one-argument constructor searches the
 * activity's decor view. Every lookup is required, so a missing id fails at bind time with the
 * quoted field description. unbind nulls the fields and detaches both click listeners, and it may
 * run only once.
 */
package com.brivatix.forum.newforum.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class ChooseWatchLimitsActivity_ViewBinding implements Unbinder {
    private ChooseWatchLimitsActivity target;

    /**
     * Kept so that unbind can remove the click listeners from the two clickable views.
     */
    private View view7f0a10e2;
    private View view7f0a1049;

    @UiThread
    public ChooseWatchLimitsActivity_ViewBinding(ChooseWatchLimitsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWatchLimitsActivity_ViewBinding(final ChooseWatchLimitsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        view7f0a10e2 = view;
        // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks before
        // onViewClicked sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        view7f0a1049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWatchLimitsActivity target = this.target;
        // target is set to null right after this check, so any second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFinish = null;
        target.tvTitle = null;
        target.tvComplete = null;
        target.rlTitleBar = null;
        target.recyclerView = null;

        view7f0a10e2.setOnClickListener(null);
        view7f0a10e2 = null;
        view7f0a1049.setOnClickListener(null);
        view7f0a1049 = null;
    }
}
