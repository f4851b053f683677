/*
 * Serializable user entry with name, icon, badges, tags, a follow flag, a numeric user id, a
 * num_str string and a list of image strings.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiActiveEntity implements Serializable {
    /**
     * is_followed is an int flag that reads 0 when never set.
     */
    private int is_followed;
    private String user_name;
    private String user_icon;
    private String user_badges;
    private String tags;
    /**
     * user_id is an int here, while PaiParticipateActivityEntity stores its user_id as a String,
     * so values are not directly interchangeable between the two.
     */
    private int user_id;
    private String num_str;
    /**
     * img is null until setImg is called; the getter returns the stored list, not a copy.
     */
    private List<String> img;

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getUser_badges() {
        return user_badges;
    }

    public void setUser_badges(String user_badges) {
        this.user_badges = user_badges;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNum_str() {
        return num_str;
    }

    public void setNum_str(String num_str) {
        this.num_str = num_str;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
