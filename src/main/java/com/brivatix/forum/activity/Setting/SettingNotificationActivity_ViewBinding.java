/*
 * Binds SettingNotificationActivity's toolbar, close area and two toggles by id in the ButterKnife
 * style. unbind nulls those fields and clears the target, and calling it again throws.
 */
package com.brivatix.forum.activity.Setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

/**
 * Description: 通知设置
 */
public class SettingNotificationActivity_ViewBinding implements Unbinder {
  public SettingNotificationActivity target;

  @UiThread
  public SettingNotificationActivity_ViewBinding(SettingNotificationActivity target) {
    // Uses the activity window's decor view, so any view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNotificationActivity_ViewBinding(SettingNotificationActivity target,
      View source) {
    this.target = target;

    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // The push toggle field is bound to R.id.setting_umeng_push and the do-not-disturb field to
    // R.id.setting_nodisturb; a missing id throws with the field name.
    target.btn_umeng_push = Utils.castView(Utils.findRequiredView(source, R.id.setting_umeng_push, "field 'btn_umeng_push'"), R.id.setting_umeng_push, "field 'btn_umeng_push'", ToggleButton.class);
    target.btn_nodisturb = Utils.castView(Utils.findRequiredView(source, R.id.setting_nodisturb, "field 'btn_nodisturb'"), R.id.setting_nodisturb, "field 'btn_nodisturb'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNotificationActivity target = this.target;
    // The cleared target makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.toolbar = null;
    target.btn_umeng_push = null;
    target.btn_nodisturb = null;
  }
}
