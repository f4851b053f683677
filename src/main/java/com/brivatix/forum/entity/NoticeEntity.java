package com.brivatix.forum.entity;

import java.io.Serializable;

public class NoticeEntity implements Serializable {
    public static class NoticeEntityData implements Serializable {
    }
}
