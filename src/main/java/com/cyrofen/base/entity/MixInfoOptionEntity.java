package com.cyrofen.base.entity;

import java.io.Serializable;

public class MixInfoOptionEntity implements Serializable {
}
