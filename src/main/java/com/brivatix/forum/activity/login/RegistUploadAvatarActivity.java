/*
 * Runs the avatar step of registration: it shows either a third-party avatar or default avatars
 * from the server, and lets the user pick one, reshuffle them, choose a cropped photo or skip. The
 * choice is kept in currentAvatar and uploadPath. uploadSelectedAvatar turns the path into a local
 * file, downloading a remote default or writing the bundled resource to disk, and sends message
 * 1002 to handler, which starts UpLoadService. The service's result comes back as an
 * UploadResultEvent on the app bus; uploadAvatar then sends the hosted URL to the server and
 * finishActivity moves on. A remote URL that is not a default avatar skips the service and goes
 * straight to uploadAvatar.
 */
package com.brivatix.forum.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.login.v5_0.NewUserInfoEntity;
import com.brivatix.forum.followinfoflow.FollowRecommendActivity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.service.UpLoadService;
import com.brivatix.forum.util.AccountUtils;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.login.UserDefaultAvatarEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.DefaultBus;
import com.cyrofen.base.util.FileUtils;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import event.LoginEvent2;
import event.UploadResultEvent;

import storage.DirUtils;

import okhttp3.Request;

import photo.GifUrlUtils;

import compress.ImageCompressor;

import config.AppConfig;

import api.BindInfoApi;

import app.http.ApiClient;

import app.http2.EntityCallback;
import app.http2.RequestCallback;
import app.share.DialogFactory;
import user.UserManager;

public class RegistUploadAvatarActivity extends BaseActivity {

    /**
     * Slot 0 of the avatar grid; it also shows the third-party avatar, a picked photo or the
     * bundled default.
     */
    @BindView(R.id.icon_avatar1)
    ImageView icon_avatar;
    /**
     * Each *_st view is made visible only on the slot the user last tapped, so at most one slot
     * looks selected.
     */
    @BindView(R.id.icon_avatar1_st)
    ImageView icon_avatar1_st;
    @BindView(R.id.icon_avatar2)
    ImageView icon_avatar2;
    @BindView(R.id.icon_avatar2_st)
    ImageView icon_avatar2_st;
    @BindView(R.id.icon_avatar3)
    ImageView icon_avatar3;
    @BindView(R.id.icon_avatar3_st)
    ImageView icon_avatar3_st;
    /**
     * Slots 2 and 3 in the two-row layout, used when the server returns four or more avatars
     * instead of the single-row rl_avatar3.
     */
    @BindView(R.id.icon_avatar3_twoline)
    ImageView icon_avatar3_twoline;
    @BindView(R.id.icon_avatar3_twoline_st)
    ImageView icon_avatar3_twoline_st;
    @BindView(R.id.icon_avatar4)
    ImageView icon_avatar4;
    @BindView(R.id.icon_avatar4_st)
    ImageView icon_avatar4_st;
    @BindView(R.id.rl_avatar1)
    RelativeLayout rl_avatar1;
    @BindView(R.id.rl_avatar2)
    RelativeLayout rl_avatar2;
    @BindView(R.id.rl_avatar3)
    RelativeLayout rl_avatar3;
    @BindView(R.id.rl_step_over)
    RelativeLayout rl_step_over;
    @BindView(R.id.ll_four_img)
    LinearLayout ll_four_img;
    @BindView(R.id.ll_change_regist)
    LinearLayout ll_change;
    @BindView(R.id.btn_camera_regist)
    TextView tv_local;
    @BindView(R.id.btn_finish_regist)
    VariableStateButton btn_finish_regist;
    /**
     * Server default avatar URLs, replaced by fetchDefaultAvatars; only the first four are ever
     * shown at once.
     */
    public List<String> avatars = new ArrayList<>();
    public int gender;
    /**
     * Remote avatar URL passed in by the caller under THIRD_AVATER; when present it is downloaded
     * and takes priority over the defaults.
     */
    public String thirdPartyAvatar;
    public String uploadPath;
    /**
     * The avatar now shown as chosen, in the same three forms as uploadPath; the finish button and
     * back press copy it into uploadPath.
     */
    public String currentAvatar;
    public ProgressDialog progressDialog;
    public String registType;
    /**
     * Set before fetchDefaultAvatars runs so that its callback knows not to overwrite a downloaded
     * third-party avatar.
     */
    public boolean thirdAvatarLoaded = false;
    /**
     * Sent to the server as isDefaultAvatar; 1 when a server default or the bundled image is used,
     * 0 for a third-party avatar or a picked photo. It also decides in uploadSelectedAvatar
     * whether an http path is downloaded first.
     */
    public int isDefaultAvatar;
    /**
     * Window for a second back press to close the screen without uploading.
     */
    public static final long backPressIntervalMs = 2000L;
    public long lastBackPressTime;
    public AlertDialog alertDialog;
    public String extraText;
    /**
     * Indexes into avatars currently shown in slots 0 to 3 after a reshuffle; null until the
     * change button is first used.
     */
    public List<Integer> shuffledIndexes;

    /**
     * Slot index 0 to 3 of the last tapped avatar, used to keep the same slot selected across a
     * reshuffle.
     */
    public int selectedPosition = 0;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_upload_avatar);
        // Views must be bound before initView, because it sets the text colour of tv_local.
        ButterKnife.bind(this);
        setSlideBack();
        // Registration is needed so onEvent receives UploadResultEvent; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        initView();
    }

    @Override
    public void setAppTheme() {

    }


    private void initView() {
        // gender is sent to the default-avatar API; 1 chooses the ic_default_male_avatar resource,
        // and any other value, including the default 2, chooses ic_default_female_avatar.
        gender = getIntent().getIntExtra("regist_key_gender", 2);
        thirdPartyAvatar = getIntent().getStringExtra("THIRD_AVATER");
        registType = getIntent().getStringExtra("type");
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在上传头像");
        progressDialog.setCanceledOnTouchOutside(false);
        // A failure to read the theme colour is ignored, so the label keeps its layout colour.
        try {
            tv_local.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } catch (Exception e) {

        }
        // Starts loading; each path ends in fetchDefaultAvatars, so the default list and button
        // text are always requested.
        downloadThirdPartyAvatar();
    }

    private void downloadThirdPartyAvatar() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        if (!StringUtils.isEmpty(thirdPartyAvatar)) {
            FileUtils.downloadWithStoragePermission(mContext, false, thirdPartyAvatar, 1, AppConfig.AVATAR_DOWNLOAD_DIR, new RequestCallback<String>() {
                @Override
                public void onError(Request request, Exception e, int retCode) {
                    // On a failed download the bundled default is shown as a placeholder;
                    // fetchDefaultAvatars may then replace it with the server's first avatar.
                    thirdAvatarLoaded = false;
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoading();
                    }
                    showDefaultAvatar(false);
                    fetchDefaultAvatars();
                }

                @Override
                public void onSuccess(String filePath) {
                    thirdAvatarLoaded = true;
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoading();
                    }
                    // The downloaded local file becomes the choice; later the upload falls to the
                    // local-file branch of uploadSelectedAvatar.
                    currentAvatar = filePath;
                    ImageLoader.ImageLoader.loadUri(icon_avatar, Uri.fromFile(new File(filePath)));
                    fetchDefaultAvatars();
                }
            });
        } else {
            // With no third-party URL the loading view stays up until onAfter of the
            // default-avatar request dismisses it.
            fetchDefaultAvatars();
        }
    }

    public final void fetchDefaultAvatars() {
        ApiClient.getInstance().create(UserService.class).defaultAvatar(gender).enqueue(new EntityCallback<BaseEntity<UserDefaultAvatarEntity.Data>>() {
            @Override
            public void onSuc(BaseEntity<UserDefaultAvatarEntity.Data> entity) {
                // Assumes the response carries data; the list replaces the field even when a
                // third-party avatar was loaded, so step-over can still pick from it.
                avatars = entity.getData().getAvatars();
                String text = entity.getData().getRegister_text();
                // A non-empty register_text from the server replaces the finish button label.
                if (text != null && !"".equals(text)) {
                    btn_finish_regist.setText(text);
                }
                // The layout is changed only when no third-party avatar is displayed; otherwise
                // only isDefaultAvatar is set to 0.
                if (!thirdAvatarLoaded) {
                    if (avatars != null && avatars.size() > 0) {
                        // Layout per list size: 1 shows only slot 0; 2 adds rl_avatar2; 3 uses the
                        // single row rl_avatar3; 4 switches to the two-row ll_four_img; more than
                        // 4 does the same and shows the change button.
                        if (avatars.size() == 1) {
                            rl_avatar2.setVisibility(View.GONE);
                            rl_avatar3.setVisibility(View.GONE);
                            ll_four_img.setVisibility(View.GONE);
                            ll_change.setVisibility(View.GONE);
                            // Slot 0 starts as the choice in every case, kept as the JPG form of
                            // its URL.
                            currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(0));
                            showAvatar(avatars.get(0), icon_avatar);
                        } else if (avatars.size() == 2) {
                            rl_avatar2.setVisibility(View.VISIBLE);
                            rl_avatar3.setVisibility(View.GONE);
                            ll_four_img.setVisibility(View.GONE);
                            ll_change.setVisibility(View.GONE);
                            currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(0));
                            showAvatar(avatars.get(0), icon_avatar);
                            showAvatar(avatars.get(1), icon_avatar2);
                        } else if (avatars.size() == 3) {
                            rl_avatar2.setVisibility(View.VISIBLE);
                            rl_avatar3.setVisibility(View.VISIBLE);
                            ll_four_img.setVisibility(View.GONE);
                            ll_change.setVisibility(View.GONE);
                            currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(0));
                            showAvatar(avatars.get(0), icon_avatar);
                            showAvatar(avatars.get(1), icon_avatar2);
                            showAvatar(avatars.get(2), icon_avatar3);
                        } else if (avatars.size() == 4) {
                            rl_avatar2.setVisibility(View.VISIBLE);
                            rl_avatar3.setVisibility(View.GONE);
                            ll_four_img.setVisibility(View.VISIBLE);
                            ll_change.setVisibility(View.GONE);
                            currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(0));
                            showAvatar(avatars.get(0), icon_avatar);
                            showAvatar(avatars.get(1), icon_avatar2);
                            showAvatar(avatars.get(2), icon_avatar3_twoline);
                            showAvatar(avatars.get(3), icon_avatar4);
                        } else if (avatars.size() > 4) {
                            rl_avatar2.setVisibility(View.VISIBLE);
                            rl_avatar3.setVisibility(View.GONE);
                            ll_four_img.setVisibility(View.VISIBLE);
                            ll_change.setVisibility(View.VISIBLE);
                            currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(0));
                            showAvatar(avatars.get(0), icon_avatar);
                            showAvatar(avatars.get(1), icon_avatar2);
                            showAvatar(avatars.get(2), icon_avatar3_twoline);
                            showAvatar(avatars.get(3), icon_avatar4);
                        }
                    } else {
                        // An empty or null list falls back to the bundled default, still marked as
                        // a default avatar below.
                        showDefaultAvatar(false);
                    }
                    isDefaultAvatar = 1;
                } else {
                    isDefaultAvatar = 0;
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<UserDefaultAvatarEntity.Data>> call, Throwable t, int errorType) {
                // On request failure or an unexpected ret, the bundled default is shown only if no
                // third-party avatar is already there.
                if (!thirdAvatarLoaded) {
                    showDefaultAvatar(false);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDefaultAvatarEntity.Data> baseEntity, int ret) {
                if (!thirdAvatarLoaded) {
                    showDefaultAvatar(false);
                }
            }

            @Override
            public void onAfter() {
                // Dismisses the loading view started in downloadThirdPartyAvatar, whatever the
                // outcome.
                if (mLoadingView != null) {
                    mLoadingView.dismissLoading();
                }
            }
        });
    }

    public final void showAvatar(String url, ImageView imageView) {
        // Every server avatar is shown in its JPG form from GifUrlUtils, the same form
        // selectAvatar stores.
        ImageLoader.ImageLoader.loadUrl(imageView, GifUrlUtils.toJpgUrl(url));
    }

    // Points currentAvatar at the bundled default avatar; only displays it when isStep is false
    public final void showDefaultAvatar(boolean isStep) {
        if (gender == 1) {
            currentAvatar = "res://" + mContext.getPackageName() + "/" + R.mipmap.ic_default_male_avatar;
            if (!isStep) {
                ImageLoader.ImageLoader.loadResource(icon_avatar, R.mipmap.ic_default_male_avatar);
            }
        } else {
            currentAvatar = "res://" + mContext.getPackageName() + "/" + R.mipmap.ic_default_female_avatar;
            if (!isStep) {
                ImageLoader.ImageLoader.loadResource(icon_avatar, R.mipmap.ic_default_female_avatar);
            }
        }
    }

    @OnClick({R.id.btn_camera_regist, R.id.rl_step_over, R.id.btn_finish_regist, R.id.rl_avatar1, R.id.rl_avatar2, R.id.rl_avatar3, R.id.icon_avatar3_twoline, R.id.icon_avatar4, R.id.ll_change_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera_regist:
                pickPhoto(false);
                break;
            case R.id.ll_change_regist:
                changeImagePosition();
                break;
            case R.id.rl_step_over:
                // Skipping picks a random server avatar, for example index 2 of 5, from the whole
                // list, not only the four shown, and uploads it as a default.
                if (avatars != null && avatars.size() > 0) {
                    Random random = new Random();
                    int index = random.nextInt(avatars.size());
                    uploadPath = avatars.get(index);
                } else {
                    // With no server list, the bundled default is chosen only when a registration
                    // type was passed in; otherwise whatever currentAvatar already holds is
                    // uploaded.
                    if (!StringUtils.isEmpty(registType)) {
                        showDefaultAvatar(true);
                    }
                    uploadPath = currentAvatar;
                }
                isDefaultAvatar = 1;
                uploadSelectedAvatar();
                break;
            case R.id.btn_finish_regist:
                // uploadPath is set only by the skip or back-press paths or a previous attempt, so
                // a first tap on finish uploads currentAvatar.
                if (TextUtils.isEmpty(uploadPath)) {
                    uploadPath = currentAvatar;
                }
                uploadSelectedAvatar();
                break;
            case R.id.rl_avatar1:
                // Slot 0 may hold a third-party avatar or the bundled default, so it selects a
                // list entry only when the server list is non-empty.
                if (avatars != null && avatars.size() > 0) {
                    icon_avatar1_st.setVisibility(View.VISIBLE);
                    icon_avatar2_st.setVisibility(View.GONE);
                    icon_avatar3_st.setVisibility(View.GONE);
                    icon_avatar3_twoline_st.setVisibility(View.GONE);
                    icon_avatar4_st.setVisibility(View.GONE);
                    selectAvatar(0);
                    selectedPosition = 0;
                }
                break;
            case R.id.rl_avatar2:
                icon_avatar1_st.setVisibility(View.GONE);
                icon_avatar2_st.setVisibility(View.VISIBLE);
                icon_avatar3_st.setVisibility(View.GONE);
                icon_avatar3_twoline_st.setVisibility(View.GONE);
                icon_avatar4_st.setVisibility(View.GONE);
                selectAvatar(1);
                selectedPosition = 1;
                break;
            case R.id.rl_avatar3:
                icon_avatar1_st.setVisibility(View.GONE);
                icon_avatar2_st.setVisibility(View.GONE);
                icon_avatar3_st.setVisibility(View.VISIBLE);
                icon_avatar3_twoline_st.setVisibility(View.GONE);
                icon_avatar4_st.setVisibility(View.GONE);
                selectAvatar(2);
                selectedPosition = 2;
                break;
            // In the two-row layout this slot maps to list position 2, the same as rl_avatar3 in
            // the single-row layout.
            case R.id.icon_avatar3_twoline:
                icon_avatar1_st.setVisibility(View.GONE);
                icon_avatar2_st.setVisibility(View.GONE);
                icon_avatar3_st.setVisibility(View.GONE);
                icon_avatar3_twoline_st.setVisibility(View.VISIBLE);
                icon_avatar4_st.setVisibility(View.GONE);
                selectAvatar(2);
                selectedPosition = 2;
                break;
            case R.id.icon_avatar4:
                icon_avatar1_st.setVisibility(View.GONE);
                icon_avatar2_st.setVisibility(View.GONE);
                icon_avatar3_st.setVisibility(View.GONE);
                icon_avatar3_twoline_st.setVisibility(View.GONE);
                icon_avatar4_st.setVisibility(View.VISIBLE);
                selectAvatar(3);
                selectedPosition = 3;
                break;
        }
    }

    private void changeImagePosition() {
        // Draws four distinct indexes, for example [4, 0, 5, 2] from 6 avatars, and shows them in
        // slots 0 to 3.
        shuffledIndexes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // randomUnselectedIndex retries until it finds an unused index, so this needs at least
            // four avatars; the change button is made visible only for more than four.
            shuffledIndexes.add(randomUnselectedIndex());
        }

        showAvatar(avatars.get(shuffledIndexes.get(0)), icon_avatar);
        showAvatar(avatars.get(shuffledIndexes.get(1)), icon_avatar2);
        showAvatar(avatars.get(shuffledIndexes.get(2)), icon_avatar3_twoline);
        showAvatar(avatars.get(shuffledIndexes.get(3)), icon_avatar4);

        // Keeps the highlighted slot as the choice: with selectedPosition 1 and the indexes above,
        // currentAvatar becomes avatars[0].
        currentAvatar = avatars.get(shuffledIndexes.get(selectedPosition));
    }

    // Picks a random avatar index that is not already in shuffledIndexes
    public final int randomUnselectedIndex() {
        Random random = new Random();
        int index = random.nextInt(avatars.size());
        // Retries by recursion, so the expected number of draws grows as fewer unused indexes
        // remain.
        return shuffledIndexes.contains(index) ? (randomUnselectedIndex()) : index;
    }

    public final String selectAvatar(int position) {
        // Once a reshuffle has happened, a slot's position must be mapped through shuffledIndexes;
        // with [4, 0, 5, 2], tapping slot 3 selects avatars[2].
        if (ll_change.getVisibility() == View.VISIBLE) {
            if (shuffledIndexes != null) {
                if (shuffledIndexes.size() > 0) {
                    return currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(shuffledIndexes.get(position)));
                }
            }
        }

        // Without a reshuffle, slot position and list index are the same.
        return currentAvatar = GifUrlUtils.toJpgUrl(avatars.get(position));
    }

    public final void pickPhoto(boolean openCamera) {
        // Opens the picker for a single image with cropping on; openCamera passes through to
        // choose whether the camera opens directly.
        PictureSelector.getInstance()
                .setUploadType(0)
                .setCropEnabled(true)
                .setMaxCount(1)
                .setCameraEnabled(false)
                .setShowCamera(false)
                .setOpenCamera(openCamera)
                .start(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> maps) {
                        if (maps.size() > 0) {
                            String cutPath;
                            // The cropped file is compressed into COMPRESSED_IMAGE_DIR under a
                            // byte limit derived from the setting in megabytes, e.g. 2 MB gives 2
                            // * 1024 * 1024 = 2,097,152 bytes.
                            cutPath = maps.get(0).getCropPath();
                            cutPath = ImageCompressor.compress(cutPath, AppConfig.COMPRESSED_IMAGE_DIR, 80, (int) (BaseSettingUtils.getInstance().getImageMaxSizeMb() * 1024 * 1024), false);
                            currentAvatar = cutPath;
                            ImageLoader.ImageLoader.loadUrl(icon_avatar, "" + currentAvatar);
                            // Clearing uploadPath makes the finish button upload this photo
                            // through currentAvatar.
                            uploadPath = null;
                            // The other slots are hidden so slot 0, now the photo, is the only and
                            // selected choice.
                            rl_avatar2.setVisibility(View.GONE);
                            rl_avatar3.setVisibility(View.GONE);
                            ll_four_img.setVisibility(View.GONE);
                            icon_avatar1_st.setVisibility(View.VISIBLE);
                            isDefaultAvatar = 0;
                        }
                    }
                });
    }

    public final void uploadSelectedAvatar() {
        progressDialog.show();
        // An empty uploadPath leaves the progress dialog showing with nothing started.
        if (!TextUtils.isEmpty(uploadPath)) {
            if (uploadPath.startsWith("http")) {
                // A remote default avatar is downloaded first so it can go through UpLoadService
                // like a local file; a remote non-default URL, such as a reshuffled choice whose
                // isDefaultAvatar was cleared, is sent to the server as is.
                if (isDefaultAvatar == 1) {
                    FileUtils.downloadWithStoragePermission(mContext, false, uploadPath, 1, AppConfig.AVATAR_DOWNLOAD_DIR, new RequestCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e, int retCode) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, "随机默认头像下载失败，请更换头像", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            uploadPath = filePath;
                            // Message 1002 is handled on the thread that created handler, so the
                            // service starts from there.
                            handler.sendEmptyMessage(1002);
                        }
                    });
                } else {
                    uploadAvatar(uploadPath);
                }
            } else if (uploadPath.startsWith("res")) {
                // Decoding and writing the bundled bitmap runs off the calling thread.
                new Thread(saveBitmapTask).start();
            } else {
                // Any other path is treated as a local file ready for UpLoadService.
                handler.sendEmptyMessage(1002);
            }
        }
    }

    // Writes the bundled default avatar to a temporary file so it can be uploaded
    public Runnable saveBitmapTask = new Runnable() {
        @Override
        public void run() {
            FileOutputStream fileOutputStream = null;
            try {
                File dirFile = new File(AppConfig.AVATAR_TEMP_DIR);
                // Only the last path element is created here; DirUtils.prepareDir is called on the
                // same directory right after.
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                DirUtils.prepareDir(AppConfig.AVATAR_TEMP_DIR);
                File file = new File(AppConfig.AVATAR_TEMP_PATH);
                // Any earlier temp avatar is removed so the new bitmap is written to an empty
                // file.
                if (file.exists()) {
                    file.delete();
                }
                fileOutputStream = new FileOutputStream(AppConfig.AVATAR_TEMP_PATH);
                Bitmap bitmap;
                if (gender == 1) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_male_avatar);
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default_female_avatar);
                }
                // PNG is lossless, so Android ignores the quality argument of 80.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                fileOutputStream.flush();
                // uploadPath now points to the temp file, so handler takes the service branch
                // rather than rejecting a res path.
                uploadPath = AppConfig.AVATAR_TEMP_PATH;
                handler.sendEmptyMessage(1002);
                bitmap.recycle();
            } catch (Exception ignore) {
                // Any failure, for example a failed write, only dismisses the dialog; no message
                // is sent.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    File tempFile = new File(AppConfig.AVATAR_TEMP_PATH);
                    // Logs whether the temp file exists after the stream is closed; errors here
                    // are ignored.
                    LogUtils.e("saveBitmap", "File addGroupMembers Success===>" + tempFile.exists());
                } catch (Exception ignore) {

                }
            }
        }
    };

    /**
     * Created during field setup, so it uses the looper of the thread constructing the activity,
     * and messages from saveBitmapTask run there.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1002) {
                // A res path can only arrive here if saveBitmapTask did not replace it, so it is
                // rejected along with an empty one.
                if ((!TextUtils.isEmpty(uploadPath) && !uploadPath.startsWith("res"))) {
                    // The path is stored on MyApplication before the service starts; from_type
                    // type_regist is matched in onEvent to pick out this screen's result.
                    MyApplication.setInit_avatar_path(uploadPath);
                    Intent intent = new Intent(mContext, UpLoadService.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("from_type", "type_regist");
                    intent.putExtra("INIT_AVATAR", 8);
                    startService(intent);

                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, "上传头像选择失败，请重新选择照片", Toast.LENGTH_SHORT).show();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    public final void uploadAvatar(String path) {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as a string; isDefaultAvatar tells the server whether a default was
        // chosen.
        params.put("user_id", "" + UserManager.getInstance().getUserId());
        params.put("avatar", path);
        params.put("isDefaultAvatar", isDefaultAvatar);
        ApiClient.getInstance().create(BindInfoApi.class).updateAvatar(params).enqueue(new EntityCallback<BaseEntity<NewUserInfoEntity>>() {
            @Override
            public void onSuc(BaseEntity<NewUserInfoEntity> baseEntity) {
                // Only ret 0 with data updates the account; ret 0 without data shows the server's
                // text and leaves the screen open.
                if (baseEntity.getRet() == 0) {
                    if (baseEntity.getData() != null) {

                        // Resets cached settings and removes the web cookie before saving the new
                        // avatar and posting LoginEvent2(0) to the default bus.
                        BaseSettingUtils.getInstance().reset();
                        SystemCookieUtil.removeCookie();
                        LogUtils.e("UploadUserAvatarEvent", "faceUrl===>" + baseEntity.getData().getAvatar());
                        AccountUtils.updateUserAvatar(baseEntity.getData().getIs_avatar_verify(), baseEntity.getData().getAvatar());
                        LoginEvent2 loginEvent2 = new LoginEvent2(0);
                        DefaultBus.forwarder.post(loginEvent2);
                        finishActivity();
                    } else {
                        Toast.makeText(RegistUploadAvatarActivity.this, baseEntity.getText(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<NewUserInfoEntity>> call, Throwable t, int errorType) {
                Toast.makeText(RegistUploadAvatarActivity.this, "上传头像接口请求失败" + errorType, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onOtherRet(BaseEntity<NewUserInfoEntity> baseEntity, int ret) {

            }

            @Override
            public void onAfter() {
                // Runs after success or failure, so the dialog from uploadSelectedAvatar is always
                // closed here.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    private void finishActivity() {
        // The follow-recommend screen takes priority when its switch is 1; otherwise the main tab
        // screen opens only if ActivityUtils says it should.
        if (BaseSettingUtils.getInstance().getFollowRecommendSwitch() == 1) {
            startActivity(new Intent(this, FollowRecommendActivity.class));
        } else if (ActivityUtils.shouldStartMainActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }

        if (!TextUtils.isEmpty(uploadPath) && !uploadPath.startsWith("http") && !uploadPath.startsWith("res")) {
            try {
                new File(uploadPath).delete();
            } catch (Exception e) {


            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    // The first back press uploads the current avatar; a second one within the interval just closes
    @Override
    public void onBackPressed() {
        // Example: lastBackPressTime starts at 0, so the first press at 10,000 ms uploads; another
        // at 11,500 ms is 1,500 ms later, within 2,000, and just closes.
        if (System.currentTimeMillis() - lastBackPressTime > backPressIntervalMs) {
            lastBackPressTime = System.currentTimeMillis();
            uploadPath = currentAvatar;
            uploadSelectedAvatar();
        } else {
            finish();
        }
    }

    public void onEvent(UploadResultEvent uploadResultEvent) {
        // Events from other screens sharing the bus carry a different from type and are ignored.
        if ("type_regist".equals(uploadResultEvent.getFromType())) {
            if (uploadResultEvent.isSuccess()) {
                // The service reports the hosted URL, which becomes the avatar value sent to the
                // server.
                uploadAvatar(uploadResultEvent.getUrl());
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(RegistUploadAvatarActivity.this, "七牛上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
