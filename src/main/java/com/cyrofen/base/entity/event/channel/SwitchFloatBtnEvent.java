package com.cyrofen.base.entity.event.channel;

import java.io.Serializable;

public class SwitchFloatBtnEvent implements Serializable {
}
