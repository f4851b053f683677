/*
 * Holds one like count, kept as a String and returned exactly as stored.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class PraiseResult implements Serializable {
    private String like_num;

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
