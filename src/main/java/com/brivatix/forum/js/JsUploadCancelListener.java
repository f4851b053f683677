/*
 * Reports a cancelled pick back to the web page: cancel posts a JsUploadEvent on the app bus with
 * the task's callback name, the interface's tag and a JSON error.
 */
package com.brivatix.forum.js;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.Forum.JsonBuilder;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;

class JsUploadCancelListener implements PictureSelector.CancelListener {
    final JsUploadTask uploadTask;

    public JsUploadCancelListener(JsUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void cancel() {
        // The payload is a one-key object under "error".
        JSON errorJson = JsonBuilder.singleEntryJson("error", "用户返回…");
        MyApplication.getBus().post(new JsUploadEvent(this.uploadTask.jsCallbackName, WebAppInterface.invokeGetTag(this.uploadTask.webAppInterface), errorJson.toString(), 0));
    }
}
