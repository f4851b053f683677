package uploadcallback;

import com.wangjing.utilslibrary.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * No upload token for the meet video: the reason goes to the log (the video upload has no
 * failure event).
 */
public class MeetVideoTokenFailCallback implements Function1<String, Unit> {

    /** The int argument carries nothing; callers pass 0. */
    public MeetVideoTokenFailCallback(int unused) {
    }

    @Override
    public Unit invoke(String reason) {
        LogUtils.e("UpLoadService", "meet video token failed: " + reason);
        return Unit.INSTANCE;
    }
}
