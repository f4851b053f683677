/*
 * Serializable pair of int flags, allow_reply and allow_like, both public and also reachable
 * through getters and setters; each is 0 until set.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;

public class ChoosePraiseAndReplyEntity implements Serializable {
    public int allow_reply;
    public int allow_like;

    public int getAllow_reply() {
        return allow_reply;
    }

    public void setAllow_reply(int allow_reply) {
        this.allow_reply = allow_reply;
    }

    public int getAllow_like() {
        return allow_like;
    }

    public void setAllow_like(int allow_like) {
        this.allow_like = allow_like;
    }
}
