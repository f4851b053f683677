package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftDataEntity implements Serializable {
}
