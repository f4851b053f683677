package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupCanCreateEntity implements Serializable {
    public static class GroupCanCreateData implements Serializable {
    }
}
