package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class GroupSelectContactsEntity implements Serializable {
    public static class ContactsEntity implements Serializable {
    }
}
