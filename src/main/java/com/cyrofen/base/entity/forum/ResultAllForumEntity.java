package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ResultAllForumEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
