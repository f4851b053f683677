/*
 * Binds the views of SettingActivity by id and clears them again on unbind. The one-argument
 * constructor uses the activity's decor view as the search root, while the two-argument one fills
 * every listed field of the target from the given source. Most fields are RelativeLayout rows; the
 * rest are text views, a Toolbar and the app's own ToggleButton. unbind works only once: it drops
 * the stored target before nulling the fields, so calling it again throws.
 */
package com.brivatix.forum.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it is null afterwards, and that null is what marks the
   * binding as cleared.
   */
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the remaining lines reach
    // the same result in two steps through findRequiredView and castView.
    target.tv_setting_login_or_logout = Utils.findRequiredViewAsType(source, R.id.tv_setting_login_or_logout, "field 'tv_setting_login_or_logout'", TextView.class);
    target.rl_setting_login_or_logout = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_login_or_logout, "field 'rl_setting_login_or_logout'"), R.id.rl_setting_login_or_logout, "field 'rl_setting_login_or_logout'", RelativeLayout.class);
    target.rl_finish = Utils.castView(Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'"), R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    // Field names and ids do not always match: toolbar comes from tool_bar, and rl_manager_account
    // below comes from rl_manage_account. Renaming an id therefore means updating these lines, not
    // only the field.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.setting_message = Utils.castView(Utils.findRequiredView(source, R.id.setting_message, "field 'setting_message'"), R.id.setting_message, "field 'setting_message'", RelativeLayout.class);
    target.setting_notification = Utils.castView(Utils.findRequiredView(source, R.id.setting_notification, "field 'setting_notification'"), R.id.setting_notification, "field 'setting_notification'", RelativeLayout.class);
    target.setting_read_history = Utils.castView(Utils.findRequiredView(source, R.id.setting_read_history, "field 'setting_read_history'"), R.id.setting_read_history, "field 'setting_read_history'", RelativeLayout.class);
    target.setting_clear_cache = Utils.castView(Utils.findRequiredView(source, R.id.setting_clear_cache, "field 'setting_clear_cache'"), R.id.setting_clear_cache, "field 'setting_clear_cache'", RelativeLayout.class);
    target.setting_app_info = Utils.castView(Utils.findRequiredView(source, R.id.setting_app_info, "field 'setting_app_info'"), R.id.setting_app_info, "field 'setting_app_info'", RelativeLayout.class);
    target.setting_feed_back = Utils.castView(Utils.findRequiredView(source, R.id.setting_feed_back, "field 'setting_feed_back'"), R.id.setting_feed_back, "field 'setting_feed_back'", RelativeLayout.class);
    // setting_cache_num is bound as a TextView, unlike the neighbouring RelativeLayout rows, so
    // the activity can set its text.
    target.setting_cache_num = Utils.castView(Utils.findRequiredView(source, R.id.setting_cache_num, "field 'setting_cache_num'"), R.id.setting_cache_num, "field 'setting_cache_num'", TextView.class);
    target.rl_setting_reward = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_reward, "field 'rl_setting_reward'"), R.id.rl_setting_reward, "field 'rl_setting_reward'", RelativeLayout.class);
    target.rl_setting_video = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_video, "field 'rl_setting_video'"), R.id.rl_setting_video, "field 'rl_setting_video'", RelativeLayout.class);
    target.setting_font = Utils.castView(Utils.findRequiredView(source, R.id.setting_font, "field 'setting_font'"), R.id.setting_font, "field 'setting_font'", RelativeLayout.class);
    target.setting_update = Utils.castView(Utils.findRequiredView(source, R.id.setting_update, "field 'setting_update'"), R.id.setting_update, "field 'setting_update'", RelativeLayout.class);
    target.setting_clear_chat = Utils.castView(Utils.findRequiredView(source, R.id.setting_clear_chat, "field 'setting_clear_chat'"), R.id.setting_clear_chat, "field 'setting_clear_chat'", RelativeLayout.class);
    target.rl_setting_private = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_private, "field 'rl_setting_private'"), R.id.rl_setting_private, "field 'rl_setting_private'", RelativeLayout.class);
    target.rl_setting_private_protect = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_private_protect, "field 'rl_setting_private_protect'"), R.id.rl_setting_private_protect, "field 'rl_setting_private_protect'", RelativeLayout.class);
    target.rl_setting_account = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_account, "field 'rl_setting_account'"), R.id.rl_setting_account, "field 'rl_setting_account'", RelativeLayout.class);
    target.rl_manager_account = Utils.castView(Utils.findRequiredView(source, R.id.rl_manage_account, "field 'rl_manager_account'"), R.id.rl_manage_account, "field 'rl_manager_account'", RelativeLayout.class);
    // tb_night is the app's own ToggleButton from its widget package, not the Android framework
    // class.
    target.tb_night = Utils.castView(Utils.findRequiredView(source, R.id.tb_night, "field 'tb_night'"), R.id.tb_night, "field 'tb_night'", ToggleButton.class);
    target.tv_setting = Utils.castView(Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'"), R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.rlSettingHelp = Utils.castView(Utils.findRequiredView(source, R.id.rl_setting_help, "field 'rlSettingHelp'"), R.id.rl_setting_help, "field 'rlSettingHelp'", RelativeLayout.class);
    // From here on the fields use camel case, and their ids start with setting_ instead of
    // matching the field names.
    target.rlSettingDarkMode = Utils.castView(Utils.findRequiredView(source, R.id.setting_dark_mode, "field 'rlSettingDarkMode'"), R.id.setting_dark_mode, "field 'rlSettingDarkMode'", RelativeLayout.class);
    target.rlSettingYoungMode = Utils.castView(Utils.findRequiredView(source, R.id.setting_young_mode, "field 'rlSettingYoungMode'"), R.id.setting_young_mode, "field 'rlSettingYoungMode'", RelativeLayout.class);
    target.rlAppCollectInfo = Utils.castView(Utils.findRequiredView(source, R.id.setting_app_collect_info, "field 'rlAppCollectInfo'"), R.id.setting_app_collect_info, "field 'rlAppCollectInfo'", RelativeLayout.class);
    target.rlSdkCollectInfo = Utils.castView(Utils.findRequiredView(source, R.id.setting_sdk_collect_info, "field 'rlSdkCollectInfo'"), R.id.setting_sdk_collect_info, "field 'rlSdkCollectInfo'", RelativeLayout.class);
    target.rlSettingPermissionDes = Utils.castView(Utils.findRequiredView(source, R.id.setting_permission_des, "field 'rlSettingPermissionDes'"), R.id.setting_permission_des, "field 'rlSettingPermissionDes'", RelativeLayout.class);
    target.settingOlderMode = Utils.castView(Utils.findRequiredView(source, R.id.setting_older_mode, "field 'settingOlderMode'"), R.id.setting_older_mode, "field 'settingOlderMode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the stored field, so the nulling below still
    // reaches the activity.
    SettingActivity target = this.target;
    // A second call finds the stored target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, in the same order; afterwards the activity's
    // view fields are null and must not be used. Each binding added to the constructor needs a
    // matching line here.
    target.tv_setting_login_or_logout = null;
    target.rl_setting_login_or_logout = null;
    target.rl_finish = null;
    target.toolbar = null;
    target.setting_message = null;
    target.setting_notification = null;
    target.setting_read_history = null;
    target.setting_clear_cache = null;
    target.setting_app_info = null;
    target.setting_feed_back = null;
    target.setting_cache_num = null;
    target.rl_setting_reward = null;
    target.rl_setting_video = null;
    target.setting_font = null;
    target.setting_update = null;
    target.setting_clear_chat = null;
    target.rl_setting_private = null;
    target.rl_setting_private_protect = null;
    target.rl_setting_account = null;
    target.rl_manager_account = null;
    target.tb_night = null;
    target.tv_setting = null;
    target.rlSettingHelp = null;
    target.rlSettingDarkMode = null;
    target.rlSettingYoungMode = null;
    target.rlAppCollectInfo = null;
    target.rlSdkCollectInfo = null;
    target.rlSettingPermissionDes = null;
    target.settingOlderMode = null;
  }
}
