/*
 * Models a contacts result as two lists inside ContactsDataEntity. The fixed list holds
 * FixedEntity items, each with display fields and target fields. The other list holds letter
 * groups: each ContactsEntity pairs a letter with its ContactsDetailEntity list. The outer class
 * declares no fields of its own and only namespaces the nested types. Both top-level lists start
 * empty, so a fresh ContactsDataEntity can be iterated at once, but a group's own list starts
 * null.
 */
package com.brivatix.forum.entity.chat;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultContactsEntity implements Serializable {
    public static class ContactsDataEntity implements Serializable {
        /**
         * Starts as an empty ArrayList, so getFixed() on a new object returns a list of size 0
         * rather than null; calling setFixed(null) removes that guarantee.
         */
        private List<ContactsDataEntity.FixedEntity> fixed = new ArrayList<>();
        /**
         * Declared as ArrayList rather than List, so setList accepts only an ArrayList. The getter
         * hands back this same instance, so adding to it changes this entity.
         */
        private ArrayList<ContactsDataEntity.ContactsEntity> list = new ArrayList<>();

        public List<ContactsDataEntity.FixedEntity> getFixed() {
            return fixed;
        }

        public void setFixed(List<ContactsDataEntity.FixedEntity> fixed) {
            this.fixed = fixed;
        }

        public ArrayList<ContactsDataEntity.ContactsEntity> getList() {
            return list;
        }

        public void setList(ArrayList<ContactsDataEntity.ContactsEntity> list) {
            this.list = list;
        }

        public static class ContactsEntity implements Serializable {
            private String letter;
            /**
             * Unlike the outer lists, this one has no initializer, so getList() returns null until
             * setList is called.
             */
            private List<ContactsDetailEntity> list;

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public List<ContactsDetailEntity> getList() {
                return list;
            }

            public void setList(List<ContactsDetailEntity> list) {
                this.list = list;
            }
        }

        public static class FixedEntity implements Serializable {
            private String nickname;
            private String avatar;
            private String target_val;
            /**
             * An int, so an unset value reads 0 rather than null.
             */
            private int target_type;
            private int avatar_id;
            private String serviceId;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTarget_val() {
                return target_val;
            }

            public void setTarget_val(String target_val) {
                this.target_val = target_val;
            }

            public int getTarget_type() {
                return target_type;
            }

            public void setTarget_type(int target_type) {
                this.target_type = target_type;
            }

            public int getAvatar_id() {
                return avatar_id;
            }

            public void setAvatar_id(int avatar_id) {
                this.avatar_id = avatar_id;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }
        }
    }
}
