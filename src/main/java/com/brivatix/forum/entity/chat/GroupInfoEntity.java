/*
 * Holds one Group inside the static nested DataEntity: an is_close flag, cover, name, desc, a
 * member count num, an is_max flag and the im_group_id string. The outer class has no fields and
 * only names DataEntity.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupInfoEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Null until setGroup runs, so callers reaching the group through getGroup must check it.
         */
        private DataEntity.Group group;

        public DataEntity.Group getGroup() {
            return group;
        }

        public void setGroup(DataEntity.Group group) {
            this.group = group;
        }

        public static class Group implements Serializable {
            private int is_close;
            private String cover;
            private String name;
            private String desc;
            /**
             * num is a String, unlike the int counts elsewhere in this package, so numeric use
             * needs parsing it first, and a non-numeric value fails at that step.
             */
            private String num;
            /**
             * is_max and is_close are ints that default to 0; nothing here keeps them consistent
             * with num.
             */
            private int is_max;
            private String im_group_id;

            public int getIs_close() {
                return is_close;
            }

            public void setIs_close(int is_close) {
                this.is_close = is_close;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getIs_max() {
                return is_max;
            }

            public void setIs_max(int is_max) {
                this.is_max = is_max;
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
