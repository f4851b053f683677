package com.cyrofen.base.entity.common;

import java.io.Serializable;

public class CommonUserEntity implements Serializable {
}
