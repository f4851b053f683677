/*
 * Keeps one activity and uses it to open this package's application details screen in system
 * settings; if starting that screen throws, it opens the general settings screen instead.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's details page of this app (where the user grants permissions).
 */
public class AppSettingsUtils {

    private final Activity activity;

    public AppSettingsUtils(Activity activity) {
        this.activity = activity;
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names this app's package, so the details screen opens for this app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
