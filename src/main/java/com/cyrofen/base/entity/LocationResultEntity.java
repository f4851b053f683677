package com.cyrofen.base.entity;

import java.io.Serializable;

public class LocationResultEntity implements Serializable {
}
