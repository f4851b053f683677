/*
 * Holds a pai tag's detail: title, description, banner size and image, introduction, an is_follow
 * value and a nested UserEntity. UserEntity carries user_num, a list of avatar holders and an
 * owner with avatar and uid. Every nested type implements Serializable, because Java serialization
 * of the outer object fails with NotSerializableException on any reachable field whose class does
 * not.
 */
package com.brivatix.forum.entity.pai;

import java.io.Serializable;
import java.util.List;

public class Pai_Tag_Detail_Entity implements Serializable {
    public String title;
    public String desc;
    /**
     * banner_w is held as a String while banner_h is an int, so code that uses both must convert
     * one of them.
     */
    public String banner_w;
    public int banner_h;
    public String banner;
    public UserEntity user;
    public String introduce;
    /**
     * Kept as an int; this class gives its values no meaning.
     */
    public int is_follow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBanner_w() {
        return banner_w;
    }

    public void setBanner_w(String banner_w) {
        this.banner_w = banner_w;
    }

    public int getBanner_h() {
        return banner_h;
    }

    public void setBanner_h(int banner_h) {
        this.banner_h = banner_h;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public static class UserEntity implements Serializable {
        public String user_num;
        /**
         * Serializing works only if the List stored here is itself serializable, as ArrayList is.
         */
        public List<UserEntity.UserListEntity> user_list;
        public UserEntity.OwnerEntity owner;

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public List<UserEntity.UserListEntity> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserEntity.UserListEntity> user_list) {
            this.user_list = user_list;
        }

        public UserEntity.OwnerEntity getOwner() {
            return owner;
        }

        public void setOwner(UserEntity.OwnerEntity owner) {
            this.owner = owner;
        }

        public static class OwnerEntity implements Serializable {
            /**
             * Unlike the other fields in this file, these are private and reached only through the
             * accessors.
             */
            private String avatar;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        public static class UserListEntity implements Serializable {
            public String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
