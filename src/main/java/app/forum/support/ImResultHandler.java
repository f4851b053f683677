package app.forum.support;

import android.app.Activity;
import android.widget.Toast;

import com.brivatix.forum.MyApplication;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Answers the server's sign-in failures (401: the sign-in is no longer valid; 2005 / 2007: the
 * account was signed in elsewhere or its session ended): tells the user and signs out, which
 * opens the login screen.
 */
public class ImResultHandler {

    public static void dealWithResult(int code) {
        final Activity activity = ActivityUtils.getCurrentActivity();
        if (activity == null || !(MyApplication.mContext instanceof MyApplication)) {
            return;
        }
        final String text = code == 401 ? "登录已失效，请重新登录" : "账号已在其他设备登录，请重新登录";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
        ((MyApplication) MyApplication.mContext).forceLogout();
    }
}
