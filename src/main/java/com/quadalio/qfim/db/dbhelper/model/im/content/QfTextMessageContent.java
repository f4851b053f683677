package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * The body of a text message: the text itself.
 */
public class QfTextMessageContent {

    private String messageText;

    public QfTextMessageContent() {
    }

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
