/*
 * Binds SettingEMChatActivity's view fields in the ButterKnife style. The constructor finds each
 * required view by id in source and casts it to the field's type. unbind nulls those fields and
 * forgets the target, so it may be called only once.
 */
package com.brivatix.forum.activity.Setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

/**
 * 设置-> 消息提醒
 */
public class SettingEMChatActivity_ViewBinding implements Unbinder {
  public SettingEMChatActivity target;

  @UiThread
  public SettingEMChatActivity_ViewBinding(SettingEMChatActivity target) {
    // Searches the whole window by using the activity's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingEMChatActivity_ViewBinding(SettingEMChatActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes ButterKnife's Utils throw, naming the field from the
    // description string.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.setting_easemob_msg_speaker_togglebutton = Utils.castView(Utils.findRequiredView(source, R.id.setting_easemob_msg_speaker_togglebutton, "field 'setting_easemob_msg_speaker_togglebutton'"), R.id.setting_easemob_msg_speaker_togglebutton, "field 'setting_easemob_msg_speaker_togglebutton'", ToggleButton.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView_emchat, "field 'recyclerView'"), R.id.recyclerView_emchat, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingEMChatActivity target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_finish = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.setting_easemob_msg_speaker_togglebutton = null;
    target.recyclerView = null;
  }
}
