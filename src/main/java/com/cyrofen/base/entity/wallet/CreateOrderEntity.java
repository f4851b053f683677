package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
