package com.cyrofen.base.entity.event.webview.oldwebview;

import java.io.Serializable;

public class Webview_ThirdWebLoginEvent implements Serializable {
}
