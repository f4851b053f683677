package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class RedPacketListEntity implements Serializable {
    public static class RedPacketEntity implements Serializable {
    }
}
