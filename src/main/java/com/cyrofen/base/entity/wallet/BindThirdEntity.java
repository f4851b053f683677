package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class BindThirdEntity implements Serializable {
    public static class BindThirdData implements Serializable {
    }
}
