package com.wangjing.utilslibrary;

import android.content.Context;

/**
 * Opens the system settings page of this app.
 */
public class SettingsJumper {

    private final Context context;

    public SettingsJumper(Context context) {
        this.context = context;
    }

    public void jumpToSettings() {
        new PermissionPageUtils(context).jumpPermissionPage();
    }
}
