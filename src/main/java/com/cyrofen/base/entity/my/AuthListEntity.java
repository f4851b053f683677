/*
 * Describes one entry as display strings (direct, badge, name, text, color), a group_id string,
 * three int flags and a list of UserTagEntity.GroupsBean tags. Values go in and out unchanged,
 * with no validation and no defaults beyond Java's 0 and null.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

public class AuthListEntity implements Serializable {
    private String direct;
    private String badge;
    private String name;
    private String text;
    private String color;
    /**
     * Java serialization of an AuthListEntity also serializes this list and its GroupsBean
     * elements, which must then be serializable themselves.
     */
    private List<UserTagEntity.GroupsBean> tag;
    /**
     * is_show, allow_change and is_vip are plain ints, not booleans, so any value is stored as
     * given and an unset flag reads as 0.
     */
    private int is_show;
    private int allow_change;
    private int is_vip;
    /**
     * Held as a String while the id in CollectFolderEntity is an int, so comparing it with numeric
     * ids needs a conversion.
     */
    private String group_id;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<UserTagEntity.GroupsBean> getTag() {
        return tag;
    }

    public void setTag(List<UserTagEntity.GroupsBean> tag) {
        this.tag = tag;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getAllow_change() {
        return allow_change;
    }

    public void setAllow_change(int allow_change) {
        this.allow_change = allow_change;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
