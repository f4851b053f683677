/*
 * Carries a reply payload of text fields, two int flags, lat and lng strings and a list of
 * QiNiuMediaInfoEntity attachments. Every field is public as well as having accessors, so code may
 * skip the setters; both paths read and write the same storage.
 */
package com.cyrofen.base.entity.js;

import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import java.io.Serializable;
import java.util.List;

public class JsReplyData implements Serializable {
    public String address;
    public String title;
    public String content;
    public int hide_user;
    /**
     * Stored by reference; Java serialization of this object also needs each list element to be
     * serializable, which rests on QiNiuMediaInfoEntity.
     */
    public List<QiNiuMediaInfoEntity> attaches;
    /**
     * lat and lng are Strings, so this class does no numeric parsing or range check on them.
     */
    public String lat;
    public String lng;
    public int has_filter;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHide_user() {
        return hide_user;
    }

    public void setHide_user(int hide_user) {
        this.hide_user = hide_user;
    }

    public List<QiNiuMediaInfoEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<QiNiuMediaInfoEntity> attaches) {
        this.attaches = attaches;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getHas_filter() {
        return has_filter;
    }

    public void setHas_filter(int has_filter) {
        this.has_filter = has_filter;
    }
}
