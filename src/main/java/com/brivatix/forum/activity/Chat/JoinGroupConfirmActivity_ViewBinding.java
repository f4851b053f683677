/*
 * Connects JoinGroupConfirmActivity's view fields to the views in a layout and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root view. Every lookup is required, so a missing id or a
 * view of the wrong type fails with the field name in the error message.
 */
package com.brivatix.forum.activity.Chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;

public class JoinGroupConfirmActivity_ViewBinding implements Unbinder {
  public JoinGroupConfirmActivity target;

  @UiThread
  public JoinGroupConfirmActivity_ViewBinding(JoinGroupConfirmActivity target) {
    // Searches the whole window tree, so the content view must already be set, as init does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupConfirmActivity_ViewBinding(JoinGroupConfirmActivity target, View source) {
    this.target = target;

    // Each cast is checked against the declared widget type, so changing a view's type in the
    // layout breaks binding here.
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'", TextView.class);
    target.tvGroupName = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'"), R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupDes = Utils.castView(Utils.findRequiredView(source, R.id.tv_group_des, "field 'tvGroupDes'"), R.id.tv_group_des, "field 'tvGroupDes'", TextView.class);
    target.tvNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'", TextView.class);
    target.btnJoin = Utils.castView(Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin'"), R.id.btn_join, "field 'btnJoin'", Button.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnBack = Utils.castView(Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupConfirmActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of them in
    // the activity fails with a null reference.
    target.ivGroup = null;
    target.tvTitle = null;
    target.tvGroupName = null;
    target.tvGroupDes = null;
    target.tvNum = null;
    target.btnJoin = null;
    target.toolbar = null;
    target.btnBack = null;
  }
}
