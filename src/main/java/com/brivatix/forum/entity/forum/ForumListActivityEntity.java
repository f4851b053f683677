/*
 * Only nests an empty serializable ThreadEntity inside a DataEntity; none of the three classes
 * declares a field or method.
 */
package com.brivatix.forum.entity.forum;

import java.io.Serializable;

public class ForumListActivityEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class ThreadEntity implements Serializable {
        }
    }
}
