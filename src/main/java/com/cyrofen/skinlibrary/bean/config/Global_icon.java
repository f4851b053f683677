/*
 * Wraps the chat options; ConfigProvider creates an empty Global_icon when it is missing but
 * leaves chat itself null if absent.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Global icons of the skin config. */
public class Global_icon implements Serializable {
    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public Global_icon setChat(Chat chat) {
        this.chat = chat;
        return this;
    }
}
