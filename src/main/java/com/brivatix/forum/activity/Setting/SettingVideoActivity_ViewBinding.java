/*
 * ButterKnife binding for SettingVideoActivity. The constructor finds the finish row, toolbar and
 * toggle by id in the root view and assigns them to the activity's fields, and unbind sets the
 * three back to null.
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

public class SettingVideoActivity_ViewBinding implements Unbinder {
  private SettingVideoActivity target;

  @UiThread
  public SettingVideoActivity_ViewBinding(SettingVideoActivity target) {
    // Uses the decor view, so the activity's layout must already be set, as init does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingVideoActivity_ViewBinding(SettingVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does in one call the lookup and cast that the next lines do in two
    // steps; a missing id or a wrong type throws.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // Casts to the app's own ToggleButton in com.brivatix.forum.wedgit, not
    // android.widget.ToggleButton. Any other type in the layout throws here.
    target.btn_video = Utils.castView(Utils.findRequiredView(source, R.id.setting_video_togglebutton, "field 'btn_video'"), R.id.setting_video_togglebutton, "field 'btn_video'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingVideoActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.toolbar = null;
    target.btn_video = null;
  }
}
