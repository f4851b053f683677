package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class JiaoyouIinfoEntity implements Serializable {
}
