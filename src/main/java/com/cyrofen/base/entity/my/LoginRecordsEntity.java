package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class LoginRecordsEntity implements Serializable {
    public static class RecordEntity implements Serializable {
    }
}
