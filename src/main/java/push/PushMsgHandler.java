package push;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.util.AppLogHelper;
import com.quadalio.push.bean.QFPushMsg;
import com.wangjing.utilslibrary.LogUtils;

/**
 * What happens to each push message as it arrives, before its notification: it goes into the
 * app's log (handle), to the screens that listen on the app's event bus (dispatch), and into the
 * debug log with its id (track).
 */
public final class PushMsgHandler {

    private PushMsgHandler() {
    }

    public static void handle(QFPushMsg msg) {
        AppLogHelper.getInstance().appendLog("\n收到推送:" + msg.getTitle() + "---" + msg.getBody());
    }

    public static void dispatch(QFPushMsg msg) {
        MyApplication.getBus().post(msg);
    }

    public static void track(QFPushMsg msg) {
        LogUtils.d("push message received, id=" + msg.getMessage_id());
    }
}
