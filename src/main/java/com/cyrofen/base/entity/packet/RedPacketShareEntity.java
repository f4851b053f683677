package com.cyrofen.base.entity.packet;

import java.io.Serializable;

public class RedPacketShareEntity implements Serializable {
    public static class DataBean implements Serializable {
    }
}
