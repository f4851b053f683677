package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftIncomeEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
