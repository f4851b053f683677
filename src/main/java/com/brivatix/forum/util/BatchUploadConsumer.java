/*
 * Collects the per-file upload results of one batch and, once there is one result for every local
 * path, turns them into URLs and reports them to the WebView. Each emitted entity is appended to
 * the shared results list, and the size check then decides whether the batch is complete.
 * Private-space batches hand the list to PrivateUrlsLoader and leave the reporting to
 * PrivateUrlsCallback. Public batches build each URL from the token host and key and post the JSON
 * here.
 */
package com.brivatix.forum.util;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.util.MediaUploader.UploadCallback;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.wangjing.utilslibrary.LogUtils;

import io.reactivex.functions.Consumer;
import app.qiniu.QiniuToken;

import upload.PrivateUrlsLoader;

import java.util.List;

/**
 * 批量上传完成后的结果消费者。
 * 当收集到全部待上传文件的七牛返回结果后：
 * <ul>
 *   <li>私人空间 → 调用 {@link PrivateUrlsLoader#load} 获取私人空间 URL</li>
 *   <li>公共空间 → 直接拼接七牛域名与 key 组成可访问 URL</li>
 * </ul>
 * 最终将结果序列化为 JSON 通过 {@link com.cyrofen.base.entity.event.webview.JsUploadEvent} 回传给 WebView。
 */
public class BatchUploadConsumer implements Consumer<QiNiuMediaInfoEntity> {

    /**
     * Shared list that results are appended to; comparing its size with paths is what signals
     * completion.
     */
    public final List results;
    public final List paths;
    public final int mode;
    public final JsUploadOptions options;
    public final String callbackName;
    public final String webViewTag;
    public final UploadCallback callback;
    public final QiniuToken token;

    public BatchUploadConsumer(List results, List paths, int mode, JsUploadOptions options, String callbackName, String webViewTag, UploadCallback callback, QiniuToken token) {
        this.results = results;
        this.paths = paths;
        this.mode = mode;
        this.options = options;
        this.callbackName = callbackName;
        this.webViewTag = webViewTag;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void accept(QiNiuMediaInfoEntity entity) throws Exception {
        // A null entity is not counted, so the batch keeps waiting for another item.
        if (entity != null) {
            this.results.add(entity);
        }

        // With three paths, the first two calls only collect and the third makes both sizes 3, so
        // the completion branch runs once. An empty path list emits nothing, so this branch never
        // runs and nothing is posted.
        if (this.results.size() == this.paths.size()) {
            // Private space: the loader gets the mode, the upload type parsed as an int (so it
            // must be numeric text) and the collected entities, and its callback does the posting.
            if (this.mode == SpaceType.PRIVATE.getValue()) {
                (new PrivateUrlsLoader(0)).load(this.mode, Integer.parseInt(this.options.getUploadType()), this.results, new PrivateUrlsCallback(this));
            } else {
                if (this.results != null && !this.results.isEmpty()) {
                    // Public URL is host + "/" + key; for example, host h and key k give h/k.
                    for (int i = 0; i < this.results.size(); ++i) {
                        ((QiNiuMediaInfoEntity) this.results.get(i)).setUrl(this.token.host + "/" + ((QiNiuMediaInfoEntity) this.results.get(i)).getKey());
                        // Upload type "1" also gets a thumbnail, which is the URL plus Qiniu's
                        // vframe query for a JPEG frame at offset 0.1.
                        if ("1".equals(this.options.getUploadType())) {
                            ((QiNiuMediaInfoEntity) this.results.get(i)).setThumbnailUrl(((QiNiuMediaInfoEntity) this.results.get(i)).getUrl() + "?vframe/jpg/offset/0.1");
                        }
                    }
                }

                LogUtils.e("JsonTOString", "" + JSON.toJSONString(this.results));
                // Status 1 marks success; PrivateUrlsCallback posts 0 for its failures.
                MyApplication.getBus().post(new JsUploadEvent(this.callbackName, this.webViewTag, JSON.toJSONString(this.results), 1));
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
            }

        }
    }
}
