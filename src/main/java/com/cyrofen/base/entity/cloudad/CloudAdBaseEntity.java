package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class CloudAdBaseEntity<T> implements Serializable {
}
