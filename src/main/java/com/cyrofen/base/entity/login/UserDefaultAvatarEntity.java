package com.cyrofen.base.entity.login;

import java.io.Serializable;

public class UserDefaultAvatarEntity implements Serializable {
    public static class Data implements Serializable {
    }
}
