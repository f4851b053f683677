/*
 * Turns each local path into a cold Observable that performs that file's upload through
 * LocalFileUploadSource. It passes itself so the source can read the shared token, callback and
 * options.
 */
package com.brivatix.forum.util;

import com.brivatix.forum.util.MediaUploader.UploadCallback;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.cyrofen.base.entity.js.JsUploadOptions;

import io.reactivex.functions.Function;
import app.qiniu.QiniuToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
/**
 * 将单个本地文件路径映射为七牛上传流，
 * 交由 {@link LocalFileUploadSource} 在 IO 线程发射上传结果。
 */
public class UploadMapper implements Function<String, ObservableSource<QiNiuMediaInfoEntity>> {
    public final QiniuToken token;
    public final UploadCallback callback;
    public final JsUploadOptions options;

    public UploadMapper(QiniuToken token, UploadCallback callback, JsUploadOptions options) {
        this.token = token;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public ObservableSource<QiNiuMediaInfoEntity> apply(String localPath) throws Exception {
        // subscribeOn moves compression and the put call onto the IO scheduler, and the work
        // starts only when flatMap subscribes.
        return Observable.create(new LocalFileUploadSource(this, localPath))
                .subscribeOn(Schedulers.io());
    }
}
