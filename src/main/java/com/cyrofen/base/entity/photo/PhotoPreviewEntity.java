package com.cyrofen.base.entity.photo;

import java.io.Serializable;

public class PhotoPreviewEntity implements Serializable {
}
