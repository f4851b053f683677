package com.cyrofen.base.entity.event.my;

import java.io.Serializable;

public class JsOpenRedPacketEvent implements Serializable {
}
