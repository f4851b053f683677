package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowPaiEntity implements Serializable {
    public static class Like implements Serializable {
    }

    public static class Reply implements Serializable {
    }
}
