package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatFriendEntity implements Serializable {
    public static class ChatFriendData implements Serializable {
    }
}
