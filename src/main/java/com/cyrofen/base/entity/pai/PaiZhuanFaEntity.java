/*
 * Serializable record of a PaiZhuanFa item: attachments, a direct string, a nested user record,
 * title, content, post_type and status ints, and two untyped lists.
 */
package com.cyrofen.base.entity.pai;

import com.cyrofen.base.entity.AttachesEntity;
import java.io.Serializable;
import java.util.List;

public class PaiZhuanFaEntity implements Serializable {
    /**
     * attaches is null until set, and the getter returns the stored list itself.
     */
    private List<AttachesEntity> attaches;
    private String direct;
    /**
     * Null until setUser runs, so reading user fields needs a null check first.
     */
    private UserEntity user;
    private String title;
    /**
     * tags and list hold plain Object elements, so readers must cast each element, and a wrong
     * cast throws ClassCastException.
     */
    private List<Object> tags;
    /**
     * post_type and status read 0 when never set.
     */
    private int post_type;
    private int status;
    private String content;
    private List<Object> list;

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

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public int getPost_type() {
        return post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    /**
     * Static nested user record with both a String user_id and an int uid; the class does not keep
     * them in step, so setting one leaves the other as it was.
     */
    public static class UserEntity implements Serializable {
        private String username;
        private String user_id;
        private int uid;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
