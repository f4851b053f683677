/*
 * Holds a list of MyGroupData rows inside the static nested MyGroupList; each row carries only a
 * name, a cover and an im_group_id string. The outer class has no fields.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class MyGroupEntity implements Serializable {
    public static class MyGroupList implements Serializable {
        /**
         * Null until setList runs; the getter returns the stored list, so edits made through it
         * change this entity.
         */
        private List<MyGroupList.MyGroupData> list;

        public List<MyGroupList.MyGroupData> getList() {
            return list;
        }

        public void setList(List<MyGroupList.MyGroupData> list) {
            this.list = list;
        }

        public static class MyGroupData implements Serializable {
            private String name;
            private String cover;
            /**
             * This String is the only id on a row; unlike the other group rows in this package,
             * there is no int gid here.
             */
            private String im_group_id;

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

            public String getIm_group_id() {
                return im_group_id;
            }

            public void setIm_group_id(String im_group_id) {
                this.im_group_id = im_group_id;
            }
        }
    }
}
