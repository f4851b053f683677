/*
 * Serializable holder of a selection flag with type, name and tip strings.
 */
package com.brivatix.forum.newforum.entity;

import java.io.Serializable;

public class WatchLimitEntity implements Serializable{
    public boolean isSelect;
    public String type;
    public String name;
    public String tip;
}
