/*
 * Carries a title plus a list of nested GroupItem records, each holding an int gid and name, cover
 * and desc strings. Nothing is computed, and every accessor stores or returns the reference it is
 * given without copying or checking it. Both classes are Serializable, so serialising an instance
 * also needs the list it holds to be serialisable.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;
import java.util.List;

/** Module 137 of a home page: the group chats of the organisation, under a title. */
public class CompanyGroupChatItemEntity implements Serializable {
    private String title;
    /**
     * Null until setList is called, so code that loops over it must check for null first.
     */
    private List<GroupItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GroupItem> getList() {
        return list;
    }

    public void setList(List<GroupItem> list) {
        this.list = list;
    }

    /** One group chat: its id, name, cover and description. */
    public static class GroupItem implements Serializable {
        private int gid;
        private String name;
        private String cover;
        private String desc;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
