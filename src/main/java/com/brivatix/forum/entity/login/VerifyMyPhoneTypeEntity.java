package com.brivatix.forum.entity.login;

import java.io.Serializable;

public class VerifyMyPhoneTypeEntity implements Serializable {
    public static class VerifyMyPhoneTypeData implements Serializable {
    }
}
