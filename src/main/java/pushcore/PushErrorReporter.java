package pushcore;

import com.cyrofen.base.util.AppLogHelper;

/**
 * Notes in the app log that a push service could not be registered (missing app id or key, or
 * no token given).
 */
public class PushErrorReporter {

    public static void report() {
        AppLogHelper.getInstance().appendLog("\n推送注册失败: app id 或 app key 为空");
    }

    public static void reportError() {
        AppLogHelper.getInstance().appendLog("\n推送注册失败: 未取得 token");
    }
}
