/*
 * Serializable announcement with an icon string, content text and an int show_close; no method
 * derives anything from them.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class DatingAnnouncementEntity implements Serializable {
    private String icon;
    private String content;
    /**
     * An int, not a boolean, so an unset value reads 0.
     */
    private int show_close;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShow_close() {
        return show_close;
    }

    public void setShow_close(int show_close) {
        this.show_close = show_close;
    }
}
