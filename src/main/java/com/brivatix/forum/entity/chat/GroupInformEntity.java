package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupInformEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
