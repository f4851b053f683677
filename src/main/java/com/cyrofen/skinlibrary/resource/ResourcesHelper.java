package com.cyrofen.skinlibrary.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cyrofen.skinlibrary.ConfigProvider;

/**
 * The skin's resources: after loadResource, a resource of the app that the downloaded skin
 * package also has (same type and name) is taken from the skin; everything else comes from the
 * app.
 */
public final class ResourcesHelper {

    private static Resources skinResources;
    private static String skinPackage;

    private ResourcesHelper() {
    }

    /** Loads the downloaded skin package, if any, and reloads the skin config. */
    public static void loadResource(Context context) {
        skinResources = null;
        skinPackage = null;
        try {
            if (SkinApkManager.hasApk(context)) {
                String path = SkinApkManager.getApkPath(context);
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
                if (info != null) {
                    info.applicationInfo.sourceDir = path;
                    info.applicationInfo.publicSourceDir = path;
                    skinResources = context.getPackageManager().getResourcesForApplication(info.applicationInfo);
                    skinPackage = info.packageName;
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            skinResources = null;
            skinPackage = null;
        }
        ConfigProvider.getInstance(context).reload();
    }

    /** The skin's id of an app resource, or 0 when the skin does not have it. */
    private static int skinId(Context context, int appResId) {
        if (skinResources == null) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            return skinResources.getIdentifier(app.getResourceEntryName(appResId), app.getResourceTypeName(appResId), skinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static Drawable getSkinDrawableByAppResId(Context context, int appResId) {
        int id = skinId(context, appResId);
        if (id != 0) {
            try {
                return skinResources.getDrawable(id, null);
            } catch (Resources.NotFoundException ignored) {
                // the app's own drawable below
            }
        }
        return ContextCompat.getDrawable(context, appResId);
    }

    public static int getSkinColorByAppResId(Context context, int appResId) {
        int id = skinId(context, appResId);
        if (id != 0) {
            try {
                return skinResources.getColor(id, null);
            } catch (Resources.NotFoundException ignored) {
                // the app's own colour below
            }
        }
        return ContextCompat.getColor(context, appResId);
    }
}
