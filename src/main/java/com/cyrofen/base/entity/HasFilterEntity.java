package com.cyrofen.base.entity;

import java.io.Serializable;

public class HasFilterEntity implements Serializable {
}
