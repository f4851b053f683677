/*
 * Describes one photo entry with url, big_url, video_url, key and a pixel size.
 * PhotoBackEntity.DataEntity uses it as the element type of its all_photos list.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class PhotoBackData implements Serializable {
    private String video_url;
    private String big_url;
    /**
     * width and height are primitive ints, so an unset size reads 0 rather than null; dividing one
     * by the other needs a zero check first, or integer division throws.
     */
    private int width;
    private int height;
    private String key;
    private String url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
