/*
 * Uploads one media entity to Qiniu cloud storage and reports its state as it goes. start() marks
 * the entity as uploading and then takes one of two paths. For a non-attachment it requests an
 * image/video token and runs prepareAndUpload on a thread pool; that method compresses images as
 * needed and passes the file to uploadFile. For an attachment it requests a zip token and calls
 * uploadFromUri. Image results flow through PutCallback; video results also pass through a server
 * compress request and an optional cover upload. All of these end in onUploadSuccess or
 * reportError. Every put reads the shared cancelled flag.
 */
package app.forum.publish;

import android.net.Uri;

import com.brivatix.forum.MyApplication;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.quadalio.qfim.qiniu.uploadtoken.QiNiuUploader;
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType;
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.QiNiuCompressResult;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.UploadManagerProvider;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadPoolUtils;
import com.wangjing.utilslibrary.handler.DelayedTaskRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import kotlin.Unit;

import org.json.JSONObject;

import compress.ImageCompressor;

import config.AppConfig;

import dateformat.DateFormatUtils;

import photo.ImageInfo;
import image.ImageSuffixUtils;
import photo.ImageUtils;

import app.http.ApiClient;

import app.qiniu.QiniuToken;
import app.qiniu.UploadTokenCache;

import app.http2.EntityCallback;

import retrofit2.Call;

import statistics.UploadStats;

import user.UserManager;

/**
 * One instance serves one entity. The callback field is used without a null check in every success
 * and failure path, so setCallback must be called before start. The entity's upload state is set
 * to 1 at start, 2 on success, 3 on failure, and 4 for a video when the transcode type is nonzero.
 */
public class FileUploader {

    /**
     * Progress in uploadFile is logged only when more than this many milliseconds have passed
     * since the last logged update. For example, updates at 1000, 1050 and 1101 ms log only the
     * first and the third.
     */
    public static final int PROGRESS_INTERVAL_MS = 100;
    /**
     * Time of the last logged progress update, in milliseconds. It is kept per instance and
     * checked by the progress handler in uploadFile.
     */
    public long lastProgressTime = 0;
    /**
     * Volatile because cancel() writes it while the upload manager reads it through isCancelled.
     * Once it is set to true, every put still running on this instance sees it.
     */
    public volatile boolean cancelled = false;

    /**
     * The entity used by start, reportError, onUploadSuccess and prepareAndUpload. uploadFile and
     * uploadFromUri use the entity passed to them instead.
     */
    public FileEntity entity;
    /**
     * Chooses Position.FORUM or Position.SIDE for the token request, and the forum or side image
     * quality setting when compressing.
     */
    public boolean forum;
    public UploadCallback callback;


    public FileUploader(FileEntity entity, boolean isForum) {
        this.entity = entity;
        this.forum = isForum;
    }

    /**
     * Only raises the flag. Nothing is reported here: the upload manager polls the flag through
     * the cancellation signals, and any change to the entity's state comes from its completion
     * handler.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Builds a storage key and puts the file, with PutCallback as the completion handler. Keys
     * follow the form date_userId_millis plus a suffix; for example, user 42 uploading a.gif at
     * millis 1700000000000 gets "<date>_42_1700000000000.gif". A video gets no suffix.
     */
    public final void uploadFile(
            UploadManager uploadManager,
            String qiniuToken,
            String filePath,
            FileEntity entity,
            QiniuToken token
    ) {
        // A video that already has a pid was uploaded and sent for transcoding in an earlier
        // attempt, so it is reported as a success without being uploaded again.
        if (entity.getType() == 2) {
            if (!StringUtils.isEmpty(entity.getPid())) {
                onUploadSuccess(entity);
                return;
            }
        }

        String date = DateFormatUtils.format(new SimpleDateFormat(""));
        // GIF files keep the ".gif" ending. Other files take whatever suffix ImageSuffixUtils
        // derives from the path.
        String nameKey = filePath.endsWith(".gif")
                ? date + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".gif"
                : date + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + ImageSuffixUtils.getSuffix(filePath);

        // Video keys use the same date, user and time parts but have no extension.
        String key = entity.getType() == 2
                ? date + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + ""
                : nameKey;

        // Each put gets its own stats object, which PutCallback finishes with the result.
        UploadStats stats = new UploadStats();

        // PutCallback is given the manager and the full token object so that a video's cover can
        // later be uploaded with the same manager and the token's img string.
        uploadManager.put(
                new File(filePath),
                key,
                qiniuToken,
                new PutCallback(
                        this,              // fileUploader
                        entity,            // entity
                        key,               // key
                        uploadManager,     // manager
                        token,             // qiniuToken
                        qiniuToken,        // token
                        stats,             // stats
                        filePath           // filePath
                ),
                new UploadOptions(
                        null,
                        null,
                        false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String currentKey, double progress) {
                                // Type 0 records progress under kind 0; every other type records
                                // it under kind 1.
                                if (entity.getType() == 0) {
                                    stats.record(0, filePath, 1, (float) progress, currentKey);
                                } else {
                                    stats.record(1, filePath, 1, (float) progress, currentKey);
                                }

                                // Logging is throttled using PROGRESS_INTERVAL_MS and
                                // lastProgressTime. Storing the progress and notifying the
                                // listener below are not throttled.
                                long now = Calendar.getInstance().getTimeInMillis();
                                if (now - lastProgressTime > PROGRESS_INTERVAL_MS) {
                                    lastProgressTime = now;
                                    AppLogHelper.getInstance().logInfo(
                                            "只记录每100毫秒进度变化\n七牛文件名 " + key + "" + filePath +
                                                    "\n文件上传进度 uploadprogress===============" + progress + "\n" + entity.getTaskId() + "\n"
                                    );
                                    LogUtils.d(
                                            "只记录每100毫秒进度变化\n七牛文件名 " + key + "" + filePath +
                                                    "\n文件上传进度 uploadprogress===============" + progress + "\n" + entity.getTaskId() + "\n"
                                    );
                                }

                                // Progress is saved on the entity on every callback. The listener
                                // notification is posted through DelayedTaskRunner, not called on
                                // the upload thread.
                                entity.setProgress(progress);

                                DelayedTaskRunner.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (entity.getUploadListener() != null) {
                                            entity.getUploadListener().onProgressUpdate((float) progress);
                                        }
                                    }
                                });
                            }
                        },
                        new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                // Returns the instance-wide flag, so a call to cancel() reaches
                                // this put while it is still running.
                                return cancelled;
                            }
                        }
                )
        );
    }

    /**
     * 从URI上传文件
     */
    public final Unit uploadFromUri(final FileEntity entity, final QiniuToken token) {
        // Uses the same date_userId_millis key as uploadFile, with no extension because the source
        // is a URI rather than a named file.
        String key = DateFormatUtils.format(new SimpleDateFormat("")) + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis();

        // The file is read through the content resolver, so the URI does not need to be a file
        // path. This call uses the static QiNiuUploader.uploadManager and the token's zip string.
        QiNiuUploader.uploadManager.put(
                Uri.parse(entity.getFileUri()),
                ActivityUtils.getContext().getContentResolver(),
                key,
                token.zip,
                new AttachmentCallback(this, entity),
                new UploadOptions(
                        null,
                        null,
                        false,
                        new ProgressCallback(this, entity),
                        new CancelSignal(this)
                )
        );

        // Returns Unit so this method can serve directly as the token success lambda in uploadZip.
        return Unit.INSTANCE;
    }

    /**
     * All effects are posted through DelayedTaskRunner. The entity is set to state 3 with the
     * exception message, then the listener is notified, then callback.onfail runs, then the entity
     * is posted on the app bus.
     */
    public final void reportError(Exception e) {
        DelayedTaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                entity.setUploadState(3);
                entity.setErrorMessage(e.getMessage());

                if (entity.getUploadListener() != null) {
                    entity.getUploadListener().onUploadStateChange(entity);
                }

                callback.onfail(FileUploader.this, e.getMessage());
                MyApplication.getBus().post(entity);
            }
        });
    }

    /**
     * Returns 0 when the path does not exist or is a directory, so a missing compressed file gives
     * a size of 0 rather than an exception.
     */
    public long fileSize(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return 0L;
    }

    /**
     * Posted through DelayedTaskRunner. It records the success time, sets the state, notifies the
     * listener, calls callback.onSuccess and posts the entity on the bus, in that order.
     */
    public final void onUploadSuccess(FileEntity entity) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                entity.setUploadSuccessTime(System.currentTimeMillis());
                // A video ends in state 2 only when the transcode type is 0. Any other transcode
                // type gives state 4. Non-video types always get state 2.
                if (entity.getType() == 2) {
                    if (BaseSettingUtils.getInstance().getVideoTranscodeType() == 0) {
                        entity.setUploadState(2);
                    } else {
                        entity.setUploadState(4);
                    }
                } else {
                    entity.setUploadState(2);
                }

                if (entity.getUploadListener() != null) {
                    entity.getUploadListener().onUploadStateChange(entity);
                }
                callback.onSuccess(FileUploader.this);

                MyApplication.getBus().post(entity);
            }
        };
        DelayedTaskRunner.getInstance().post(runnable);
    }

    public void setEntity(FileEntity entity) {
        this.entity = entity;
    }

    public UploadCallback getCallback() {
        return callback;
    }

    /**
     * 设置上传回调
     */

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始上传文件
     */

    public void start() {
        // The state and start time are set at once on the calling thread. The listener is notified
        // later, through the runner.
        entity.setUploadState(1);
        entity.setUploadStartTime(System.currentTimeMillis());

        if (entity.getUploadListener() != null) {
            DelayedTaskRunner.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    entity.getUploadListener().onUploadStateChange(entity);
                    entity.getUploadListener().onProgressUpdate(0);
                }
            });
        }
        // Attachments skip compression and the image/video token and go through uploadZip instead.
        if (!entity.isFromAttach()) {
            LogUtils.d("文件开始上传++++++++++++++++++++" + entity.getPath());
            AppLogHelper.getInstance().logInfo("文件开始异步上传\n文件路径" + entity.getPath()
                    + "\n文件所属任务" + entity.getTaskId());

            // Both IMG and VIDEO types are requested because prepareAndUpload chooses
            // qiniuToken.img or qiniuToken.video depending on the entity type.
            UploadTokenCache.INSTANCE.requestToken(
                    SpaceType.PUBLIC,
                    forum ? Position.FORUM : Position.SIDE,
                    new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO},
                            qiniuToken -> {
                                // Compressing and measuring images runs on the thread pool, off
                                // the thread that delivers the token.
                                PrepareTask task = new PrepareTask(this, qiniuToken);
                                ThreadPoolUtils.INSTANCE.execute(task);
                                return Unit.INSTANCE;
                        },
                            msg -> {
                                // A failed token request is reported with an empty message. The
                                // msg argument is not used.
                                reportError(new Exception(""));
                                return Unit.INSTANCE;
                            }
            );
        } else {
            uploadZip(entity);
        }
    }

    /**
     * Always requests the token with Position.FORUM, whatever the forum flag says. On failure it
     * handles state 3, the listener, the callback and the bus directly, without going through
     * reportError or DelayedTaskRunner, so no error message is stored.
     */
    public void uploadZip(final FileEntity entity) {
        UploadTokenCache.INSTANCE.requestToken(
                SpaceType.PUBLIC,
                Position.FORUM,
                new TokenMineType[]{TokenMineType.ZIP},
                        qiniuToken -> uploadFromUri(entity, qiniuToken),
                        msg -> {
                            entity.setUploadState(3);
                            if (entity.getUploadListener() != null) {
                                entity.getUploadListener().onUploadStateChange(entity);
                            }
                            callback.onfail(this, "");
                            MyApplication.getBus().post(entity);
                            return Unit.INSTANCE;
                        }
        );
    }

    /**
     * 上传结果回调接口
     */

    public interface UploadCallback {
        void onSuccess(FileUploader fileUploader);

        void onfail(FileUploader fileUploader, String msg);
    }

    /**
     * Only type 0 and type 2 lead to an upload. Any other type returns without calling any
     * callback. For images there are three cases: no compressPath and no original needed means
     * compress at the configured quality; no compressPath but original needed means compress at
     * quality 100 with the final flag set; an existing compressPath is reused. In each case an
     * existing FileResponse means the upload already succeeded.
     */
    public final void prepareAndUpload(QiniuToken qiniuToken) {
        LogUtils.e("DebugWJ", "" + Thread.currentThread().getName());

        if (entity.getType() == 0) {
            if (!entity.isNeedOrignal()) {
                if (StringUtils.isEmpty(entity.getCompressPath())) {
                    int quality;
                    ImageSuffixUtils.parseQuality(BaseSettingUtils.getInstance().getSideImageQuality());
                    // The quality comes from the forum or side setting, depending on where the
                    // post goes.
                    if (forum) {
                        quality = ImageSuffixUtils.parseQuality(BaseSettingUtils.getInstance().getForumImageQuality());
                    } else {
                        quality = ImageSuffixUtils.parseQuality(BaseSettingUtils.getInstance().getSideImageQuality());
                    }
                    // The size cap is the setting in MB converted to bytes and cast to int. For
                    // example, a setting of 2 gives 1024 × 1024 × 2 = 2097152.
                    String compressedPath = ImageCompressor.compress(entity.getPath(),
                            AppConfig.IMAGE_COMPRESS_PATH,
                            quality,
                            (int) (1024.0f * 1024.0f * BaseSettingUtils.getInstance().getMaxImageSizeMb()),
                            false);
                    entity.setCompressPath(compressedPath);
                    // Width, height and size are read from the compressed file, so they describe
                    // what is actually uploaded.
                    ImageInfo styleImageWidthAndHeight = ImageUtils.getImageSize(compressedPath);
                    entity.setWidth(styleImageWidthAndHeight.width);
                    entity.setHeight(styleImageWidthAndHeight.height);
                    entity.setSize(fileSize(compressedPath));
                    // A FileResponse that is already set means an earlier attempt finished the
                    // upload, so this attempt reports success without uploading.
                    if (entity.getFileResponse() == null) {
                        uploadFile(UploadManagerProvider.getInstance().getUploadManager(), qiniuToken.img, entity.getCompressPath(), entity, qiniuToken);
                        return;
                    } else {
                        onUploadSuccess(entity);
                        return;
                    }
                } else {
                    // Compressed in an earlier attempt: the existing compressed file is uploaded
                    // as it is, and width, height and size are not measured again.
                    if (entity.getFileResponse() == null) {
                        uploadFile(UploadManagerProvider.getInstance().getUploadManager(), qiniuToken.img, entity.getCompressPath(), entity, qiniuToken);
                        return;
                    } else {
                        onUploadSuccess(entity);
                        return;
                    }
                }
            } else if (StringUtils.isEmpty(entity.getCompressPath())) {
                String compressedPath = ImageCompressor.compress(entity.getPath(),
                        AppConfig.IMAGE_COMPRESS_PATH,
                        100,
                        (int) (1024.0f * 1024.0f * BaseSettingUtils.getInstance().getMaxImageSizeMb()),
                        true);
                entity.setCompressPath(compressedPath);
                ImageInfo styleImageWidthAndHeight = ImageUtils.getImageSize(compressedPath);
                entity.setWidth(styleImageWidthAndHeight.width);
                entity.setHeight(styleImageWidthAndHeight.height);
                entity.setSize(fileSize(compressedPath));
                if (entity.getFileResponse() == null) {
                    uploadFile(UploadManagerProvider.getInstance().getUploadManager(), qiniuToken.img, entity.getCompressPath(), entity, qiniuToken);
                    return;
                } else {
                    onUploadSuccess(entity);
                    return;
                }
            } else {
                // Compressed earlier for an original-quality upload: width, height and size are
                // measured again from the existing file.
                ImageInfo styleImageWidthAndHeight = ImageUtils.getImageSize(entity.getCompressPath());
                entity.setWidth(styleImageWidthAndHeight.width);
                entity.setHeight(styleImageWidthAndHeight.height);
                entity.setSize(fileSize(entity.getCompressPath()));
                if (entity.getFileResponse() == null) {
                    uploadFile(UploadManagerProvider.getInstance().getUploadManager(), qiniuToken.img, entity.getCompressPath(), entity, qiniuToken);
                    return;
                } else {
                    onUploadSuccess(entity);
                    return;
                }
            }
        }
        // Videos are uploaded from the original path without compression, with the size taken from
        // that file and the video token.
        if (entity.getType() == 2) {
            entity.setSize(fileSize(entity.getPath()));
            //上传视频
            uploadFile(UploadManagerProvider.getInstance().getUploadManager(), qiniuToken.video, entity.getPath(), entity, qiniuToken);
        }
    }

    public FileEntity getEntity() {
        return entity;
    }

    /**
     * Runs prepareAndUpload on the thread pool with the token obtained in start().
     */
    public static class PrepareTask implements Runnable {
        private final FileUploader fileUploader;
        private final QiniuToken qiniuToken;

        PrepareTask(FileUploader fileUploader, QiniuToken qiniuToken) {
            this.fileUploader = fileUploader;
            this.qiniuToken = qiniuToken;
        }

        @Override
        public void run() {
            fileUploader.prepareAndUpload(qiniuToken);
        }
    }

    /**
     * Gives a URI upload the same cancelled flag that uploadFile's anonymous signal reads.
     */
    public static class CancelSignal implements UpCancellationSignal {
        private final FileUploader fileUploader;

        CancelSignal(FileUploader fileUploader) {
            this.fileUploader = fileUploader;
        }

        @Override
        public boolean isCancelled() {
            return fileUploader.cancelled;
        }
    }

    /**
     * Completion handler for uploadFile. It keeps the upload context so a video's server compress
     * request and cover upload can continue from here.
     */
    public static class PutCallback implements UpCompletionHandler {

        private final UploadStats stats;
        private final FileUploader fileUploader;
        private final FileEntity entity;
        private final String key;
        private final UploadManager manager;
        /**
         * The full token object. VideoCompressCallback uses its img string to upload the cover.
         */
        private final QiniuToken qiniuToken;
        /**
         * The token string that was used for this particular put.
         */
        private final String token;
        private final String filePath;


        PutCallback(FileUploader fileUploader,
                    FileEntity entity,
                    String key,
                    UploadManager manager,
                    QiniuToken qiniuToken,
                    String token,
                    UploadStats stats,
                    String filePath) {
            this.fileUploader = fileUploader;
            this.entity = entity;
            this.key = key;
            this.manager = manager;
            this.qiniuToken = qiniuToken;
            this.token = token;
            this.stats = stats;
            this.filePath = filePath;
        }

        @Override
        public void complete(String key, ResponseInfo info, final JSONObject response) {
            // On success, urlKey is taken from the response's "name" field, falling back to the
            // key the upload manager reports.
            if (info.isOK()) {
                entity.setUrlKey(response.optString("name", key));

                JSONObject res = info.response;
                // For a video, success is not reported here. It waits for the server compress
                // request below, handled by VideoCompressCallback. A FileResponse is filled in
                // only when the transcode type is 0.
                if (entity.getType() == 2) {

                    AppLogHelper.getInstance().logResult(this.key + "");
                    LogUtils.d(" response.toString()" + response.toString());

                    HashMap<String, Object> map = new HashMap<>();

                    map.put("path", response.optString("name", key));
                    map.put("width", res.optInt(""));
                    map.put("height", res.optInt(""));

                    if (BaseSettingUtils.getInstance().getVideoTranscodeType() == 0) {
                        FileResponse fileRes = new FileResponse();
                        try {
                            fileRes.w = res.optInt("");
                            fileRes.h = res.optInt("");
                            fileRes.name = res.optString("name");
                            fileRes.host = res.optString("host");
                            fileRes.poster = res.optString("poster");
                            fileRes.hash = res.optString("hash");
                            fileRes.size = res.optString("size");
                            if (entity.isNeedOrignal()) {
                                fileRes.thumbnail = res.optString("thumb");
                            }
                        } catch (Exception e) {
                            fileUploader.reportError(new Exception("trycatch异常" + e.getMessage()));
                        }
                        entity.setFileResponse(fileRes);
                    }
                    // Sends the uploaded path to the server's video compress endpoint. The result
                    // decides whether the video succeeds or fails.
                    ApiClient.getInstance().create(ToolService.class).qiniuVideoCompress(map).enqueue(new VideoCompressCallback(this));
                } else {
                    AppLogHelper.getInstance().logResult(this.key + "");
                    FileResponse fileRes = new FileResponse();
                    try {
                        fileRes.w = res.optInt("");
                        fileRes.h = res.optInt("");
                        fileRes.name = res.optString("name");
                        fileRes.host = res.optString("host");
                        fileRes.poster = res.optString("poster");
                        fileRes.hash = res.optString("hash");
                        fileRes.size = res.optString("size");
                        if (entity.isNeedOrignal()) {
                            fileRes.thumbnail = res.optString("thumb");
                        }
                    } catch (Exception e) {
                        fileUploader.reportError(new Exception("trycatch异常" + e.getMessage()));
                    }
                    entity.setFileResponse(fileRes);
                    fileUploader.onUploadSuccess(entity);
                }
                // On success the stats are finished with an empty message; on failure they are
                // finished with the ResponseInfo text.
                stats.finish("");
            } else {
                LogUtils.d("uploadManager.put -- error\n" + "statusCode==>" + info.statusCode + "\nResponseInfo==>" + info.toString());
                // A failed put becomes state 3 through reportError with a fixed message. The
                // status code is only logged.
                fileUploader.reportError(new Exception("文件上传失败"));
                stats.finish(info.toString());
            }

            // Runs after both branches, logging the paths, the type, the key and the raw response.
            AppLogHelper.getInstance().logResult("path==> " + filePath + "" + entity.getPath() + "" + entity.getType() + "\nkey==> " + this.key + "\nResponseInfo==> " + info.toString());
        }
    }

    /**
     * Handles the server's compress response for an uploaded video. A network failure or a
     * non-success return code ends in reportError; a success records the pid and may start a cover
     * upload.
     */
    public static class VideoCompressCallback extends EntityCallback<BaseEntity<QiNiuCompressResult>> {

        private final PutCallback putCallback;

        VideoCompressCallback(PutCallback putCallback) {
            this.putCallback = putCallback;
        }

        @Override
        public void onAfter() {
        }

        @Override
        public void onFail(Call<BaseEntity<QiNiuCompressResult>> call, Throwable e, int res) {
            if (e != null) {
                putCallback.fileUploader.reportError(new Exception("" + e.getMessage()));
            } else {
                putCallback.fileUploader.reportError(new Exception(""));
            }
        }

        @Override
        public void onOtherRet(BaseEntity<QiNiuCompressResult> cloudCompressResultBaseEntity, int res) {
            // The message is the return code as text, for example "500".
            putCallback.fileUploader.reportError(new Exception("" + res));
        }

        /**
         * The pid stored here is what makes uploadFile skip the upload on a retry. Success is
         * reported now, unless a cover still needs uploading; in that case CoverUploadCallback
         * reports the result.
         */
        @Override
        public void onSuc(BaseEntity<QiNiuCompressResult> cloudCompressResultBaseEntity) {
            String pid = cloudCompressResultBaseEntity.getData().getPid();
            putCallback.entity.setPid(pid);
            putCallback.entity.setStartTranscodeTime(System.currentTimeMillis());

            if (putCallback.entity.isNeedUploadVideoCover()) {
                if (!StringUtils.isEmpty(putCallback.entity.getCoverImage())) {
                    // A cover that already has a response was uploaded earlier, so success is
                    // reported without uploading it again.
                    if (putCallback.entity.getCoverImageResponse() == null) {
                        File file = new File(putCallback.entity.getCoverImage());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("");
                        String name = file.getPath();

                        String date = DateFormatUtils.format(dateFormat);
                        // The cover key is built the same way as image keys in uploadFile.
                        String key = name.endsWith(".gif")
                                ? date + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".gif"
                                : date + "_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + ImageSuffixUtils.getSuffix(putCallback.entity.getCoverImage());

                        // Passes null options, so the cover upload has no progress handler and no
                        // cancellation signal, and cancel() does not affect it.
                        putCallback.manager.put(file,
                                key,
                                putCallback.qiniuToken.img,
                                new CoverUploadCallback(this, key),
                                null);
                        return;
                    }
                }
            }
            putCallback.fileUploader.onUploadSuccess(putCallback.entity);
        }
    }

    /**
     * Completes a video after its cover upload. On success it stores the cover's FileResponse and
     * reports the video as successful; on failure it calls reportError with a fixed message.
     */
    public static class CoverUploadCallback implements UpCompletionHandler {

        private final VideoCompressCallback videoCallback;

        private final String key;


        CoverUploadCallback(VideoCompressCallback videoCallback,
                            String key) {
            this.videoCallback = videoCallback;
            this.key = key;
        }

        @Override
        public void complete(String key, ResponseInfo info, final JSONObject response) {
            if (info.isOK()) {
                JSONObject res = info.response;

                FileResponse data = new FileResponse();
                try {
                    data.w = res.optInt("");
                    data.h = res.optInt("");
                    data.name = res.optString("name", "");
                    data.host = res.optString("host");
                    data.poster = res.optString("poster");
                    data.hash = res.optString("hash");
                    data.size = res.optString("size");
                } catch (Exception e) {
                }
                videoCallback.putCallback.entity.setCoverImageResponse(data);
                videoCallback.putCallback.fileUploader.onUploadSuccess(videoCallback.putCallback.entity);
            } else {
                AppLogHelper.getInstance().logResult("key\n" + this.key + "ResponseInfo\n" + info.toString());
                videoCallback.putCallback.fileUploader.reportError(new Exception("封面文件上传失败"));
            }
        }
    }

    /**
     * Completion handler for uploadFromUri. It sets state 2 or 3, notifies the listener, calls the
     * callback and posts to the bus directly, on whatever thread the upload manager uses, not
     * through DelayedTaskRunner. No upload success time is recorded.
     */
    public static class AttachmentCallback implements UpCompletionHandler {

        private final FileUploader fileUploader;
        private final FileEntity entity;

        AttachmentCallback(FileUploader fileUploader, FileEntity entity) {
            this.fileUploader = fileUploader;
            this.entity = entity;
        }

        @Override
        public void complete(String key, ResponseInfo info, final JSONObject response) {
            if (info.isOK()) {
                entity.setUrlKey(response.optString("name", key));

                JSONObject res = info.response;
                FileResponse fileRes = new FileResponse();
                try {
                    fileRes.w = res.optInt("");
                    fileRes.h = res.optInt("");
                    fileRes.name = res.optString("name");
                    fileRes.host = res.optString("host");
                    fileRes.poster = res.optString("poster");
                    fileRes.hash = res.optString("hash");
                    fileRes.size = res.optString("size");
                    if (entity.isNeedOrignal()) {
                        fileRes.thumbnail = res.optString("thumb");
                    }
                } catch (Exception e) {
                }
                entity.setFileResponse(fileRes);
                entity.setUploadState(2);
                if (entity.getUploadListener() != null) {
                    entity.getUploadListener().onUploadStateChange(entity);
                }
                fileUploader.callback.onSuccess(fileUploader);

                MyApplication.getBus().post(entity);
            } else {
                // A failed attachment gets state 3 and a fixed failure message. Unlike
                // reportError, it does not set the entity's error message.
                entity.setUploadState(3);
                if (entity.getUploadListener() != null) {
                    entity.getUploadListener().onUploadStateChange(entity);
                }
                fileUploader.callback.onfail(fileUploader, "上传附件失败");

                MyApplication.getBus().post(entity);
            }
        }
    }

    /**
     * Progress handler for uploadFromUri. It saves every update on the entity and posts a listener
     * notification, with no throttling or stats, unlike uploadFile's handler.
     */
    public static class ProgressCallback implements UpProgressHandler {

        private final FileUploader fileUploader;
        private final FileEntity entity;

        ProgressCallback(FileUploader fileUploader, FileEntity entity) {
            this.fileUploader = fileUploader;
            this.entity = entity;
        }

        @Override
        public void progress(String key, double percent) {
            entity.setProgress(percent);
            DelayedTaskRunner.getInstance().post(new ProgressRunnable(this, percent));
        }
    }

    /**
     * Carries one progress value to the entity's listener when DelayedTaskRunner runs it. The
     * listener is checked at run time, so one removed before then is not called.
     */
    public static class ProgressRunnable implements Runnable {
        private final ProgressCallback progressCallback;
        private final double progress;

        ProgressRunnable(ProgressCallback progressCallback, double progress) {
            this.progressCallback = progressCallback;
            this.progress = progress;
        }

        @Override
        public void run() {
            if (progressCallback.entity.getUploadListener() != null) {
                progressCallback.entity.getUploadListener().onProgressUpdate((float) progress);
            }
        }
    }
}
