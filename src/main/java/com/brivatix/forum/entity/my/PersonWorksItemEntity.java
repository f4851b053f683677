package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class PersonWorksItemEntity implements Serializable {
}
