/*
 * Supports one-tap login through the UMVerify SDK. createVerifyHelper configures the SDK in a
 * fixed order. reportLoginLog writes a diagnostic block for each login result, and it describes
 * the SIM state through getSimCardType. getSimCardType in turn counts the active subscriptions
 * that getSubscriptionSlots maps. Every step swallows exceptions and falls back to a default, so
 * failures here never reach the caller.
 */
package app.forum.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.SparseIntArray;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.brivatix.forum.R;
import com.cyrofen.base.util.AndroidIdUtils;
import com.cyrofen.base.util.AppLogHelper;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.wangjing.utilslibrary.ResUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.NetworkUtils;

/**
 * 工具类
 */
public class LoginHelper {
    /**
     * These constants are compared against the number of active subscriptions, not against slot
     * indexes.
     */
    public static final int SIM_SINGLE_CARD = 1;
    public static final int SIM_DUAL_CARD = 2;

    /**
     * 记录一键登录日志
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static void reportLoginLog(Context ctx, String version, String operator, String code, String msg) {
        // Any exception while building or writing the log is swallowed, so a logging failure
        // doesn't disturb the login flow.
        try {
            // Results with either of these two codes are not logged at all.
            if ("700000".equals(code)
                    || "600008".equals(code)) {
                return;
            }

            // This formatter has no explicit locale, so it uses the device's default locale for
            // the human-readable time line.
            SimpleDateFormat sdfContent = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            // The block records device id, SDK level, SDK version, SIM count label, network type,
            // carrier, time, code and message, and ends with blank lines to separate entries.
            final String log = "====================================一键登录=========================\n"
                    + "device-->" + AndroidIdUtils.getDeviceId() + "\n"
                    + "android_version-->" + Build.VERSION.SDK_INT + "\n"
                    + "uverify_sdkVersion-->" + version + "\n"
                    + "sim_info-->" + getSimCardType(ctx) + "\n"
                    + "network-->" + NetworkUtils.getNetworkType(ctx) + "\n"
                    + "carrierName-->" + operator + "\n"
                    + "time-->" + sdfContent.format(date) + "\n"
                    + "code-->" + code + "\n"
                    + "msg-->" + msg + "\n\n\n\n";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            simpleDateFormat.format(new Date());
            AppLogHelper.getInstance().writeLog(log);
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static SparseIntArray getSubscriptionSlots(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                List<SubscriptionInfo> activeSubscriptions
                        = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
                SparseIntArray subscriptionSlots = new SparseIntArray();
                if (activeSubscriptions != null) {
                    for (SubscriptionInfo info : activeSubscriptions) {
                        if (info == null) {
                            continue;
                        }
                        // Null entries are skipped. If a subscription id repeats, the later slot
                        // index overwrites the earlier one.
                        subscriptionSlots.put(info.getSubscriptionId(), info.getSimSlotIndex());
                    }
                }

                // An empty map is turned into null, so callers only have to handle one "no data"
                // case.
                if (subscriptionSlots.size() > 0) {
                    return subscriptionSlots;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getSimCardType(Context ctx) {
        try {
            int numOfSlots = 0;
            SparseIntArray slota;
            slota = getSubscriptionSlots(ctx.getApplicationContext());
            if (slota != null) {
                numOfSlots = slota.size();
            }
            if (numOfSlots == SIM_SINGLE_CARD) {
                return "单卡";
            } else if (numOfSlots == SIM_DUAL_CARD) {
                return "双卡";
            }
        } catch (Exception e) {
        }

        return "无卡";
    }

    /**
     * The token listener is passed both to getInstance and to setAuthListener. The environment
     * check runs before accelerateLoginPage preloads the auth page with a 5000 ms timeout.
     */
    public static UMVerifyHelper createVerifyHelper(Context context, UMTokenResultListener tokenListener, UMPreLoginResultListener preListener, UMAuthUIControlClickListener clickListener) {
        UMVerifyHelper mVerifyHelper = UMVerifyHelper.getInstance(context, tokenListener);
        // If the string resource cannot be read, setAuthSDKInfo receives an empty string instead
        // of failing.
        String umeng_login_secret = "";
        try {
            umeng_login_secret = context.getString(R.string.umeng_login_secret);
        } catch (Exception ignored) {

        }
        mVerifyHelper.setAuthSDKInfo(umeng_login_secret + "");
        //检查当前环境是否支持进行一键登录
        //type=2 检查验证的环境
        mVerifyHelper.checkEnvAvailable(2);
        //设置监听回调
        mVerifyHelper.setAuthListener(tokenListener);
        //设置启动日志，发布产品时可关闭日志
        mVerifyHelper.setLoggerEnable(ResUtils.getBoolean(R.string.debug));
        //加速授权页唤起，超时时间5000毫秒
        mVerifyHelper.accelerateLoginPage(5000, preListener);
        //设置授权页点击监听
        mVerifyHelper.setUIClickListener(clickListener);
        return mVerifyHelper;
    }

}
