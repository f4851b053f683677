/*
 * Groups ContactsDetailEntity items under one letter string in the static nested ContactsEntity;
 * the outer class has no fields.
 */
package com.brivatix.forum.entity.chat;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;
import java.util.List;

public class GroupSelectContactsEntity implements Serializable {
    public static class ContactsEntity implements Serializable {
        /**
         * Null until setList runs and returned without copying; nothing here checks that the items
         * match letter.
         */
        private List<ContactsDetailEntity> list;
        private String letter;

        public List<ContactsDetailEntity> getList() {
            return list;
        }

        public void setList(List<ContactsDetailEntity> list) {
            this.list = list;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
