package com.cyrofen.base.entity.home;

import java.io.Serializable;

public class InfoFlowEntity implements Serializable {
    public static class AttacheEntity implements Serializable {
    }
}
