package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class LinkedPhoneEntity implements Serializable {
}
