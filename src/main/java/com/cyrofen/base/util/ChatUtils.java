package com.cyrofen.base.util;

import android.content.Context;

import com.cyrofen.base.entity.event.chat.RefreshChatEvent;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.core.ImMessageStore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.List;

import preference.PreferenceHelper;

/**
 * Chat helpers on top of the IM store: the messages of a conversation, read marks while a chat is
 * open, keeping received single-chat messages in their conversation (and the conversation list told), and clean-up when the app
 * comes back to the foreground.
 */
public final class ChatUtils {

    private static final int PAGE = 1000;

    private ChatUtils() {
    }

    /** The stored messages of a conversation, oldest first. */
    public static List<QfMessage> getMessageList(String conversationId) {
        if (conversationId == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(ImMessageStore.INSTANCE.loadMessages(conversationId, Long.MAX_VALUE, PAGE));
    }

    /** A message arrived in the chat that is open: its conversation counts as read. */
    public static void handleReceivedMessage(QfMessage message, Context context) {
        if (message != null && message.getImConversationId() != null) {
            ImMessageStore.INSTANCE.markConversationRead(message.getImConversationId());
        }
    }

    /** A single-chat message arrived: it is kept in its conversation (once). */
    public static void notifyChatMessage(QfMessage message, Context context) {
        if (message == null || message.getId() == null) {
            return;
        }
        if (ConversationManager.findMessage(message.getId()) == null) {
            ConversationManager.insertMessage(message);
        }
        // the conversation list shows it
        if (DefaultBus.BusForwarder.getListener() != null) {
            DefaultBus.BusForwarder.getListener().post(new RefreshChatEvent());
        }
    }

    /** The assistant sent something: the conversation list is read again. */
    public static void refreshAssistantMessage() {
        ConversationManager.loadConversations();
    }

    /** Back in the foreground: the chat notifications were cancelled, so their ids are forgotten. */
    public static void onAppForeground() {
        PreferenceHelper.getInstance().putStringSet("msgId", new java.util.HashSet<>());
    }
}
