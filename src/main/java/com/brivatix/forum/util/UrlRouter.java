package com.brivatix.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatSysMessageActivity;
import com.brivatix.forum.activity.Forum.ForumPublishSelectActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.My.myFriends.MyFriendActivity;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.router.AbstractRouteHandler;
import app.scheme.GiftSchemeHandler;
import app.scheme.IyibinSchemeHandler;
import app.scheme.OtherAppSchemeHandler;
import app.scheme.SchemeRouter;
import app.scheme.ShoppingSchemeHandler;
import app.scheme.TelSchemeHandler;
import app.scheme.WebSchemeHandler;
import app.scheme.WjDailyAppSchemeHandler;
import config.AppConfig2;
import user.UserManager;

/**
 * The app's router: turns a url (the app's own scheme "<app_name_pinyin>://host?query", web links,
 * tel:, dialog:, other apps' schemes) into the screen or handler for it. The scheme handlers of
 * app.scheme are asked in turn; the app's own scheme goes on to the host handlers of app.route
 * (SchemeRouter). Router's OnJumpListener (MyApplication) lands here too.
 */
public class UrlRouter {

    /** Result of openUrlForResult: a screen was started. */
    public static final int RESULT_STARTED = 0;
    /** Result of openUrlForResult: login was asked for first. */
    public static final int RESULT_LOGIN = 1;
    /** Result of openUrlForResult: nothing was started (empty url, or the handler did its own work). */
    public static final int RESULT_NONE = 2;

    private static List<AbstractRouteHandler> schemeHandlers;

    /** Scheme handlers, asked in this order; the one for any other app's scheme comes last. */
    private static synchronized List<AbstractRouteHandler> getSchemeHandlers() {
        if (schemeHandlers == null) {
            List<AbstractRouteHandler> handlers = new ArrayList<>();
            handlers.add(new SchemeRouter());
            handlers.add(new WebSchemeHandler());
            handlers.add(new TelSchemeHandler());
            handlers.add(new GiftSchemeHandler());
            handlers.add(new ShoppingSchemeHandler());
            handlers.add(new IyibinSchemeHandler());
            handlers.add(new WjDailyAppSchemeHandler());
            handlers.add(new OtherAppSchemeHandler());
            schemeHandlers = handlers;
        }
        return schemeHandlers;
    }

    /**
     * The intent for url, or null when the url has no scheme or its handler did the work itself
     * (dialogs, other apps).
     */
    public static Intent resolve(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }
        for (AbstractRouteHandler handler : getSchemeHandlers()) {
            if (handler.matchesHost(context, scheme)) {
                return handler.resolveIntent(context, url, bundle);
            }
        }
        return null;
    }

    /**
     * Opens url. With needLogin and no user logged in, the login page opens instead. overMain
     * starts the screen over the main screen (a link from outside the app).
     */
    public static int openUrlForResult(Context context, String url, boolean needLogin, Bundle bundle, boolean overMain) {
        if (context == null) {
            return RESULT_NONE;
        }
        if (needLogin && !UserManager.getInstance().isLogin()) {
            IntentHelper.openLoginPage(context);
            return RESULT_LOGIN;
        }
        Intent intent = resolve(context, url, bundle);
        if (intent == null) {
            if (overMain) {
                IntentHelper.startMainActivityWithIntent(context, null);
            }
            return RESULT_NONE;
        }
        if (overMain) {
            IntentHelper.startMainActivityWithIntent(context, intent);
        } else {
            start(context, intent);
        }
        return RESULT_STARTED;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    public static void openUrl(Context context, String url, boolean needLogin, Bundle bundle, boolean overMain) {
        openUrlForResult(context, url, needLogin, bundle, overMain);
    }

    public static void open(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    public static void route(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    public static void routeUrl(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    public static void navigate(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    public static void openWebPage(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    public static void openWithExtras(Context context, String url, boolean needLogin, Bundle bundle, boolean overMain) {
        openUrlForResult(context, url, needLogin, bundle, overMain);
    }

    /** Router's jump: needLogin as a Boolean (null = no login needed). */
    public static int jumpForResult(Context context, String url, Boolean needLogin, Bundle bundle, boolean overMain) {
        return openUrlForResult(context, url, needLogin != null && needLogin, bundle, overMain);
    }

    /** A link tapped in a chat (service menus): as openUrl. */
    public static void jump(Context context, String url, boolean needLogin) {
        openUrlForResult(context, url, needLogin, null, false);
    }

    /** Router's jump with an ifLogin flag (1 = login needed) and the thread it was reached from. */
    public static void jump(Context context, String url, int ifLogin, int tid) {
        Bundle bundle = null;
        if (tid > 0) {
            bundle = new Bundle();
            bundle.putInt("tid", tid);
        }
        openUrlForResult(context, url, ifLogin == 1, bundle, false);
    }

    /** A stored notification payload (its link) routed on return to the app. */
    public static void dispatch(Context context, String payload, Bundle bundle) {
        openUrlForResult(context, payload, false, bundle, false);
    }

    /**
     * A target given as type and id (ads, banners): its direct link when it has one, else its web
     * url, shown under title.
     */
    public static void toTypeIntent(Context context, int toType, String toId, String title, String url, int skip, String directUrl) {
        if (!TextUtils.isEmpty(directUrl)) {
            openUrlForResult(context, directUrl, false, null, false);
        } else if (!TextUtils.isEmpty(url)) {
            Bundle bundle = null;
            if (!TextUtils.isEmpty(title)) {
                bundle = new Bundle();
                bundle.putString("title", title);
            }
            openUrlForResult(context, url, false, bundle, false);
        }
    }

    public static void route(Context context, String toType, String toId, String title, String url, int skip, String directUrl) {
        int type = 0;
        try {
            type = Integer.parseInt(toType);
        } catch (Exception ignored) {
        }
        toTypeIntent(context, type, toId, title, url, skip, directUrl);
    }

    /**
     * A gift record's target: 1 a thread, 2 a pai post, else the giving user's home page.
     */
    public static void jumpByType(Context context, String type, String targetId, String userId, String userName, String avatar) {
        String scheme = context.getString(R.string.app_name_pinyin);
        if ("1".equals(type) && !TextUtils.isEmpty(targetId)) {
            openUrlForResult(context, scheme + "://thread?tid=" + targetId, false, null, false);
        } else if ("2".equals(type) && !TextUtils.isEmpty(targetId)) {
            openUrlForResult(context, scheme + "://side?sid=" + targetId, false, null, false);
        } else {
            Intent intent = new Intent(context, PersonHomeActivity.class);
            intent.putExtra("uid", userId + "");
            start(context, intent);
        }
    }

    /** Starts cls with bundle as extras, after login when needLogin. */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle, boolean needLogin) {
        if (needLogin && !UserManager.getInstance().isLogin()) {
            IntentHelper.openLoginPage(context);
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /** Publishing a thread: the forumpublish route (fid 0 = choose the section first). */
    public static void startPublish(Context context, int fid) {
        String url = context.getString(R.string.app_name_pinyin) + "://forumpublish";
        if (fid > 0) {
            url += "?fid=" + fid;
        }
        openUrlForResult(context, url, true, null, false);
    }

    public static void goToPublish(Context context, int fid) {
        startPublish(context, fid);
    }

    /** The section chooser before publishing. */
    public static void openSection(Context context, int sid) {
        Intent intent = new Intent(context, ForumPublishSelectActivity.class);
        intent.putExtra("sid", sid);
        start(context, intent);
    }

    public static void openFansList(Context context) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        intent.putExtra("toFans", true);
        start(context, intent);
    }

    /** The friends entry at the top of the contacts. */
    public static void openContactsTopEntry(Context context) {
        start(context, new Intent(context, MyFriendActivity.class));
    }

    /** The system notices screen (notification peer "system"). */
    public static Intent getSystemIntent(Context context) {
        return new Intent(context, ChatSysMessageActivity.class);
    }

    /** A pay password as it is sent: MD5 (lower-case hex) of it with the pay-password salt, as NewSetPayPwdActivity sends it when it is set. */
    public static String encode(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.concat("PAY_PASSWORD_SALT_PLACEHOLDER").getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getUid() {
        return UserManager.getInstance().getUid();
    }

    public static int getUserId() {
        return UserManager.getInstance().getUid();
    }

    public static String getDeviceId() {
        return AppConfig2.getDeviceId();
    }

    public static String getChannel() {
        return AppConfig2.getChannel();
    }
}
