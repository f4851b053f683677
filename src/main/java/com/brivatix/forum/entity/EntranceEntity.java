package com.brivatix.forum.entity;

import java.io.Serializable;

public class EntranceEntity implements Serializable {
}
