package com.cyrofen.base.entity.forum;

import java.io.Serializable;

/** The answer to a like (forum/requestPingForum): the like count and whether one likes it now. */
public class ThumbsUpEntity implements Serializable {
    private int like_num;
    private int is_liked;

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
}
