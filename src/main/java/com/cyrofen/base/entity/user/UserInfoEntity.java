package com.cyrofen.base.entity.user;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
}
