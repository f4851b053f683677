/*
 * Initializes Umeng analytics, then the share and login platforms, then push, all from string
 * resources. WeChat, Sina Weibo, QQ and enterprise WeChat are each registered only when every
 * string they need is non-empty. When WeChat, Sina Weibo or QQ is skipped, a debug message is
 * logged instead. QQ also gets an extra init through ShareHelper. initSdks runs these steps in
 * sequence and takes only the context and the isProtect flag, which it forwards unchanged to push
 * init.
 */
package app.forum.support;

import android.content.Context;
import android.text.TextUtils;

import com.brivatix.forum.R;
import com.brivatix.forum.util.NoDisturbUtil;
import com.brivatix.forum.util.UrlRouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;

import com.cyrofen.base.util.ShareHelper;

public class ShareSdkInitializer {
    public static final String TAG = TbsInitializer.class.getSimpleName();
    public final static String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";


    public static void initSdks(Context application, boolean isProtect) {

        //初始化友盟sdk
        UMConfigure.init(application, application.getString(R.string.umeng_app_key), UrlRouter.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, application.getString(R.string.umeng_message_secret));
        // Pages are collected automatically rather than through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //日志开关
        UMConfigure.setLogEnabled(ResUtils.getBoolean(R.string.debug));
        //注册微信授权key
        String wxAppId = application.getString(R.string.wx_appId);
        String wxAppSecret = application.getString(R.string.wx_appSecret);

        // Both id and secret must be present, or WeChat is not registered.
        if (!TextUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(wxAppSecret)) {
            PlatformConfig.setWeixin(application.getString(R.string.wx_appId), application.getString(R.string.wx_appSecret));
            // The file provider authority is the package name string resource followed by
            // ".fileprovider".
            PlatformConfig.setWXFileProvider(application.getString(R.string.package_name) + ".fileprovider");
        } else {
            LogUtils.d("微信appId or Secret 不能为空");
        }

        //注册新浪微博 appKey secret RedirectURL
        String sinaAppId = application.getString(R.string.sina_appId);
        String sinaAppSecret = application.getString(R.string.sina_appSecret);
        String sinaCallbackUri = application.getString(R.string.sina_callbackUri);

        // Weibo needs all three values: app id, secret and callback URI.
        if (!TextUtils.isEmpty(sinaAppId) && !TextUtils.isEmpty(sinaAppSecret) && !TextUtils.isEmpty(sinaCallbackUri)) {
            PlatformConfig.setSinaWeibo(application.getString(R.string.sina_appId), application.getString(R.string.sina_appSecret), application.getString(R.string.sina_callbackUri));
            PlatformConfig.setSinaFileProvider(application.getString(R.string.package_name) + ".fileprovider");
        } else {
            LogUtils.d("新浪微博appId or Secret or callbackUri不能为空");
        }


        //注册QQ授权
        String QQAppId = application.getString(R.string.qq_appId);
        String QQAppSecret = application.getString(R.string.qq_appSecret);
        if (!TextUtils.isEmpty(QQAppId) && !TextUtils.isEmpty(QQAppSecret)) {
            PlatformConfig.setQQZone(application.getString(R.string.qq_appId), application.getString(R.string.qq_appSecret));
            PlatformConfig.setQQFileProvider(application.getString(R.string.package_name) + ".fileprovider");
            // This extra QQ initialization runs only when QQ was registered just above.
            ShareHelper.Companion.getInstance().initQQ();
        } else {
            LogUtils.d("QQ appId or Secret 不能为空");
        }

        // All three enterprise WeChat strings must be non-empty. Unlike the other platforms, a
        // missing value is skipped silently with no log.
        if (!TextUtils.isEmpty(application.getString(R.string.qy_wechat_enterprise_id)) && !TextUtils.isEmpty(application.getString(R.string.qy_wechat_agent_id))
                && !TextUtils.isEmpty(application.getString(R.string.qy_wechat_android_schema))) {
            //注册企业微信授权
            PlatformConfig.setWXWork(application.getString(R.string.qy_wechat_enterprise_id), "", application.getString(R.string.qy_wechat_agent_id), application.getString(R.string.qy_wechat_android_schema));
            PlatformConfig.setWXWorkFileProvider("2131886874" + ".fileprovider");
        }

        // Push init uses ActivityUtils' application instead of the context passed in, and it
        // receives isProtect unchanged.
        NoDisturbUtil.initQfPush(ActivityUtils.getApplication(), application.getString(R.string.qfpush_appkey), application.getString(R.string.qfpush_appsercret), isProtect);

    }


}
