package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class PhotoBackEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
