/*
 * Binds the views of a PopularityListActivity layout into that activity's fields and later
 * releases them. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each field is looked up by id and cast to its declared
 * type, throwing if the view is absent or of another type. unbind nulls the same twelve fields and
 * may be called only once per binding.
 */
package com.brivatix.forum.activity.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;

public class PopularityListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; its being null marks the binding as already cleared.
   */
  public PopularityListActivity target;

  @UiThread
  public PopularityListActivity_ViewBinding(PopularityListActivity target) {
    // The decor view is the window's root, so every view of the content layout is reachable,
    // provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularityListActivity_ViewBinding(PopularityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and cast in one call; the other fields reach the same
    // result through findRequiredView followed by castView.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.vp_content = Utils.castView(Utils.findRequiredView(source, R.id.vp_content, "field 'vp_content'"), R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.rl_bottom_layout = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'"), R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.tv_num = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'", TextView.class);
    target.img_head = Utils.castView(Utils.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_go_support = Utils.castView(Utils.findRequiredView(source, R.id.ll_go_support, "field 'll_go_support'"), R.id.ll_go_support, "field 'll_go_support'", LinearLayout.class);
    target.imv_vip = Utils.castView(Utils.findRequiredView(source, R.id.imv_vip, "field 'imv_vip'"), R.id.imv_vip, "field 'imv_vip'", ImageView.class);
    target.tv_right = Utils.castView(Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_nologin_text = Utils.castView(Utils.findRequiredView(source, R.id.tv_nologin_text, "field 'tv_nologin_text'"), R.id.tv_nologin_text, "field 'tv_nologin_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularityListActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity drop its references to these views once it no
    // longer needs them.
    target.tabLayout = null;
    target.vp_content = null;
    target.rl_finish = null;
    target.rl_bottom_layout = null;
    target.tv_num = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.ll_go_support = null;
    target.imv_vip = null;
    target.tv_right = null;
    target.tv_nologin_text = null;
  }
}
