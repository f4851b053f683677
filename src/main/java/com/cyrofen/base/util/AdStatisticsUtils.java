package com.cyrofen.base.util;

import android.content.Context;

/**
 * Statistics of what users do (log in and out, register, publish, open content, ad shows and
 * clicks). Each event is recorded in the app's log (AppLogHelper) with its details.
 */
public final class AdStatisticsUtils {

    private AdStatisticsUtils() {
    }

    private static void record(String event, Object... details) {
        StringBuilder line = new StringBuilder("stat ").append(event);
        for (Object d : details) {
            line.append(" | ").append(d);
        }
        AppLogHelper.getInstance().log(line.toString());
    }

    // ---- content

    /** A click on a piece of content: id, kind, section, count. */
    public static void logClick(String id, String kind, String sectionId, int count) {
        record("click", id, kind, sectionId, count);
    }

    public static void logEvent(String id, String kind, String sectionId, int count) {
        logClick(id, kind, sectionId, count);
    }

    public static void reportContentDetail(Context context, Object detail) {
        record("content", detail);
    }

    public static void reportPublish(Context context, Object publishEvent) {
        record("publish", publishEvent);
    }

    public static void reportPublishEvent(Context context, Object publishEvent) {
        reportPublish(context, publishEvent);
    }

    // ---- account

    /** A login or registration: the user and how (phone, password, wechat, ...). */
    public static void record(Context context, Object user, String type) {
        record("login", type, user);
    }

    public static void recordLogin(Context context, Object user, String type) {
        record(context, user, type);
    }

    public static void reportLogin(Context context, Object user, String type) {
        record(context, user, type);
    }

    public static void reportRegister(Context context, Object user, String type) {
        record("register", type, user);
    }

    public static void reportUserData(Context context, Object user, String type) {
        record(context, user, type);
    }

    public static void saveUserData(Context context, Object user, String type) {
        reportRegister(context, user, type);
    }

    public static void reportLogout(Context context, Object userId) {
        record("logout", userId);
    }

    public static void recordLogout(Context context, Object userId) {
        reportLogout(context, userId);
    }

    public static void onLogout(Context context, Object userId) {
        reportLogout(context, userId);
    }

    // ---- ads

    /** A click on an ad: ad type, where, ad id. */
    public static void reportClick(Context context, Object adType, String place, String adId) {
        record("ad click", adType, place, adId);
    }

    public static void recordClick(Context context, Object adType, String place, String adId) {
        reportClick(context, adType, place, adId);
    }

    public static void reportClickEvent(Object adId, String place, String name) {
        record("ad click event", adId, place, name);
    }

    public static void recordShow(Object adId, String place, String name) {
        record("ad show", adId, place, name);
    }
}
