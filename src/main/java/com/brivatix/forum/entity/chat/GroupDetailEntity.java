package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupDetailEntity implements Serializable {
    public static class GroupDetailData implements Serializable {
    }
}
