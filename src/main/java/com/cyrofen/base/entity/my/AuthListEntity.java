package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class AuthListEntity implements Serializable {
}
