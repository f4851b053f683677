package com.cyrofen.base.util;

import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * The site's salt for signing reward requests: the site key kept in the app's string resources
 * (forum_key).
 */
public final class SaltProvider {

    private SaltProvider() {
    }

    public static String getSalt() {
        Context context = ActivityUtils.getAppContext();
        int id = context.getResources().getIdentifier("forum_key", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
