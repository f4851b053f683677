package com.cyrofen.base.util;

import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * The app's private key for signing statistics: the two halves kept in the app's string
 * resources (app_private_key_left and app_private_key_right), joined.
 */
public final class SecretKeyHelper {

    private SecretKeyHelper() {
    }

    public static String getSecretKey() {
        Context context = ActivityUtils.getAppContext();
        return string(context, "app_private_key_left") + string(context, "app_private_key_right");
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
