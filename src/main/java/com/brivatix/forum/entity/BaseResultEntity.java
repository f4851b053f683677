package com.brivatix.forum.entity;

import java.io.Serializable;

public class BaseResultEntity implements Serializable {
}
