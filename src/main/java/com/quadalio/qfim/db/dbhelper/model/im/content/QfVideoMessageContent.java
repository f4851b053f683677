/*
 * Holds the content JSON of a video message; QfMessage.getContentObject parses it with fastjson
 * for type 4, and setContentObject writes it back as JSON through these getters and setters.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * The body of a video message: the uploaded video and cover, their files on this device, size in
 * pixels and bytes, and length in seconds.
 */
public class QfVideoMessageContent {

    private String url;
    private String cover;
    /**
     * local_path and local_cover point to files on this device, next to the uploaded url and
     * cover; a missing key leaves the field null.
     */
    private String local_path;
    private String local_cover;
    /**
     * width and height stay 0 when the JSON lacks them.
     */
    private int width;
    private int height;
    /**
     * size is a long so byte counts beyond about 2.1 GB fit, and length is a float so fractional
     * seconds are kept.
     */
    private long size;
    private float length;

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

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getLocal_cover() {
        return local_cover;
    }

    public void setLocal_cover(String local_cover) {
        this.local_cover = local_cover;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }
}
