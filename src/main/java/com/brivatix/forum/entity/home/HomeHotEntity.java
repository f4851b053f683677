/*
 * Four strings with plain getters and setters; each is null until set, and none is parsed here.
 */
package com.brivatix.forum.entity.home;

import java.io.Serializable;

/** One entry of the daily hot list (home-api/page): its title, cover image, heat text and link. */
public class HomeHotEntity implements Serializable {
    private String title;
    private String cover;
    /**
     * The heat value is held as text, so ranking entries by it needs parsing first; compared as
     * strings, "9" sorts after "100".
     */
    private String hot_num;
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHot_num() {
        return hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
