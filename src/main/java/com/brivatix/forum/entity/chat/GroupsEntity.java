/*
 * Pairs a top-level text string with a static nested GroupsList, which holds GroupsData rows. Each
 * row has a name, a desc, an is_max flag, an int gid, a cover and an im_group_id. GroupsList is
 * nested but is not a field of GroupsEntity, so the text and the list are separate objects that
 * callers must carry together themselves.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupsEntity implements Serializable {
    /**
     * The only field of the outer class; it is null until setText runs.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class GroupsList implements Serializable {
        /**
         * Null until setList runs; the getter returns the stored list itself, not a copy.
         */
        private List<GroupsList.GroupsData> list;

        public List<GroupsList.GroupsData> getList() {
            return list;
        }

        public void setList(List<GroupsList.GroupsData> list) {
            this.list = list;
        }

        public static class GroupsData implements Serializable {
            private String name;
            private String desc;
            /**
             * An int flag that is 0 on a fresh row. gid is an int and im_group_id a String, so the
             * two cannot be compared without conversion.
             */
            private int is_max;
            private int gid;
            private String cover;
            private String im_group_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getIs_max() {
                return is_max;
            }

            public void setIs_max(int is_max) {
                this.is_max = is_max;
            }

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getIm_group_id() {
                return im_group_id;
            }

            public void setIm_group_id(String im_group_id) {
                this.im_group_id = im_group_id;
            }
        }
    }
}
