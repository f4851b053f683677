package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyAssetBalanceDetailEntity implements Serializable {
    public static class MyAssetBalanceDetailData implements Serializable {
    }
}
