/*
 * Binds five clickable views of LiveLookFinishActivity's layout and routes all of their clicks to
 * the activity's single onClick(View), which must tell them apart by view id. The constructor
 * finds each view in a source view, keeps it in a field and sets its listener. unbind later clears
 * those listeners and fields. It must run once, after binding, because a second call throws.
 */
package com.brivatix.forum.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public final class LiveLookFinishActivity_ViewBinding implements Unbinder {
    public LiveLookFinishActivity target;
    public View ivBack;
    public View btnBack;
    public View btnUser;
    public View btnFollow;
    public View btnGoReserve;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity activity, View source) {
        // findRequiredView throws when an id is missing from source, so the layout must contain
        // all five ids. DebouncingOnClickListener drops a repeat click that lands before the
        // previous one has finished, so a double tap reaches onClick once.
        this.target = activity;
        (this.ivBack = Utils.findRequiredView(source, R.id.iv_back_livelookfinish, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        (this.btnBack = Utils.findRequiredView(source, R.id.btn_back_livelookfinish, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        (this.btnUser = Utils.findRequiredView(source, R.id.btn_user_livelookfinish, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        (this.btnFollow = Utils.findRequiredView(source, R.id.btn_follow_livelookfinish, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        (this.btnGoReserve = Utils.findRequiredView(source, R.id.btn_go_reservetlist, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind hit the null check and throw. Removing each
        // listener drops the anonymous listeners' hold on the activity.
        LiveLookFinishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.ivBack.setOnClickListener(null);
        this.ivBack = null;
        this.btnBack.setOnClickListener(null);
        this.btnBack = null;
        this.btnUser.setOnClickListener(null);
        this.btnUser = null;
        this.btnFollow.setOnClickListener(null);
        this.btnFollow = null;
        this.btnGoReserve.setOnClickListener(null);
        this.btnGoReserve = null;
    }
}
