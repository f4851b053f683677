package com.quadalio.qfim.db.dbhelper.model.im;

import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.core.ImMessageStore;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat: the peer's IM account (single chat, type 1) or the group id (type 2), the messages
 * loaded so far (oldest first) and how many of them are unread.
 */
public class QfConversation {

    private final String imId;
    private final int type;
    private final List<QfMessage> messageList = new ArrayList<>();
    private int unReadMessageCount;

    public QfConversation(String imId, int type) {
        this.imId = imId;
        this.type = type;
    }

    public String getImId() {
        return imId;
    }

    public int getType() {
        return type;
    }

    public List<QfMessage> getMessageList() {
        return messageList;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    /** The newest loaded message, or null. */
    public QfMessage getLastMessage() {
        return messageList.isEmpty() ? null : messageList.get(messageList.size() - 1);
    }

    /**
     * Marks every received message of the conversation read, here and in the store. mark tells who marks
     * them: the reader opening the chat (2), whose single-chat messages are reported read to their senders, or
     * this device for a message it inserted itself (1); both leave the conversation with no unread message.
     */
    public void markAllMessageRead(int mark) {
        for (QfMessage message : messageList) {
            if (message.getDirect() != 0 || message.getStatus() == 2) {
                continue;
            }
            if (mark == 2 && message.getChat_type() == 1) {
                ImCore.sendReadReceipt(message);
            } else {
                message.setStatus(2);
            }
        }
        unReadMessageCount = 0;
        ImMessageStore.INSTANCE.markConversationRead(imId);
    }
}
