package imtype;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import limit.LimitedMessageChecker;

/**
 * Whether a chat message is shown in a plain text row: a limited message shows its notice text
 * whatever its type.
 */
public class MessageTypeUtil {

    public static boolean shouldShowAsText(QfMessage message) {
        return LimitedMessageChecker.isLimited(message);
    }
}
