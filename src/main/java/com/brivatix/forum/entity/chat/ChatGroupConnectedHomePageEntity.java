/*
 * Carries a list of group rows in the static nested DataEntity; each GroupChatDataList row holds a
 * relate code, a cover, a name, a desc and an int gid. The outer class has no fields, so callers
 * work with DataEntity directly.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class ChatGroupConnectedHomePageEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Null until setList runs and returned without copying, so callers must null-check it, and
         * any change to the returned list alters this entity.
         */
        private List<DataEntity.GroupChatDataList> list;

        public List<DataEntity.GroupChatDataList> getList() {
            return list;
        }

        public void setList(List<DataEntity.GroupChatDataList> list) {
            this.list = list;
        }

        public static class GroupChatDataList implements Serializable {
            /**
             * An int code kept as received; it is 0 on a fresh row, and nothing here gives it
             * meaning. gid below is likewise 0 until set.
             */
            private int relate;
            private String cover;
            private String name;
            private String desc;
            private int gid;

            public int getRelate() {
                return relate;
            }

            public void setRelate(int relate) {
                this.relate = relate;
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

            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }
        }
    }
}
