package com.cyrofen.base.entity.infoflowmodule;

import java.io.Serializable;

public class ShortVideoEntity implements Serializable {
}
