package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatCommentMessageEntity implements Serializable {
    public static class ChatCommentMessageData implements Serializable {
    }
}
