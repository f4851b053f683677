package app.forum.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * The app's local web pages ("sandbox" urls): pages in the assets (file:///android_asset/, also
 * written asset://) and in the app's own folders (e.g. the offline H5 packages). Maps the asset://
 * form to a url the web view loads.
 */
public class H5AssetManager {

    private static final String ASSET_SCHEME = "asset://";
    private static final String ANDROID_ASSET = "file:///android_asset/";

    public static boolean isSandboxUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(ASSET_SCHEME) || url.startsWith(ANDROID_ASSET)) {
            return true;
        }
        if (context == null || !url.startsWith("file://")) {
            return false;
        }
        String path = url.substring("file://".length());
        if (path.startsWith(context.getFilesDir().getAbsolutePath()) || path.startsWith(context.getCacheDir().getAbsolutePath())) {
            return true;
        }
        File external = context.getExternalFilesDir(null);
        return external != null && path.startsWith(external.getAbsolutePath());
    }

    /** The url the web view loads for url: asset:// pages become file:///android_asset/. */
    public static String mapAssetUrl(Context context, String url) {
        if (url != null && url.startsWith(ASSET_SCHEME)) {
            return ANDROID_ASSET + url.substring(ASSET_SCHEME.length());
        }
        return url;
    }

    public static String resolveUrl(Context context, String url) {
        return mapAssetUrl(context, url);
    }
}
