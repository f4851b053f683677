package com.brivatix.forum.entity;

import java.io.Serializable;

public class WaiMaiAuthorizationEntity implements Serializable {
}
