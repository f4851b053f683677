/*
 * Carries four strings, status, post, post_side and comment, as a serializable bean. Even status
 * is text rather than a number, so callers compare it as a string; all four stay null until set.
 */
package com.cyrofen.base.entity.user;

import java.io.Serializable;

public class PhoneLimitEntity implements Serializable {
    private String status;
    private String post;
    private String post_side;
    private String comment;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPost_side() {
        return post_side;
    }

    public void setPost_side(String post_side) {
        this.post_side = post_side;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
