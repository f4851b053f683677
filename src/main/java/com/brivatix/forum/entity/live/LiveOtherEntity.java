package com.brivatix.forum.entity.live;

import java.io.Serializable;

public class LiveOtherEntity implements Serializable {
}
