package com.brivatix.forum.entity.forum;

import java.io.Serializable;

public class RankDetailEntity implements Serializable {
}
