package com.cyrofen.base.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;

import router.Router;

/**
 * Opens the site's report page (base setting "report_url") for a user, a group, a thread, a feed
 * post or a reply: the page gets what is reported as type, target id and the author's uid.
 */
public final class ReportUtils {

    public static final String TYPE_USER = "user";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_THREAD = "thread";
    public static final String TYPE_PAI = "pai";
    public static final String TYPE_REPLY = "reply";
    public static final String TYPE_TARGET = "target";
    public static final String TYPE_LIVE = "live";

    private ReportUtils() {
    }

    private static void open(Context context, String type, Object targetId, Object uid, Object sideId) {
        String base = BaseSettingUtils.getInstance().getReportUrl();
        if (TextUtils.isEmpty(base)) {
            Toast.makeText(context, "暂不支持举报", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri.Builder uri = Uri.parse(base).buildUpon().appendQueryParameter("type", type);
        if (targetId != null) {
            uri.appendQueryParameter("target_id", String.valueOf(targetId));
        }
        if (uid != null) {
            uri.appendQueryParameter("uid", String.valueOf(uid));
        }
        if (sideId != null) {
            uri.appendQueryParameter("side_id", String.valueOf(sideId));
        }
        Router.jump(context, uri.build().toString(), 1);
    }

    public static void reportUser(Context context, Object userId) {
        open(context, TYPE_USER, userId, userId, null);
    }

    public static void report(Context context, Object userId) {
        reportUser(context, userId);
    }

    /** A reply of a feed post: side id, the reply's author, the reply. */
    public static void report(Context context, Object sideId, Object userId, Object replyId) {
        open(context, TYPE_REPLY, replyId, userId, sideId);
    }

    public static void startReport(Context context, Object sideId, Object userId, Object replyId) {
        report(context, sideId, userId, replyId);
    }

    public static void reportGroup(Context context, Object groupId) {
        open(context, TYPE_GROUP, groupId, null, null);
    }

    public static void reportThread(Context context, Object threadId, Object authorId) {
        open(context, TYPE_THREAD, threadId, authorId, null);
    }

    public static void reportPai(Context context, Object paiId, Object authorId) {
        open(context, TYPE_PAI, paiId, authorId, null);
    }

    public static void reportTarget(Context context, Object targetId) {
        open(context, TYPE_TARGET, targetId, null, null);
    }

    /** A user in a live: the live, its room as side id, the user. */
    public static void reportLive(Context context, Object liveId, Object roomId, Object uid) {
        open(context, TYPE_LIVE, liveId, uid, roomId);
    }

    public static void reportTargetOfUser(Context context, Object targetId, Object uid) {
        open(context, TYPE_TARGET, targetId, uid, null);
    }
}
