package com.brivatix.forum.entity;

import java.io.Serializable;

public class ChannelModuleEntity implements Serializable {
    public static class ExtBean implements Serializable {
    }
}
