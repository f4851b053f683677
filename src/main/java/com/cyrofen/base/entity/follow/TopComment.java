/*
 * Holds the comment shown with a feed item: its author, text, attachments and like count. The
 * author is the nested UserEntity, which carries only a username, and like_num is a String, as the
 * counts in InfoFollowEntity are.
 */
package com.cyrofen.base.entity.follow;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class TopComment implements Serializable {
    private UserEntity user;
    private String content;
    private List<AttachesEntity> attaches;
    private String like_num;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    /**
     * A minimal author record holding only a username; it is a separate type from the
     * CommonUserEntity used for users elsewhere.
     */
    public static class UserEntity implements Serializable {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
