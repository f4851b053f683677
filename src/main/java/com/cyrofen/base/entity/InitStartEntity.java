package com.cyrofen.base.entity;

import java.io.Serializable;

public class InitStartEntity implements Serializable {
    private String dispatch;

    public String getDispatch() {
        return dispatch;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public static class NullInitStartEntity implements Serializable {
    }
}
