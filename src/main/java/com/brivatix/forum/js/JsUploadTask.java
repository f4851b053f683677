/*
 * Runs one upload request from a web page. If the interface's white-list check passes, it parses
 * the options JSON and opens the picture selector with those options. JsUploadCancelListener
 * handles a cancelled pick and JsUploadPickListener handles the chosen files.
 */
package com.brivatix.forum.js;

import com.alibaba.fastjson.JSON;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.wangjing.utilslibrary.LogUtils;

class JsUploadTask implements Runnable {
    final WebAppInterface webAppInterface;
    final String jsCallbackName;
    final String jsUploadOptions;
    final int type;

    public JsUploadTask(WebAppInterface webAppInterface, int type, String jsUploadOptions, String jsCallbackName) {
        this.webAppInterface = webAppInterface;
        this.type = type;
        this.jsUploadOptions = jsUploadOptions;
        this.jsCallbackName = jsCallbackName;
    }

    @Override
    public void run() {
        // A page that fails the check gets no selector and no callback; only a log line is
        // written.
        if (!WebAppInterface.invokeIsInWhiteList(this.webAppInterface)) {
            LogUtils.e("WebAppInterface", "收到 uploadImageOrVideo 当前域名不在白名单中");
            return;
        }
        // Any exception from parsing the options or starting the selector is caught here and ends
        // the task without a callback.
        try {
            LogUtils.e("WebAppInterface", "收到uploadImageOrVideo\ntype==>" + this.type + "\njsUploadOptions==>" + this.jsUploadOptions + "\njsCallbackName==>" + this.jsCallbackName);
            JsUploadOptions options = JSON.parseObject(this.jsUploadOptions, JsUploadOptions.class);
            PictureSelector.getNewInstance().applyJsOptions(options).setProcessFirst(false).setCancelListener(new JsUploadCancelListener(this)).start(new JsUploadPickListener(this, options));
            LogUtils.e("currentThread", Thread.currentThread().getName());
        } catch (Exception e) {
        }
    }
}
