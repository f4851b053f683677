package com.cyrofen.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.permission.LocationPermissionDialog;

import java.util.List;

import permission.PermissionListener;
import permission.PermissionRequest2;

/**
 * Permission checks and the ways to the system settings: storage, location (explained first, then
 * asked), and the app's settings page when a permission was refused for good. Callers use it
 * statically or through INSTANCE / Companion.
 */
public final class PermissionUtils {

    public static final PermissionUtils INSTANCE = new PermissionUtils();
    public static final PermissionUtils Companion = INSTANCE;

    /** The outcome of a permission request. */
    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Storage for saving pictures (not needed from Android 10 on). */
    public static boolean hasStoragePermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkStoragePermission(Context context) {
        return hasStoragePermission(context);
    }

    /** The app's page in the system settings (kind: which permission the user is sent for). */
    public static void openPermissionSettings(Context context, int kind) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPermissionSetting(Context context, int kind) {
        openPermissionSettings(context, kind);
    }

    public static void goToSettings(Context context, int kind) {
        openPermissionSettings(context, kind);
    }

    /** Tells that the permission is off for good and offers the settings page. */
    public static void showPermissionSettingDialog(Activity activity, int kind) {
        final Custom2btnDialog dialog = new Custom2btnDialog(activity);
        dialog.showInfo("权限已被拒绝，请在设置中开启", "去设置", "取消");
        dialog.getConfirmButton().setOnClickListener(v -> {
            dialog.dismiss();
            openPermissionSettings(activity, kind);
        });
    }

    /** Location for the scene: explained first, then asked; the callback hears the outcome. */
    public static void requestLocation(Activity activity, String scene, PermissionCallback callback) {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (hasPermissions(activity, location)) {
            callback.hasPermission();
            return;
        }
        final LocationPermissionDialog dialog = new LocationPermissionDialog(activity, scene);
        dialog.show();
        dialog.cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.noPermission();
        });
        dialog.confirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            PermissionRequest2 request = new PermissionRequest2(activity);
            for (String p : location) {
                request.addPermission(p);
            }
            request.request(new PermissionListener() {
                @Override
                public void onGranted(List<String> granted, boolean all) {
                    callback.hasPermission();
                }

                @Override
                public void onDenied(List<String> denied, boolean never) {
                    callback.noPermission();
                }
            });
        });
    }
}
