/*
 * Holds just a jsCallbackName string, which is null until setJsCallbackName is called.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_InitMapEvent implements Serializable {
    private String jsCallbackName;

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
