package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_JumpPostThread_CancelEvent implements Serializable {
}
