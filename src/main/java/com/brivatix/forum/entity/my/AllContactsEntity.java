/*
 * Each instance is one row of a letter-indexed contact list. isLetter tells letter rows from
 * contact rows, and an aiService boolean defaults to false.
 */
package com.brivatix.forum.entity.my;

import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import java.io.Serializable;

public class AllContactsEntity implements Serializable {
    /**
     * Setting this to null turns the row into a letter row, because isLetter tests only this field
     * and never checks letter.
     */
    private ContactsDetailEntity contactsDetailEntity;
    private String letter;
    /**
     * Independent of isLetter, so a letter row may still have aiService set.
     */
    private boolean aiService;

    public ContactsDetailEntity getContactsDetailEntity() {
        return contactsDetailEntity;
    }

    public void setContactsDetailEntity(ContactsDetailEntity contactsDetailEntity) {
        this.contactsDetailEntity = contactsDetailEntity;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isAiService() {
        return aiService;
    }

    public void setAiService(boolean aiService) {
        this.aiService = aiService;
    }

    /**
     * A header row carries only its letter; a contact row carries the contact.
     */
    public boolean isLetter() {
        return contactsDetailEntity == null;
    }
}
