package com.cyrofen.base.entity;

import java.io.Serializable;

public class SettingPrivacyEntity implements Serializable {
    public static class Data implements Serializable {
    }
}
