package com.brivatix.forum.entity;

import java.io.Serializable;

public class StartMultiEntity implements Serializable {
}
