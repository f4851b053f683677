package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftReceiveEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
