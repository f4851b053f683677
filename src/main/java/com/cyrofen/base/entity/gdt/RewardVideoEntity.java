package com.cyrofen.base.entity.gdt;

import java.io.Serializable;

public class RewardVideoEntity<T> implements Serializable {
}
