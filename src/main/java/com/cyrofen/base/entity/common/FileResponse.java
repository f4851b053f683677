/*
 * Groups two int fields, w and h, with six strings such as name, host, hash and size in a
 * serializable bean. All fields are public, so code may read and write them directly as well as
 * through the accessors, and both paths see the same value.
 */
package com.cyrofen.base.entity.common;

import java.io.Serializable;

public class FileResponse implements Serializable {
    public int w;
    public int h;
    public String name;
    public String host;
    public String poster;
    public String hash;
    /**
     * size is a String, so it must be parsed before any arithmetic; null or non-numeric text would
     * make that parsing fail.
     */
    public String size;
    public String thumbnail;

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
