/*
 * Arranges contacts for selection. ContactsEntity pairs a letter string with its list of
 * ContactsDetailEntity, and ContactsSectionEntity holds a type string with two lists:
 * aiServicesList holds ContactsDetailEntity directly, and contactsList holds ContactsEntity
 * groups.
 */
package com.cyrofen.base.entity.my;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;
import java.util.List;

public class SelectContactsEntity implements Serializable {
    public static class ContactsEntity implements Serializable {
        private String letter;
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

    /**
     * The two lists of a section are independent, and nothing here ties which one is filled to the
     * type string, so a reader should null-check both.
     */
    public static class ContactsSectionEntity implements Serializable {
        private String type;
        private List<ContactsDetailEntity> aiServicesList;
        private List<ContactsEntity> contactsList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ContactsDetailEntity> getAiServicesList() {
            return aiServicesList;
        }

        public void setAiServicesList(List<ContactsDetailEntity> aiServicesList) {
            this.aiServicesList = aiServicesList;
        }

        public List<ContactsEntity> getContactsList() {
            return contactsList;
        }

        public void setContactsList(List<ContactsEntity> contactsList) {
            this.contactsList = contactsList;
        }
    }
}
