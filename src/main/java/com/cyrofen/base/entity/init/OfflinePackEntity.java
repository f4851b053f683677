package com.cyrofen.base.entity.init;

import java.io.Serializable;

public class OfflinePackEntity implements Serializable {
    public static class Pack implements Serializable {
    }
}
