package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatMessageEntity implements Serializable {
    public static class ChatMessageData implements Serializable {
    }
}
