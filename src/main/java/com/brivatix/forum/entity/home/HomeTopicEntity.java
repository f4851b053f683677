/*
 * Only nests an empty serializable DataEntity; neither class declares fields.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class HomeTopicEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
