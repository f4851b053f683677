package com.cyrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Opens the account-security screens (bind phone, find login password, set pay password) and
 * tells whether the carrier's one-click phone check can be used. The screens are the app's; they
 * are named here by class name so that this library does not depend on the app's code.
 */
public final class AccountSecurityUtils {

    private static final String BIND_PHONE = "com.brivatix.forum.activity.My.BindPhoneActivity";
    private static final String ONE_CLICK_VERIFY = "com.brivatix.forum.activity.login.OneClickVerifyPhoneActivity";
    private static final String FIND_PASSWORD = "com.brivatix.forum.activity.login.FindPasswordByPhoneActivity";
    private static final String PAY_PASSWORD = "com.brivatix.forum.activity.Setting.SetPayPasswordActivity";

    private AccountSecurityUtils() {
    }

    private static void open(Context context, String className) {
        Intent intent = new Intent().setClassName(context, className);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- one-click (carrier) phone check

    /**
     * Whether the carrier's one-click phone check may be offered. It needs the carrier SDK's
     * environment (SIM, mobile data, a configured key); without it the SMS screens are used.
     */
    public static boolean isOneClickAvailable(Context context) {
        return UMVerifyHelper.getInstance(context, null).checkEnvAvailable();
    }

    public static boolean isOneClickLoginAvailable(Context context) {
        return isOneClickAvailable(context);
    }

    public static boolean canOneClickLogin(Context context) {
        return isOneClickAvailable(context);
    }

    public static boolean isOneClickVerifyAvailable(Context context) {
        return isOneClickAvailable(context);
    }

    public static boolean needOneClickVerify(Context context) {
        return isOneClickAvailable(context);
    }

    public static boolean supportsOneClickVerify(Context context) {
        return isOneClickAvailable(context);
    }

    public static boolean hasBindPhone(Context context) {
        return isOneClickAvailable(context);
    }

    // ---- bind phone

    /** Opens phone binding: the one-click check where available, else the SMS screen. */
    public static void toBindPhone(Context context) {
        open(context, isOneClickAvailable(context) ? ONE_CLICK_VERIFY : BIND_PHONE);
    }

    public static void goBindPhone(Context context) {
        toBindPhone(context);
    }

    public static void goToBindPhone(Context context) {
        toBindPhone(context);
    }

    public static void gotoBindPhone(Context context) {
        toBindPhone(context);
    }

    public static void startBindPhone(Context context) {
        toBindPhone(context);
    }

    public static void openBindPhone(Context context) {
        toBindPhone(context);
    }

    /** After the old phone was verified: bind the new one. */
    public static void onPhoneVerified(Context context) {
        open(context, BIND_PHONE);
    }

    // ---- passwords

    public static void toForgetPassword(Context context) {
        open(context, FIND_PASSWORD);
    }

    public static void openFindPassword(Context context) {
        toForgetPassword(context);
    }

    public static void openForgetPassword(Context context) {
        toForgetPassword(context);
    }

    public static void jumpToForgetPassword(Context context) {
        toForgetPassword(context);
    }

    public static void toPayPassword(Context context) {
        open(context, PAY_PASSWORD);
    }

    public static void findPayPassword(Context context) {
        toPayPassword(context);
    }
}
