/*
 * Butter Knife binding for the toggle-row holder. The constructor finds the title, toggle and
 * divider in the row view and stores them in the holder's fields, failing with the given
 * description if a required view is missing. unbind clears those fields.
 */
package com.brivatix.forum.activity.Setting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

public class SettingEMChatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SettingEMChatAdapter.MyViewHolder target;

  @UiThread
  public SettingEMChatAdapter$MyViewHolder_ViewBinding(SettingEMChatAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'title'", TextView.class);
    // The toggle is looked up as a plain View and then cast, and the description is reused in the
    // cast error.
    target.setting_togglebutton = Utils.castView(Utils.findRequiredView(source, R.id.setting_togglebutton, "field 'setting_togglebutton'"), R.id.setting_togglebutton, "field 'setting_togglebutton'", ToggleButton.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingEMChatAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.setting_togglebutton = null;
    target.line = null;
  }
}
