/*
 * Connects PersonBgChangeActivity to its pager, close and change buttons, title text and toolbar
 * by id lookup under a root view. The activity attaches its own click listeners to the two
 * buttons, so this binding only fills fields, and unbind() nulls those five fields again. A
 * required id that is absent, or a view of the wrong type, fails the constructor.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class PersonBgChangeActivity_ViewBinding implements Unbinder {
  public PersonBgChangeActivity target;

  @UiThread
  public PersonBgChangeActivity_ViewBinding(PersonBgChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonBgChangeActivity_ViewBinding(PersonBgChangeActivity target, View source) {
    // Set first so unbind() can later tell a live binding from a cleared one.
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_change = Utils.castView(Utils.findRequiredView(source, R.id.rl_change, "field 'rl_change'"), R.id.rl_change, "field 'rl_change'", RelativeLayout.class);
    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
    // The toolbar is bound last here, but the activity reads it only after ButterKnife.bind
    // returns, so the order of these lookups does not matter.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonBgChangeActivity target = this.target;
    // unbind() may be called only once; repeating it throws instead of clearing fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rl_finish = null;
    target.rl_change = null;
    target.tv_title = null;
    target.toolbar = null;
  }
}
