/*
 * Describes the data for opening a chat: the peer's identity and avatar, a bottom-mode value, a
 * permission block, service-account details such as menus, messages to sync or delete and
 * keywords, and a nested protection block of chat limits. Each field has a getter and setter pair
 * named after it, underscores included. Every referenced type shown here implements Serializable,
 * so a whole DataEntity graph can go through Java serialization as long as the lists themselves
 * are serializable.
 */
package com.cyrofen.base.entity.chat;

import com.cyrofen.base.entity.chat.service.ServiceMenuEntity;
import java.io.Serializable;
import java.util.List;

public class ChatInitEntity implements Serializable {
    /**
     * Static nested, so it needs no outer ChatInitEntity instance; the outer class holds no fields
     * of its own.
     */
    public static class DataEntity implements Serializable {
        /**
         * A String here, while ChatRedPacketEntity and ContactsDetailEntity keep their uid as an
         * int, so comparing across them needs a conversion.
         */
        private String uid;
        private String account;
        private String name;
        private String avatar;
        private int bottom_mode;
        /**
         * Null until set, so reading getPermission() before the data is filled in gives null, not
         * an empty permission object.
         */
        private ChatPermissionEntity permission;
        /**
         * An int flag rather than a boolean, so it defaults to 0 and any other value passes
         * through unchecked.
         */
        private int isServiceAccount;
        private String tips;
        private int serviceId;
        /**
         * Same node type as ServiceDetailEntity's menu, so each entry can hold nested child menus.
         */
        private List<ServiceMenuEntity> serviceMenus;
        private List<ChatInsertBean> serviceSyncMessage;
        /**
         * Holds strings only, unlike serviceSyncMessage, which holds full ChatInsertBean items
         * with message text and ext data.
         */
        private List<String> serviceDeleteMessage;
        private List<RecommendListEntity.KeyWordEntity> serviceKeywords;
        /**
         * Null unless set; the four limit values live in ProtectEntity below.
         */
        private DataEntity.ProtectEntity protect;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getBottom_mode() {
            return bottom_mode;
        }

        public void setBottom_mode(int bottom_mode) {
            this.bottom_mode = bottom_mode;
        }

        public ChatPermissionEntity getPermission() {
            return permission;
        }

        public void setPermission(ChatPermissionEntity permission) {
            this.permission = permission;
        }

        public int getIsServiceAccount() {
            return isServiceAccount;
        }

        public void setIsServiceAccount(int isServiceAccount) {
            this.isServiceAccount = isServiceAccount;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public List<ServiceMenuEntity> getServiceMenus() {
            return serviceMenus;
        }

        public void setServiceMenus(List<ServiceMenuEntity> serviceMenus) {
            this.serviceMenus = serviceMenus;
        }

        public List<ChatInsertBean> getServiceSyncMessage() {
            return serviceSyncMessage;
        }

        public void setServiceSyncMessage(List<ChatInsertBean> serviceSyncMessage) {
            this.serviceSyncMessage = serviceSyncMessage;
        }

        public List<String> getServiceDeleteMessage() {
            return serviceDeleteMessage;
        }

        public void setServiceDeleteMessage(List<String> serviceDeleteMessage) {
            this.serviceDeleteMessage = serviceDeleteMessage;
        }

        public List<RecommendListEntity.KeyWordEntity> getServiceKeywords() {
            return serviceKeywords;
        }

        public void setServiceKeywords(List<RecommendListEntity.KeyWordEntity> serviceKeywords) {
            this.serviceKeywords = serviceKeywords;
        }

        public DataEntity.ProtectEntity getProtect() {
            return protect;
        }

        public void setProtect(DataEntity.ProtectEntity protect) {
            this.protect = protect;
        }

        /**
         * Groups the chat limits: a daily new-chat limit with its display text, plus
         * stranger_chat_limit alongside stranger_chat_left.
         */
        public static class ProtectEntity implements Serializable {
            private int daily_new_chat_limit;
            private String daily_new_chat_limit_text;
            private int stranger_chat_limit;
            /**
             * Stored independently of stranger_chat_limit, and nothing here keeps it at or below
             * that limit, so callers must not assume that relation.
             */
            private int stranger_chat_left;

            public int getDaily_new_chat_limit() {
                return daily_new_chat_limit;
            }

            public void setDaily_new_chat_limit(int daily_new_chat_limit) {
                this.daily_new_chat_limit = daily_new_chat_limit;
            }

            public String getDaily_new_chat_limit_text() {
                return daily_new_chat_limit_text;
            }

            public void setDaily_new_chat_limit_text(String daily_new_chat_limit_text) {
                this.daily_new_chat_limit_text = daily_new_chat_limit_text;
            }

            public int getStranger_chat_limit() {
                return stranger_chat_limit;
            }

            public void setStranger_chat_limit(int stranger_chat_limit) {
                this.stranger_chat_limit = stranger_chat_limit;
            }

            public int getStranger_chat_left() {
                return stranger_chat_left;
            }

            public void setStranger_chat_left(int stranger_chat_left) {
                this.stranger_chat_left = stranger_chat_left;
            }
        }
    }
}
