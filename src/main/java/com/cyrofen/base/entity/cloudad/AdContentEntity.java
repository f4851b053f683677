package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class AdContentEntity implements Serializable {
}
