package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class SelectContactsEntity implements Serializable {
    public static class ContactsEntity implements Serializable {
    }

    public static class ContactsSectionEntity implements Serializable {
    }
}
