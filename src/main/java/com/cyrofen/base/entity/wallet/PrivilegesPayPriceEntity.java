package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class PrivilegesPayPriceEntity implements Serializable {
    public static class PriceData implements Serializable {
    }
}
