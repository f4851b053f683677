package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class ResultUserDynamicEntity implements Serializable {
    public static class UserDynamicEntity implements Serializable {
    }
}
