package com.cyrofen.base.entity.event.gift;

import java.io.Serializable;

public class GiftResultEvent implements Serializable {
}
