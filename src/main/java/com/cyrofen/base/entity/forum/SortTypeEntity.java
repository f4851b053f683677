package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class SortTypeEntity implements Serializable {
    public static class DataBean implements Serializable {
    }
}
