package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QFH5_Reply_ComponentEvent implements Serializable {
}
