package com.cyrofen.base.entity.packet;

import java.io.Serializable;

public class SendPacketEntity implements Serializable {
    public static class RedPacketTargetType implements Serializable {
    }
}
