package com.brivatix.forum.entity.forum;

import java.io.Serializable;

public class RankInfoEntity implements Serializable {
}
