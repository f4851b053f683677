package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QFH5CloseEvent implements Serializable {
}
