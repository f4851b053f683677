package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class TopicItemEntity implements Serializable {
    public static class AttachesEntity implements Serializable {
    }

    public static class AuthorEntity implements Serializable {
    }
}
