package com.cyrofen.base.entity;

import java.io.Serializable;

public class BaseEntity<T> implements Serializable {
}
