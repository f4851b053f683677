package com.wangjing.utilslibrary;

import android.content.res.Resources;

/**
 * Reads the app's resources without a Context at hand.
 */
public class ResUtils {

    /** The application's resources; before ActivityUtils.init, through the base context the app attached. */
    private static Resources res() {
        return (ActivityUtils.isReady() ? ActivityUtils.getAppContext() : base.BaseContextHelper.getContext()).getResources();
    }

    public static String getString(int id) {
        return res().getString(id);
    }

    public static String getStringRes(int id) {
        return res().getString(id);
    }

    /** A bool resource, or a string resource that reads "true". */
    public static boolean getBoolean(int id) {
        Resources r = res();
        if ("bool".equals(r.getResourceTypeName(id))) {
            return r.getBoolean(id);
        }
        return Boolean.parseBoolean(r.getString(id).trim());
    }

    public static float getDimension(int id) {
        return res().getDimension(id);
    }
}
