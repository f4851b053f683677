/*
 * Carries the result of one file upload: the stored key, the pixel width and height, the url and a
 * cover. A thumbnail url can also be set, but only through its setter. It is Serializable, so
 * every field added here must also be serializable.
 */
package com.quadalio.qfim.entity;

import java.io.Serializable;

/**
 * One uploaded file: its key (the stored name), pixel size, and its url and cover when known.
 */
public class QiNiuMediaInfoEntity implements Serializable {

    /**
     * QiNiuUploader sets this to the "name" in the server's answer and falls back to the key it
     * sent.
     */
    private String key;
    private int width;
    private int height;
    private String url;
    private String cover;
    private String thumbnailUrl;

    public QiNiuMediaInfoEntity() {
    }

    /**
     * thumbnailUrl is left null here; QiNiuUploader passes an empty cover.
     */
    public QiNiuMediaInfoEntity(String key, int width, int height, String url, String cover) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.url = url;
        this.cover = cover;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
