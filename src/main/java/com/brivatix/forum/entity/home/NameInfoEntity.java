package com.brivatix.forum.entity.home;

import java.io.Serializable;

public class NameInfoEntity implements Serializable {
}
