/*
 * Binds AddGroupCheckActivity's fields in ButterKnife style. The constructor looks up each view by
 * id in the source view, casts it to the field's type, and stores it on the target. For the name,
 * reject and agree views it also attaches a debouncing listener that forwards to target.onClick.
 * It keeps those three views so that unbind can detach their listeners. unbind nulls every field
 * and may be called once.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class AddGroupCheckActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    public AddGroupCheckActivity target;

    /**
     * These three fields keep the views that received click listeners, only so unbind can remove
     * them.
     */
    public View view2131365842;
    public View view2131362199;
    public View view2131362123;

    @UiThread
    public AddGroupCheckActivity_ViewBinding(AddGroupCheckActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupCheckActivity_ViewBinding(final AddGroupCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the cast helpers throw if
        // the view has a different type; the string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_apply_name, "field 'tv_apply_name' and method 'onClick'");
        target.tv_apply_name = Utils.castView(view, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
        view2131365842 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which routes
        // every bound id to the single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_group_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'"), R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_apply_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_apply_time, "field 'tv_apply_time'"), R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
        target.tv_apply_reason = Utils.castView(Utils.findRequiredView(source, R.id.tv_apply_reason, "field 'tv_apply_reason'"), R.id.tv_apply_reason, "field 'tv_apply_reason'", TextView.class);
        target.btn_back = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back'"), R.id.btn_back, "field 'btn_back'", RelativeLayout.class);
        target.ll_check = Utils.castView(Utils.findRequiredView(source, R.id.ll_check, "field 'll_check'"), R.id.ll_check, "field 'll_check'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'onClick'");
        target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", TextView.class);
        view2131362199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
        target.btn_agree = Utils.castView(view, R.id.btn_agree, "field 'btn_agree'", TextView.class);
        view2131362123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_apply_result = Utils.castView(Utils.findRequiredView(source, R.id.tv_apply_result, "field 'tv_apply_result'"), R.id.tv_apply_result, "field 'tv_apply_result'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGroupCheckActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_apply_name = null;
        target.tv_group_name = null;
        target.tv_apply_time = null;
        target.tv_apply_reason = null;
        target.btn_back = null;
        target.ll_check = null;
        target.btn_reject = null;
        target.btn_agree = null;
        target.tv_apply_result = null;

        // Removing the listeners drops the anonymous listeners' hold on target, alongside the
        // nulled fields.
        view2131365842.setOnClickListener(null);
        view2131365842 = null;
        view2131362199.setOnClickListener(null);
        view2131362199 = null;
        view2131362123.setOnClickListener(null);
        view2131362123 = null;
    }
}
