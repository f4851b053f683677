package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class BgListEntity implements Serializable {
    public static class BgList implements Serializable {
    }
}
