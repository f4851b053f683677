package db;

import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Saves changes of chat messages in the IM store and in the loaded conversations.
 */
public class MessageDbHelper {

    public static void updateMessage(QfMessage message) {
        ImConversationManager.updateMessage(message);
    }

    public static void deleteMessage(QfMessage message) {
        ImConversationManager.deleteMessage(message);
    }
}
