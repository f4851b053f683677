package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class BlackListEntity implements Serializable {
    public static class BadMan implements Serializable {
    }
}
