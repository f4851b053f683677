package limit;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Whether a chat message is limited: the server marks such a message with the "limitedStr"
 * ext text, which is shown instead of the message.
 */
public class LimitedMessageChecker {

    public static boolean isLimited(QfMessage message) {
        return message != null && message.containsKey("limitedStr");
    }
}
