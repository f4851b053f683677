package com.cyrofen.base.entity;

import java.io.Serializable;

public class InitIndexEntity implements Serializable {
    public static class H5Auth implements Serializable {
    }

    public static class WhiteDomain implements Serializable {
    }
}
