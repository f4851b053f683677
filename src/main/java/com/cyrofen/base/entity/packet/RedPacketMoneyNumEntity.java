package com.cyrofen.base.entity.packet;

import java.io.Serializable;

public class RedPacketMoneyNumEntity implements Serializable {
}
