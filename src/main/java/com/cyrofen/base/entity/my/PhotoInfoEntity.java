/*
 * Describes one photo or video item through plain getters and setters, with no checks or derived
 * values. It holds remote and local address strings, an int id, type, status, sort and maskStatus,
 * a localVideo flag, and a size.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class PhotoInfoEntity implements Serializable {
    private String url;
    private int id;
    private String key;
    /**
     * loaclUrl is a separate string from url and big_url; setting one never changes the others.
     */
    private String loaclUrl;
    private String big_url;
    private int type;
    /**
     * width and height are boxed Integers, unlike the int fields, so they read null until set.
     * Assigning either getter's result to an int while it is null throws a NullPointerException on
     * unboxing.
     */
    private Integer width;
    private Integer height;
    private int status;
    private String video_url;
    /**
     * localVideo defaults to false, and its getter is isLocalVideo, the is-prefixed form Java bean
     * naming uses for boolean fields.
     */
    private boolean localVideo;
    private int sort;
    private int maskStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLoaclUrl() {
        return loaclUrl;
    }

    public void setLoaclUrl(String loaclUrl) {
        this.loaclUrl = loaclUrl;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public boolean isLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public void setMaskStatus(int maskStatus) {
        this.maskStatus = maskStatus;
    }
}
