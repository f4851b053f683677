/*
 * Holds one feed entry's payload as plain fields, each with a getter and a setter, and serves as
 * the feed of InfoFollowEntity. No method computes anything, so every value is whatever the caller
 * or deserializer stored. Numeric fields read 0 and object fields read null until they are set.
 */
package com.cyrofen.base.entity.follow;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class Content implements Serializable {
    private int play_button;
    /**
     * The attachment list; attach_num below is a separate count, and nothing here keeps it equal
     * to this list's size.
     */
    private List<AttachesEntity> attaches;
    private String direct;
    private int attach_num;
    private String id;
    private int advert_id;
    private String time_text;
    /**
     * Elements are typed only as Object, so a reader must check each tag's runtime type before
     * casting it.
     */
    private List<Object> tags;
    private String title;
    private int redpkg;

    public int getPlay_button() {
        return play_button;
    }

    public void setPlay_button(int play_button) {
        this.play_button = play_button;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getAttach_num() {
        return attach_num;
    }

    public void setAttach_num(int attach_num) {
        this.attach_num = attach_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRedpkg() {
        return redpkg;
    }

    public void setRedpkg(int redpkg) {
        this.redpkg = redpkg;
    }
}
