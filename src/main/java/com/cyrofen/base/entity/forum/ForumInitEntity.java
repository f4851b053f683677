package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ForumInitEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
