package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class PreviewSetting implements Serializable {
}
