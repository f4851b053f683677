package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class MyAssetBalanceEntity implements Serializable {
    public static class MyAssetBalanceData implements Serializable {
    }
}
