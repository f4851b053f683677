package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowIconEntranceEntity implements Serializable {
    public static class Item implements Serializable {
    }
}
