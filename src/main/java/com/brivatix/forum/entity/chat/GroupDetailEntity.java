/*
 * Describes one group in the static nested GroupDetailData. It holds an int gid and flag-like
 * ints, texts such as cover, name, notice and desc, the member counts num and max_num, a list of
 * ContactsDetailEntity members, the notice time and a QR string. The outer class has no fields.
 * The flag ints can_search, is_admin, is_edit and ignore default to 0, and this class gives them
 * no meaning.
 */
package com.brivatix.forum.entity.chat;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;
import java.util.List;

public class GroupDetailEntity implements Serializable {
    public static class GroupDetailData implements Serializable {
        private int gid;
        private int can_search;
        private String cover;
        private String name;
        private String notice;
        private String desc;
        /**
         * num and max_num are independent ints; nothing here keeps num at most max_num or in step
         * with the size of users.
         */
        private int num;
        private int max_num;
        /**
         * Null until setUsers runs; returned without copying, so callers that edit it change the
         * stored list.
         */
        private List<ContactsDetailEntity> users;
        private int is_admin;
        private int is_edit;
        private int ignore;
        /**
         * Kept as text, separate from notice; setting one does not update the other.
         */
        private String notice_at;
        /**
         * Stored as a plain string, with no checks made on it.
         */
        private String qr_url;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getCan_search() {
            return can_search;
        }

        public void setCan_search(int can_search) {
            this.can_search = can_search;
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

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public List<ContactsDetailEntity> getUsers() {
            return users;
        }

        public void setUsers(List<ContactsDetailEntity> users) {
            this.users = users;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(int is_admin) {
            this.is_admin = is_admin;
        }

        public int getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public int getIgnore() {
            return ignore;
        }

        public void setIgnore(int ignore) {
            this.ignore = ignore;
        }

        public String getNotice_at() {
            return notice_at;
        }

        public void setNotice_at(String notice_at) {
            this.notice_at = notice_at;
        }

        public String getQr_url() {
            return qr_url;
        }

        public void setQr_url(String qr_url) {
            this.qr_url = qr_url;
        }
    }
}
