package com.brivatix.forum.js;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.util.MediaUploader.UploadCallback;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;

class WebAppInterface$63$1$1 implements UploadCallback {
    final WebAppInterface$63$1 resultListener;

    public WebAppInterface$63$1$1(WebAppInterface$63$1 resultListener) {
        this.resultListener = resultListener;
    }

    @Override // com.brivatix.forum.util.MediaUploader.UploadCallback
    public void onSuccess() {
    }

    @Override // com.brivatix.forum.util.MediaUploader.UploadCallback
    public void onError(String error) {
        JSONObject resultJson = new JSONObject();
        resultJson.put("error", "获取七牛token失败" + error);
        MyApplication.getBus().post(new JsUploadEvent(this.resultListener.uploadTask.jsCallbackName, WebAppInterface.invokeGetTag(this.resultListener.uploadTask.webAppInterface), resultJson.toString(), 0));
    }
}
