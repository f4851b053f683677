/*
 * Reads skin values from the context's own resources by name at run time, so a missing entry gives
 * a fallback instead of a failure. Each getter resolves the name through id, which yields 0 for an
 * absent resource. Strings then fall back to a given text, pictures try mipmap and then drawable
 * before falling back to a transparent drawable, the main colour falls back to a fixed value, and
 * the login flag falls back to false.
 */
package com.cyrofen.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Values of the app's skin: main colour, page names and the pictures of empty pages and chat
 * entries, read from the app's resources (a skin package replaces those resources).
 */
public final class ConfigHelper {

    /**
     * Only static lookups, so no instances are made.
     */
    private ConfigHelper() {
    }

    private static int id(Context context, String type, String name) {
        // getIdentifier searches only the context's own package and returns 0 when no resource of
        // that type and name exists, which every caller checks.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static String string(Context context, String name, String fallback) {
        int res = id(context, "string", name);
        // A missing string resource yields the fallback rather than a NotFoundException.
        return res == 0 ? fallback : context.getString(res);
    }

    private static Drawable picture(Context context, String name) {
        // Mipmap is searched first, so if both folders hold the same name, the mipmap wins.
        int res = id(context, "mipmap", name);
        if (res == 0) {
            res = id(context, "drawable", name);
        }
        // When neither folder has it, callers get a transparent drawable that draws nothing.
        return res == 0 ? new ColorDrawable(Color.TRANSPARENT) : ContextCompat.getDrawable(context, res);
    }

    /** The main (theme) colour. */
    public static int getColorMainInt(Context context) {
        int res = id(context, "color", "color_main");
        // Without a color_main resource, the fixed colour value here is used.
        return res == 0 ? 0xFF1E88E5 : ContextCompat.getColor(context, res);
    }

    /** The name of the feed ("pai") section. */
    public static String getPaiName(Context context) {
        return string(context, "pai_name", "");
    }

    public static String getTodayHotName(Context context) {
        return string(context, "today_hot_name", "今日热门");
    }

    public static String getAnonymous(Context context) {
        return string(context, "anonymous_name", "匿名用户");
    }

    public static Drawable getEmptyDrawable(Context context) {
        return picture(context, "icon_empty");
    }

    public static Drawable getGoLoginDrawable(Context context) {
        return picture(context, "icon_go_login");
    }

    public static Drawable getThemeBg(Context context) {
        return picture(context, "icon_theme_bg");
    }

    public static Drawable getChatWalletDrawable(Context context) {
        return picture(context, "icon_chat_wallet");
    }

    public static Drawable getChatTodayHotDrawable(Context context) {
        return picture(context, "icon_chat_today_hot");
    }

    public static Drawable getChatLikeDrawable(Context context) {
        return picture(context, "icon_chat_like");
    }

    public static Drawable getChatCommentDrawable(Context context) {
        return picture(context, "icon_chat_comment");
    }

    public static Drawable getChatAtDrawable(Context context) {
        return picture(context, "icon_chat_at");
    }

    /** Whether the login screen uses the white (light) status bar style. */
    public static boolean isLoginStatusWhite(Context context) {
        int res = id(context, "bool", "login_status_white");
        // The short-circuit means a missing bool gives false without calling getBoolean, which
        // would throw for id 0.
        return res != 0 && context.getResources().getBoolean(res);
    }
}
