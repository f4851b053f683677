/*
 * Holds one short video entry: id, like count and state, content, attachments, author, an int
 * show_ad and a video_time string. Its author and attaches use CommonUserEntity and
 * CommonAttachEntity, while InfoFlowPaiHotEntity uses its own AuthorEntity and AttachesEntity.
 * Code that reads both must therefore handle the two shapes separately.
 */
package com.cyrofen.base.entity.infoflowmodule;

import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.common.CommonUserEntity;
import java.io.Serializable;
import java.util.List;

public class ShortVideoEntity implements Serializable {
    private int id;
    private int like_num;
    /**
     * is_liked is a raw int with no hasLiked helper here, whereas InfoFlowPaiHotEntity's helper
     * treats only 1 as liked.
     */
    private int is_liked;
    private String direct;
    private String content;
    private List<CommonAttachEntity> attaches;
    /**
     * show_ad is an int, not a boolean, so callers choose which values count as on.
     */
    private int show_ad;
    private CommonUserEntity author;
    /**
     * video_time is a String, like the one in InfoFlowPaiHotEntity, so durations arrive as text.
     */
    private String video_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<CommonAttachEntity> attaches) {
        this.attaches = attaches;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public void setAuthor(CommonUserEntity author) {
        this.author = author;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }
}
