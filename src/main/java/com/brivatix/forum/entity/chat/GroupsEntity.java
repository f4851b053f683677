package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupsEntity implements Serializable {
    public static class GroupsList implements Serializable {
    }
}
