package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class MakeFriendsData implements Serializable {
    public static class Liker implements Serializable {
    }

    public static class ListOptionsEntity implements Serializable {
    }

    public static class OptionsEntity implements Serializable {
    }

    public static class UserInfo implements Serializable {
    }

    public static class UserInfoStatus implements Serializable {
    }
}
