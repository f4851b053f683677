package com.cyrofen.base.entity.umeng.event;

import java.io.Serializable;

public class UmengPublishEventEntity implements Serializable {
}
