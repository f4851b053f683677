/*
 * Holds a flat forum entry with both a String fid and an int id, plus a logo, a name, favourite
 * state and an update time. isfavor and favors are stored separately with nothing linking them.
 * updated_at is an int, so it holds values only up to 2147483647. Every value is whatever the
 * setter or deserializer supplies.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class SubForumEntity implements Serializable {
    private String fid;
    private String logo;
    private int isfavor;
    private String favors;
    private String name;
    private int id;
    private int updated_at;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public String getFavors() {
        return favors;
    }

    public void setFavors(String favors) {
        this.favors = favors;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }
}
