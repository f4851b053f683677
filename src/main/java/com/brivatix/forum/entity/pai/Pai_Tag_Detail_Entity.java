package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class Pai_Tag_Detail_Entity implements Serializable {
}
