package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class SmartCloudAdEntity implements Serializable {
}
