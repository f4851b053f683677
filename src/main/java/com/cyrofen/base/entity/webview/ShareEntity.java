package com.cyrofen.base.entity.webview;

import java.io.Serializable;

public class ShareEntity implements Serializable {
}
