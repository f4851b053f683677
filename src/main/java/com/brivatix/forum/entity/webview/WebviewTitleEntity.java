package com.brivatix.forum.entity.webview;

import java.io.Serializable;

public class WebviewTitleEntity implements Serializable {
}
