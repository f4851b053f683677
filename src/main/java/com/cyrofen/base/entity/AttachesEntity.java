/*
 * Adds a direct link, an int side_id, text content and three more urls (video_url, big_url,
 * play_url) to CommonAttachEntity, each as a plain field with a getter and setter.
 * FollowFlowImageAdapter uses only the base class's thumb_url and url, and on a tap it opens its
 * own direct rather than this one.
 */
package com.cyrofen.base.entity;

import com.cyrofen.base.entity.common.CommonAttachEntity;

/** An attachment of a post as the feed lists it: the common attachment and its links (big picture, video). */
public class AttachesEntity extends CommonAttachEntity {
    private String direct;
    private int side_id;
    private String content;
    private String video_url;
    private String big_url;
    private String play_url;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
