/*
 * Wraps one page of module items. The outer class has no members and only scopes DataEntity, which
 * carries three lists of ModuleItemEntity named top, head and feed, an int cursor, and a nested
 * UserEntity in ext. Callers can test hasModuleData to learn whether any of the three lists has at
 * least one item; ext and cursor play no part in that test.
 */
package com.cyrofen.base.entity.my;

import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import java.io.Serializable;
import java.util.List;

public class PayListEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * ext is typed as the nested UserEntity, whose four fields, post_num included, are all
         * strings.
         */
        private DataEntity.UserEntity ext;
        private List<ModuleItemEntity> feed;
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        /**
         * cursor is a plain int, so it reads 0 until a value is set.
         */
        private int cursor;

        public DataEntity.UserEntity getExt() {
            return ext;
        }

        public void setExt(DataEntity.UserEntity ext) {
            this.ext = ext;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public int getCursor() {
            return cursor;
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        /**
         * Checks top, then head, then feed, and stops at the first list that is non-null and
         * non-empty; a null list counts as empty, so this call never throws on missing lists.
         * Example: top null, head empty and feed holding one item gives true; all three null or
         * empty gives false.
         */
        public boolean hasModuleData() {
            return (top != null && !top.isEmpty()) || (head != null && !head.isEmpty()) || (feed != null && !feed.isEmpty());
        }

        public static class UserEntity implements Serializable {
            private String icon;
            private String username;
            private String post_num;
            private String user_id;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPost_num() {
                return post_num;
            }

            public void setPost_num(String post_num) {
                this.post_num = post_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
