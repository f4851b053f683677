package com.brivatix.forum.entity;

import java.io.Serializable;

public class ZhiBuEntity implements Serializable {
}
