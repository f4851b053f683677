package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class FaceAuthResultEntity implements Serializable {
}
