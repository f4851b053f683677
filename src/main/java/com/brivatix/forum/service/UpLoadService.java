/*
 * Runs background uploads through the Qiniu upload manager for avatars, group covers, meeting
 * images and videos, and a recorded audio file, and reports results on the application event bus.
 * onHandleIntent copies each intent's extras into instance fields and chooses a path by the "type"
 * extra. Most paths first request an upload token from UploadTokenCache, then a token callback
 * builds a remote key and calls UploadManager.put with a completion handler. Handlers either post
 * result events themselves or, for group covers, call updateAvatar, updateGroupAvatar or
 * updateGroupInfo to send the stored key to the server. When the service is destroyed, the current
 * user's publish records still in state 1 or 2 are marked 4.
 */
package com.brivatix.forum.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import api.FriendApi;
import avatar.AvatarUploadFailedEvent;
import app.http2.EntityCallback;
import compress.ImageCompressor;
import config.AppConfig;
import db.DaoManager;
import com.orhanobut.logger.Logger;
import storage.DirUtils;
import event.BusEvent;
import event.UploadResultEvent;
import image.ImageFileUtils;
import photo.ImageUtils;
import app.http.ApiClient;
import preference.PreferenceHelper;
import app.qiniu.QiniuToken;
import app.qiniu.UploadTokenCache;
import uploadcallback.MeetImagesTokenFailCallback;
import uploadcallback.MeetVideoTokenFailCallback;
import user.UserManager;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.ErrorLog;
import com.brivatix.forum.util.MediaUploader;
import com.greendao.Pai_PublishEntityDao;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType;
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.event.chat.GroupAvatarEvent;
import com.cyrofen.base.entity.event.chat.GroupInfoEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.cyrofen.base.entity.pai.Pai_PublishSuccessEntity;
import com.cyrofen.base.entity.pai.Pai_Publish_ImagesEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.UploadManagerProvider;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.wangjing.dbhelper.model.ForumQiNiuKeyEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * As an IntentService it handles one intent at a time on a worker thread, so the fields below hold
 * the values of the intent being handled. Completion handlers run later and read some of them,
 * such as fromType, at that moment.
 */
public class UpLoadService extends IntentService {
    public final String TAG = "UpLoadService";
    public String localAvatarFilePath;
    public String audioRecordPath;
    public String qiniuKey;
    /**
     * Stays -1 when the intent has no upload_entity_id extra or when reading the extras fails.
     */
    public long uploadEntityId = -1;
    public int sendingIndex; //执行附件的排序记录
    public int optionId;
    public String classifyImage;
    public String fromType;
    public String extraTag;
    public String extraText;
    public Long postId;
    public boolean editPublishFailed;
    public Double latitude;
    public Double longitude;
    public ArrayList<CommonAttachEntity> companyParams;
    public String uploadImgUrl = ResUtils.getString(R.string.upload_img_url);
    public int[] sizeArray;
    public String attachmentFileKey = "attachment_file";
    public UploadListener listener;
    public List<String> qiniuKeys = new ArrayList<>();
    public boolean uploadAfterComp = false;
    public List<CommonAttachEntity> commonAttachList = new ArrayList<>();
    public HashMap<Integer, Pai_Publish_ImagesEntity> publishImagesMap = new HashMap<>();

    /**
     * The name passed to IntentService labels its worker thread.
     */
    public UpLoadService() {
        super("UpLoadIntentService");
    }

    public LocalBinder binder = new LocalBinder();

    /**
     * Every onBind returns the same binder, and getService hands a bound component this running
     * instance, for example to call setListener.
     */
    public class LocalBinder extends Binder {
        public UpLoadService getService() {
            return UpLoadService.this;
        }
    }

    /**
     * Callbacks a bound component registers through setListener; each takes an upload id, and the
     * progress methods also take a progress value.
     */
    public interface UploadListener {
        void onModuleDataSuccess(ModuleDataEntity.DataEntity dataEntity);

        void onPublishSuccess(Pai_PublishSuccessEntity.DataEntity dataEntity);

        void onUploadProgress(long id, double progress);

        void onUploadStart(long id);

        void onUploadFail(long id);

        void onUploadSuccess(long id);

        void onAllUploadFinish();

        void onVideoUploadProgress(long id, double progress);

        void onAttachUploadProgress(long id, double progress);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e(TAG, "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.e(TAG, "upLoadService onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        LogUtils.e(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // 任务结束后应该找到正在或者等待上传的数据修改成故障
        LogUtils.e(TAG, "upLoadService onDestroy");
        // Reads the current user's publish records in ascending id order. Each record in state 1
        // or 2 is set to 4 and written back one at a time, so none of this user's records stays in
        // those states after the service stops.
        List<Pai_PublishEntity> list = DaoManager.getInstance().getPublishQueryBuilder().where(Pai_PublishEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
                .orderAsc(Pai_PublishEntityDao.Properties.Id).list();
        if (list != null) {
            for (Pai_PublishEntity publishEntity : list) {
                if (publishEntity.getState() == 1 || publishEntity.getState() == 2) {
                    publishEntity.setState(4);
                    DaoManager.getInstance().update(publishEntity);
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 设置回调接口
     *
     * @param listener 回调
     */
    public void setListener(UploadListener listener) {
        Logger.d("成功设置了上传的监听");
        this.listener = listener;
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        LogUtils.e(TAG, "onHandleIntent");
        int type = -1;
        int initType = -1;
        // With a null intent this block throws and type stays -1. The second block then throws too
        // and resets type to 0, so the switch reaches default and nothing is uploaded.
        try {
            int intentType = intent.getIntExtra("type", -1);
            initType = intent.getIntExtra("INIT_AVATAR", -1);
            // The audio path comes from preferences, not from the intent; only case 6 uses it.
            audioRecordPath = PreferenceHelper.getInstance().getString("audio_record_path", "");
            qiniuKey = intent.getStringExtra("QIUNIU_KEY");
            intent.getBooleanExtra("ISFROMJS", false);
            type = intentType;
        } catch (Exception e) {

        }
        // Any exception here, for example company_params not being an ArrayList, resets type to 0
        // even when the type extra was valid, so no upload runs for that intent.
        try {
            uploadEntityId = intent.getLongExtra("upload_entity_id", -1);
            sendingIndex = intent.getIntExtra("publish_item_sending_index", 0);
            optionId = intent.getIntExtra("option_id", 0);
            classifyImage = intent.getStringExtra("classify_image");
            fromType = intent.getStringExtra("from_type");
            editPublishFailed = intent.getBooleanExtra("editPublishFailedForum", false);
            uploadAfterComp = intent.getBooleanExtra("upload_after_comp", false);
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            postId = intent.getLongExtra("postid", -1);
            companyParams = (ArrayList<CommonAttachEntity>) intent.getSerializableExtra("company_params");
        } catch (Exception e) {
            type = 0;
            uploadEntityId = -1;
            sendingIndex = 0;
        }
        switch (type) {
            case 6:
                try {
                    uploadMeetVideo(audioRecordPath);
                } catch (Exception e) {

                }
                break;
            // 上传图片和视频
            case 5:
                // An exception raised while starting the list upload posts the same type-19 event
                // that the per-file failure paths post.
                try {
                    uploadMeetImages(intent.getStringArrayListExtra("PUBLISHPICORVIDEOLIST"));
                } catch (Exception e) {
                    BusEvent busEvent = new BusEvent(0);
                    busEvent.type = 19;
                    MyApplication.getBus().post(busEvent);
                }
                break;
            case 4:
                try {
                    // initType 8 takes the path from MyApplication.getInit_avatar_path, and any
                    // other value uses AppConfig.AVATAR_PATH. An empty path or an exception posts
                    // AvatarUploadFailedEvent instead of uploading.
                    if (initType == 8) {
                        localAvatarFilePath = MyApplication.getInit_avatar_path();
                    } else {
                        localAvatarFilePath = AppConfig.AVATAR_PATH;
                    }

                    LogUtils.e("UploadService", "localAvatarFilePath===>" + localAvatarFilePath);
                    if (!StringUtils.isEmpty(localAvatarFilePath)) {
                        uploadAvatarFile(localAvatarFilePath);
                    } else {
                        MyApplication.getBus().post(new AvatarUploadFailedEvent("上传头像失败"));
                    }
                } catch (Exception e) {
                    MyApplication.getBus().post(new AvatarUploadFailedEvent("上传头像失败"));
                }
                break;
            case 7:
                try {
                    // Uses the same token and upload flow as case 4 with the path from
                    // MyApplication.getSync_avatar_path, but posts nothing when starting fails.
                    String localAvatarPath = MyApplication.getSync_avatar_path() + "";
                    if (!StringUtils.isEmpty(localAvatarPath)) {
                        uploadAvatarFile(localAvatarPath);
                    }
                } catch (Exception e) {

                }

                break;
            case 15:
                // 创建群聊上传头像
                try {
                    // gid defaults to 0 when the extra is absent. name, cover and desc must all be
                    // non-empty, otherwise the intent is only logged and dropped.
                    int gid = intent.getIntExtra("gid", 0);
                    String name = intent.getStringExtra("name");
                    String cover = intent.getStringExtra("cover");
                    String desc = intent.getStringExtra("desc");
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cover) || TextUtils.isEmpty(desc)) {
                        LogUtils.e("UploadService", "上传群头像失败，name=" + name + ",cover=" + cover + ",desc=" + desc);
                        return;
                    }
                    // A cover that is already an http or https URL goes straight to
                    // updateGroupAvatar. Anything else is treated as a local file path and
                    // uploaded first; GroupAvatarUploadHandler then picks updateAvatar for gid 0
                    // or updateGroupAvatar otherwise.
                    if (cover.startsWith("http://") || cover.startsWith("https://")) {
                        updateGroupAvatar(gid, name, cover, desc);
                    } else {
                        uploadGroupAvatar(gid, name, cover, desc);
                    }
                } catch (Exception e) {

                }
                break;
            case 16:
                try {
                    // Uses the same checks as case 15. Here the URL branch calls updateGroupInfo
                    // and the local-file branch uploads through GroupInfoUploadHandler, so results
                    // arrive as GroupInfoEvent.
                    int gid = intent.getIntExtra("gid", 0);
                    String name = intent.getStringExtra("name");
                    String cover = intent.getStringExtra("cover");
                    String desc = intent.getStringExtra("desc");
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cover) || TextUtils.isEmpty(desc)) {
                        LogUtils.e("UploadService", "上传群头像失败，name=" + name + ",cover=" + cover + ",desc=" + desc);
                        return;
                    }
                    if (cover.startsWith("http://") || cover.startsWith("https://")) {
                        updateGroupInfo(gid, name, cover, desc);
                    } else {
                        uploadGroupAvatarFile(gid, name, cover, desc);
                    }
                } catch (Exception e) {
                }
                break;

            default:
                break;

        }
    }

    public List<ForumQiNiuKeyEntity> qiniuKeyList = new ArrayList<>();


    /**
     * Success callback of uploadGroupAvatarFile. When the token's rename flag is 1, the key is
     * MediaUploader.generateFileKey plus ".gif" for GIF paths, or plus the ImageFileUtils suffix
     * otherwise; any other flag passes a null key. For example, rename 1 with "/x/cover.gif" gives
     * a generated key followed by ".gif". It returns Unit so it can serve as the token callback's
     * body.
     */
    public final Unit uploadGroupAvatarWithToken(String localAvatarPath, int gid, String name, String desc, QiniuToken token) {
        ErrorLog.logError("localAvatarPath==>", localAvatarPath, "localAvatarPath");
        String remoteName;
        if (token.rename == 1) {
            remoteName = localAvatarPath.endsWith(".gif")
                    ? MediaUploader.generateFileKey() + ".gif"
                    : MediaUploader.generateFileKey() + ImageFileUtils.getSuffix(localAvatarPath);
        } else {
            remoteName = null;
        }
        ErrorLog.logError("remoteAvatar==>", remoteName, "remoteAvatar");
        try {
            File file = new File(localAvatarPath);
            GroupInfoUploadHandler groupInfoUploadHandler = new GroupInfoUploadHandler(this, gid, name, desc);
            // The upload runs asynchronously and GroupInfoUploadHandler receives its outcome. Only
            // exceptions thrown while starting it reach the catch, which posts a failed
            // GroupInfoEvent and removes the local file.
            UploadManagerProvider.getInstance().getUploadManager().put(file, remoteName, token.img, groupInfoUploadHandler, null);
        } catch (Exception e) {
            MyApplication.getBus().post(new GroupInfoEvent(false, "上传群头像失败", gid));
            deleteLocalFile(localAvatarPath);
        }
        return Unit.INSTANCE;
    }

    /**
     * Failure callback of uploadGroupAvatarFile's token request. It deletes the cover file and
     * posts a failed GroupInfoEvent, and swallows any exception from either step.
     */
    public final Unit deleteAfterGroupAvatarFail(String localAvatarPath, int gid, String e) {
        try {
            deleteLocalFile(localAvatarPath);
            MyApplication.getBus().post(new GroupInfoEvent(false, "上传群头像失败", gid));
        } catch (Exception e_) {
        }
        return Unit.INSTANCE;
    }



    /**
     * Completion for personal avatar uploads. Success and failure both post an UploadResultEvent,
     * with success set to match.
     */
    public class ImageUploadHandler implements UpCompletionHandler {
        public String remoteName;
        public String localPath;

        public ImageUploadHandler(String localPath) {
            this.localPath = localPath;
        }

        @Override
        public void complete(String key, final ResponseInfo info, final JSONObject res) {
            // A response missing the integer "h" or "w" field throws into the catch, so an OK
            // upload is then reported with success false.
            if (info.isOK()) {
                try {
                    UploadResultEvent uploadEvent = new UploadResultEvent(0);
                    uploadEvent.height = res.getInt("h");
                    uploadEvent.width = res.getInt("w");
                    // fromType is read from the service when the upload completes, so it holds
                    // whatever value the service has at that moment.
                    uploadEvent.fromType = getFromType(UpLoadService.this);
                    uploadEvent.url = res.optString("name", key);
                    uploadEvent.success = true;
                    MyApplication.getBus().post(uploadEvent);
                } catch (Exception e) {
                    UploadResultEvent uploadEvent = new UploadResultEvent(0);
                    uploadEvent.success = false;
                    uploadEvent.fromType = getFromType(UpLoadService.this);
                    MyApplication.getBus().post(uploadEvent);
                }
            } else {
                UploadResultEvent uploadEvent = new UploadResultEvent(0);
                uploadEvent.success = false;
                uploadEvent.fromType = getFromType(UpLoadService.this);
                MyApplication.getBus().post(uploadEvent);
                AppLogHelper.getInstance().logUploadError(info);
            }
            // Only paths ending in "_crop.jpg" or "_download.jpg" are deleted, after either
            // outcome; other avatar files stay on disk.
            if (!StringUtils.isEmpty(localPath)) {
                if (localPath.endsWith("_crop.jpg") || localPath.endsWith("_download.jpg")) {
                    removeLocalFile(UpLoadService.this, localPath);
                }
            }
        }
    }

    /**
     * Static accessors that the inner handlers call with UpLoadService.this.
     */
    public static String getFromType(UpLoadService uploadService) {
        return uploadService.fromType;
    }

    public static void removeLocalFile(UpLoadService uploadService, String path) {
        uploadService.deleteLocalFile(path);
    }



    /**
     * Completion for one meeting image or video started by uploadMediaListWithToken. localPath is
     * the file actually uploaded (the compressed copy for images), and originalPath is the
     * intent's list entry, which is reported back as the local URL.
     */
    public class PhotoUploadHandler implements UpCompletionHandler {
        public String localPath;
        public String originalPath;

        public PhotoUploadHandler(String localPath, String originalPath) {
            this.localPath = localPath;
            this.originalPath = originalPath;
        }

        @Override
        public void complete(String key, final ResponseInfo info, final JSONObject res) {
            // Each file gets its own handler, so this lock only orders calls on the same handler
            // instance.
            synchronized (this) {
                if (info.isOK()) {
                    String remoteKey = res.optString("name", key);
                    try {
                        PhotoInfoEntity readyImageEntity = new PhotoInfoEntity();
                        readyImageEntity.setUrl(remoteKey);
                        readyImageEntity.setLoaclUrl(originalPath);
                        readyImageEntity.setKey(remoteKey);
                        readyImageEntity.setId(0);
                        // Width and height are read only for keys not ending in ".mp4". An image
                        // response missing "w" or "h" throws and becomes the type-19 event.
                        if (!remoteKey.endsWith(".mp4")) {
                            readyImageEntity.setWidth(res.getInt("w"));
                            readyImageEntity.setHeight(res.getInt("h"));
                        }
                        BusEvent busEvent = new BusEvent(0);
                        busEvent.type = 12;
                        busEvent.photoInfoEntity = readyImageEntity;
                        MyApplication.getBus().post(busEvent);
                    } catch (Exception e) {
                        BusEvent busEvent = new BusEvent(0);
                        busEvent.type = 19;
                        MyApplication.getBus().post(busEvent);
                    }
                } else {
                    BusEvent busEvent = new BusEvent(0);
                    busEvent.type = 19;
                    MyApplication.getBus().post(busEvent);
                    AppLogHelper.getInstance().logUploadError(info);
                }

                // The uploaded file is removed unless it ends in ".mp4", so compressed image
                // copies are deleted whatever the outcome while videos stay on disk.
                if (!localPath.endsWith(".mp4")) {
                    removeLocalFile(UpLoadService.this, localPath);
                }

            }
        }
    }

    /**
     * Requests a public image token for the user position, and on success uploadAvatarWithToken
     * starts the upload. If no token is obtained, the local avatar file is deleted and no event is
     * posted.
     */
    public final void uploadAvatarFile(String localAvatarPath) {
        UploadTokenCache.INSTANCE.requestToken(
                SpaceType.PUBLIC,
                Position.USER,
                new TokenMineType[]{TokenMineType.IMG},
                token -> uploadAvatarWithToken(localAvatarPath, token),
                e -> {
                    // 获取七牛token失败
                    deleteLocalFile(localAvatarPath);
                    return Unit.INSTANCE;
                }
        );
    }


    /**
     * Uses the same key rule as uploadGroupAvatarWithToken; ImageUploadHandler reports the result
     * as an UploadResultEvent.
     */
    public final Unit uploadAvatarWithToken(String localAvatarPath, QiniuToken token) {
        String avatarToken = token.img + "";
        ErrorLog.logError("localAvatarPath==>", localAvatarPath, "localAvatarPath");
        String remoteName;
        if (token.rename != 1) {
            remoteName = null;
        } else {
            remoteName = localAvatarPath.endsWith(".gif")
                    ? MediaUploader.generateFileKey() + ".gif"
                    : MediaUploader.generateFileKey() + ImageFileUtils.getSuffix(localAvatarPath);
        }
        ErrorLog.logError("remoteAvatar==>", remoteName, "remoteAvatar");
        try {
            File file = new File(localAvatarPath);
            ImageUploadHandler imageUploadHandler = new ImageUploadHandler(localAvatarPath);
            UploadManagerProvider.getInstance().getUploadManager()
                    .put(file, remoteName, avatarToken, imageUploadHandler, null);
        } catch (Exception e) {
            deleteLocalFile(localAvatarPath);
        }
        return Unit.INSTANCE;
    }

    public final Unit deleteFileCallback(String localAvatarPath, String err) {
        deleteLocalFile(localAvatarPath);
        return Unit.INSTANCE;
    }

    public static Unit onMeetVideoTokenFail(String error) {
        return Unit.INSTANCE;
    }

    public static Unit onMeetImagesTokenFail(String error) {
        BusEvent busEvent = new BusEvent(0);
        busEvent.type = 19;
        MyApplication.getBus().post(busEvent);
        return Unit.INSTANCE;
    }

    /**
     * Requests one public image token for the meeting position and uses it for every path in the
     * list, videos included. MeetImagesTokenFailCallback handles a failed token request.
     */
    public final void uploadMeetImages(ArrayList<String> list) {
        UploadTokenCache.INSTANCE.requestToken(
                SpaceType.PUBLIC,
                Position.MEET,
                new TokenMineType[]{TokenMineType.IMG},
                token -> uploadMediaListWithToken(list, token),
                new MeetImagesTokenFailCallback(0)
        );
    }

    /**
     * Starts one upload per path, each with its own PhotoUploadHandler, so results arrive as
     * separate events, one per path. Videos are uploaded as given. Images are compressed first,
     * and a failed compression skips that path.
     */
    public final Unit uploadMediaListWithToken(ArrayList<String> list, QiniuToken token) {
        String fileToken = token.img + "";
        for (int i = 0; i < list.size(); i++) {
            String localPath = list.get(i);
            boolean isVideo = localPath.endsWith(".mp4");
            String name = null;
            File file = null;
            String uploadFilePath;
            PhotoUploadHandler photoUploadHandler;
            if (isVideo) {
                if (token.rename == 1) {
                    name = MediaUploader.generateFileKey() + ".mp4";
                }
                if (localPath.startsWith("file://")) {
                    uploadFilePath = localPath.replace("file://", "");
                } else {
                    uploadFilePath = localPath;
                }
                file = new File(uploadFilePath);
                // Existence is only logged; the upload is attempted either way.
                if (!file.exists()) {
                    LogUtils.d("文件不存在");
                } else {
                    LogUtils.d("文件存在");
                }
            } else {
                if (token.rename == 1) {
                    name = localPath.endsWith(".gif")
                            ? MediaUploader.generateFileKey() + ".gif"
                            : MediaUploader.generateFileKey() + ImageFileUtils.getSuffix(localPath);
                } else {
                    name = null;
                }
                uploadFilePath = null;
                try {
                    // The target size comes from the image-size setting, and the byte limit is the
                    // max-size setting times 1024 * 1024. A setting of 2 gives 2,097,152 bytes,
                    // and 0.5 gives 524,288 after the int cast.
                    int imageSize = ImageFileUtils.parseImageSize(BaseSettingUtils.getInstance().getImageSize());
                    int maxByte = (int) (1024 * 1024 * BaseSettingUtils.getInstance().getImageMaxSize());
                    uploadFilePath = ImageCompressor.compress(localPath, AppConfig.COMPRESS_DIR, imageSize, maxByte, false);
                } catch (Exception e) {

                }
                // uploadFilePath stays null if compression threw or returned null. That path then
                // gets the type-19 event and the loop moves on to the next entry.
                if (uploadFilePath == null) {
                    BusEvent busEvent = new BusEvent(0);
                    busEvent.type = 19;
                    MyApplication.getBus().post(busEvent);
                    continue;
                }
                try {
                    file = new File(uploadFilePath);
                } catch (Exception e) {

                }
            }
            // The handler receives the uploaded path, which it may delete afterwards, and the
            // intent's original path.
            photoUploadHandler = new PhotoUploadHandler(uploadFilePath, localPath);
            UploadManagerProvider.getInstance().getUploadManager()
                    .put(file, name, fileToken, photoUploadHandler, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Called from case 6 with the audio path read from preferences. It requests a public video
     * token for the meeting position, and uploadAudioWithToken then starts the upload.
     */
    public final void uploadMeetVideo(String localVideo) {
        UploadTokenCache.INSTANCE.requestToken(
                SpaceType.PUBLIC,
                Position.MEET,
                new TokenMineType[]{TokenMineType.VIDEO},
                token -> uploadAudioWithToken(localVideo, token),
                new MeetVideoTokenFailCallback(0)
        );
    }

    /**
     * Token step for case 16: it requests a chat-position image token, uploads through
     * uploadGroupAvatarWithToken, and calls deleteAfterGroupAvatarFail if no token is obtained.
     */
    public final void uploadGroupAvatarFile(int gid, String name, String cover, String desc) {
        UploadTokenCache.INSTANCE.requestToken(
                SpaceType.PUBLIC,
                Position.CHAT,
                new TokenMineType[]{TokenMineType.IMG},
                token -> uploadGroupAvatarWithToken(cover, gid, name, desc, token),
                e -> deleteAfterGroupAvatarFail(cover, gid, e)
        );
    }

    /**
     * Token step for case 15, whose results are reported through GroupAvatarUploadHandler and
     * GroupAvatarEvent. On token failure, onChatAvatarTokenFail deletes the file and posts the
     * failure.
     */
    public final void uploadGroupAvatar(int gid, String name, String cover, String desc) {
        UploadTokenCache.INSTANCE.requestToken(
                SpaceType.PUBLIC,
                Position.CHAT,
                new TokenMineType[]{TokenMineType.IMG},
                token -> uploadChatAvatarWithToken(cover, gid, name, desc, token),
                error -> onChatAvatarTokenFail(cover, gid, error)
        );
    }

    public final Unit onChatAvatarTokenFail(String localAvatarPath, int gid, String e) {
        try {
            deleteLocalFile(localAvatarPath);
            MyApplication.getBus().post(new GroupAvatarEvent(false, "上传群头像失败", gid));
        } catch (Exception e_) {
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same key rule as uploadGroupAvatarWithToken, but completion goes to
     * GroupAvatarUploadHandler, which sends gid 0 to the personal avatar update.
     */
    public final Unit uploadChatAvatarWithToken(String localAvatarPath, int gid, String name, String desc, QiniuToken token) {
        ErrorLog.logError("localAvatarPath==>", localAvatarPath, "localAvatarPath");
        String remoteName;
        if (token.rename == 1) {
            remoteName = localAvatarPath.endsWith(".gif")
                    ? MediaUploader.generateFileKey() + ".gif"
                    : MediaUploader.generateFileKey() + ImageFileUtils.getSuffix(localAvatarPath);
        } else {
            remoteName = null;
        }
        ErrorLog.logError("remoteAvatar==>", remoteName, "remoteAvatar");
        try {
            File file = new File(localAvatarPath);
            GroupAvatarUploadHandler groupAvatarUploadHandler = new GroupAvatarUploadHandler(this, gid, name, desc);
            UploadManagerProvider.getInstance().getUploadManager().put(file, remoteName, token.img, groupAvatarUploadHandler, null);
        } catch (Exception e) {
            MyApplication.getBus().post(new GroupAvatarEvent(false, "上传群头像失败", gid));
            deleteLocalFile(localAvatarPath);
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the token's video field. With rename 1 the key is a generated name plus ".amr",
     * otherwise it is null. AudioUploadHandler receives the outcome and posts an event only on
     * success.
     */
    public final Unit uploadAudioWithToken(String localVideo, QiniuToken token) {
        String audioToken = token.video + "";
        String remoteName = token.rename == 1
                ? MediaUploader.generateFileKey() + ".amr"
                : null;
        File file = null;
        try {
            file = new File(localVideo);
        } catch (Exception e) {
        }

        AudioUploadHandler audioUploadHandler = new AudioUploadHandler(this);
        UploadManagerProvider.getInstance().getUploadManager().put(file, remoteName, audioToken, audioUploadHandler, null);
        return Unit.INSTANCE;
    }

    /**
     * 删除原始图片文件（原图）
     *
     * @param srcFilePath 文件路径
     */
    public final void deleteLocalFile(String srcFilePath) {
        // Does nothing for an empty path or a missing file, and swallows every exception, so
        // callers can use it after any failure without their own checks.
        try {
            if (!StringUtils.isEmpty(srcFilePath)) {
                File srcFile = new File(srcFilePath);
                if (srcFile.exists()) {
                    // 图片类型为1时不删除
                    int type = ImageUtils.getImageType(srcFile.getPath());
                    if (type != 1) {
                        DirUtils.updateDir(srcFile.getParent());
                        srcFile.delete();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the uploaded cover key with name and desc to FriendApi.updateAvatar. Each outcome
     * posts a GroupAvatarEvent with id 0: a network-error text on transport failure, the server's
     * text on any other return code, or success with an empty text.
     */
    public final void updateAvatar (String name,String cover,String desc) {
        ApiClient.getInstance()
                .create(FriendApi.class)
                .updateAvatar(name, cover, desc)
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int err) {
                        MyApplication.getBus().post(new GroupAvatarEvent(false, "网络异常，请稍后再试", 0));
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> r, int ret) {
                        MyApplication.getBus().post(new GroupAvatarEvent(false, r.getText(), 0));
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> data) {
                        MyApplication.getBus().post(new GroupAvatarEvent(true, "", 0));
                    }
                });
    }


    /**
     * Handles outcomes the same way as updateAvatar, but calls updateGroupInfo and posts
     * GroupInfoEvent carrying gid.
     */
    public final void updateGroupInfo(int gid,String name,String cover,String desc) {
        ApiClient.getInstance()
                .create(FriendApi.class)
                .updateGroupInfo(gid,name, cover, desc)
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int err) {
                        MyApplication.getBus().post(new GroupInfoEvent(false, "网络异常，请稍后再试", gid));
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> r, int ret) {
                        MyApplication.getBus().post(new GroupInfoEvent(false, r.getText(), gid));
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> data) {
                        MyApplication.getBus().post(new GroupInfoEvent(true, "", gid));
                    }
                });
    }

    /**
     * Like updateGroupInfo, but calls updateGroupAvatar and posts GroupAvatarEvent carrying gid.
     */
    public final void updateGroupAvatar(int gid,String name,String cover,String desc) {
        ApiClient.getInstance()
                .create(FriendApi.class)
                .updateGroupAvatar(gid,name, cover, desc)
                .enqueue(new EntityCallback<BaseEntity<Void>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable t, int err) {
                        MyApplication.getBus().post(new GroupAvatarEvent(false, "网络异常，请稍后再试", gid));
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> r, int ret) {
                        MyApplication.getBus().post(new GroupAvatarEvent(false, r.getText(), gid));
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> data) {
                        MyApplication.getBus().post(new GroupAvatarEvent(true, "", gid));
                    }
                });
    }

    /**
     * Static entry points that GroupAvatarUploadHandler and GroupInfoUploadHandler call once an
     * upload succeeds, passing the stored key as the cover.
     */
    public static void notifyAvatarSuccess(UpLoadService service, String name, String cover, String desc) {
        service.updateAvatar(name, cover, desc);
    }

    public static void notifyGroupAvatarSuccess(UpLoadService service, int gid, String name, String cover, String desc) {
        service.updateGroupAvatar(gid, name, cover, desc);
    }

    public static void notifyGroupInfoSuccess(UpLoadService service, int gid, String name, String cover, String desc) {
        service.updateGroupInfo(gid, name, cover, desc);
    }
}
