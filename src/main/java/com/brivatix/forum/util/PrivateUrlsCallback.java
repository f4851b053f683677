/*
 * Finishes a private-space batch by receiving the private URL response for the collected entities.
 * It posts a JsUploadEvent to the WebView named by the consumer: status 1 with the URL list as
 * JSON on success, or status 0 with a fixed error text otherwise. Each post is followed by the
 * matching UploadCallback call when a callback exists.
 */
package com.brivatix.forum.util;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.quadalio.qfim.entity.PrivateUrlsEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;

import app.http2.EntityCallback;

import retrofit2.Call;

// 批量上传到私人空间后获取文件 url
public class PrivateUrlsCallback extends EntityCallback<BaseEntity<PrivateUrlsEntity>> {
    public final BatchUploadConsumer consumer;

    public PrivateUrlsCallback(BatchUploadConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFail(Call<BaseEntity<PrivateUrlsEntity>> call, Throwable t, int id) {
        MyApplication.getBus().post(new JsUploadEvent(consumer.callbackName, consumer.webViewTag, "请求私人空间获取Urls报错", 0));
        if (consumer.callback != null) {
            consumer.callback.onError("请求私人空间获取Urls报错");
        }
    }

    /**
     * A response that is not a success return is handled exactly like a network failure.
     */
    @Override
    public void onOtherRet(BaseEntity<PrivateUrlsEntity> response, int id) {
        MyApplication.getBus().post(new JsUploadEvent(consumer.callbackName, consumer.webViewTag, "请求私人空间获取Urls报错", 0));
        if (consumer.callback != null) {
            consumer.callback.onError("请求私人空间获取Urls报错");
        }
    }

    @Override
    public void onSuc(BaseEntity<PrivateUrlsEntity> response) {
        // Success needs both data and its URL list; an empty list still counts as success and
        // posts "[]".
        if (response.getData() != null && response.getData().getUrls() != null) {
            MyApplication.getBus().post(new JsUploadEvent(consumer.callbackName, consumer.webViewTag, JSON.toJSONString(response.getData().getUrls()), 1));
            if (consumer.callback != null) {
                consumer.callback.onSuccess();
            }
        } else {
            MyApplication.getBus().post(new JsUploadEvent(consumer.callbackName, consumer.webViewTag, "请求私人空间获取Urls报错", 0));
            if (consumer.callback != null) {
                consumer.callback.onError("请求私人空间获取Urls报错");
            }
        }
    }

    /**
     * Left empty, so no cleanup follows the request.
     */
    @Override
    public void onAfter() {

    }
}
