/*
 * Takes the files picked for a web upload and passes their paths, the parsed options, the callback
 * name and the interface's tag to MediaUploader.uploadWithToken, together with a
 * JsUploadTokenCallback built on this listener.
 */
package com.brivatix.forum.js;

import com.brivatix.forum.util.MediaUploader;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

class JsUploadPickListener implements OnResultCallbackListener {
    final JsUploadTask uploadTask;
    final JsUploadOptions options;

    public JsUploadPickListener(JsUploadTask uploadTask, JsUploadOptions jsUploadOptions) {
        this.uploadTask = uploadTask;
        this.options = jsUploadOptions;
    }

    @Override
    public void onResult(List<FileEntity> lxRet) {
        // An empty pick starts no upload and sends nothing back.
        if (lxRet.size() > 0) {
            ArrayList<String> mPictureList = new ArrayList<>();
            for (FileEntity file : lxRet) {
                mPictureList.add(file.getPath());
            }
            MediaUploader.uploadWithToken(this.uploadTask.type, this.options, mPictureList, this.uploadTask.jsCallbackName, WebAppInterface.invokeGetTag(this.uploadTask.webAppInterface), new JsUploadTokenCallback(this));
        }
    }
}
