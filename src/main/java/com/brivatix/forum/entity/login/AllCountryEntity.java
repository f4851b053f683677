package com.brivatix.forum.entity.login;

import java.io.Serializable;

public class AllCountryEntity implements Serializable {
}
