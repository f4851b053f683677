package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class CompanyActivityEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }

    public static class ExtItemEntity implements Serializable {
    }
}
