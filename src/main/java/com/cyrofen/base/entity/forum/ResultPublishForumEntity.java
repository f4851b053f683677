package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ResultPublishForumEntity implements Serializable {
    public static class ResultForumEntity implements Serializable {
    }
}
