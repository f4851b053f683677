package com.brivatix.forum.entity;

import java.io.Serializable;

public class MyTribeStatusEntity implements Serializable {
}
