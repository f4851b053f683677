package com.cyrofen.base.entity.common;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
}
