package com.cyrofen.base.entity.event.webview.oldwebview;

import java.io.Serializable;

public class Webview_StartOtherAppEvent implements Serializable {
}
