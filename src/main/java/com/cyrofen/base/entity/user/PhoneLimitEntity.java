package com.cyrofen.base.entity.user;

import java.io.Serializable;

public class PhoneLimitEntity implements Serializable {
}
