package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyWalletDetailEntity implements Serializable {
    public static class MyWalletDetailData implements Serializable {
    }
}
