// Stand-in for the X5 (Tencent TBS) IX5WebChromeClient: only its CustomViewCallback is used.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback extends android.webkit.WebChromeClient.CustomViewCallback {
    }
}
