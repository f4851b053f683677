package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class AddressAreaEntity implements Serializable {
    public static class AddressAreaData implements Serializable {
    }
}
