/*
 * Binds the ten views NewViewVideoActivity uses and clears them again. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any root it is
 * given. These fields must be filled before init runs its checks, since every check writes to the
 * reason views and the commit button. unbind can succeed only once per binding.
 */
package com.brivatix.forum.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.FixedViewPager;

public class NewViewVideoActivity_ViewBinding implements Unbinder {
    public NewViewVideoActivity target;

    @UiThread
    public NewViewVideoActivity_ViewBinding(NewViewVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewViewVideoActivity_ViewBinding(NewViewVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is absent from
        // the layout or the view has another type. A rename in the layout therefore fails here
        // instead of leaving a null field.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvPosition = Utils.castView(Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition'"), R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.btnCommit = Utils.castView(Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'"), R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The pager must be a FixedViewPager; a plain ViewPager under this id fails the cast.
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
        target.tvEdit = Utils.castView(Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'"), R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.rlBottom = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvReasonTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_reason_title, "field 'tvReasonTitle'"), R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
        target.tvReasonDetail = Utils.castView(Utils.findRequiredView(source, R.id.tv_reason_detail, "field 'tvReasonDetail'"), R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
        target.tvEditRight = Utils.castView(Utils.findRequiredView(source, R.id.tv_edit_right, "field 'tvEditRight'"), R.id.tv_edit_right, "field 'tvEditRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewViewVideoActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of nulling an
        // activity's fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields set in the constructor are cleared, so the activity no longer points at
        // its views after unbind.
        target.rlFinish = null;
        target.tvPosition = null;
        target.btnCommit = null;
        target.toolbar = null;
        target.viewPager = null;
        target.tvEdit = null;
        target.rlBottom = null;
        target.tvReasonTitle = null;
        target.tvReasonDetail = null;
        target.tvEditRight = null;
    }
}
