package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class ResultUserInformationEntity implements Serializable {
    public static class UserInformationEntity implements Serializable {
    }
}
