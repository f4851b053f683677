package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowListEntity implements Serializable {
    public static class FavoriteEntity implements Serializable {
    }
}
