/*
 * Pairs a letter string with one ContactsDetailEntity in a serializable holder; both fields start
 * null and change only through their setters.
 */
package com.brivatix.forum.entity.chat;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;

public class PickAtEntity implements Serializable {
    private String letter;
    /**
     * Kept by reference, so Java serialization of this entity also needs the stored object to be
     * serializable.
     */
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
}
