package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class TagsData implements Serializable {
}
