/*
 * Reports an upload failure back to the web page: onError posts a JsUploadEvent addressed by the
 * page's callback name and the tag of the task's WebAppInterface, so the right screen answers;
 * onSuccess does nothing.
 */
package com.brivatix.forum.js;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.util.MediaUploader.UploadCallback;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;

class JsUploadTokenCallback implements UploadCallback {
    final JsUploadPickListener resultListener;

    public JsUploadTokenCallback(JsUploadPickListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String error) {
        JSONObject resultJson = new JSONObject();
        // The page gets a JSON string whose error field is a fixed prefix followed by the given
        // text.
        resultJson.put("error", "获取七牛token失败" + error);
        MyApplication.getBus().post(new JsUploadEvent(this.resultListener.uploadTask.jsCallbackName, WebAppInterface.invokeGetTag(this.resultListener.uploadTask.webAppInterface), resultJson.toString(), 0));
    }
}
