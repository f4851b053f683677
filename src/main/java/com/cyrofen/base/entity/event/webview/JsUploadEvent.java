package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class JsUploadEvent implements Serializable {
}
