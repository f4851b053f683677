package com.cyrofen.base.entity;

import java.io.Serializable;

public class CheckVersionEntity implements Serializable {
    public static class VersionInfoEntity implements Serializable {
    }
}
