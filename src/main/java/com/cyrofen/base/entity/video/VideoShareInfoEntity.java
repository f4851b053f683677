package com.cyrofen.base.entity.video;

import java.io.Serializable;

public class VideoShareInfoEntity implements Serializable {
}
