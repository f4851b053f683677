package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class PayResultEntity implements Serializable {
    public static class PayResultData implements Serializable {
        public static class PayResultWX implements Serializable {
        }
    }
}
