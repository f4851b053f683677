package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class RelateEntity implements Serializable {
    public static class DataBean implements Serializable {
    }
}
