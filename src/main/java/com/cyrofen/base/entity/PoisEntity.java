package com.cyrofen.base.entity;

import java.io.Serializable;

public class PoisEntity implements Serializable {
    public static class PointEntity implements Serializable {
    }
}
