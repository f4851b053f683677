package com.cyrofen.base.entity;

import java.io.Serializable;

public class QiNiuCompressInfo implements Serializable {
    public static class ItemsBean implements Serializable {
    }
}
