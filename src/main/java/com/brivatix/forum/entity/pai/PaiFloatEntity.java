package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiFloatEntity implements Serializable {
}
