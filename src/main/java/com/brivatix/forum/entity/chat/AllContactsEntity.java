package com.brivatix.forum.entity.chat;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;

public class AllContactsEntity implements Serializable {
    private String letter;
    private ContactsDetailEntity contactsDetailEntity;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ContactsDetailEntity getContactsDetailEntity() {
        return contactsDetailEntity;
    }

    public void setContactsDetailEntity(ContactsDetailEntity contactsDetailEntity) {
        this.contactsDetailEntity = contactsDetailEntity;
    }

    /**
     * A header row carries only its letter; a contact row carries the contact.
     */
    public boolean isLetter() {
        return contactsDetailEntity == null;
    }
}
