package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_GetLocationEvent implements Serializable {
}
