/*
 * Drives a batch upload requested from JS. uploadWithToken asks UploadTokenCache for an image and
 * video token, then uploadFiles calls uploadList, which feeds each path through UploadMapper and
 * collects the results in BatchUploadConsumer. putFile performs the Qiniu put and turns the
 * response into one QiNiuMediaInfoEntity on the emitter. generateFileKey supplies per-file keys.
 * startUploadService instead forwards a JS upload request to UpLoadService as an intent.
 */
package com.brivatix.forum.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.brivatix.forum.service.UpLoadService;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType;
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.util.UploadManagerProvider;
import com.cyrofen.base.util.UploadErrorHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import dates.DateFormatUtil;

import kotlin.Unit;

import app.qiniu.QiniuToken;
import app.qiniu.UploadTokenCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import user.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量媒体文件上传器，封装了 JS 调用上传的完整流程：
 * Token 获取 → 本地文件压缩 → 七牛直传 → 私人空间 URL 获取。
 */
public class MediaUploader {

    public static int modeImage = 1;
    public static int modeVideo = 2;
    public static int modeAuto = 1;
    public static int modeDefault = 1;
    public static int doneCount = 0;
    public static int errorCount = 0;
    public static int pendingCount = 0;
    private static long lastKeyMillis = 0;

    /**
     * putFile reports each failed file here, and BatchUploadConsumer or PrivateUrlsCallback report
     * here once the whole batch ends.
     */
    public interface UploadCallback {
        void onSuccess();

        void onError(String msg);
    }

    /**
     * Delegates straight to putFile with the same arguments.
     */
    public static void putToQiniu(String localPath, String key, String token,
                                  ObservableEmitter<QiNiuMediaInfoEntity> emitter, UploadCallback callback) {
        putFile(localPath, key, token, emitter, callback);
    }

    /**
     * 拿到七牛 Token 后的上传入口：逐文件上传 → 若为私人空间再拉取 privateUrls。
     *
     * @param uploadMode       空间类型，{@code SpaceType.PRIVATE.getValue()} 为私人空间，其余为公共空间
     * @param options          压缩质量等上传选项
     * @param localMediaPaths  待上传的本地文件路径列表
     * @param callbackName     JS 回调函数名
     * @param webViewTag       WebView 标识，用于将结果发送到正确的 WebView
     * @param callback         上传完成/失败的回调，可为 null
     * @param handler          七牛上传 Token
     */
    public static Unit uploadFiles(
            int uploadMode,
            JsUploadOptions options,
            List<String> localMediaPaths,
            String callbackName,
            String webViewTag,
            UploadCallback callback,
            QiniuToken handler) {

        // The Unit result is what the success lambda in uploadWithToken hands back to the token
        // cache.
        uploadList(uploadMode, options, localMediaPaths, callbackName,
                webViewTag, handler, callback);
        return Unit.INSTANCE;
    }

    /**
     * Key is the yyyyMMdd date, the user id and the epoch milliseconds, joined by "_". Each call
     * takes a millisecond of its own, so two files of one batch (uploaded side by side) never
     * share a key.
     */
    public static synchronized String generateFileKey() {
        // The value is never lower than the previous key plus one, so two calls in the same
        // millisecond t get t and t+1, and a clock that steps back still yields rising values.
        // Synchronized keeps this read-and-update atomic within the process.
        lastKeyMillis = Math.max(System.currentTimeMillis(), lastKeyMillis + 1);
        String time = DateFormatUtil.format(new SimpleDateFormat("yyyyMMdd"));
        return time + "_" + UserManager.getInstance().getUserId() +
                "_" + lastKeyMillis;
    }

    /**
     * 通过 {@link UploadTokenCache} 获取七牛上传 Token，
     * 拿到 token 后交由 {@link #uploadFiles} 完成后续上传流程。
     *
     * @param uploadMode  SpaceType.PUBLIC.getValue() 为公共空间，其余为私人空间
     * @param options     上传选项，用于获取压缩比例
     * @param callback    失败时回调，可为 null
     */
    public static void uploadWithToken(
            int uploadMode,
            JsUploadOptions options,
            List<String> localMediaPaths,
            String callbackName,
            String webViewTag,
            UploadCallback callback) {
        // Only the exact public value selects public; any other mode, including unknown ones,
        // requests a private-space token.
        SpaceType spaceType = uploadMode == SpaceType.PUBLIC.getValue() ? SpaceType.PUBLIC : SpaceType.PRIVATE;
        UploadTokenCache.INSTANCE.requestToken(
                spaceType,
                Position.JS,
                new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO},
                token -> uploadFiles(uploadMode, options, localMediaPaths,
                        callbackName, webViewTag, callback, token),
                errorMsg -> {
                    // Token failures go to the callback only; no JsUploadEvent is posted on this
                    // path.
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                    return Unit.INSTANCE;
                });
    }

    @SuppressLint("CheckResult")
    public static void uploadList(int uploadMode,
                                  JsUploadOptions options,
                                  List<String> localMediaPaths,
                                  String callbackName,
                                  String webViewTag,
                                  QiniuToken token,
                                  UploadCallback callback) {
        // A fresh list per batch, shared with BatchUploadConsumer, which appends to it and
        // compares its size with the path list.
        List<QiNiuMediaInfoEntity> resultList = new ArrayList<>();
        // flatMap with 2 keeps at most two file uploads in flight, and results arrive in
        // completion order, not path order. The returned subscription is not kept, which is what
        // the CheckResult suppression covers.
        Observable.fromIterable(localMediaPaths)
                .flatMap(new UploadMapper(token, callback, options), 2)
                .subscribe(new BatchUploadConsumer(resultList, localMediaPaths, uploadMode,
                        options, callbackName, webViewTag, callback, token));
    }

    public static void startUploadService(Context context, Intent intent) {
        // A null intent starts nothing. The extras are copied under the same keys, an absent
        // callback name becomes the text "null" through the "" + concatenation, and ISFROMJS plus
        // a fixed type 17 are added.
        if (intent != null) {
            String callbackName = intent.getStringExtra("JSCALLBACKNAME");
            String webViewTag = intent.getStringExtra("WEBVIEW_TAG");
            Intent upLoadIntent = new Intent(context, UpLoadService.class);
            int jsType = intent.getIntExtra("JSTYPE", 0);
            JsUploadOptions options = (JsUploadOptions) intent.getSerializableExtra("JsUploadOptions");
            String videoPath = intent.getStringExtra("VIDEOPATH");
            upLoadIntent.putExtra("JSTYPE", jsType);
            upLoadIntent.putExtra("JSCALLBACKNAME", "" + callbackName);
            upLoadIntent.putExtra("JsUploadOptions", options);
            upLoadIntent.putExtra("WEBVIEW_TAG", webViewTag);
            upLoadIntent.putExtra("VIDEOPATH", videoPath);
            upLoadIntent.putExtra("ISFROMJS", true);
            upLoadIntent.putExtra("type", 17);
            context.startService(upLoadIntent);
        }
    }

    /**
     * Synchronized on the class, so only the enqueueing of puts is serialized; the Qiniu upload
     * manager delivers the completion asynchronously.
     */
    public static synchronized void putFile(String uploadFilePath, String key, String token,
                                            ObservableEmitter<QiNiuMediaInfoEntity> emitter, UploadCallback callback) {
        UploadManagerProvider.getInstance().getUploadManager().put(uploadFilePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On failure the callback reports the error and the emitter completes with no item:
                // the batch count never reaches the path count, but the file's upload slot is freed.
                if (info.isOK()) {
                    try {
                        // A missing name field or a null response throws here and lands in the
                        // format-error branch below.
                        String hash = res.getString("name");
                        int w = 0;
                        int h = 0;
                        // 宽高缺失时保持 0
                        try {
                            w = res.getInt("w");
                        } catch (JSONException ignored) {
                        }

                        try {
                            h = res.getInt("h");
                        } catch (JSONException ignored) {
                        }

                        // One item followed by completion per file frees the flatMap slot for the
                        // next path.
                        emitter.onNext(new QiNiuMediaInfoEntity(hash, w, h, "", ""));
                        emitter.onComplete();
                    } catch (Exception e) {
                        callback.onError("七牛返回数据格式出问题啦！");
                        UploadErrorHelper.getInstance().handleError(info);
                        emitter.onComplete();
                    }
                } else {
                    callback.onError("上传七牛失败！");
                    UploadErrorHelper.getInstance().handleError(info);
                    emitter.onComplete();
                }

            }
        }, null);
    }
}
