// Stand-in for the X5 (Tencent TBS) JsResult: the answer to a JavaScript alert/confirm.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
