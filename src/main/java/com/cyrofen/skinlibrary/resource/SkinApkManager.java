package com.cyrofen.skinlibrary.resource;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded skin package (an apk holding the skin's resources and config) is kept.
 */
public final class SkinApkManager {

    private static final String NAME = "skin.apk";

    private SkinApkManager() {
    }

    public static String getApkPath(Context context) {
        File dir = new File(context.getFilesDir(), "skin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, NAME).getAbsolutePath();
    }

    public static boolean hasApk(Context context) {
        return new File(getApkPath(context)).isFile();
    }

    /** Removes the downloaded skin; the app's own resources are used again. */
    public static void deleteApk(Context context) {
        File file = new File(getApkPath(context));
        if (file.exists()) {
            file.delete();
        }
    }
}
