package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class PostThreadEvent implements Serializable {
}
