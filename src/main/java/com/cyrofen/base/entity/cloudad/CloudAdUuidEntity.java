package com.cyrofen.base.entity.cloudad;

import java.io.Serializable;

public class CloudAdUuidEntity implements Serializable {
}
