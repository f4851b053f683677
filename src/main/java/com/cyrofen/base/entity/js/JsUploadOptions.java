package com.cyrofen.base.entity.js;

import java.io.Serializable;

public class JsUploadOptions implements Serializable {
}
