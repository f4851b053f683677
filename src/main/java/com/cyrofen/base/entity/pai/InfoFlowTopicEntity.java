/*
 * Serializable topic item with a title, a direct string and an is_follow int that reads 0 until
 * set.
 */
package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class InfoFlowTopicEntity implements Serializable {
    private String direct;
    private String title;
    /**
     * An int rather than a boolean, so any value, not just 0 and 1, can be stored.
     */
    private int is_follow;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
