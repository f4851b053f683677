/*
 * Static helpers that build and start activity intents for the forum app: web pages, posts, chat,
 * login and registration, publishing, media viewers and outside apps. Several builders start from
 * the application context returned by ActivityUtils.getContext() and therefore add
 * FLAG_ACTIVITY_NEW_TASK, and several put string extras prefixed with "" so a null value becomes
 * the text "null". Web pages go through openWebviewWithBundle, which hands the URL and a flag
 * bundle to UrlRouter.resolve and starts whatever intent comes back; the legal-page helpers only
 * build that bundle and call it. Launches that need a back stack use TaskStackBuilder, either with
 * declared parent stacks when MainTabActivity is not alive or with a caller-given list of intents.
 * Many jumpTo, toLogin and open methods are aliases that forward to one implementation.
 */
package com.brivatix.forum.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import user.UserManager;

import app.share.DialogFactory;

import codec.Base64;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.ActivityLauncher;
import com.brivatix.forum.activity.ChannelActivity;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.Chat.ChatRecentlyActivity;
import com.brivatix.forum.activity.Forum.Forum_AllActivity;
import com.brivatix.forum.activity.Forum.SystemPostActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.SelectContactsActivity;
import com.brivatix.forum.activity.Pai.PaiDetailActivity;
import com.brivatix.forum.activity.Pai.PaiPublishActivity;
import com.brivatix.forum.activity.login.OneClickRegisterActivity;
import com.brivatix.forum.activity.login.RegistIdentifyPhoneActivity;
import com.brivatix.forum.activity.login.RegistUserInfoActivity;
import com.brivatix.forum.activity.redpacket.RedPacketDetailsActivity;
import com.brivatix.forum.base.retrofit.HostManager;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.SettingsJumper;
import com.wangjing.utilslibrary.StringUtils;

import jump.JumpIntentBuilder;

import com.orhanobut.logger.Logger;

import app.http.ApiClient;

import java.io.Serializable;
import java.util.List;

/**
 * Intent 打开 帮助类
 */
public class IntentHelper {

    public static void openClearWalletNotice(final Context context) {
        // Only logs the shared HTTP client's call timeout; it does not affect the flow below.
        Logger.d("timeout----->" + ApiClient.getInstance().getOkHttpClient().callTimeoutMillis());

        // With base settings already cached the wallet notice opens at once; otherwise they are
        // fetched first behind a spinner dialog.
        if (BaseSettingUtils.getInstance().hasBaseSetting()) {
            Bundle bundle = new Bundle();
            // The flag is passed to UrlRouter.resolve together with the notice URL.
            bundle.putBoolean("show_clear_wallet_notice", true);
            openWebviewWithBundle(context, BaseSettingUtils.getInstance().getWalletNoticeUrl(), bundle);
        } else {
            final ProgressDialog progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();

            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    // On failure only a toast is shown and the notice page is not opened; the
                    // dialog is dismissed in both branches.
                    if (isSuccess) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("show_clear_wallet_notice", true);
                        openWebviewWithBundle(context, BaseSettingUtils.getInstance().getWalletNoticeUrl(), bundle);
                    } else {
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    public static Intent parseIntentUri(String uri) {
        // URI_INTENT_SCHEME parses strings in the intent: form, such as
        // intent:#Intent;action=...;end.
        return parseIntentUriFlags(uri, Intent.URI_INTENT_SCHEME);
    }

    /**
     * 解析 intent uri，限定为 BROWSABLE，并清除 component 与 selector
     */
    public static Intent parseIntentUriFlags(String uri, int flags) {
        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(uri, flags);
            // Forcing BROWSABLE and clearing component and selector means the parsed intent cannot
            // name a target class directly and only matches activities that declare the BROWSABLE
            // category.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        } catch (Exception e) {

        }
        // Any parse error, for example a URISyntaxException on malformed input, is swallowed and
        // reported as null, so callers must null-check the result.
        return null;
    }


    public static void openSelectContacts(Context context, String tag, int cursor_index) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("cursor_index", cursor_index);
        context.startActivity(intent);
        // The slide-in animation applies to the activity on top of the app's stack, and only when
        // one exists; it runs after startActivity so that it affects this transition.
        if (ActivityUtils.getTopActivity() != null) {
            ActivityUtils.activityStack.currentActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    public static Intent createGetContentIntent(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * 显示前往设置的dialog
     */
    public static void showGoSettingsDialog(final Activity activity, String title) {
        // A null or finishing activity skips the dialog, since a dialog cannot attach to a
        // finishing activity's window.
        if (activity != null && !activity.isFinishing()) {
            final Custom2btnDialog dialog = new Custom2btnDialog(activity);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.showDialog(title, "去设置", "取消");
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SettingsJumper(activity).jumpToSettings();
                    dialog.dismiss();
                }
            });
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public static void openUrlOrMiniProgram(final Activity activity, String url, Bundle bundle) {
        // For mini-program links the main screen is brought up first; with a null intent this
        // starts MainTabActivity only when it is absent. Routing then runs 500 ms later on the
        // calling thread's looper.
        if (url.contains("gominiprogram")) {
            startMainActivityWithIntent(activity, null);
            // 延迟 500 毫秒后再打开小程序
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.resolve(activity, url, bundle);

                }
            }, 500);
        } else {
            // Any other URL is turned into an intent by JumpIntentBuilder and launched on top of
            // the main screen.
            startMainActivityWithIntent(activity, JumpIntentBuilder.INSTANCE.build(activity, url, bundle));
        }
    }

    /**
     * 在 MainTabActivity为home时启动 其他activity，并继续完成返回动作到home
     */
    public static void startMainActivityWithIntent(Context context, Intent intent) {
        // When MainTabActivity is alive the intent starts on the existing stack, and a null intent
        // does nothing.
        if (ActivityUtils.isActivityExist(MainTabActivity.class)) {
            if (intent != null)
                context.startActivity(intent);
        } else {
            if (intent != null) {
                // Otherwise the target starts in a new task with its declared parent chain built
                // beneath it, so Back leads through the parents instead of leaving the app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                taskStackBuilder.addNextIntentWithParentStack(intent);
                taskStackBuilder.startActivities();
            } else {
                // With no target and no main screen, only MainTabActivity is started; NEW_TASK
                // allows a non-activity context.
                Intent mainIntent = new Intent(context, MainTabActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }
        }
    }

    public static void startActivitiesWithBackStack(Context context, Intent[] intents) {
        // Null or empty arrays are ignored. Intents are stacked in array order, so the last one
        // shows on top and Back walks toward the first; each caller intent is changed in place by
        // adding NEW_TASK.
        if (intents != null && intents.length > 0) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            for (Intent intent : intents) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                taskStackBuilder.addNextIntent(intent);
            }
            taskStackBuilder.startActivities();
        }
    }

    public static void openImageFile(Context context, String path) {
        Intent openImage = new Intent(Intent.ACTION_VIEW);
        openImage.setDataAndType(Uri.parse("file://" + path), "image/*");
        if (openImage.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(openImage);
        }
    }

    public static void openVideoFile(Context context, String path) {
        Intent openImage = new Intent(Intent.ACTION_VIEW);
        // Same as openImageFile but with the video MIME pattern.
        openImage.setDataAndType(Uri.parse("file://" + path), "video/*");
        if (openImage.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(openImage);
        }
    }

    public static String appendAppNamePinyin(String customPinyin) {
        // Prefixes the app_name_pinyin string resource, e.g. resource "abc" and "_x" give "abc_x".
        return ResUtils.getString(R.string.app_name_pinyin) + customPinyin;
    }

    public static Intent createChannelIntent(Context context, String position, Bundle extras) {
        Intent intent = new Intent(context, ChannelActivity.class);
        // The "" prefix makes cid a String, with null becoming "null"; extras copied afterwards
        // can overwrite cid.
        intent.putExtra("cid", "" + position);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static Intent createForumAllIntent(String pagettitle) {
        // Built from the application context, so NEW_TASK is needed to start it outside an
        // activity.
        Intent intent = new Intent(ActivityUtils.getContext(), Forum_AllActivity.class);
        intent.putExtra("pagettitle", pagettitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createPaiDetailIntent(String id, String reply_id, String scenario, boolean isUseScenario, String pagettitle, String toComment) {
        Intent intent = new Intent(ActivityUtils.getContext(), PaiDetailActivity.class);
        intent.putExtra("id", "" + id);
        intent.putExtra("reply_id", "" + reply_id);
        // scenario is put only when isUseScenario is true; the other strings are always put with
        // the "" prefix, while toComment is put as given and may be null.
        if (isUseScenario)
            intent.putExtra("scenario", "" + scenario);
        intent.putExtra("pagettitle", "" + pagettitle);
        intent.putExtra("toComment", toComment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static String getShareContent(Activity activity) {
        // Starts from the content extra. For a VIEW intent with a data URI, a non-empty content
        // query parameter replaces it: ?content=hi gives "hi", while an empty ?content= keeps the
        // extra.
        String content = activity.getIntent().getStringExtra("content");
        if (Intent.ACTION_VIEW.equals(activity.getIntent().getAction()) && activity.getIntent().getData() != null) {
            String queryContent = getContentQueryParameter(activity.getIntent().getData());
            if (!TextUtils.isEmpty(queryContent)) {
                content = queryContent;
            }
        }
        Logger.d("mayouli: content-->" + content);
        return content;
    }

    public static String getContentQueryParameter(android.net.Uri data) {
        // Returns the decoded value of the first content parameter, or null when there is none.
        return data.getQueryParameter("content");
    }

    public static Intent createSystemPostIntent(String id, String reply_id, String toComment) {
        Intent intent = new Intent(ActivityUtils.getContext(), SystemPostActivity.class);
        intent.putExtra("tid", "" + id);
        intent.putExtra("reply_id", "" + reply_id);
        // Only the exact string "1" sets toComment to true; null or any other value gives false.
        intent.putExtra("toComment", ("1".equals(toComment)) ? true : false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createWebviewIntent(Context context, String murl, Bundle extras) {
        // An empty URL gives null instead of an intent, so callers must check the result.
        if (StringUtils.isEmpty(murl))
            return null;
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        // Extras copied after url can overwrite it.
        intent.putExtra("url", "" + murl);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static Intent createWebviewIntentFromUri(Uri uri) {
        // Boolean options are false when absent, "false" or "0", and true for any other value.
        String model = uri.getQueryParameter("model");
        String type = uri.getQueryParameter("type");
        boolean animate = uri.getBooleanQueryParameter("animate", false);
        boolean isHome = uri.getBooleanQueryParameter("isHome", false);
        String url = uri.getQueryParameter("url");
        String url_base64 = uri.getQueryParameter("url_base64");
        // A non-empty url parameter wins; only when it is empty is url_base64 decoded, using the
        // platform default charset, and used instead.
        if (TextUtils.isEmpty(url)) {
            url = new String(Base64.decode(url_base64));
        }
        Intent intent = new Intent(ActivityUtils.getContext(), SystemWebviewActivity.class);
        // model and url go in as strings with null rendered as "null", while type may be stored as
        // null.
        intent.putExtra("model", "" + model);
        intent.putExtra("type", type);
        intent.putExtra("url", "" + url);
        intent.putExtra("animate", animate);
        intent.putExtra("isHome", isHome);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public static void startLoginActivity() {
        // Started from the application context, hence NEW_TASK.
        Intent intent = new Intent(ActivityUtils.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getContext().startActivity(intent);
    }


    public static void doNothing() {
    }

    public static void startChatActivity(Context context, int uid, String nickname, String headimagename) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The int uid is sent as a String extra, e.g. 42 becomes "42".
        intent.putExtra("uid", "" + uid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("headimagename", headimagename);
        context.startActivity(intent);
    }

    public static void openDisclaimer(Context context) {
        Bundle bundle = new Bundle();
        // Uses the same flag bundle as the privacy, service-terms and third-party pages, all
        // opened through openWebviewWithBundle.
        bundle.putBoolean("webview_from_mianze_notice", true);
        openWebviewWithBundle(context, "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true", bundle);
    }

    public static void openLoginPage(Context context) {
        ActivityLauncher.startActivity(context, LoginActivity.class);
    }

    /**
     * toLogin, goToLogin and jumpToLogin(Context) all forward to openLoginPage; jumpToLogin() with
     * no argument uses startLoginActivity and the application context instead.
     */
    public static void toLogin(Context context) {
        openLoginPage(context);
    }

    public static void goToLogin(Context context) {
        openLoginPage(context);
    }

    public static void jumpToLogin(Context context) {
        openLoginPage(context);
    }

    public static void jumpToLogin() {
        startLoginActivity();
    }

    public static void jumpToRegister(Context context) {
        openRegistration(context);
    }

    public static void jumpToPrivacy(Context context) {
        openPrivacyPolicy(context);
    }

    public static void jumpToService(Context context) {
        openServiceProvision(context);
    }

    public static void openUserAgreement(Context context) {
        openServiceProvision(context);
    }

    /** Opens url through the app's router, without asking for login first. */
    public static void jumpUrl(Context context, String url, Bundle bundle) {
        UrlRouter.openUrl(context, url, false, bundle, false);
    }

    /**
     * jumpToUrl and openUrl both forward to jumpUrl.
     */
    public static void jumpToUrl(Context context, String url, Bundle bundle) {
        jumpUrl(context, url, bundle);
    }

    public static void openUrl(Context context, String url, Bundle bundle) {
        jumpUrl(context, url, bundle);
    }

    public static void openPrivacyPolicy(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // The policy address comes from the privacy_policy string resource.
        openWebviewWithBundle(context, context.getString(R.string.privacy_policy), bundle);
    }

    public static void startPaiPublish(final Activity activity) {
        startPaiPublishWithBundle(activity, null);
    }

    public static void startPaiPublishWithBundle(final Activity activity, final Bundle bundle) {
        // Logged-out users go to login instead. For logged-in users the picker opens only when
        // checkBindPhone passes, the activity is non-null and FaceAuthLimitUtil reports no limit,
        // both utilities being called with 2.
        if (UserManager.getInstance().isLogin()) {
            if (BindPhoneUtils.checkBindPhone(activity, 2) && activity != null && !FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                // The picker allows up to nine files with upload type -1 and no first-step
                // processing; the chosen files are passed to the publish screen as a Serializable
                // extra.
                PictureSelector.getInstance()
                        .setUploadType(-1)
                        .setMaxCount(9)
                        .setProcessFirst(false)
                        .start(new OnResultCallbackListener() {
                            @Override
                            public void onResult(List<FileEntity> selectedFiles) {
                                Intent intent = new Intent(activity, PaiPublishActivity.class);
                                intent.putExtra("BEFORESELECTLIST", (Serializable) selectedFiles);
                                activity.startActivity(intent);
                            }
                        });
            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public static void openServiceProvision(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // The service-terms URL is read from the skin configuration's other_setting copywriting
        // section at call time.
        openWebviewWithBundle(context, ConfigProvider.getInstance(context).getConfig().getOther_setting().getCopywriting().getService_provision_content(), bundle);
    }

    public static void showLeaveAppDialog(final String appName, final String url) {
        // Waits one second on the calling thread's looper, then builds the dialog on whichever
        // activity is on top at that moment, not at call time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Custom2btnDialog dialog = new Custom2btnDialog(ActivityUtils.getTopActivity());
                dialog.showDialog("即将离开" + ResUtils.getString(R.string.app_name) + "，前往\"" + appName + "\"", "允许", "取消");
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first and then fires a VIEW intent for the URL; if no app can
                        // handle it, startActivity throws and the not-installed toast is shown
                        // instead.
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ActivityUtils.getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(ActivityUtils.getTopActivity(), appName + "app未安装", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }, 1000);
    }

    public static void openThirdPartySdkInstruction(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("webview_from_mianze_notice", true);
        // The URL is HostManager.HOST followed directly by the path, with no separator added.
        openWebviewWithBundle(context, HostManager.HOST + "wap/download/third-party-sdk-instruction", bundle);
    }

    public static void openWebview(Context context, String url) {
        openWebviewWithBundle(context, url, null);
    }

    public static void openWebviewWithBundle(Context context, String url, Bundle bundle) {
        // Empty URLs are ignored.
        if (StringUtils.isEmpty(url))
            return;
        // UrlRouter.resolve picks the target; a null result means nothing is started.
        Intent intent = UrlRouter.resolve(context, url, bundle);

        if (intent != null) {
            // NEW_TASK lets callers pass a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 从 google plays 或者国内的市场下载
     */
    public static Boolean openAppInMarket(final Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    public static void openRedPacketDetails(Context context, int pid) {
        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    public static void openRegistration(Context context) {
        // Register modes 1 and 2 open OneClickRegisterActivity when one-click is available and
        // RegistIdentifyPhoneActivity otherwise; any other mode opens RegistUserInfoActivity with
        // canStPrivacy set.
        if (BaseSettingUtils.getInstance().getRegisterMode() == 1 || BaseSettingUtils.getInstance().getRegisterMode() == 2) {
            if (AccountSecurityUtils.isOneClickAvailable(context)) {
                ActivityLauncher.startActivity(context, OneClickRegisterActivity.class);
            } else {
                ActivityLauncher.startActivity(context, RegistIdentifyPhoneActivity.class);
            }
        } else {
            context.startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }

    }

    public static void openChatRecently(Context context, ShareEntity entity) {
        if (UserManager.getInstance().isLogin()) {
            // A forbid status of 1 shows the configured tip and stops, with the "" prefix turning
            // a null tip into "null"; logged-out users go to login instead.
            if(BaseSettingUtils.getInstance().getChatForbidStatus()==1){
                Toast.makeText(context,""+BaseSettingUtils.getInstance().getChatForbidTip(),Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, ChatRecentlyActivity.class);
            intent.putExtra("entity", entity);
            context.startActivity(intent);
        } else {
            ActivityLauncher.startActivity(context, LoginActivity.class);
        }
    }
}
