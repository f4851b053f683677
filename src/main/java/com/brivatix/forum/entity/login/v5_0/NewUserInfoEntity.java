package com.brivatix.forum.entity.login.v5_0;

import java.io.Serializable;

public class NewUserInfoEntity implements Serializable {
}
