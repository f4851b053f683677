package com.cyrofen.base.entity.gdt;

import java.io.Serializable;

public class GdtAdEntity implements Serializable {
}
