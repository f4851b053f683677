package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class UserTagEntity implements Serializable {
    public static class GroupsBean implements Serializable {
    }
}
