/*
 * Holds three strings, cover, name and direct, with public fields and matching accessors; both
 * routes read and write the same fields, and ZhiBuResponseEntity keeps a list of these.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class ZhiBuEntity implements Serializable {
    public String cover;
    public String name;
    public String direct;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
