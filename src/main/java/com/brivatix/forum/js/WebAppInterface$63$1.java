package com.brivatix.forum.js;

import com.brivatix.forum.util.MediaUploader;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

class WebAppInterface$63$1 implements OnResultCallbackListener {
    final WebAppInterface$63 uploadTask;
    final JsUploadOptions val$options;

    public WebAppInterface$63$1(WebAppInterface$63 uploadTask, JsUploadOptions jsUploadOptions) {
        this.uploadTask = uploadTask;
        this.val$options = jsUploadOptions;
    }

    @Override // com.cyrofen.base.business.photo.OnResultCallbackListener
    public void onResult(List<FileEntity> lxRet) {
        if (lxRet.size() > 0) {
            ArrayList<String> mPictureList = new ArrayList<>();
            for (FileEntity file : lxRet) {
                mPictureList.add(file.getPath());
            }
            MediaUploader.uploadWithToken(this.uploadTask.type, this.val$options, mPictureList, this.uploadTask.jsCallbackName, WebAppInterface.invokeGetTag(this.uploadTask.webAppInterface), new WebAppInterface$63$1$1(this));
        }
    }
}
