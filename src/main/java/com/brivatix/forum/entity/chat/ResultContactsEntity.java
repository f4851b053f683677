package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ResultContactsEntity implements Serializable {
    public static class ContactsDataEntity implements Serializable {
    }
}
