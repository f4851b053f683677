package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class CollectFolderEntity implements Serializable {
}
