/*
 * Holds the fields of one ad item as a mutable serializable bean: a link, a title, an int id, an
 * int type and int display flags, a list of attachment entities and several text fields. Every
 * member is a plain field with a matching getter and setter that stores or returns the value
 * unchanged, with no validation.
 */
package com.cyrofen.base.entity.cloudad;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import java.io.Serializable;
import java.util.List;

public class AdContentEntity implements Serializable {
    private String link_url;
    private String title;
    /**
     * The int fields default to 0 until set, so a zero id or type cannot be told apart from one
     * never assigned.
     */
    private int ad_id;
    private int ad_type;
    private int show_tag;
    /**
     * Stays null until setAttach is called; serializing this object also writes the list and each
     * CommonAttachEntity in it, so the list put here must itself be serializable.
     */
    private List<CommonAttachEntity> attach;
    private int img_show_type;
    private String desc;
    private String tag_text;
    private String publisher_avatar;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(int show_tag) {
        this.show_tag = show_tag;
    }

    public List<CommonAttachEntity> getAttach() {
        return attach;
    }

    public void setAttach(List<CommonAttachEntity> attach) {
        this.attach = attach;
    }

    public int getImg_show_type() {
        return img_show_type;
    }

    public void setImg_show_type(int img_show_type) {
        this.img_show_type = img_show_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }

    public String getPublisher_avatar() {
        return publisher_avatar;
    }

    public void setPublisher_avatar(String publisher_avatar) {
        this.publisher_avatar = publisher_avatar;
    }
}
