/*
 * Drives one pick-or-shoot flow for photos and videos through a single shared, configurable
 * instance. A caller takes it from getNewInstance (all fields reset) or getInstance, chains
 * setters and calls start, which opens the camera after permission checks, edits an image fetched
 * from a URL, or opens the picker screen. Those screens fill entities and call prepareEntities,
 * which measures them, makes video covers and, when uploading or processing first, runs
 * processEntities on a worker thread to compress, measure and upload each entity through Qiniu.
 * Each finished entity is counted in onEntityProcessed; when the count equals the list size,
 * finishWithResult closes the flow's screens and hands entities to resultListener.
 */
package com.cyrofen.base.business.photo;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType;
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.router.QfRouterClass;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.UploadManagerProvider;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.permission.CameraPermissionDialog;
import com.cyrofen.base.wedgit.dialog.permission.RecordPermissionDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.wangjing.base.R;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.AppSettingsUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import app.qiniu.QiniuToken;
import app.qiniu.UploadTokenCache;

import compress.ImageCompressor;

import config.AppConfig;

import date.DateUtils;

import user.UserManager;

import upload.UploadTracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import permission.PermissionRequest2;
import com.cyrofen.base.util.PermissionUtils;

import photo.BitmapCropper;
import photo.FileSuffixUtils;
import photo.ImageInfo;
import photo.ImageUtils;

import router.ActivityLauncher;
import router.Router;

public class PictureSelector {
    /**
     * 0 means images only and 1 means video; reset sets -1, which isTypeAll reads as every type.
     */
    public int uploadType;
    public boolean openCamera = false;
    public boolean fetchFromUrl = false;
    public String url; //抓取图片的url
    public boolean selectedFlag = false;
    public int maxCount;
    public boolean enabledFlag;
    public boolean showCamera = true;
    public boolean needCrop = true;
    public long fileId = 0L;
    public OnResultCallbackListener resultListener; //监听拍摄等结果回调
    /**
     * Becomes true in applyJsOptions and is cleared by reset.
     */
    public boolean jsOptionsSet;
    /** Videos longer than the allowed duration (the page's, else the site's) are refused. */
    public boolean isSouldRestrainVideo = true;
    public JsUploadOptions jsOptions;
    public boolean compressEnabled = true;
    public boolean cameraEnabled = false;
    public boolean filterEnabled = true;
    public boolean noAudio = true;
    public boolean extraFlag = true;
    public boolean cropEnabled = false;
    public boolean keepOriginal = true; // 是否选择原图
    public boolean needUpload = false;// 是否需要上传
    public boolean processFirst = true; // 保存之前先处理
    public CancelListener cancelListener;
    public float cropRatio = 0;
    public int compressQuality = 80;
    public int sizeLimit = 0; //原图最大大小
    public boolean autoCompress = true; //自动压缩
    /**
     * Compared with entities.size() in onEntityProcessed to detect the end of processing;
     * prepareEntities sets it to 0 before work starts.
     */
    public int finishedCount = 0; //处理完成的个数
    /**
     * Passed to the camera explanation dialog and to the camera-request analytics event.
     */
    public String permissionScene = ""; //相机权限请求的场景
    /**
     * Sent to the camera screen as the "scene" extra and to the record-audio dialog.
     */
    public String sceneName = "";//照相的场景
    public String sourceTag = ""; //来源标记
    public Activity activity;
    public Position uploadPosition = Position.FORUM;
    /**
     * The picked items that the screens fill, that prepareEntities and processEntities work on,
     * and that finishWithResult returns; reset replaces it with a new list.
     */
    public List<FileEntity> entities = new ArrayList<>();  //纯图片视频实体集合
    public List<FileEntity> tempEntities = new ArrayList<>();
    public List<FileEntity> cachedEntities = new ArrayList<>();
    /**
     * Only created in prepareEntities when uploading or processing first; onEntityProcessed and
     * showError dismiss it.
     */
    public ProgressDialog progressDialog;
    /** The picker shows the pictures before the videos. */
    public boolean photoFirst = true;
    /** Where the pick was started from, the video quality and the longest video (QfConstant.Picture, 0 default). */
    public int source;
    public int videoQuality;
    public int videoDuration;
    /**
     * True from the start of prepareEntities until finishWithResult.
     */
    public boolean processing = false;//处理中的标志位

    /**
     * Returns the one shared instance after reset, so settings from an earlier flow do not carry
     * over; getInstance returns it untouched, for code that continues the current flow.
     */
    public static PictureSelector getNewInstance() {
        PictureSelector selector = PictureSelectorHolder.getInstance();
        selector.reset();
        return selector;
    }

    public static PictureSelector getInstance() {
        return PictureSelectorHolder.getInstance();
    }

    public PictureSelector setPermissionScene(String permissionScene) {
        this.permissionScene = permissionScene;
        return this;
    }

    public PictureSelector setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PictureSelector setAutoCompress(boolean autoCompress) {
        this.autoCompress = autoCompress;
        return this;
    }

    /**
     * Type 0 turns the camera off and forces noAudio; type 1 turns compression off and allows
     * audio; any other value turns camera and compression on and leaves noAudio as it was.
     * Example: setUploadType(1) gives cameraEnabled true, compressEnabled false, noAudio false, so
     * checkCameraPermission also asks for RECORD_AUDIO.
     */
    public PictureSelector setUploadType(int uploadType) {
        this.uploadType = uploadType;
        if (uploadType == 0) {
            cameraEnabled = false;
            noAudio = true;
        } else {
            cameraEnabled = true;
        }
        if (uploadType == 1) {
            compressEnabled = false;
            noAudio = false;
        } else {
            compressEnabled = true;
        }
        return this;
    }

    public PictureSelector setFetchFromUrl(boolean fetchFromUrl) {
        this.fetchFromUrl = fetchFromUrl;
        return this;
    }

    public PictureSelector setOpenCamera(boolean flag) {
        this.openCamera = flag;
        return this;
    }

    /**
     * The page sends numbers as strings: uploadNum "3" gives maxCount 3, while "0", "" or "abc"
     * all end as 1. A bad uploadType becomes 0.
     */
    public PictureSelector applyJsOptions(JsUploadOptions options) {
        this.jsOptionsSet = true;
        this.jsOptions = options;
        int uploadNum = parseIntOr(options.getUploadNum(), 1);
        maxCount = uploadNum <= 0 ? 1 : uploadNum;

        int uploadType = parseIntOr(options.getUploadType(), 0);
        setUploadType(uploadType);
        showCamera = options.isShowCamera();
        // With the camera shown, type 0 keeps compression and drops the camera, and any other type
        // does the reverse. Example: type 2 leaves setUploadType with both flags true, then ends
        // with compression false and camera true. Without the camera, setUploadType's flags stand.
        if (options.isShowCamera()) {
            setShowCamera(true);
            if (uploadType == 0) {
                setCompressEnabled(true);
                setCameraEnabled(false);
            } else {
                setCompressEnabled(false);
                setCameraEnabled(true);
            }
        } else {
            setShowCamera(false);
        }

        return this;
    }

    public PictureSelector setCropRatio(float cropRatio) {
        this.cropRatio = cropRatio;
        return this;
    }

    public PictureSelector setFileId(Long fileId) {
        this.fileId = fileId;
        return this;
    }

    public PictureSelector setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    public PictureSelector setKeepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
        return this;
    }

    public PictureSelector setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public PictureSelector setProcessFirst(boolean processFirst) {
        this.processFirst = processFirst;
        return this;
    }


    /**
     * Also turns on needUpload; no other setter here does, and reset turns it off again.
     */
    public PictureSelector setUploadPosition(Position uploadPosition) {
        this.uploadPosition = uploadPosition;
        this.needUpload = true;
        return this;
    }

    public PictureSelector photoFirst(boolean photoFirst) {
        this.photoFirst = photoFirst;
        return this;
    }

    public PictureSelector source(int source) {
        this.source = source;
        return this;
    }

    public PictureSelector videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelector videoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public PictureSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PictureSelector setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    /**
     * Stores the caller's list as is, so later changes by either side are seen by both.
     */
    public PictureSelector setEntities(List<FileEntity> entities) {
        this.entities = entities;
        return this;
    }

    public PictureSelector setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        return this;
    }

    public PictureSelector setNoAudio(boolean noAudio) {
        this.noAudio = noAudio;
        return this;
    }

    public PictureSelector setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
        return this;
    }

    public PictureSelector setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
        return this;
    }


    public PictureSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public PictureSelector setSourceTag(String name) {
        this.sourceTag = name;
        return this;
    }

    public PictureSelector setSceneName(String name) {
        this.sceneName = name;
        return this;
    }

    public PictureSelector setUrl(String url) {
        this.url = url;
        return this;
    }

    public PictureSelector setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
        return this;
    }


    //提示用户去设置开启相应权限
    public final void showSettingsDialog(Activity activity, String content) {
        Custom2btnDialog dialog = new Custom2btnDialog(activity);
        dialog.setCancelable(false);
        dialog.setContent(content, "去设置", "取消");
        dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppSettingsUtils(activity).openAppSettings();
                dialog.dismiss();
            }
        });

        dialog.negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Call once entities holds the picks. A single item with cropping and no upload is returned at
     * once, without measuring.
     */
    public void prepareEntities() {
        processing = true;
        if (cropEnabled && entities.size() == 1 && !needUpload) {
            finishWithResult();
        } else {
            for (FileEntity fileEntity : entities) {
                //判断实体类型
                if (fileEntity.getType() == 0) {
                    ImageInfo ii = ImageUtils.getImageInfo(fileEntity.getPath());
                    fileEntity.setWidth(ii.width);
                    fileEntity.setHeight(ii.height);
                }

                if (fileEntity.getType() == 2) {
                    // Width and height start at 0 and are written in finally, so a missing file or
                    // a failed size read still leaves the video with 0 x 0.
                    int width = 0;
                    int height = 0;
                    try {
                        File f = new File(fileEntity.getPath());
                        if (f.exists()) {
                            Pair<Integer, Integer> info = VideoUtils.getVideoSize(fileEntity.getPath());
                            width = info.first;
                            height = info.second;
                        }
                    } catch (Exception e) {
                    } finally {
                        fileEntity.setWidth(width);
                        fileEntity.setHeight(height);
                    }
                    // A cover is only made when the entity has none; it is named by the current
                    // time in milliseconds under COVER_DIR. If saving throws, the cover stays
                    // empty.
                    if (StringUtils.isEmpty(fileEntity.getCoverImage())) {
                        //生成封面图片
                        String imagePath = AppConfig.COVER_DIR + System.currentTimeMillis() + ".jpg";
                        Bitmap b = VideoUtils.getVideoThumbnail(fileEntity.getPath());
                        try {
                            BitmapCropper.saveToFile(b, new File(imagePath), 100, true);
                            fileEntity.setCoverImage(imagePath);
                        } catch (Exception e) {
                        }
                    }

                    //视频的时间长度
                    long dur = VideoUtils.getVideoDuration(fileEntity.getPath());
                    // The duration comes back as a long and is cast to int for the entity.
                    fileEntity.setDuration((int) dur);
                }
            }

            //处理用户没有选择原图的情况
            if (!keepOriginal) {
                for (FileEntity fileEntity : entities) {
                    fileEntity.setNeedOrignal(true);
                }
            }

            //需要上传或需要先处理时
            if (needUpload || processFirst) {
                Activity a = ActivityUtils.getTopActivity();
                progressDialog = new ProgressDialog(a);
                progressDialog.setMessage("正在加载...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                int dataSize = entities.size();

                // Cleared before the worker starts, so counting for this run begins at zero.
                finishedCount = 0;
                ThreadUtils.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (needUpload) {
                            // Asks for a public-space token covering images and videos;
                            // processEntities runs inside the token callback. If the token fails,
                            // showError closes the dialog.
                            UploadTokenCache.INSTANCE.requestToken(SpaceType.PUBLIC, uploadPosition, new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO}, qiniuToken -> {
                                processEntities(qiniuToken);
                                return Unit.INSTANCE;
                            }, e -> {
                                showError(new Exception("uploadToken获取失败"));
                                return Unit.INSTANCE;
                            });
                        } else {
                            // Without upload, an empty token is still handed over so
                            // processEntities can run its local compress and measure steps;
                            // uploadFile is never reached because needUpload is false.
                            QiniuToken qiniuToken = new QiniuToken("","","",0,"");
                            processEntities(qiniuToken);

                        }
                    }
                });
            } else {
                finishWithResult();
            }

        }


    }

    /**
     * Gives each entity a token, the video token for type 2 and the image token for the rest, then
     * prepares each one. Every type 0 or type 2 entity leads to exactly one onEntityProcessed,
     * either straight away or through uploadFile on a successful upload.
     */
    public void processEntities(QiniuToken qiniuToken) {

        for (FileEntity fileEntity : entities) {
            if (fileEntity.getType() == 2) {
                fileEntity.setToken(qiniuToken.getVideo());
            } else {
                fileEntity.setToken(qiniuToken.getImg());
            }

        }

        for (FileEntity fileEntity : entities) {
            LogUtils.e("DebugLog", "当前线程"+Thread.currentThread().getName());
            if (fileEntity.getType() == 0) {
                // Images take one of three paths: keepOriginal without crop compresses at
                // compressQuality, crop uses the cropped file, and the rest compress at quality
                // 100 with the last flag true.
                if (keepOriginal && !cropEnabled) {
                    // An entity that already has a compressPath is not compressed again; its
                    // existing compressed file is uploaded or counted.
                    if (StringUtils.isEmpty(fileEntity.getCompressPath())) {
                        AppLogHelper.getInstance().i("未选择原图，图片开始压缩==> " + fileEntity.getPath());
                        // The size cap is the image max size setting in megabytes, turned into
                        // bytes: a setting of 2 gives 2 * 1024 * 1024 = 2,097,152.
                        String photoPath = ImageCompressor.compress(fileEntity.getPath(), AppConfig.COMPRESS_DIR, compressQuality, (int) (1024 * 1024 * BaseSettingUtils.getInstance().getImageMaxSize()), false);
                        AppLogHelper.getInstance().i("图片压缩完成==> " + photoPath);
                        fileEntity.setCompressPath(photoPath);
                        ImageInfo info = ImageUtils.getImageInfo(fileEntity.getCompressPath());
                        fileEntity.setWidth(info.width);
                        fileEntity.setHeight(info.height);
                        if (needUpload) {
                            //有UrlKey就不再次上传
                            if (StringUtils.isEmpty(fileEntity.getUrlKey())) {
                                uploadFile(UploadManagerProvider.getInstance().getUploadManager(), fileEntity.getToken(), fileEntity.getCompressPath(), fileEntity);
                            } else {
                                onEntityProcessed(fileEntity);
                            }
                        } else {
                            onEntityProcessed(fileEntity);
                        }
                    } else {
                        if (needUpload) {
                            //有UrlKey就不再次上传
                            if (StringUtils.isEmpty(fileEntity.getUrlKey())) {
                                uploadFile(UploadManagerProvider.getInstance().getUploadManager(), fileEntity.getToken(), fileEntity.getCompressPath(), fileEntity);
                            } else {
                                onEntityProcessed(fileEntity);
                            }
                        } else {
                            onEntityProcessed(fileEntity);
                        }
                    }
                } else if (cropEnabled) {
                    // The cropped file is measured and uploaded in place of the original.
                    ImageInfo info = ImageUtils.getImageInfo(fileEntity.getCropPath());
                    fileEntity.setWidth(info.width);
                    fileEntity.setHeight(info.height);
                    if (needUpload) {
                        //有UrlKey就不再次上传
                        if (StringUtils.isEmpty(fileEntity.getUrlKey())) {
                            uploadFile(UploadManagerProvider.getInstance().getUploadManager(), fileEntity.getToken(), fileEntity.getCropPath(), fileEntity);
                        } else {
                            onEntityProcessed(fileEntity);
                        }
                    } else {
                        onEntityProcessed(fileEntity);
                    }

                } else {
                    AppLogHelper.getInstance().i("选择了原图，图片不压缩,质量100==> " + fileEntity.getPath());
                    // Same cap in bytes as above, but at quality 100 and with the last flag true.
                    String photoPath = ImageCompressor.compress(fileEntity.getPath(), AppConfig.COMPRESS_DIR, 100, (int) (1024 * 1024 * BaseSettingUtils.getInstance().getImageMaxSize()), true);
                    AppLogHelper.getInstance().i("图片压缩完成==> " + photoPath);
                    LogUtils.d("地址" + photoPath);
                    fileEntity.setCompressPath(photoPath);
                    ImageInfo info = ImageUtils.getImageInfo(fileEntity.getCompressPath());
                    fileEntity.setWidth(info.width);
                    fileEntity.setHeight(info.height);
                    if (needUpload) {
                        //有UrlKey就不再次上传
                        if (StringUtils.isEmpty(fileEntity.getUrlKey())) {
                            uploadFile(UploadManagerProvider.getInstance().getUploadManager(), fileEntity.getToken(), fileEntity.getCompressPath(), fileEntity);
                        } else {
                            onEntityProcessed(fileEntity);
                        }
                    } else {
                        onEntityProcessed(fileEntity);
                    }
                }
            }
            if (fileEntity.getType() == 2) {
                // Videos are not compressed: compressPath points to the original file, which is
                // also what is uploaded.
                fileEntity.setCompressPath(fileEntity.getPath());
                if (needUpload) {
                    //有UrlKey就不再次上传
                    if (StringUtils.isEmpty(fileEntity.getUrlKey())) {
                        uploadFile(UploadManagerProvider.getInstance().getUploadManager(), fileEntity.getToken(), fileEntity.getPath(), fileEntity);
                    } else {
                        onEntityProcessed(fileEntity);
                    }
                } else {
                    onEntityProcessed(fileEntity);
                }

            }
        }
    }


    /**
     * The listener is stored before the fast-click check, so a repeated tap within the "photo"
     * window still replaces it but starts nothing. openCamera is checked first, so it wins over
     * fetchFromUrl.
     */
    public void start(final OnResultCallbackListener l) {
        resultListener = l;
        if (ClickUtils.isFastClick("photo")) {
            return;
        }
        if (openCamera) {
            checkCameraPermission(ActivityUtils.getTopActivity());
        } else {
            if (fetchFromUrl) {
                // An empty URL ends the call with nothing opened.
                if (!StringUtils.isEmpty(url)) {
                    ActivityLauncher.EditPicLauncher.launch(ActivityUtils.getTopActivity(), url, new GetDataListener<String>() {
                        @Override
                        public void getData(String path) {
                            // The edited image comes back as a path and is added as a type 0
                            // entity; processing starts 500 ms later on the shared instance.
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setPath(path);
                            fileEntity.setType(0);
                            entities.add(fileEntity);
                            HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PictureSelectorHolder.getInstance().prepareEntities();
                                }
                            }, 500);
                        }
                    });

                }
            } else {
                // The top activity is kept in activity for later use by the flow's screens.
                activity = ActivityUtils.getTopActivity();
                ActivityUtils.ActivityRef activityRef = ActivityUtils.activityRef;
                Intent intent = new Intent(activityRef.getActivity(), Router.getTargetClass(QfRouterClass.NewPhotoActivity));
                activityRef.getActivity().startActivity(intent);
            }
        }
    }


    //判断相机权限
    public void checkCameraPermission(final Activity activity) {
        // Audio is needed only when the camera is on and noAudio is off, which setUploadType(1)
        // produces.
        boolean recordPermissionNeeded = false;
        // 动态申请相机权限
        ArrayList<String> permissions = new ArrayList<>();
        if (cameraEnabled && !noAudio) {
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            recordPermissionNeeded = true;
        } else {
            permissions.add(Manifest.permission.CAMERA);
        }
        // Three cases: every needed permission held opens the camera at once; camera held but
        // audio missing goes to the record-audio dialog; camera missing shows the camera
        // explanation dialog first.
        if (PermissionUtils.hasPermissions(activity, permissions.toArray(new String[0]))) {
            //有权限了
            ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewCameraActivity));
            Intent intent = new Intent(activity, Router.getTargetClass(QfRouterClass.NewCameraActivity));
            intent.putExtra("scene", sceneName);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);

        } else {
            if (PermissionRequest2.isGranted(activity, Manifest.permission.CAMERA)) {
                boolean finalRecordPermissionNeeded = recordPermissionNeeded;
                if (finalRecordPermissionNeeded) {
                    requestRecordPermission(activity);

                } else {
                    ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewCameraActivity));
                    Intent intent = new Intent(activity, Router.getTargetClass(QfRouterClass.NewCameraActivity));
                    intent.putExtra("scene", sceneName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);
                }
            } else {
                //自定义的相机权限说明弹窗
                boolean finalRecordPermissionNeeded = recordPermissionNeeded;
                CameraPermissionDialog dialog = new CameraPermissionDialog(activity, permissionScene);
                // The flag is copied into the click listener so that CameraPermissionCallback
                // knows, after the camera is granted, whether to ask for audio next.
                dialog.positiveButton.setOnClickListener(new CameraPermissionClickListener(PictureSelector.this, dialog, activity, finalRecordPermissionNeeded));
                dialog.negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Declining the camera ends the flow here; the cancel listener is the only
                        // signal the caller gets.
                        if (cancelListener != null) {
                            cancelListener.cancel();
                        }
                    }
                });
                dialog.show();
            }
        }
    }


    //请求录音权限
    public final void requestRecordPermission(Activity activity) {
        RecordPermissionDialog dialog = new RecordPermissionDialog(activity, sceneName);
        dialog.positiveButton.setOnClickListener(new RecordPermissionClickListener(PictureSelector.this, dialog, activity));
        dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining audio still opens the camera screen, with the same scene extra, just
                // without the audio permission.
                ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewCameraActivity));
                Intent intent = new Intent(activity, Router.getTargetClass(QfRouterClass.NewCameraActivity));
                intent.putExtra("scene", sceneName);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 单例类持有者 静态内部类
     */
    public static final class PictureSelectorHolder {
        /**
         * Created when the holder class is first initialised, on the first getInstance call; every
         * call afterwards returns this same object.
         */
        public static final PictureSelector INSTANCE = new PictureSelector();

        //返回INSTANCE实例
        public static PictureSelector getInstance() {
            return PictureSelectorHolder.INSTANCE;
        }
    }


    public interface CancelListener {
        void cancel();
    }


    public Long getFileId() {
        return fileId;
    }

    public int getMaxCount() {
        return maxCount;
    }


    public int getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Defaults here differ from the field initialisers: uploadType -1 (all types), maxCount 9,
     * cameraEnabled true and compressQuality 100 instead of 80.
     */
    public final void reset() {

        uploadType = -1;
        openCamera = false;
        fetchFromUrl = false;
        url = "";
        selectedFlag = false;
        maxCount = 9;
        enabledFlag = true;
        showCamera = true;
        needCrop = true;
        fileId = 0L;
        jsOptionsSet = false;
        resultListener = null; //监听拍摄等结果回调
        entities = new ArrayList<>();  //纯图片视频实体集合
        tempEntities = new ArrayList<>();
        cachedEntities = new ArrayList<>();
        compressEnabled = true;
        cameraEnabled = true;
        filterEnabled = true;
        noAudio = true;
        cropEnabled = false;
        keepOriginal = true; // 是否选择原图
        needUpload = false;// 是否需要上传
        processFirst = true; // 保存之前先处理
        cancelListener = null;
        cropRatio = 0;
        sizeLimit = 0; //原图最大大小
        compressQuality = 100;
        autoCompress = true; //自动压缩
        jsOptions = null;
        finishedCount = 0; //处理完成的个数
        permissionScene = ""; //相机权限请求的场景
        sceneName = "";//照相的场景
        sourceTag = ""; //来源标记
        activity = null;
        processing = false;
        photoFirst = true;
        source = 0;
        videoQuality = 0;
        videoDuration = 0;
    }


    public boolean isCropEnabled() {
        return cropEnabled;
    }


    public boolean isKeepOriginal() {
        return keepOriginal;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }


    /**
     * Only reset sets -1; after setUploadType with a value other than 0 or 1, none of the three
     * type checks is true.
     */
    public boolean isTypeAll() {
        return uploadType == -1;
    }

    public boolean isNoAudio() {
        return noAudio;
    }

    public boolean isUploadTypeImage() {
        return uploadType == 0;
    }

    public boolean isUploadTypeVideo() {
        return uploadType == 1;
    }

    public Boolean isProcessing() {
        return processing;
    }

    public interface CommitResultListener {
        void onSuccess();
    }


    //七牛上传文件
    public final void uploadFile(UploadManager uploadManager, String token, String filePath, FileEntity fileEntity) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String date = DateUtils.format(formatter);
        String keyPre = date + "_" + UserManager.getInstance().getUid() + "_";
        String fileName;
        if (filePath.endsWith(".gif")){
            fileName = keyPre+System.currentTimeMillis()+".gif";
        }else {
            fileName = keyPre+System.currentTimeMillis()+ FileSuffixUtils.getSuffix(filePath);
        }
        // The check has no dot, so any path ending in mp4 gets the ".mp4" suffix.
        if (filePath.endsWith("mp4")) {
            fileName = keyPre+System.currentTimeMillis()+".mp4";
        }
        final String key = fileName;
        final UploadTracker tracker = new UploadTracker();
        uploadManager.put(new File(filePath), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String reportedKey, ResponseInfo info, JSONObject response) {

                if (info.isOK()) {
                    // The stored key is the response's "name", falling back to the key the upload
                    // reports.
                    fileEntity.setUrlKey(response.optString("name", reportedKey));

                    JSONObject jo = info.response;
                    FileResponse fr = new FileResponse();
                    try {
                        // optInt and optString give 0 and "" for missing fields, so a reply
                        // without them still builds a FileResponse.
                        fr.w = jo.optInt("w");
                        fr.h = jo.optInt("h");
                        fr.name = jo.optString("name");
                        fr.host = jo.optString("host");
                        fr.poster = jo.optString("poster");
                        fr.hash = jo.optString("hash");
                        fr.size = jo.optString("size");

                        // The thumbnail is kept only when keepOriginal is off or the image came
                        // from a URL.
                        if (!keepOriginal) {
                            fr.thumbnail = jo.optString("thumb");
                        }
                        if (fetchFromUrl) {
                            fr.thumbnail = jo.optString("thumb");
                        }
                    } catch (Exception e) {

                    }
                    fileEntity.setFileResponse(fr);

                    // Only a successful upload counts the entity as processed; a failure goes to
                    // showError and logs the key with the response info.
                    onEntityProcessed(fileEntity);
                    tracker.onComplete("");

                } else {
                    showError(new Exception("文件上传失败"));
                    AppLogHelper.getInstance().recordError("key\n" + key +
                            "ResponseInfo\n" + info.toString());
                    tracker.onComplete(info.toString());
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Type 0 reports progress as kind 0 and every other type as kind 1; case 1 falls
                // through to default.
                switch (fileEntity.getType()) {
                    case 0:
                        tracker.onProgress(0, filePath, 1, (float) percent);
                        break;
                    case 1:
                    default:
                        tracker.onProgress(1, filePath, 1, (float) percent);

                }
            }
        }, null));


    }

    /**
     * The count is updated inside a task posted to the shared handler runner, not on the upload or
     * worker thread. Example: with 3 entities, the first two calls only count, and the third makes
     * finishedCount 3, equal to the size, which finishes the flow.
     */
    public void onEntityProcessed(final FileEntity fileEntity) {

        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                finishedCount++;
                AppLogHelper.getInstance().i("图片/视频处理成功==> onNext");
                if (finishedCount == entities.size()) {
                    LogUtils.d("处理视频图片成功" + fileEntity.toString());
                    // Every entity gets its final flags: needQiNiuKey mirrors needUpload and
                    // needOrignal is the opposite of keepOriginal.
                    for (FileEntity fileEntity : entities) {
                        if (needUpload) {
                            fileEntity.setNeedQiNiuKey(true);
                        } else {
                            fileEntity.setNeedQiNiuKey(false);
                        }
                        if (keepOriginal) {
                            fileEntity.setNeedOrignal(false);
                        } else {
                            fileEntity.setNeedOrignal(true);
                        }
                    }
                    progressDialog.dismiss();

                    finishWithResult();
                }
            }
        });
    }

    /**
     * Finishes every screen class the flow may have opened, then passes the live entities list to
     * the listener that start stored, so start must run first.
     */
    public final void finishWithResult() {
        processing = false;
        //关闭所有页面
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewPhotoActivity));
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewCameraActivity));
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewViewVideoActivity));
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewPublishEditPhotoActivity));
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewFilePhotoSeeSelectedActivity));
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewCropImageActivity));
        ActivityUtils.finishActivity(Router.getTargetClass(QfRouterClass.NewEditPicListActivity));
        resultListener.onResult(entities);
    }


    /**
     * Dismisses the progress dialog and shows the message in a toast. The entity is not counted
     * as finished, so no result is delivered.
     */
    public final void showError(final Exception e) {
        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(ActivityUtils.getTopActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The JS bridge sends numbers as strings; an empty or malformed value gives the default. */
    private static int parseIntOr(String value, int def) {
        // Whitespace is trimmed before parsing: " 5 " gives 5, while null, blank or non-numeric
        // text gives def.
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
