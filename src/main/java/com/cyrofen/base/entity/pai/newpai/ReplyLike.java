/*
 * Holds is_liked as an int and liked_num as a String, both with the same types as the matching
 * fields in PaiReplyEntity.
 */
package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class ReplyLike implements Serializable {
    private int is_liked;
    private String liked_num;

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getLiked_num() {
        return liked_num;
    }

    public void setLiked_num(String liked_num) {
        this.liked_num = liked_num;
    }
}
