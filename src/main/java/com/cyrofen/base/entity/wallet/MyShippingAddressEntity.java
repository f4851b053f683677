package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyShippingAddressEntity implements Serializable {
    public static class MyShippingAddressData implements Serializable {
    }
}
