/*
 * Groups privacy and deletion settings in the nested Data class; the outer class has no members of
 * its own. Data holds one boolean, protect, a run of int settings, and three strings:
 * delete_user_url, delete_user_agreement and delete_user_agreement_link. Every accessor only reads
 * or writes its own field, so no value is range-checked and no setting depends on another here.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class PrivateStatusEntity implements Serializable {
    public static class Data implements Serializable {
        /**
         * protect is the only boolean; its getter is isProtect and it reads false until set.
         */
        private boolean protect;
        /**
         * Each int setting from here down, is_enterprise included, reads 0 when never set, so
         * through these getters an unset value cannot be told apart from an explicit 0.
         */
        private int admin_need_vip;
        private int user_list_who;
        private int user_list_how_long;
        private int video_download;
        private int join_status_me;
        private int privacy_status;
        /**
         * chat_privacy_status is kept apart from privacy_status, so updating one leaves the other
         * unchanged.
         */
        private int chat_privacy_status;
        private int is_enterprise;
        private int show_meet_vip_direct;
        /**
         * delete_user_custom and delete_user_mobile are ints. The URL, agreement and agreement
         * link below are strings that read null until set, so a caller that shows them must handle
         * null.
         */
        private int delete_user_custom;
        private String delete_user_url;
        private int delete_user_mobile;
        private String delete_user_agreement;
        private String delete_user_agreement_link;

        public boolean isProtect() {
            return protect;
        }

        public void setProtect(boolean protect) {
            this.protect = protect;
        }

        public int getAdmin_need_vip() {
            return admin_need_vip;
        }

        public void setAdmin_need_vip(int admin_need_vip) {
            this.admin_need_vip = admin_need_vip;
        }

        public int getUser_list_who() {
            return user_list_who;
        }

        public void setUser_list_who(int user_list_who) {
            this.user_list_who = user_list_who;
        }

        public int getUser_list_how_long() {
            return user_list_how_long;
        }

        public void setUser_list_how_long(int user_list_how_long) {
            this.user_list_how_long = user_list_how_long;
        }

        public int getVideo_download() {
            return video_download;
        }

        public void setVideo_download(int video_download) {
            this.video_download = video_download;
        }

        public int getJoin_status_me() {
            return join_status_me;
        }

        public void setJoin_status_me(int join_status_me) {
            this.join_status_me = join_status_me;
        }

        public int getPrivacy_status() {
            return privacy_status;
        }

        public void setPrivacy_status(int privacy_status) {
            this.privacy_status = privacy_status;
        }

        public int getChat_privacy_status() {
            return chat_privacy_status;
        }

        public void setChat_privacy_status(int chat_privacy_status) {
            this.chat_privacy_status = chat_privacy_status;
        }

        public int getIs_enterprise() {
            return is_enterprise;
        }

        public void setIs_enterprise(int is_enterprise) {
            this.is_enterprise = is_enterprise;
        }

        public int getShow_meet_vip_direct() {
            return show_meet_vip_direct;
        }

        public void setShow_meet_vip_direct(int show_meet_vip_direct) {
            this.show_meet_vip_direct = show_meet_vip_direct;
        }

        public int getDelete_user_custom() {
            return delete_user_custom;
        }

        public void setDelete_user_custom(int delete_user_custom) {
            this.delete_user_custom = delete_user_custom;
        }

        public String getDelete_user_url() {
            return delete_user_url;
        }

        public void setDelete_user_url(String delete_user_url) {
            this.delete_user_url = delete_user_url;
        }

        public int getDelete_user_mobile() {
            return delete_user_mobile;
        }

        public void setDelete_user_mobile(int delete_user_mobile) {
            this.delete_user_mobile = delete_user_mobile;
        }

        public String getDelete_user_agreement() {
            return delete_user_agreement;
        }

        public void setDelete_user_agreement(String delete_user_agreement) {
            this.delete_user_agreement = delete_user_agreement;
        }

        public String getDelete_user_agreement_link() {
            return delete_user_agreement_link;
        }

        public void setDelete_user_agreement_link(String delete_user_agreement_link) {
            this.delete_user_agreement_link = delete_user_agreement_link;
        }
    }
}
