package com.cyrofen.base.entity.infoflowmodule.base;

import java.io.Serializable;

public class ModuleDataEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
