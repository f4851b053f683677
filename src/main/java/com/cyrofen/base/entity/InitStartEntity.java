package com.cyrofen.base.entity;

import java.io.Serializable;

public class InitStartEntity implements Serializable {
    public static class NullInitStartEntity implements Serializable {
    }
}
