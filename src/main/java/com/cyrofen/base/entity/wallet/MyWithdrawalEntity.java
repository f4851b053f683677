package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyWithdrawalEntity implements Serializable {
    public static class MyWithdrawalData implements Serializable {
    }
}
