/*
 * Finds five views of PaiSubscribeActivity by resource id in a root view and assigns them to the
 * activity's fields, checking each one's type. The one-argument constructor uses the activity
 * window's decor view as that root. unbind releases the activity and nulls the same five fields,
 * and it throws if called again.
 */
package com.brivatix.forum.activity.Pai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.google.android.material.tabs.TabLayout;

public class PaiSubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    public PaiSubscribeActivity target;

    @UiThread
    public PaiSubscribeActivity_ViewBinding(PaiSubscribeActivity target) {
        // Searches the whole decor view, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiSubscribeActivity_ViewBinding(PaiSubscribeActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view is not of the given type,
        // instead of leaving a null field.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.subscribe_tabLayout = Utils.castView(Utils.findRequiredView(source,R.id.subscribe_tabLayout,"field 'subscribe_tabLayout'"),R.id.subscribe_tabLayout,"field 'subscribe_tabLayout'",TabLayout.class);
        target.viewpager = Utils.castView(Utils.findRequiredView(source,R.id.viewpager,"field 'viewpager'"),R.id.viewpager,"field 'viewpager'", ViewPager.class);
        target.iv_finish = Utils.castView(Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish'"), R.id.iv_finish, "field 'iv_finish'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PaiSubscribeActivity target = this.target;
        // A second unbind finds target null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views once it is destroyed.
        target.tool_bar = null;
        target.tvTitle = null;
        target.iv_finish = null;
        target.subscribe_tabLayout=null;
        target.viewpager=null;


    }
}
