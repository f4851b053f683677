package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class AuthInfoEntity implements Serializable {
}
