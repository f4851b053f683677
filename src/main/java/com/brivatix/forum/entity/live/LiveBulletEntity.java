/*
 * Describes one bullet entry in a room: an int id, room_id, content, a boxed Long play_time and a
 * nested UserEntity. That user has a username, an int uid and a TagsEntity holding a list of
 * groupsBean. Every field is stored and returned as given, with no checks or copies.
 */
package com.brivatix.forum.entity.live;

import java.util.List;

import java.io.Serializable;

public class LiveBulletEntity implements Serializable {
    private int id;
    private UserEntity user;
    private String room_id;
    private String content;
    /**
     * A boxed Long, so it is null until set; unboxing it, as in long t = e.getPlay_time(), then
     * throws NullPointerException.
     */
    private Long play_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(Long play_time) {
        this.play_time = play_time;
    }

    public static class UserEntity implements Serializable {
        private UserEntity.TagsEntity tags;
        private String username;
        /**
         * uid is an int here while LiveBarrageEntity keeps its uid as an Integer, so a missing
         * value reads 0 here but null there.
         */
        private int uid;

        public UserEntity.TagsEntity getTags() {
            return tags;
        }

        public void setTags(UserEntity.TagsEntity tags) {
            this.tags = tags;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public static class TagsEntity implements Serializable {
            private List<groupsBean> groups;

            public List<groupsBean> getGroups() {
                return groups;
            }

            public void setGroups(List<groupsBean> groups) {
                this.groups = groups;
            }
        }
    }
}
