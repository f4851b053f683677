package com.cyrofen.base.util;

import android.app.Activity;
import android.content.Intent;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.List;

import preference.PreferenceHelper;

/**
 * Real-name (face) verification required by the site before some actions. The base setting
 * "face_auth_limit" lists the scenes that need it (0 publish, 1 reply/comment, 2 upload/post
 * pictures and videos); a user who is not verified gets a dialog that offers verification, and
 * the action stops. The verified state is kept once known (setFaceAuthStatus).
 */
public final class FaceAuthLimitUtil {

    public static final FaceAuthLimitUtil INSTANCE = new FaceAuthLimitUtil();
    public static final FaceAuthLimitUtil Companion = INSTANCE;

    private static final String STATUS_KEY = "face_auth_status";
    private static final String IDENTIFICATION = "com.brivatix.forum.activity.My.identification.IdentificationInfoActivity";

    private FaceAuthLimitUtil() {
    }

    /** 1 verified; anything else not (yet). */
    public static void setFaceAuthStatus(int status) {
        PreferenceHelper.getInstance().putInt(STATUS_KEY, status);
    }

    private static boolean required(int scene) {
        List<String> scenes = BaseSettingUtils.getInstance().getFaceAuthLimit();
        return scenes.contains(String.valueOf(scene));
    }

    /** True (and the dialog shows) when the scene needs verification the user does not have. */
    public static boolean isLimited(int scene) {
        if (!required(scene) || PreferenceHelper.getInstance().getInt(STATUS_KEY, 0) == 1) {
            return false;
        }
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
            dialog.showInfo("根据相关规定，需完成实名认证后才能继续操作", "去认证", "取消");
            dialog.getConfirmButton().setOnClickListener(v -> {
                dialog.dismiss();
                activity.startActivity(new Intent().setClassName(activity, IDENTIFICATION));
            });
        }
        return true;
    }

    public static boolean checkLimit(int scene) {
        return isLimited(scene);
    }

    public static boolean isLimit(int scene) {
        return isLimited(scene);
    }

    public static boolean isLimitReached(int scene) {
        return isLimited(scene);
    }

    public static boolean isFaceAuthLimited(int scene) {
        return isLimited(scene);
    }

    public static boolean needFaceAuth(int scene) {
        return isLimited(scene);
    }
}
