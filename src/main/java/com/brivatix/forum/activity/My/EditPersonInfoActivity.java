/*
 * Runs the screen where a signed-in user edits a dating profile: photos and one video, a voice
 * clip, a declaration, body and lifestyle fields, partner wishes, tags and a free remark.
 * loadUserInfo fills the views and editInfo from the server, and backupEditInfo then copies
 * editInfo into originalInfo so hasUnsavedChanges and submitEditInfo can compare the two. Choices
 * made in pickers and other screens come back as BusEvent messages; their type numbers match the
 * numbers passed to the pickers, and each one updates a text view and editInfo together. Saving
 * runs validation, an optional avatar sync through UpLoadService and the type_edit upload event,
 * photo uploads polled through photoHandler, and finally submitEditInfo.
 */
package com.brivatix.forum.activity.My;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.event.EmptyEntityD;
import app.event.EmptyEntityT;
import app.event.EmptyEntityZ;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.UrlUtils;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.wallet.AddressProvinceActivity;
import com.brivatix.forum.activity.Pai.PaiPublishActivity;
import com.brivatix.forum.activity.adapter.PhotosAdapter;
import com.brivatix.forum.activity.adapter.TagsAdapter;
import com.brivatix.forum.activity.helper.MyItemTouchCallback;
import com.brivatix.forum.activity.helper.OnRecyclerItemClickListener;
import com.brivatix.forum.entity.my.BasicInfoEntity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.service.UpLoadService;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.wedgit.AutoLineFeedLayoutManager;
import com.brivatix.forum.wedgit.ListChoiceDialog;
import com.brivatix.forum.wedgit.OptionPicker;
import com.brivatix.forum.wedgit.dialog.MakeFriendDialog;
import com.brivatix.forum.wedgit.dialog.PhotoPickerDialog;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.CameraConfig;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.event.pai.PaiFriendRefreshEvent;
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent;
import com.cyrofen.base.entity.my.AudioInfoEntity;
import com.cyrofen.base.entity.my.EditInfoEntity;
import com.cyrofen.base.entity.my.MakeFriendsData;
import com.cyrofen.base.entity.my.PhotoBackData;
import com.cyrofen.base.entity.my.PhotoBackEntity;
import com.cyrofen.base.entity.my.PhotoInfoEntity;
import com.cyrofen.base.entity.my.ResultUploadAvatarEntity;
import com.cyrofen.base.entity.my.TagsData;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.CameraModeHelper;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.FileUtils;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.DateSelectDialog;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.IdCardUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ViewShapeUtil;
import com.wangjing.utilslibrary.video.VideoUtils;

import com.orhanobut.logger.Logger;

import app.forum.support.SoftKeyboardWatcher;

import app.share.ConfirmDialog2;
import app.share.DialogFactory;

import event.BusEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.http.ApiClient;

import event.LoginEvent2;
import event.UploadResultEvent;

import okhttp3.Request;

import photo.CompressParams;
import photo.GifUrlUtils;
import photo.ImageUtils;

import app.http2.EntityCallback;
import app.http2.RequestCallback;

import retrofit2.Call;

import user.UserManager;
import time.TimeFormatter;
import config.AppConfig;
import preference.PreferenceHelper;
import db.DaoManager;
import cache.CacheManager;
import storage.StoragePaths;
import compress.ImageCompressor;

/**
 * Implements the drag-finish callback so that after the photo strip is reordered by dragging, the
 * current strip is written to the cache in onFinishDrag.
 */
public class EditPersonInfoActivity extends BaseActivity implements MyItemTouchCallback.DragFinishListener {
    /**
     * Url value of the placeholder entry that acts as the add tile in photoList. It sits at index
     * 0 while present, and many checks skip it by comparing a url against this value or against
     * the same literal text.
     */
    public static final String CONST_ADD = "ADD";
    @BindView(R.id.sv_con)
    ScrollView scrollView;
    @BindView(R.id.tv_commit1)
    TextView tv_commit1;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rootView;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_preview_ablum)
    TextView tvPreview;
    @BindView(R.id.fl_sync_avatar)
    FrameLayout fl_sync_avatar;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.iv_dec_status)
    ImageView iv_dec_status;
    @BindView(R.id.tv_value_profile_percent)
    TextView tv_value_profile_percent;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_feeling)
    TextView tv_feeling;
    @BindView(R.id.tv_hope)
    TextView tv_hope;
    @BindView(R.id.tv_description_content)
    TextView tv_description_content;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_bakinfo)
    EditText tv_bakinfo;
    @BindView(R.id.tv_fage)
    TextView tv_fage;
    @BindView(R.id.tv_fheight)
    TextView tv_fheight;
    @BindView(R.id.tv_fincome)
    TextView tv_fincome;
    @BindView(R.id.rl_photo_tips)
    FrameLayout rl_photo_tips;
    @BindView(R.id.rl_income_friends)
    RelativeLayout rl_income_friends;
    @BindView(R.id.rl_friends_height)
    RelativeLayout rl_friends_height;
    @BindView(R.id.rl_friends_age)
    RelativeLayout rl_friends_age;
    @BindView(R.id.view_percent)
    View view_percent;
    @BindView(R.id.rl_stature)
    RelativeLayout rl_stature;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.rl_declaration)
    RelativeLayout rl_declaration;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rl_hope)
    RelativeLayout rl_hope;

    @BindView(R.id.rl_feeling)
    RelativeLayout rl_feeling;

    @BindView(R.id.rl_income)
    RelativeLayout rl_income;

    @BindView(R.id.rl_settlements)
    RelativeLayout rl_settlements;
    @BindView(R.id.tv_settlements)
    TextView tv_settlements;
    @BindView(R.id.iv_video_status)
    ImageView iv_video_status;

    @BindView(R.id.rl_addr)
    RelativeLayout rl_addr;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;

    @BindView(R.id.rl_profession)
    RelativeLayout rl_profession;
    @BindView(R.id.lab_tags)
    RecyclerView lab_tags;

    @BindView(R.id.iv_sync_select)
    ImageView iv_sync_select;

    @BindView(R.id.iv_sync_unselect)
    ImageView iv_sync_unselect;

    @BindView(R.id.tv_check_text)
    TextView tv_check_text;
    @BindView(R.id.ll_set_header)
    LinearLayout ll_set_header;
    public boolean isDirty = false;

    public int pageIndex = 1;

    public ProgressDialog progressDialog;

    /**
     * Working copy of the profile that is sent on save. The pickers' bus events, the remark
     * watcher, the sync toggle and the photo events all write into it.
     */
    public EditInfoEntity editInfo;
    /**
     * Snapshot taken by backupEditInfo after a load. hasUnsavedChanges and submitEditInfo compare
     * editInfo against it; its photos and audio are fresh copies, so edits to editInfo's entries
     * do not reach it.
     */
    public EditInfoEntity originalInfo;

    /**
     * Backing list of the photo strip adapter. Index 0 holds the add placeholder unless the list
     * passes 24 entries; entries added in this session have type 0 and loaded ones type 1.
     * editInfo's photo list holds the same objects, not copies.
     */
    public List<PhotoInfoEntity> photoList;
    public PhotosAdapter photosAdapter;
    /**
     * Items handed to the publish screen when the user shares after a successful save; cleared and
     * rebuilt on each successful submit.
     */
    public List<FileEntity> uploadFiles;
    public boolean isPhotoSelecting = false;

    /**
     * When set, turns a local clip's file name into the name of its compressed copy for
     * photoHandler message 3; while it is null, message 3 matches nothing.
     */
    public String videoNameSuffix;
    /**
     * Server entry holding the uploaded video, taken from the submit response to build the video
     * share item.
     */
    public PhotoBackData selectedVideoPhoto;
    public String videoPath = null;
    public String tempFilePath;
    /**
     * Path of the frame image saved from a video for the avatar upload; the file is deleted once
     * the avatar upload succeeds.
     */
    public String coverImagePath;
    /**
     * Where the screen was entered from, read in initView: the entertype query parameter (default
     * 2) for a view intent, otherwise the int extra type (default 0). After a save without
     * sharing, the screen finishes only for 1, 2 and 3.
     */
    public int enterType;

    /**
     * Server profile from the last successful load. Several click handlers, photoHandler message 4
     * and the save path call getOpen_meet_app on it, so they rely on a load having completed.
     */
    public MakeFriendsData userInfo;
    /**
     * Per-field visibility flags from the server, applied by updateRowVisibility.
     */
    public MakeFriendsData.UserInfoStatus userInfoStatus;
    /**
     * The photo order from the server or from the last reorder event.
     */
    public List<PhotoInfoEntity> reorderedPhotos;
    /**
     * Ids of removed server photos, each followed by a comma, sent to the server as photo_del_ids.
     */
    public StringBuilder deletedPhotoIds;
    /**
     * Locally stored account data, set by bindUserBirthday; loadUserInfo reads avatar, username
     * and gender from it.
     */
    public UserDataEntity userDataEntity;
    public static final int REQUEST_CODE_OPEN_CAMERA = 1401;

    /**
     * Sends the edited profile in submitEditInfo; created once in initView and reused for every
     * save.
     */
    public ApiRequest<PhotoBackEntity> photoBackUploader;
    /**
     * Whether a refresh event is posted after the next successful save; it is cleared as soon as
     * the event is posted, so later saves on the same screen do not post again.
     */
    public boolean needRefreshPai;
    public TagsAdapter tagsAdapter;
    /**
     * Nickname suggestions from the server, passed to the nickname editor screen.
     */
    public List<String> nicknameRecommend;
    /**
     * Approved still photos that may be picked as the dating avatar; cleared and rebuilt on each
     * load.
     */
    public List<PhotoInfoEntity> meetPhotos = new ArrayList();
    /**
     * Option lists from the server keyed by field name, such as education or want_age. Until a
     * load fills it, showOptionPicker returns without showing anything.
     */
    public Map<String, List<MakeFriendsData.OptionsEntity>> optionsMap = new HashMap<>();
    /**
     * Most photos the user may hold: 24 for members and 12 otherwise, set on each load and raised
     * to 24 by a reward event. The add tile compares the real photo count with it.
     */
    public int maxPhotoCount = 24;

    /**
     * Tag text colours used by tag index modulo 4 and paired by index with labelSelectedDrawables,
     * so both arrays must keep the same length of four.
     */
    public static final int[] labelColors = new int[]{
            R.color.color_ffa9a9,
            R.color.color_15bfff,
            R.color.color_50d165,
            R.color.color_ff961b,

    };
    public static final int[] labelSelectedDrawables = new int[]{
            R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b,


    };

    /**
     * Option texts loaded from string-array resources in initView.
     */
    public String[] statureOptions;
    public String[] weightOptions;
    public String[] educationOptions;
    public String[] professionOptions;
    public String[] incomeOptions;
    public String[] feelingOptions;
    public String[] houseOptions;
    public String[] carOptions;

    /**
     * Both pickers are recreated on every open, so each dialog starts from the list passed to it.
     */
    public ListChoiceDialog arrayPicker;
    public OptionPicker optionPicker;
    public PhotoPickerDialog contentDialog;


    /**
     * Asks before leaving when hasUnsavedChanges reports edits, and finishes at once otherwise.
     * Confirming clears the app cache directory and deletes a recorded audio clip whose path is
     * kept in preferences, then closes; cancelling only hides the dialog and keeps the user on the
     * screen.
     */
    private void confirmDiscardEdit() {
        if (hasUnsavedChanges()) {
            final ConfirmDialog2 dialog = new ConfirmDialog2(this);
            dialog.showInfo("提示", "放弃编辑后，本次编辑的内容将会丢失，确定放弃？", "取消", "确定");

            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // If the cleanup throws, the screen still finishes, so a cleanup error never
                    // traps the user here.
                    try {
                        // 清除缓存
                        FileUtils.clearDirectory(AppConfig.CACHE_DIR);

                        //清除录制音频文件
                        String audioPath = PreferenceHelper.getInstance().getString("audio_record_path", "");
                        // The stored path is reset to empty only after the file it points to has
                        // been found and deleted.
                        if (!StringUtils.isEmpty(audioPath)) {
                            File audioFile = new File(audioPath);
                            if (audioFile.exists()) {
                                audioFile.delete();
                                PreferenceHelper.getInstance().putString("audio_record_path", "");
                            }
                        }
                    } catch (Exception e) {
                        finish();
                    }
                    finish();
                }
            });

        } else {
            finish();
        }
    }

    /**
     * 检测其中某个信息有没有被改动
     */
    public final boolean hasUnsavedChanges() {
        // Compares editInfo, and for photos also photoList, with the snapshot in originalInfo, and
        // returns true if any field differs. It reads photoList.get(0), so the list must hold at
        // least one entry, and it replaces null strings on both objects with empty strings before
        // comparing.
        List<PhotoInfoEntity> originList = originalInfo.getPhotos();
        List<PhotoInfoEntity> editList = editInfo.getPhotos();
        boolean isChanged = false;
        int photoListSize;
        // The placeholder is not a photo; with it at index 0 and three photos after it,
        // photoListSize is 3.
        if ("ADD".equals(photoList.get(0).getUrl())) {
            photoListSize = photoList.size() - 1;
        } else {
            photoListSize = photoList.size();
        }
        // Counts catch added and deleted photos: a new local photo is in photoList before an
        // upload event copies it into editInfo, so the sizes differ. With equal counts, ids are
        // compared position by position, which catches a reorder.
        if (originList.size() != editList.size() || originList.size() != photoListSize) {
            isChanged = true;
        } else {
            for (int i = 0; i < originList.size(); i++) {
                PhotoInfoEntity originPhoto = originList.get(i);
                PhotoInfoEntity editPhoto = editList.get(i);
                if (originPhoto.getId() != editPhoto.getId()) {
                    isChanged = true;
                }
            }
        }

        // Null declarations become empty strings on both objects, so the equals check below cannot
        // hit null; nickname, habitation and remark get the same treatment further down.
        if (editInfo.getDeclaration() == null) {
            editInfo.setDeclaration("");
        }
        if (originalInfo.getDeclaration() == null) {
            originalInfo.setDeclaration("");
        }
        if (!editInfo.getDeclaration().equals(originalInfo.getDeclaration())) {
            isChanged = true;
        }
        // The shown birthday text is turned into the stored numeric form and compared with the
        // snapshot; an empty conversion counts as 0.
        if (!StringUtils.isEmpty(tv_birthday.getText().toString())) {
            String birthday = TimeFormatter.toBirthdayValue(tv_birthday.getText().toString());
            if (StringUtils.isEmpty(birthday)) {
                birthday = "0";
            }
            if (originalInfo.getBirthday() != Double.valueOf(birthday)) {
                isChanged = true;
            }
        }

        // Audio counts as changed when it appears where the snapshot had none, or when both exist
        // and their URLs differ; an edit audio that is null while the snapshot has one is not
        // counted here.
        if (originalInfo.getAudio() != null) {
            String originAudioUrl = originalInfo.getAudio().getUrl();
            if (editInfo.getAudio() != null) {
                String editAudioUrl = editInfo.getAudio().getUrl();
                if (!originAudioUrl.equals(editAudioUrl)) {
                    isChanged = true;
                }
            }
        } else {
            if (editInfo.getAudio() != null) {
                isChanged = true;
            }

        }
        // The dating avatar string follows the same rule as the audio URL above.
        if (originalInfo.getMeet_avatar() != null) {
            String originMeetAvatarUrl = originalInfo.getMeet_avatar();
            if (editInfo.getMeet_avatar() != null) {
                String editMeetAvatarUrl = editInfo.getMeet_avatar();
                if (!originMeetAvatarUrl.equals(editMeetAvatarUrl)) {
                    isChanged = true;
                }
            }
        } else {
            if (editInfo.getMeet_avatar() != null) {
                isChanged = true;
            }
        }
        if (editInfo.getNickname() == null) {
            editInfo.setNickname("");

        }
        if (originalInfo.getNickname() == null) {
            originalInfo.setNickname("");
        }

        if (!editInfo.getNickname().equals(originalInfo.getNickname())) {
            isChanged = true;
        }
        // Numeric fields compare directly; each holds a server option value or a parsed height or
        // weight.
        if (editInfo.getGender() != originalInfo.getGender()) {
            isChanged = true;
        }
        if (editInfo.getHabitation() == null) {
            editInfo.setHabitation("");
        }
        if (originalInfo.getHabitation() == null) {
            originalInfo.setHabitation("");
        }
        if (!editInfo.getHabitation().equals(originalInfo.getHabitation())) {
            isChanged = true;
        }
        if (editInfo.getHeight() != originalInfo.getHeight()) {
            isChanged = true;
        }
        if (editInfo.getWeight() != originalInfo.getWeight()) {
            isChanged = true;
        }
        if (editInfo.getEducation() != originalInfo.getEducation()) {
            isChanged = true;
        }
        if (editInfo.getJob() != originalInfo.getJob()) {
            isChanged = true;
        }
        if (editInfo.getIncome() != originalInfo.getIncome()) {
            isChanged = true;
        }
        if (editInfo.getHouse() != originalInfo.getHouse()) {
            isChanged = true;
        }
        if (editInfo.getCar() != originalInfo.getCar()) {
            isChanged = true;
        }
        if (editInfo.getMarital_status() != originalInfo.getMarital_status()) {
            isChanged = true;
        }
        if (editInfo.getPrivacy_status() != originalInfo.getPrivacy_status()) {
            isChanged = true;
        }
        // A basic-info flag on editInfo counts as a change by itself, whatever the other fields
        // hold.
        if (editInfo.isBasicModify()) {
            isChanged = true;
        }
        if (editInfo.getWant_age() != originalInfo.getWant_age()) {
            isChanged = true;
        }
        if (editInfo.getWant_height() != originalInfo.getWant_height()) {
            isChanged = true;
        }
        if (editInfo.getWant_income() != originalInfo.getWant_income()) {
            isChanged = true;
        }
        if (editInfo.getRemark() == null) {
            editInfo.setRemark("");
        }
        if (originalInfo.getRemark() == null) {
            originalInfo.setRemark("");
        }

        if (!editInfo.getRemark().equals(originalInfo.getRemark())) {
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Back goes through the same discard check as the close row, so unsaved edits are never
     * dropped without asking.
     */
    @Override
    public void onBackPressed() {
        confirmDiscardEdit();
    }

    /**
     * Prepares state that exists before any data loads: option arrays, entry parameters, a photo
     * list holding only the placeholder, the horizontal photo adapter fed with screen width and
     * photoHandler, both uploaders and the tag list. init calls it before setListener, whose
     * handlers use these objects.
     */
    private void initView() {
        final Resources resources = mContext.getResources();
        statureOptions = resources.getStringArray(R.array.stature);
        weightOptions = resources.getStringArray(R.array.weight);
        educationOptions = resources.getStringArray(R.array.education);
        professionOptions = resources.getStringArray(R.array.profession);
        incomeOptions = resources.getStringArray(R.array.income);
        houseOptions = resources.getStringArray(R.array.house);
        carOptions = resources.getStringArray(R.array.car);
        feelingOptions = resources.getStringArray(R.array.feeling);
        Intent intent = getIntent();

        // Parsing errors on either path are swallowed, leaving enterType at 0 and needRefreshPai
        // at false unless an earlier step already set them.
        if (intent != null) {
            try {
                // A view intent carries its values as URI query parameters, while an in-app start
                // uses extras; the two paths default refresh differently, true for the URI and
                // false for extras.
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String type = uri.getQueryParameter("entertype");
                        boolean isNeedToRefreshPaiFrend = uri.getBooleanQueryParameter("refresh", true);
                        needRefreshPai = isNeedToRefreshPaiFrend;
                        if (!TextUtils.isEmpty(type)) {
                            enterType = Integer.parseInt(type);
                        } else {
                            enterType = 2;
                        }
                    }
                } else {
                    int type = 0;
                    try {
                        type = intent.getIntExtra("type", 0);
                    } catch (Exception e) {

                    }
                    enterType = type;
                    boolean isNeedToRefreshPaiFrend = false;
                    try {
                        isNeedToRefreshPaiFrend = intent.getBooleanExtra("refresh", false);
                    } catch (Exception e) {

                    }
                    needRefreshPai = isNeedToRefreshPaiFrend;
                }
            } catch (Exception e) {


            }
        }

        Logger.d("enterType-->" + enterType + "  isNeedToRefreshPaiFrend-->" + needRefreshPai);
        deletedPhotoIds = new StringBuilder();
        contentDialog = new PhotoPickerDialog(EditPersonInfoActivity.this);

        //初始化相册集合
        editInfo = new EditInfoEntity();
        originalInfo = new EditInfoEntity();
        photoList = new ArrayList<>();
        // The list starts with just the add placeholder, so an empty or not yet loaded profile
        // still shows the add tile.
        PhotoInfoEntity addPlaceholder = new PhotoInfoEntity();
        addPlaceholder.setUrl(CONST_ADD);
        photoList.add(0, addPlaceholder);

        int width = getResources().getDisplayMetrics().widthPixels;

        photosAdapter = new PhotosAdapter(R.layout.item_photos, width, photoList, photoHandler);

        rv_content.setAdapter(photosAdapter);
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Both uploaders are created once here and reused by every save and avatar upload.
        photoBackUploader = new ApiRequest<PhotoBackEntity>();

        avatarUploader = new ApiRequest<ResultUploadAvatarEntity>();
        uploadFiles = new ArrayList<>();


        setUniversalTitle(tvTitle);
        // Rounds the progress track with a 6dp radius; animateUploadProgress grows view_percent
        // over it.
        ViewShapeUtil.setRoundBackground(rl_photo_tips, Color.parseColor("#E5E5E5"), DensityUtils.dp2px(mContext, 6.0f));


        // Tags wrap onto new lines through AutoLineFeedLayoutManager.
        tagsAdapter = new TagsAdapter(mContext);
        lab_tags.setAdapter(tagsAdapter);
        lab_tags.setLayoutManager(new AutoLineFeedLayoutManager());
    }

    /**
     * Binds views, registers for bus events, and prepares a progress dialog shown while saving.
     * When no user is signed in it shows an error view whose tap opens login and returns before
     * loading; onResume calls resetUserState once a user is signed in.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_person_info);
        setSlideBack();
        ButterKnife.bind(this);
        // The check keeps a second registration from happening if this runs again on the same
        // instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (mLoadingView != null)
            mLoadingView.showLoading(true);
        // The dialog cannot be closed by back or outside taps; every save branch that ends must
        // dismiss it itself.
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("资料上传中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
        setListener();
        if (!UserManager.getInstance().isLogin()) {
            mLoadingView.showError(1122);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                }
            });
            return;
        }
        resetUserState();
    }

    /**
     * Order matters: bindUserBirthday sets userDataEntity, which the load callback reads for users
     * without a dating identity. Sync starts unticked and save starts tappable until the server
     * answer arrives.
     */
    private void resetUserState() {
        bindUserBirthday();
        syncAvatarState = 0;
        iv_sync_select.setVisibility(View.GONE);
        tv_check_text.setTextColor(this.getResources().getColor(R.color.color_bbbbbb));
        editInfo.setSync_avatar(syncAvatarState);
        ll_save.setClickable(true);
        loadUserInfo();
    }

    /**
     * Wires the photo strip tap, keyboard scrolling and the remark watcher; it runs after initView
     * because it uses photoList and editInfo.
     */
    private void setListener() {
        rv_content.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_content) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Only the add placeholder reacts to a tap; taps on other tiles do nothing here.
                String url = photoList.get(viewHolder.getLayoutPosition()).getUrl();
                if ("ADD".equals(url)) {
                    isPhotoSelecting = false;

                    // Real photo count, assuming the placeholder is at index 0. At the limit a
                    // dialog leads to PayMakeFriendsActivity; otherwise the picker allows the
                    // remaining room, for example a limit of 12 with 5 photos allows 7.
                    final int originalSize = photoList.size() - 1;

                    if (maxPhotoCount - originalSize == 0) {
                        MakeFriendDialog dialog = new MakeFriendDialog(mContext, 0, "", new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                                return null;
                            }
                        });
                        dialog.show();
                    } else {
                        PictureSelector pictureSelector = PictureSelector.getInstance();
                        // Upload type -1 is used when the friend camera mode is enabled, and 0
                        // otherwise.
                        if (CameraModeHelper.isCameraModeEnabled(CameraConfig.CAMERA_USE_MODE.FRIEND)) {
                            pictureSelector.setUploadType(-1);
                        } else {
                            pictureSelector.setUploadType(0);
                        }

                        pictureSelector.setMaxCount(maxPhotoCount - originalSize)
                                .setProcessFirst(false)
                                .setPermissionScene("交友拍摄照片/录制视频")
                                .setSceneName("交友录制视频")
                                .setSourceTag("交友发布图片/视频")
                                .start(new OnResultCallbackListener() {
                                    @Override
                                    public void onResult(final List<FileEntity> pathList) {
                                        // Results are handled after 500 ms on the delayed runner.
                                        // If the first file has type 2 it is taken as a single
                                        // video and any others are ignored; otherwise every path
                                        // is added as a photo. An empty result adds nothing.
                                        HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (pathList.size() > 0) {
                                                    if (pathList.get(0).getType() == 2) {
                                                        List<String> pathArray = new ArrayList<>();
                                                        String videoPath = pathList.get(0).getPath();
                                                        pathArray.add(videoPath);
                                                        addPhotosFromPaths(pathArray, true);
                                                    } else {
                                                        List<String> pathArray = new ArrayList<>();
                                                        for (FileEntity entity : pathList) {
                                                            pathArray.add(entity.getPath());
                                                        }
                                                        addPhotosFromPaths(pathArray, false);
                                                    }
                                                }
                                            }
                                        }, 500L);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        //监听软键盘弹起隐藏事件
        SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(this);
        // When the keyboard opens, the scroll view jumps to the bottom.
        watcher.listener = new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onKeyboardHidden() {

            }
        };

        // Every change of the remark text is copied into editInfo, so hasUnsavedChanges and the
        // submit see it without reading the field again.
        tv_bakinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editInfo.setRemark(s.toString());
            }
        });

    }

    /**
     * 跳转到录音页
     */
    public final void openAudioRecorder() {
        // Opens the recorder only when the loaded profile already has an audio entry, which is
        // passed as the audio extra; otherwise the tap does nothing. A new recording comes back as
        // BusEvent type 15.
        Intent recordIntent = new Intent(this, RecordAudioActivity.class);
        if (userInfo != null && userInfo.getAudio() != null) {
            recordIntent.putExtra("audio", userInfo.getAudio());
            startActivity(recordIntent);
        }


    }

    /**
     * Routes every bound row. The type numbers passed to the pickers are the numbers
     * onEvent(BusEvent) switches on for that field: 1 height, 2 weight, 3 education, 4 job, 5
     * income, 6 house, 7 car, 8 marital status, 9 wanted gender, 17 gender, 20 to 22 partner age,
     * height and income.
     */
    @OnClick({R.id.ll_save, R.id.rl_birthday,
            R.id.rl_stature, R.id.rl_weight, R.id.rl_education, R.id.rl_profession, R.id.rl_income,
            R.id.rl_feeling, R.id.rl_hope, R.id.ll_audio,
            R.id.tv_preview_ablum, R.id.rl_car,
            R.id.rl_gender, R.id.rl_addr, R.id.rl_finish,
            R.id.rl_declaration, R.id.tv_label, R.id.rl_friends_age,
            R.id.rl_friends_height, R.id.rl_income_friends, R.id.fl_sync_avatar, R.id.img_head, R.id.rl_settlements, R.id.rl_nick,
            R.id.tv_check_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_label:
                Intent intent = new Intent(this, CharacterTagsActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_sync_avatar:
            case R.id.tv_check_text:
                // The tick's visibility holds the current sync state; tapping flips it and keeps
                // syncAvatarState and editInfo in step with it.
                if (iv_sync_select.getVisibility() == View.GONE) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatarState = 1;
                    tv_check_text.setTextColor(this.getResources().getColor(R.color.color_507daf));
                } else {
                    syncAvatarState = 0;
                    iv_sync_select.setVisibility(View.GONE);
                    tv_check_text.setTextColor(this.getResources().getColor(R.color.color_bbbbbb));
                }
                editInfo.setSync_avatar(syncAvatarState);
                break;
            case R.id.img_head:
                // With open_meet_app 0 the header shows the account avatar and the tap goes to the
                // detail page; otherwise the album opens in select mode over approved photos only.
                if (userInfo.getOpen_meet_app() == 0) {
                    Intent i = new Intent(this, PersonDetailActivity.class);
                    i.putExtra("detail", 2);
                    startActivity(i);
                } else {
                    if (photosAdapter.getData().size() < 1) {
                        Toast.makeText(mContext, "交友图片为空，不可选择", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // When no approved still photo exists there is nothing to pick, so a message
                    // is shown and the album is not opened.
                    if (meetPhotos.size() < 1) {
                        Toast.makeText(mContext, "暂无审核通过的交友图片供选择", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    Intent albumIntent = new Intent(mContext, DatingalbumActivity.class);
                    albumIntent.putExtra("data", (Serializable) meetPhotos);
                    // The current dating avatar, when one is set, is passed as key.
                    if (!TextUtils.isEmpty(editInfo.getMeet_avatar())) {
                        albumIntent.putExtra("key", editInfo.getMeet_avatar());
                    }
                    albumIntent.putExtra("canDrag", false);
                    albumIntent.putExtra("canSelect", true);
                    albumIntent.putExtra("isAllVisible", true);
                    albumIntent.putExtra("isMySelf", true);
                    startActivity(albumIntent);
                }
                break;
            case R.id.rl_nick:
                // Only with open_meet_app 1 does the nickname editor open, with the server
                // suggestions and the current name; otherwise the detail page handles the name.
                if (userInfo.getOpen_meet_app() == 1) {
                    Intent it = new Intent(this, EditDatingNameActivity.class);
                    it.putStringArrayListExtra("list", (ArrayList<String>) nicknameRecommend);
                    it.putExtra("name", tv_name.getText().toString());
                    startActivity(it);

                } else {
                    Intent i = new Intent(this, PersonDetailActivity.class);
                    i.putExtra("detail", 2);
                    startActivity(i);

                }
                break;
            case R.id.tv_preview_ablum:

                // Preview passes the adapter data, placeholder included, with dragging allowed; a
                // reorder comes back as BusEvent type 13.
                List<PhotoInfoEntity> previewList = photosAdapter.getData();
                if (previewList.size() == 0) {
                    Toast.makeText(mContext, "请至少先添加一张图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent albumIntent = new Intent(mContext, DatingalbumActivity.class);
                albumIntent.putExtra("data", (Serializable) previewList);
                albumIntent.putExtra("canDrag", true);
                albumIntent.putExtra("canSelect", false);
                albumIntent.putExtra("isAllVisible", true);
                albumIntent.putExtra("isMySelf", true);
                startActivity(albumIntent);
                break;
            case R.id.ll_audio:
                openAudioRecorder();
                break;
            case R.id.ll_save:
                saveEditInfo();
                break;
            case R.id.rl_finish:
                confirmDiscardEdit();
                break;
            case R.id.rl_stature:
                showStaticPicker(R.array.stature, 1);
                break;
            case R.id.rl_weight:
                showStaticPicker(R.array.weight, 2);
                break;
            case R.id.rl_education:
                // Server-backed lists; a missing or empty entry in optionsMap means the picker is
                // not shown.
                showOptionPicker(optionsMap.get("education"), 3);
                break;
            case R.id.rl_profession:
                showOptionPicker(optionsMap.get("job"), 4);
                break;
            case R.id.rl_income:
                showOptionPicker(optionsMap.get("income"), 5);
                break;
            case R.id.rl_addr:
                showOptionPicker(optionsMap.get("house"), 6);
                break;
            case R.id.rl_car:
                showOptionPicker(optionsMap.get("car"), 7);
                break;
            case R.id.rl_feeling:
                showOptionPicker(optionsMap.get("marital_status"), 8);
                break;
            case R.id.rl_hope:
                showOptionPicker(optionsMap.get("want_gender"), 9);
                break;
            case R.id.rl_declaration:
                Intent inDeclerationActivity = new Intent(this, DeclarationActivity.class);
                // The declaration editor gets the current text; BusEvent type 10 carries the new
                // text back.
                inDeclerationActivity.putExtra("DECLARATION", tv_description_content.getText().toString());
                startActivity(inDeclerationActivity);
                break;
            case R.id.rl_birthday:
                //点击选择生日
                showBirthdayPicker();
                break;
            case R.id.rl_gender:
                showOptionPicker(optionsMap.get("gender"), 17);
                break;
            case R.id.rl_settlements:
                Intent into = new Intent(mContext, AddressProvinceActivity.class);
                // For one specific appId the address picker is opened with isCity set.
                if (AppConfig.appId == 5281) {
                    into.putExtra("isCity", true);
                }
                startActivity(into);
                break;
            case R.id.rl_friends_age:
                showOptionPicker(optionsMap.get("want_age"), 20);
                break;
            case R.id.rl_friends_height:
                showOptionPicker(optionsMap.get("want_height"), 21);
                break;
            case R.id.rl_income_friends:
                showOptionPicker(optionsMap.get("want_income"), 22);
                break;
            default:
                break;
        }
    }

    /**
     * 选择生日
     */
    public final void showBirthdayPicker() {
        // Allowed years run from 100 years back to 18 years back, the same bounds saveEditInfo
        // checks by year. The row is made unclickable while the dialog is up so a double tap
        // cannot open two; the dismiss listener makes it clickable again.
        if (!UserManager.getInstance().isLogin()) { // 未登录
            return;
        }
        rl_birthday.setClickable(false);
        int currenYear = TimeFormatter.getCurrentYear();
        int startYear = currenYear - 100;
        int endYear = currenYear - 18;

        DateSelectDialog dateSelectDialog = new DateSelectDialog(mContext);
        dateSelectDialog.setup("请选择生日", clampBirthdayRange(startYear, endYear), startYear + "-01-01 00:00", endYear + "-12-31 23:59", new DateSelectDialog.ClickSureListener() {
            @Override
            public void getSelectDate(String selectDate) {
                // The picked date is shown with slashes, its constellation is derived, and
                // editInfo gets the value parsed with yyyy/MM/dd. A parse failure is swallowed,
                // leaving the previous values in place.
                try {
                    String text = selectDate.replace("-", "/");
                    tv_birthday.setText(text);
                    tv_constellation.setText(TimeFormatter.getConstellation(text));
                    editInfo.setBirthday(Double.valueOf(TimeFormatter.toTimestamp(text, "yyyy/MM/dd")));
                } catch (Exception e) {
                }
            }
        });

        dateSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rl_birthday.setClickable(true);
            }
        });
    }

    /**
     * 计算生日默认值，直接传入起始结束年份
     */
    public final String getDefaultBirthdayDate(int startYear, int endYear) {
        // Proposes January 1st of the year 23 years back, clamped into the allowed years. With the
        // picker's bounds of 100 and 18 years back, 23 years back always lies inside, so no clamp
        // applies for that caller.
        int currentYear = TimeFormatter.getCurrentYear();

        //0. 默认23岁
        int defaultYear = currentYear - 23;
        if (defaultYear < startYear) {// as startYear
            defaultYear = startYear;
        } else {
            if (defaultYear > endYear) {
                defaultYear = endYear;
            }
        }

        return defaultYear + "-01-01";
    }

    /**
     * Makes save tappable only when at least one real photo sits beside the placeholder, birthday
     * and height no longer show the 请选择 placeholder, and hasUnsavedChanges reports an edit.
     */
    public final void updateSaveButton() {
        String birthday = tv_birthday.getText().toString();
        String stature = tv_stature.getText().toString();

        if (photoList.size() > 1 && !"请选择".equals(birthday)) {
            if (!"请选择".equals(stature)) {
                if (hasUnsavedChanges()) {
                    ll_save.setClickable(true);

                } else {
                    ll_save.setClickable(false);
                }
            } else {
                ll_save.setClickable(false);

            }
        } else {
            ll_save.setClickable(false);
        }
    }

    /**
     * 根据当前生日计算日期选择框的默认日期，年份限定在起止年份之间
     */
    public final String clampBirthdayRange(int startYear, int endYear) {
        // Builds the dialog's starting date from the shown birthday. The text must hold the year
        // in characters 0 to 3, the month in 5 and 6 and the day in 8 and 9, so dash and slash
        // forms both work; the result always uses dashes. The 请选择 placeholder fails the year parse
        // and gets the default.
        String birthday = tv_birthday.getText().toString();
        try {
            //1. strip off time
            if (birthday.contains("T")) {
                birthday = birthday.substring(0, birthday.indexOf("T"));
            }

            //2. get current birthday year
            int aYear;
            try {
                String temp = birthday.substring(0, 4);
                aYear = Integer.parseInt(temp);
            } catch (Exception e) {
                return getDefaultBirthdayDate(startYear, endYear);
            }

            //3. fix for invalid date (timestamp)
            if (aYear == 1970) {
                return getDefaultBirthdayDate(startYear, endYear);
            }

            //4. fix year out of range
            if (aYear < startYear) {
                aYear = startYear;
            } else if (aYear > endYear) {
                aYear = endYear;
            }

            //5. rebuild birthday
            return aYear + "-" + birthday.substring(5, 7) + "-" + birthday.substring(8, 10);
        } catch (Exception e) {
            //6. return default case
            return getDefaultBirthdayDate(startYear, endYear);
        }
    }

    //资料完善度进度条动画
    public final void animateUploadProgress(int progress) {
        // Grows view_percent from 0 to progress percent of the track width over 1000 ms; a 600 px
        // track at 40 ends at 240 px. The track width is read when this is called, so the track
        // must already be laid out to get a non-zero target.
        ValueAnimator va = ValueAnimator.ofFloat(0, 1.0f * progress / 100 * rl_photo_tips.getWidth());
        va.setTarget(view_percent);
        va.setDuration(1000).start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view_percent.getLayoutParams();
                layoutParams.width = (int) animatedValue;
                view_percent.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Static resource list for height and weight; the type tells the dialog which field it serves.
     */
    public final void showStaticPicker(int options, int type) {
        arrayPicker = new ListChoiceDialog(this, options);
        arrayPicker.showList(type);
    }

    /**
     * Does nothing for a missing or empty list, which is the case for every field before
     * loadUserInfo fills optionsMap.
     */
    public final void showOptionPicker(List<MakeFriendsData.OptionsEntity> options, int type) {
        if (options == null || options.size() < 1)
            return;
        optionPicker = new OptionPicker(this, options);
        optionPicker.show(type);
    }

    /**
     * Collects photos added locally and not yet uploaded: id 0, no key, and not the placeholder.
     * If any exist it starts UpLoadService with their local paths and begins polling with
     * checkPendingUploads; otherwise it submits at once. Each upload result arrives as BusEvent
     * type 12, which writes the key and rebuilds editInfo's photos.
     */
    public final void uploadPendingPhotos() {
        ArrayList<String> pendingList = new ArrayList();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfoEntity photo = photoList.get(i);
            if (photo.getId() == 0 && StringUtils.isEmpty(photo.getKey()) && !CONST_ADD.equals(photo.getUrl())) {
                pendingList.add(photo.getLoaclUrl());
            }
        }
        if (pendingList.size() > 0) {
            Intent service = new Intent(mContext, UpLoadService.class);
            service.putExtra("type", 5);
            service.putExtra("PUBLISHPICORVIDEOLIST", pendingList);
            startService(service);
            checkPendingUploads();
        } else {
            submitEditInfo();
        }
    }

    /**
     * 1 when the first photo should also become the avatar, 0 otherwise; kept in step with
     * iv_sync_select and copied into editInfo on each change.
     */
    public int syncAvatarState;

    /**
     * Sends editInfo with three change flags for declaration, audio and dating avatar. On ret 0 it
     * updates the local account, posts refresh events, builds share items from the response, and
     * then either offers a share dialog or finishes. The progress dialog is dismissed on every
     * outcome.
     */
    public final void submitEditInfo() {

        if (StringUtils.isEmpty(originalInfo.getDeclaration())) {
            originalInfo.setDeclaration("");
        }
        if (StringUtils.isEmpty(editInfo.getDeclaration())) {
            editInfo.setDeclaration("");
        }
        boolean isChangeDeclaration = !originalInfo.getDeclaration().equals(editInfo.getDeclaration());

        // Audio counts as changed when it was added, removed, or its URL differs.
        boolean isChangeAudio;
        if (originalInfo.getAudio() == null) {
            isChangeAudio = editInfo.getAudio() == null ? false : true;
        } else {
            isChangeAudio = editInfo.getAudio() == null ? true : !originalInfo.getAudio().getUrl().equals(editInfo.getAudio().getUrl());
        }
        // Unlike audio, a dating avatar that becomes null is not reported as a change here; only a
        // new or different value is.
        boolean isMeetAvatarChange;

        //头像是否修改
        if (originalInfo.getMeet_avatar() == null) {

            isMeetAvatarChange = editInfo.getMeet_avatar() == null ? false : true;
        } else {
            isMeetAvatarChange = editInfo.getMeet_avatar() == null ? false : !originalInfo.getMeet_avatar().equals(editInfo.getMeet_avatar());

        }
        // onFail and onOtherRet only close the progress dialog, so the user stays on the screen
        // with the edits intact.
        photoBackUploader.submit(isMeetAvatarChange, isChangeDeclaration, isChangeAudio, editInfo, new EntityCallback<BaseEntity<PhotoBackEntity.DataEntity>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackEntity.DataEntity>> call, Throwable t, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackEntity.DataEntity> resObj, int id) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(final BaseEntity<PhotoBackEntity.DataEntity> resObj) {
                // Gender and birthday go to the local account and its database record, and bus
                // events are posted for listeners elsewhere in the app.
                if (resObj.getRet() == 0) {
                    UserManager.getInstance().setGender(editInfo.getGender());
                    MyApplication.getBus().post(new EmptyEntityZ(0));
                    //更新birthday本地数据
                    UserManager.getInstance().setBirthday(tv_birthday.getText().toString());
                    DaoManager.getInstance().saveUser(UserManager.getInstance().getUserData());
                    MyApplication.getBus().post(new EmptyEntityD(0));
                    MyApplication.getBus().post(new EmptyEntityT(0));

                    // A share is offered only to users without a dating identity who added at
                    // least one new photo, which still has id 0.
                    boolean isAddEditPhoto = false;
                    if (userInfo.getOpen_meet_app() == 0) {
                        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
                            if (editInfo.getPhotos().get(i).getId() == 0) {
                                isAddEditPhoto = true;
                                break;
                            }
                        }
                    }
                    // uploadFiles is emptied first so a repeated submit does not stack items from
                    // an earlier one.
                    uploadFiles.clear();
                    for (int i = photoList.size() - 1; i >= 0; i--) {
                        PhotoInfoEntity entity = photoList.get(i);
                        if (!StringUtils.isEmpty(entity.getLoaclUrl()) && entity.getLoaclUrl().endsWith(".mp4")) {
                            if (entity.getLoaclUrl().startsWith("file://")) {
                                videoPath = entity.getLoaclUrl().replace("file://", "");
                            } else {
                                videoPath = entity.getLoaclUrl();
                            }
                            break;
                        }
                    }
                    // With a video, the share item is the last response entry that has a video
                    // URL, carrying its cover, key and size. The code relies on such an entry
                    // being in the response.
                    if (!StringUtils.isEmpty(videoPath)) {

                        for (int i = resObj.getData().getAll_photos().size() - 1; i >= 0; i--) {
                            PhotoBackData photoData = resObj.getData().getAll_photos().get(i);
                            if (!StringUtils.isEmpty(photoData.getVideo_url())) {
                                selectedVideoPhoto = photoData;
                                break;
                            }
                        }

                        FileEntity entity = new FileEntity();
                        entity.setPath(selectedVideoPhoto.getVideo_url());
                        entity.setCoverImage(selectedVideoPhoto.getBig_url());
                        entity.setType(2);
                        entity.setWidth(selectedVideoPhoto.getWidth());
                        entity.setHeight(selectedVideoPhoto.getHeight());
                        entity.setUploadState(2);

                        FileResponse fileResponse = new FileResponse();
                        fileResponse.name = selectedVideoPhoto.getKey();
                        fileResponse.w = selectedVideoPhoto.getWidth();
                        fileResponse.h = selectedVideoPhoto.getHeight();
                        entity.setFileResponse(fileResponse);
                        FileResponse fileCoverResponse = new FileResponse();
                        fileCoverResponse.name = selectedVideoPhoto.getUrl();
                        fileCoverResponse.w = selectedVideoPhoto.getWidth();
                        fileCoverResponse.h = selectedVideoPhoto.getHeight();
                        entity.setCoverImageResponse(fileCoverResponse);
                        uploadFiles.add(entity);

                    } else {
                        // Without a video, up to 9 photos are shared. Size is appended to the big
                        // URL after ? when it has no query yet, or after / when it has one; for
                        // example p.jpg at 640 by 480 becomes p.jpg?width/640/height/480.
                        for (PhotoBackData photoData : resObj.getData().getAll_photos()) {
                            if (uploadFiles.size() < 9) {
                                String bigUrl = photoData.getBig_url();
                                String url;
                                if (bigUrl.contains("?")) {
                                    url = bigUrl + "/width/" + photoData.getWidth() + "/height/" + photoData.getHeight();
                                } else {
                                    url = bigUrl + "?width/" + photoData.getWidth() + "/height/" + photoData.getHeight();
                                }
                                FileEntity entity = new FileEntity();
                                entity.setPath(url);
                                entity.setType(0);
                                entity.setWidth(photoData.getWidth());
                                entity.setHeight(photoData.getHeight());
                                FileResponse fileResponse = new FileResponse();
                                fileResponse.name = photoData.getKey();
                                fileResponse.w = photoData.getWidth();
                                fileResponse.h = photoData.getHeight();
                                entity.setFileResponse(fileResponse);
                                entity.setUploadState(2);

                                uploadFiles.add(entity);
                            }
                        }
                    }
                    /**
                     * 若交友资料变更，刷新派约中数据
                     */
                    if (needRefreshPai) {
                        // Posted once per successful save while needRefreshPai is set.
                        PaiFriendRefreshEvent event = new PaiFriendRefreshEvent();
                        MyApplication.getBus().post(event);
                        needRefreshPai = false;
                    }
                    Logger.d("edit flag:" + isAddEditPhoto);
                    if (isAddEditPhoto) {
                        final ConfirmDialog2 dialog = new ConfirmDialog2(mContext);
                        dialog.showInfo("提示", "资料更新成功，是否分享动态到" + ConfigHelper.getPaiName(mContext) + "？", "分享", "取消");
                        dialog.setCanceledOnTouchOutside(false);
                        // confirmButton only clears the cache and closes. cancelButton runs the
                        // share path. Keep each handler paired with the label order passed to
                        // showInfo above.
                        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                                // 清除缓存
                                FileUtils.clearDirectory(AppConfig.CACHE_DIR);
                                if (enterType == 1) {
                                    finish();
                                } else if (enterType == 2) {
                                    finish();
                                } else if (enterType == 3) {
                                    finish();
                                }
                            }
                        });
                        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The share path runs only when the phone binding check passes and
                                // the face-auth limit is not reached; otherwise the dialog closes
                                // and the screen stays open.
                                if (BindPhoneUtils.checkBindPhone(mContext, 2) && !FaceAuthLimitUtil.INSTANCE.checkLimit(2)) {
                                    if (!StringUtils.isEmpty(videoPath)) {
                                        // A video share sends the items as a direct extra and
                                        // skips the photo picker; a photo share sends the same
                                        // data in a bundle.
                                        Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                        intent.putExtra("share_text", resObj.getData().getShare_txt());
                                        intent.putExtra("share_from", true);
                                        intent.putExtra("BEFORESELECTLIST", (Serializable) uploadFiles);
                                        intent.putExtra("need_start_photo_select_activity", false);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("BEFORESELECTLIST", (Serializable) uploadFiles);
                                        bundle.putString("share_text", resObj.getData().getShare_txt());
                                        bundle.putBoolean("share_from", true);

                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    finish();
                                }
                            }
                        });
                    } else {
                        // Without a share, the screen finishes only for enterType 1, 2 or 3; with
                        // any other value it stays open.
                        if (enterType == 1) {
                            finish();
                        } else if (enterType == 3) {
                            finish();
                        } else if (enterType == 2) {
                            finish();
                        }
                    }
                    // Cached settings and cookies are dropped, and editInfo's photo list is
                    // emptied after a successful save.
                    BaseSettingUtils.getInstance().clearCache();
                    SystemCookieUtil.removeCookie();
                    editInfo.getPhotos().clear();
                }
                // Runs for any ret value, so a rejected save also closes the dialog.
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Uploads the synced avatar once UpLoadService reports a type_edit result; created in
     * initView.
     */
    public ApiRequest<ResultUploadAvatarEntity> avatarUploader;

    /**
     * Validates and starts the save. Checks run in order, and each failure shows a message and
     * returns before the progress dialog appears: at least one photo, gender neither 保密 nor unset,
     * birthday set, age from 18 to 100 by year only, and height set.
     */
    public final void saveEditInfo() {
        if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
            Toast.makeText(this, "交友照片没有上传哦！", Toast.LENGTH_LONG).show();
            return;
        }
        // Gender text 保密 is refused even when a numeric value was matched for it.
        if (tv_gender.getText().equals("保密")) {
            Toast.makeText(this, "性别不能保密哦！", Toast.LENGTH_LONG).show();
            return;
        }

        if (editInfo.getGender() == -1) {
            Toast.makeText(this, "性别没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        // A birthday of 0 means none was loaded or picked.
        if (editInfo.getBirthday() == 0) {
            Toast.makeText(this, "生日没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }

        int currenYear = TimeFormatter.getCurrentYear();
        String birthday = tv_birthday.getText().toString();
        // Age uses only the year; a birth year 17 below the current year gives 17 and is refused.
        // The 请选择 text has three characters, so it skips this block and relies on the birthday
        // check above.
        if (!StringUtils.isEmpty(birthday) && birthday.length() >= 4) {
            birthday = birthday.substring(0, 4);
            int age = currenYear - Integer.valueOf(birthday);
            if (age < 18) {
                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                return;
            }

            if (age > 100) {
                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (editInfo.getHeight() == 0) {
            Toast.makeText(this, "身高没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        //保存交友资料，判断 头像 当处于需要修改头像的处理做同步头像操作
        progressDialog.show();
        // Users without a dating identity who ticked sync first turn the first real photo into the
        // avatar, and its upload result continues the save in onEvent(UploadResultEvent). Everyone
        // else goes straight to photo uploads.
        if (userInfo.getOpen_meet_app() == 0) {
            if (editInfo.getSync_avatar() == 1) {
                //同步头像，需要压缩处理图片
                PhotoInfoEntity photoInfoEntity = photoList.get(1);
                // Index 1 is the first photo because the placeholder sits at index 0.
                String curUrl = photoInfoEntity.getLoaclUrl();//本地路径

                // No big URL means a photo added in this session, so its local file is used: GIFs
                // are refused, a video is reduced to its first frame, and anything else is
                // compressed into the compress directory before upload.
                if (StringUtils.isEmpty(photoInfoEntity.getBig_url()) && !CONST_ADD.equals(photoInfoEntity.getUrl())) {
                    //不处理gif发送，弹出提示
                    if (curUrl.endsWith(".gif")) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // A video goes through extractVideoFirstFrame, which starts the same avatar
                    // upload with the saved frame.
                    if (curUrl.endsWith(".mp4")) {
                        extractVideoFirstFrame(curUrl);
                        return;
                    }

                    // 压缩
                    if (curUrl.contains("file://")) {
                        curUrl = curUrl.replace("file://", "");
                    }
                    int quality = CompressParams.parseQuality("0.9");
                    int maxSizeKb = (int) (BaseSettingUtils.getInstance().getMaxVideoSizeMb() * 1024 * 1024);
                    String path = ImageCompressor.compress(curUrl, AppConfig.COMPRESS_DIR, quality, maxSizeKb, false);
                    // 压缩结束

                    //替换原始路径
                    MyApplication.setSync_avatar_path(path);
                    // Type 7 with from_type type_edit is what onEvent(UploadResultEvent) matches
                    // to carry the save on.
                    Intent service = new Intent(mContext, UpLoadService.class);
                    service.putExtra("type", 7);
                    service.putExtra("from_type", "type_edit");
                    startService(service);
                } else {
                    //如果不是刚刚编辑的，就直接下载后修改头像
                    if (photoInfoEntity.getBig_url().contains("http")) {
                        //不处理gif发送
                        if (GifUrlUtils.isGifUrl(photoInfoEntity.getBig_url())) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // A saved photo is downloaded first and the downloaded file is
                            // uploaded the same way; on a download error the dialog only closes.
                            FileUtils.downloadWithStoragePermission(mContext
                                    , true, photoInfoEntity.getBig_url(), 1, AppConfig.DOWNLOAD_DIR, new RequestCallback<String>() {

                                        @Override
                                        public void onError(Request request, Exception e, int id) {
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(String url) {
                                            MyApplication.setSync_avatar_path(url);
                                            Intent service = new Intent(mContext, UpLoadService.class);
                                            service.putExtra("type", 7);
                                            service.putExtra("from_type", "type_edit");
                                            startService(service);
                                        }
                                    });
                        }
                    }
                }
            } else {
                //判断是否有新增
                uploadPendingPhotos();
            }
        } else {
            // Users with a dating identity only need a non-GIF dating avatar before the photo
            // uploads start.
            if (!TextUtils.isEmpty(editInfo.getMeet_avatar())) {
                if (GifUrlUtils.isGifUrl(editInfo.getMeet_avatar())) {
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            uploadPendingPhotos();

        }

    }

    /**
     * Saves the video's first frame as a JPEG at quality 80 and uploads it as the avatar, the same
     * way a still photo is uploaded. A missing video or frame file is only logged, and any
     * exception is swallowed; in those cases no upload starts.
     */
    public final void extractVideoFirstFrame(final String curUrl) {
        try {
            // 获取视频第一帧图片
            String cutPath = curUrl;
            if (curUrl.contains("file://")) {
                cutPath = curUrl.replace("file://", "");
            }
            final String videoPath = cutPath;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            File file = new File(videoPath);
            if (file.exists()) {
                mmr.setDataSource(file.getAbsolutePath());
                Bitmap bitmap = mmr.getFrameAtTime();
                if (bitmap != null) {
                    // Frames go under the edit_person_info folder of StoragePaths.ROOT with a
                    // millisecond timestamp in the name, so repeated saves do not overwrite each
                    // other.
                    String filePath = StoragePaths.ROOT + "edit_person_info" + File.separator + System.currentTimeMillis() + "_crop.jpg";
                    try {
                        FileOutputStream out = new FileOutputStream(filePath);
                        // The stream is closed only after compress returns; a write error skips
                        // straight to the existence check below.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.close();
                    } catch (Exception e) {

                    }
                    File imageFile = new File(filePath);
                    if (imageFile.exists()) {
                        LogUtils.debug("第一帧图片文件存在");
                        MyApplication.setSync_avatar_path(filePath);
                        coverImagePath = filePath;
                        Intent service = new Intent(mContext, UpLoadService.class);
                        service.putExtra("type", 7);
                        service.putExtra("from_type", "type_edit");
                        startService(service);
                    } else {
                        LogUtils.debug("第一帧图片文件不存在");
                    }
                }
            } else {
                LogUtils.debug("视频文件不存在");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles only type_edit results from UpLoadService. On success the uploaded path goes to the
     * avatar endpoint; a server success with data refreshes the header image and stored avatar,
     * deletes any frame made from a video, posts a login event and resumes the save with
     * uploadPendingPhotos.
     */
    public void onEvent(UploadResultEvent event) {
        if ("type_edit".equals(event.getType())) {
            if (event.isSuccess()) {
                String url = UrlUtils.buildUrl(new StringBuilder(), "");
                avatarUploader.upload(url, event.getPath(), new EntityCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int id) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> resObj, int id) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> resObj) {
                        if (resObj.getRet() == 0) {
                            if (resObj.getData() != null) {
                                // 清除缓存
                                BaseSettingUtils.getInstance().clearCache();
                                SystemCookieUtil.removeCookie();

                                Uri uri = Uri.parse(resObj.getData().getAvatar());
                                ImageLoader.ImageLoader.loadWithPlaceholder(img_head, uri, R.mipmap.ic_default_icon);
                                // 保存头像
                                AccountUtils.saveAvatarVerify(resObj.getData().getIs_avatar_verify(), resObj.getData().getAvatar());
                                LogUtils.info("UploadUserAvatarEvent", "faceUrl===>" + resObj.getData().getAvatar());
                                Toast.makeText(EditPersonInfoActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                                // coverImagePath is set only by extractVideoFirstFrame, so this
                                // cleanup applies to avatars made from a video.
                                if (!StringUtils.isEmpty(coverImagePath)) {
                                    File file = new File(coverImagePath);
                                    if (file.exists()) {
                                        file.delete();
                                        LogUtils.debug("删除本地视频封面成功");
                                    }
                                }


                                MyApplication.getBus().post(new LoginEvent2(0));
                                uploadPendingPhotos();
                                return;
                            }
                            // A server success without data shows the server's text instead.
                            Toast.makeText(EditPersonInfoActivity.this, resObj.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unregisters from the bus that init registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Main-thread handler given to the photo adapter and used by this class. Message 1 calls
     * checkPendingUploads, which posts 1 again while uploads are incomplete, forming a polling
     * loop; 3 applies a compressed video path; 4 refreshes the strip after photos are added.
     */
    public Handler photoHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 3://刷新视频压缩后的路径
                    String newPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                    String newName = msg.getData().getString("COMPRESS_VIDEO_NAME");
                    int position = -1;
                    for (int i = 0; i < photoList.size(); i++) {
                        PhotoInfoEntity photoInfo = photoList.get(i);
                        String curPath = photoInfo.getUrl();
                        String localPath = photoInfo.getLoaclUrl();
                        // Only locally added items (type 0) can match. The match is by file name,
                        // with ".mp4" replaced by videoNameSuffix. Example: "/x/clip.mp4" with
                        // suffix "_c.mp4" matches a compressed name "clip_c.mp4". While no suffix
                        // is set nothing matches, and the message is left unapplied.
                        if (photoInfo.getType() == 0 && !CONST_ADD.equals(curPath) && videoNameSuffix != null && localPath.substring(localPath.lastIndexOf("/") + 1).replace(".mp4", videoNameSuffix).equals(newName)) {
                            photoInfo.setLoaclUrl(newPath);
                            // The tile takes the compressed file's own width and height.
                            Pair<Integer, Integer> videoSize = VideoUtils.getVideoSize(newPath);
                            photoInfo.setWidth(videoSize.first);
                            photoInfo.setHeight(videoSize.second);

                            position = i;
                            break;
                        }

                    }
                    // Only the changed tile is redrawn.
                    if (position != -1) {
                        photosAdapter.notifyItemChanged(position);
                    }
                    break;
                case 2:

                    break;
                case 1:
                    checkPendingUploads();
                    break;
                case 4:
                    // Once the list passes 24 entries, index 0 is dropped: 23 photos, the
                    // placeholder and one new photo give 25 entries, and removing the placeholder
                    // leaves 24.
                    if (photoList.size() > 24) {
                        photoList.remove(0); //移掉添加按钮
                    }
                    // The sync row shows only for users without a dating identity.
                    if (userInfo.getOpen_meet_app() == 0) {
                        ll_set_header.setVisibility(View.VISIBLE);
                    }
                    photosAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Submits once editInfo holds as many photos as the strip, placeholder excluded, and each has
     * a key; otherwise it posts message 1 so photoHandler calls back here. Example: two loaded
     * photos and one new one give 3 in the strip, and editInfo holds two until BusEvent 12 adds
     * the third with its key.
     */
    public final void checkPendingUploads() {
        int expectedPhotoSize = 0;
        if (photoList.size() > 0) {
            if (CONST_ADD.equals(photoList.get(0).getUrl())) {
                expectedPhotoSize = photoList.size() - 1;
            } else {
                expectedPhotoSize = photoList.size();
            }
        }

        boolean isAllPhotosHaveKey = true;
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            PhotoInfoEntity photo = editInfo.getPhotos().get(i);
            if (StringUtils.isEmpty(photo.getKey())) {
                isAllPhotosHaveKey = false;
                break;
            }
        }
        if (expectedPhotoSize == editInfo.getPhotos().size() && isAllPhotosHaveKey) {
            submitEditInfo();
        } else {
            photoHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Finishes a deferred start when the user signed in while away, then refreshes the tag list
     * from the shared MyApplication.mTags. At most 10 tags show; at 10 or more the add label
     * hides.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (mLoadingView != null) {
            if (mLoadingView.isError() && UserManager.getInstance().isLogin()) {
                mLoadingView.showContent();
                resetUserState();
            }
        }
        if (MyApplication.mTags.size() > 0) {
            lab_tags.setVisibility(View.VISIBLE);
            if (MyApplication.mTags.size() >= 10) {
                tv_label.setVisibility(View.GONE);
                tagsAdapter.setData(MyApplication.mTags.subList(0, 10));
            } else {
                tagsAdapter.setData(MyApplication.mTags);
                tv_label.setVisibility(View.VISIBLE);
            }
        } else {
            lab_tags.setVisibility(View.GONE);
        }
    }

    /**
     * 加载用户信息
     */
    public final void loadUserInfo() {
        // Fetches the dating profile of the current user and, on ret 0, rebuilds photoList and
        // fills every view and editInfo field; the last steps take the originalInfo snapshot and
        // apply row visibility. A request failure leaves only the placeholder, and a non-zero ret
        // shows an error view whose tap reloads.
        ApiClient.getInstance().create(UserService.class).userJiaoyouInfo(UserManager.getInstance().getUserId()).enqueue(new EntityCallback<BaseEntity<MakeFriendsData>>() {


            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int id) {
                // A failed request resets the strip to just the add tile and hides the sync row.
                photoList.clear();
                PhotoInfoEntity addPlaceholder = new PhotoInfoEntity();
                addPlaceholder.setUrl(CONST_ADD);
                photoList.add(0, addPlaceholder);
                ll_set_header.setVisibility(View.GONE);
                photosAdapter.notifyDataSetChanged();
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> resObj, int id) {
                mLoadingView.showError(resObj.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadUserInfo();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<MakeFriendsData> resObj) {
                // Content is shown before parsing, even when ret is not 0.
                mLoadingView.showContent();
                try {
                    if (resObj.getRet() == 0) {
                        photoList.clear();
                        userInfo = resObj.getData();
                        nicknameRecommend = userInfo.getNickname_recommend();

                        userInfoStatus = userInfo.getList_visible();

                        // Members may hold 24 photos, others 12.
                        if (userInfo.getIs_meet_vip() == 1) {
                            maxPhotoCount = 24;
                        } else {
                            maxPhotoCount = 12;
                        }

                        if (userInfo.getProfile_percent() != null) {
                            int percentValue = userInfo.getProfile_percent().getPercent_int();
                            // The text caps at 100%, while the bar gets the raw value.
                            if (percentValue < 100) {
                                tv_value_profile_percent.setText(percentValue + "%");
                            } else {
                                tv_value_profile_percent.setText("100%");
                            }
                            animateUploadProgress(percentValue);

                        } else {
                            tv_value_profile_percent.setText("0%");
                        }

                        //判断用户是否使用交友昵称
                        if (userInfo.getOpen_meet_app() == 1) {
                            // With a dating identity, the dating nickname and avatar fill the
                            // header and the sync row hides; otherwise the account avatar and
                            // username from userDataEntity are used.
                            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                                tv_name.setText(userInfo.getNickname());
                            }
                            if (!TextUtils.isEmpty(userInfo.getMeet_avatar())) {
                                ImageLoader.ImageLoader.load(img_head, userInfo.getMeet_avatar());
                            }
                            ll_set_header.setVisibility(View.GONE);
                        } else {
                            if (!StringUtils.isEmpty(userDataEntity.getAvatar())) {
                                ImageLoader.ImageLoader.load(img_head, "" + userDataEntity.getAvatar());
                            }
                            tv_name.setText(userDataEntity.getUsername());
                        }

                        List<PhotoInfoEntity> photos = userInfo.getPhotos();
                        if (photos != null && photos.size() > 0) {
                            reorderedPhotos = photos;
                            // The same photo objects go into photoList and editInfo's photos, so
                            // later changes to one entry show in both lists.
                            photoList.addAll(photos);
                            if (userInfo.getOpen_meet_app() == 0) {
                                ll_set_header.setVisibility(View.VISIBLE);
                            }

                            meetPhotos.clear();
                            for (int i = 0; i < photoList.size(); i++) {
                                PhotoInfoEntity entity = photoList.get(i);
                                int maskStatus = entity.getStatus();
                                if (maskStatus != 0 && maskStatus != 2
                                        && StringUtils.isEmpty(entity.getVideo_url()) && !entity.isLocalVideo()) {
                                    //状态非0、非2且不是视频的图片加入交友头像可选集合
                                    meetPhotos.add(entity);
                                }
                                if (!IdCardUtils.VALIDATOR.isUrl(entity.getUrl())) {
                                    entity.setUrl(ImageUtils.escapeHash(entity.getUrl()));
                                }
                                if (IdCardUtils.VALIDATOR.isUrl(entity.getBig_url())) {
                                    entity.setBig_url(ImageUtils.escapeHash(entity.getBig_url()));
                                }
                                // Type 1 marks loaded photos; photoHandler's compressed-video
                                // match only considers type 0, the entries added in this session.
                                // Sort numbers start at 1 in list order.
                                entity.setType(1);
                                entity.setSort(i + 1);
                                editInfo.getPhotos().add(entity);
                            }

                            // The add tile is inserted only below 24 photos, a fixed count that
                            // does not follow maxPhotoCount.
                            if (photos.size() < 24) {
                                PhotoInfoEntity addPlaceholder = new PhotoInfoEntity();
                                addPlaceholder.setUrl(CONST_ADD);
                                photoList.add(0, addPlaceholder);
                            }

                            photosAdapter.notifyDataSetChanged();
                        } else {
                            //没有添加照片。
                            PhotoInfoEntity addPlaceholder = new PhotoInfoEntity();
                            addPlaceholder.setUrl(CONST_ADD);
                            photoList.add(0, addPlaceholder);
                            ll_set_header.setVisibility(View.GONE);
                            photosAdapter.notifyDataSetChanged();
                        }
                        // Server sync values 0 and 1 set the tick; any other value leaves the
                        // earlier state on screen, though editInfo still takes the raw value.
                        if (userInfo.getSync_avatar() == 0) {
                            syncAvatarState = 0;
                            iv_sync_select.setVisibility(View.GONE);
                            tv_check_text.setTextColor(EditPersonInfoActivity.this.getResources().getColor(R.color.color_bbbbbb));
                        } else if (userInfo.getSync_avatar() == 1) {
                            syncAvatarState = 1;
                            iv_sync_select.setVisibility(View.VISIBLE);
                            tv_check_text.setTextColor(EditPersonInfoActivity.this.getResources().getColor(R.color.color_ff889b));
                        }
                        editInfo.setSync_avatar(userInfo.getSync_avatar());

                        MakeFriendsData.UserInfo info = userInfo.getList();
                        if (userInfo.getAudio() != null) {
                            editInfo.setAudio(userInfo.getAudio());
                            // Review status 2 shows the rejected icon, 0 the pending icon, and
                            // anything else hides it. The declaration below uses the same codes.
                            int status = userInfo.getAudio().getStatus();
                            if (status == 2) {
                                //未通过
                                iv_video_status.setVisibility(View.VISIBLE);
                                iv_video_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                            } else if (status == 0) {
                                //审核中
                                iv_video_status.setVisibility(View.VISIBLE);
                                iv_video_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                            } else {
                                iv_video_status.setVisibility(View.GONE);
                            }
                        }
                        editInfo.setDeclaration(userInfo.getDeclaration());
                        tv_description_content.setText(userInfo.getDeclaration());
                        if (userInfo.getDeclaration_status() == 2) {
                            //未通过
                            iv_dec_status.setVisibility(View.VISIBLE);
                            iv_dec_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                        } else if (userInfo.getDeclaration_status() == 0) {
                            //审核中
                            iv_dec_status.setVisibility(View.VISIBLE);
                            iv_dec_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                        } else {
                            iv_dec_status.setVisibility(View.GONE);
                        }
                        // Option lists are stored by field name; the lookups below turn a display
                        // name into its numeric value.
                        List<MakeFriendsData.ListOptionsEntity> options = userInfo.getList_options();
                        for (MakeFriendsData.ListOptionsEntity optionsEntity : options) {
                            optionsMap.put(optionsEntity.getName(), optionsEntity.getOptions());//属性： 下拉列表集合
                        }

                        // Gender text prefers the dating profile and falls back to the account's
                        // gender.
                        if (StringUtils.isEmpty(info.getGender())) {
                            tv_gender.setText(userDataEntity.getGender());
                        } else {
                            tv_gender.setText(info.getGender());
                        }
                        // Gender text is matched to an option name to get its value. Without a
                        // match, gender becomes -1 and the text blank, which saveEditInfo then
                        // refuses.
                        List<MakeFriendsData.OptionsEntity> genderOptions = optionsMap.get("gender");//性别下拉集合
                        boolean isGenderSuc = false;
                        for (MakeFriendsData.OptionsEntity option : genderOptions) {
                            if (tv_gender.getText().equals(option.getName())) {
                                editInfo.setGender(Integer.valueOf(option.getVal()));
                                isGenderSuc = true;
                            }
                        }
                        if (!isGenderSuc) {
                            editInfo.setGender(-1);//防止没有保密情况未初始化值问题 的意外处理
                            tv_gender.setText("");
                        }
                        // An empty birthday shows 请选择 and leaves editInfo's birthday at 0, which
                        // saveEditInfo refuses.
                        if (StringUtils.isEmpty(info.getBirthday())) {
                            tv_birthday.setText("请选择");
                            tv_constellation.setText("");
                        } else {
                            tv_birthday.setText(info.getBirthday());
                            tv_constellation.setText(TimeFormatter.getConstellation(info.getBirthday()));
                            editInfo.setBirthday(Double.valueOf(TimeFormatter.toBirthdayValue(info.getBirthday())));
                        }

                        if (StringUtils.isEmpty(info.getHabitation())) {
                            tv_settlements.setText("请选择");
                        } else {
                            tv_settlements.setText(info.getHabitation());
                            editInfo.setHabitation(info.getHabitation());
                        }

                        if (StringUtils.isEmpty(info.getHeight())) {
                            tv_stature.setText("请选择");
                        } else {
                            tv_stature.setText(info.getHeight());
                            // Height text ends in CM, possibly followed by 以下 or 以上; stripping
                            // these leaves the number, so 160CM以下 gives 160 and 175CM gives 175.
                            String height = info.getHeight();
                            if (!StringUtils.isEmpty(height)) {
                                String num = "0";
                                if (height.contains("以下")) {
                                    num = height.replace("CM以下", "");
                                } else if (height.contains("以上")) {
                                    num = height.replace("CM以上", "");
                                } else {
                                    num = height.replace("CM", "");
                                }

                                editInfo.setHeight(Integer.valueOf(num));
                            }
                        }

                        if (StringUtils.isEmpty(info.getWeight())) {
                            tv_weight.setText("请选择");
                        } else {
                            tv_weight.setText(info.getWeight());
                            // Weight text follows the same pattern with KG, so 55KG gives 55.
                            String weight = info.getWeight();
                            if (!StringUtils.isEmpty(weight)) {
                                String num = "0";
                                if (weight.contains("以下")) {
                                    num = weight.replace("KG以下", "");
                                } else if (weight.contains("以上")) {
                                    num = weight.replace("KG以上", "");
                                } else {
                                    num = weight.replace("KG", "");
                                }

                                editInfo.setWeight(Integer.valueOf(num));
                            }
                        }

                        if (StringUtils.isEmpty(info.getEducation())) {
                            tv_education.setText("请选择");
                        } else {
                            tv_education.setText(info.getEducation());
                            String educationTemp = info.getEducation();
                            // When no option name matches, editInfo keeps its earlier value for
                            // the field; the same holds for each lookup below.
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("education")) {
                                if (educationTemp.equals(option.getName())) {
                                    editInfo.setEducation(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getJob())) {
                            tv_profession.setText("请选择");
                        } else {
                            tv_profession.setText(info.getJob());
                            String mjob = info.getJob();
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("job")) {
                                if (mjob.equals(option.getName())) {
                                    editInfo.setJob(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getIncome())) {
                            tv_income.setText("请选择");
                        } else {
                            tv_income.setText(info.getIncome());
                            String mincome = info.getIncome();
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("income")) {
                                if (mincome.equals(option.getName())) {
                                    editInfo.setIncome(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getHouse())) {
                            tv_addr.setText("请选择");
                        } else {
                            tv_addr.setText(info.getHouse());
                            String mhouse = info.getHouse();
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("house")) {
                                if (mhouse.equals(option.getName())) {
                                    editInfo.setHouse(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getCar())) {
                            tv_car.setText("请选择");
                        } else {
                            tv_car.setText(info.getCar());
                            String cur = info.getCar();
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("car")) {
                                if (cur.equals(option.getName())) {
                                    editInfo.setCar(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getMarital_status())) {
                            tv_feeling.setText("请选择");
                        } else {
                            tv_feeling.setText(info.getMarital_status());
                            String mfeeling = info.getMarital_status();
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("marital_status")) {
                                if (mfeeling.equals(option.getName())) {
                                    editInfo.setMarital_status(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getWant_gender())) {
                            tv_hope.setText("请选择");
                        } else {
                            tv_hope.setText(info.getWant_gender());
                            String whope = info.getWant_gender();
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("want_gender")) {
                                if (whope.equals(option.getName())) {
                                    editInfo.setWant_gender(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (userInfo.getTags() != null && userInfo.getTags().size() > 0) {
                            lab_tags.setVisibility(View.VISIBLE);
                            for (int i = 0; i < userInfo.getTags().size(); i++) {
                                TagsData tag = userInfo.getTags().get(i);
                                // Colours cycle every four tags: the fifth tag, index 4, uses
                                // index 0 again.
                                int index = i % 4;
                                tag.setTextColor(labelColors[index]);
                                tag.setBackground(labelSelectedDrawables[index]);
                            }
                            // With ten or more tags, only the first 10 show and the add label
                            // hides.
                            if (userInfo.getTags().size() >= 10) {
                                tagsAdapter.setData(userInfo.getTags().subList(0, 10));
                                tv_label.setVisibility(View.GONE);
                            } else {
                                tv_label.setVisibility(View.VISIBLE);
                                tagsAdapter.setData(userInfo.getTags());
                            }

                            // The shared tag list is seeded only when it is empty, so tags already
                            // held there are kept.
                            if (MyApplication.mTags.size() == 0) {
                                MyApplication.mTags.addAll(userInfo.getTags());
                            }
                            editInfo.setTags(userInfo.getTags());
                        } else {
                            lab_tags.setVisibility(View.GONE);
                        }

                        String wantAge = info.getWant_age();
                        if (StringUtils.isEmpty(wantAge)) {
                            tv_fage.setText("请选择");
                        } else {
                            tv_fage.setText(wantAge);
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("want_age")) {
                                if (wantAge.equals(option.getName())) {
                                    editInfo.setWant_age(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        if (StringUtils.isEmpty(info.getWant_height())) {
                            tv_fheight.setText("请选择");
                        } else {
                            String wantHeight = info.getWant_height();
                            tv_fheight.setText(wantHeight);
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("want_height")) {
                                if (wantHeight.equals(option.getName())) {
                                    editInfo.setWant_height(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        String wantIncome = info.getWant_income();
                        if (StringUtils.isEmpty(wantIncome)) {
                            tv_fincome.setText("请选择");
                        } else {
                            tv_fincome.setText(wantIncome);
                            for (MakeFriendsData.OptionsEntity option : optionsMap.get("want_income")) {
                                if (wantIncome.equals(option.getName())) {
                                    editInfo.setWant_income(Integer.valueOf(option.getVal()));
                                }
                            }
                        }

                        // Remark is copied only when present; setting the text also fires the
                        // watcher, which writes the same value into editInfo.
                        if (!StringUtils.isEmpty(info.getRemark())) {
                            tv_bakinfo.setText(info.getRemark());
                            editInfo.setRemark(info.getRemark());
                        }

                        // The snapshot must follow the filling of every editInfo field, otherwise
                        // hasUnsavedChanges would report loaded values as edits.
                        backupEditInfo();
                        updateRowVisibility();

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Shows each optional row when its flag is 1 and hides it for any other value; with no flags
     * loaded, rows stay as they are.
     */
    public final void updateRowVisibility() {
        if (userInfoStatus != null) {
            if (userInfoStatus.getConstellation() == 1) {
                tv_constellation.setVisibility(View.VISIBLE);
            } else {
                tv_constellation.setVisibility(View.GONE);
            }

            if (userInfoStatus.getWeight() == 1) {
                rl_weight.setVisibility(View.VISIBLE);
            } else {
                rl_weight.setVisibility(View.GONE);
            }

            if (userInfoStatus.getEducation() == 1) {
                rl_education.setVisibility(View.VISIBLE);
            } else {
                rl_education.setVisibility(View.GONE);
            }

            if (userInfoStatus.getJob() == 1) {
                rl_profession.setVisibility(View.VISIBLE);
            } else {
                rl_profession.setVisibility(View.GONE);
            }

            if (userInfoStatus.getIncome() == 1) {
                rl_income.setVisibility(View.VISIBLE);
            } else {
                rl_income.setVisibility(View.GONE);
            }

            if (userInfoStatus.getHouse() == 1) {
                rl_addr.setVisibility(View.VISIBLE);
            } else {
                rl_addr.setVisibility(View.GONE);
            }

            if (userInfoStatus.getCar() == 1) {
                rl_car.setVisibility(View.VISIBLE);
            } else {
                rl_car.setVisibility(View.GONE);
            }

            if (userInfoStatus.getMarital_status() == 1) {
                rl_feeling.setVisibility(View.VISIBLE);
            } else {
                rl_feeling.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Copies editInfo into originalInfo. Photos and audio are copied field by field into new
     * objects so later edits do not reach the snapshot, while tags share the same list. It reads
     * editInfo's audio directly, so audio has to be set before this runs.
     */
    public final void backupEditInfo() {
        List<PhotoInfoEntity> photoInfos = new ArrayList<>();
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            PhotoInfoEntity photoInfo = new PhotoInfoEntity();
            PhotoInfoEntity fromEntity = editInfo.getPhotos().get(i);
            photoInfo.setId(fromEntity.getId());
            photoInfo.setMaskStatus(fromEntity.getMaskStatus());
            photoInfo.setType(fromEntity.getType());
            photoInfo.setWidth(fromEntity.getWidth());
            photoInfo.setBig_url(fromEntity.getBig_url());
            photoInfo.setUrl(fromEntity.getUrl());
            photoInfo.setHeight(fromEntity.getHeight());
            photoInfo.setSort(fromEntity.getSort());
            photoInfos.add(photoInfo);
        }
        originalInfo.setPhotos(photoInfos);

        AudioInfoEntity infoEntity = new AudioInfoEntity();
        infoEntity.setAttach_time(editInfo.getAudio().getAttach_time());
        infoEntity.setUrl(editInfo.getAudio().getUrl());
        infoEntity.setTxt(editInfo.getAudio().getTxt());
        originalInfo.setAudio(infoEntity);

        originalInfo.setJob(editInfo.getJob());
        originalInfo.setBirthday(editInfo.getBirthday());
        originalInfo.setCar(editInfo.getCar());
        originalInfo.setDeclaration(editInfo.getDeclaration());
        originalInfo.setEducation(editInfo.getEducation());
        originalInfo.setHeight(editInfo.getHeight());
        originalInfo.setHouse(editInfo.getHouse());
        originalInfo.setIncome(editInfo.getIncome());
        originalInfo.setMarital_status(editInfo.getMarital_status());
        originalInfo.setSync_avatar(editInfo.getSync_avatar());
        originalInfo.setPrivacy_status(editInfo.getPrivacy_status());
        originalInfo.setWeight(editInfo.getWeight());

        originalInfo.setTags(editInfo.getTags());
        originalInfo.setGender(editInfo.getGender());
        originalInfo.setBasicModify(editInfo.isBasicModify());
        originalInfo.setNickname(editInfo.getNickname());
        originalInfo.setMeet_avatar(editInfo.getMeet_avatar());
        originalInfo.setHabitation(editInfo.getHabitation());
        originalInfo.setWant_age(editInfo.getWant_age());
        originalInfo.setWant_height(editInfo.getWant_height());
        originalInfo.setWant_income(editInfo.getWant_income());
        originalInfo.setRemark(editInfo.getRemark());

    }

    /**
     * Caches the whole strip, placeholder included, under the key items after a drag ends.
     */
    @Override
    public void onFinishDrag() {
        //拖动结束后更新数据
        CacheManager.getInstance(this).put("items", (ArrayList<PhotoInfoEntity>) photoList);
    }

    /**
     * Applies results from pickers and other screens by event type, updating the matching text
     * view and editInfo together. Types 11 to 13 keep editInfo's photo list in step with
     * photoList, and type 19 reports a failed photo upload during a save.
     */
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case 1:
                tv_stature.setText(event.getText());
                // Code 1 stores a fixed 149 instead of parsing; any other entry is parsed after
                // removing CM, so 170CM gives 170.
                if (event.getCode() == 1) {
                    editInfo.setHeight(149);
                } else {
                    editInfo.setHeight(Integer.valueOf(event.getText().replace("CM", "")));
                }
                break;
            case 2:
                tv_weight.setText(event.getText());
                // Code 1 stores a fixed 39; otherwise KG is removed and the rest parsed, so 60KG
                // gives 60.
                if (event.getCode() == 1) {
                    editInfo.setWeight(39);
                } else {
                    editInfo.setWeight(Integer.valueOf(event.getText().replace("KG", "")));
                }
                break;
            case 3:
                tv_education.setText(event.getText());
                editInfo.setEducation(event.getCode());
                break;
            case 4:
                tv_profession.setText(event.getText());
                editInfo.setJob(event.getCode());
                break;
            case 5:
                tv_income.setText(event.getText());
                editInfo.setIncome(event.getCode());
                break;
            case 6:
                tv_addr.setText(event.getText());
                editInfo.setHouse(event.getCode());
                break;
            case 7:
                tv_car.setText(event.getText());
                editInfo.setCar(event.getCode());
                break;
            case 8:
                tv_feeling.setText(event.getText());
                editInfo.setMarital_status(event.getCode());
                break;
            case 9:
                tv_hope.setText(event.getText());
                editInfo.setWant_gender(event.getCode());
                break;
            case 10:
                tv_description_content.setText(event.getText());
                editInfo.setDeclaration(event.getText());
                break;
            case 15:
                editInfo.setAudio(event.getAudio());
                // An audio marked deleted hides the review icon.
                if (event.getAudio().getIs_delete() == 1) {
                    iv_video_status.setVisibility(View.GONE);
                }
                break;
            case 12:
                // An uploaded photo is matched by local path; it takes the server url and key and
                // keeps id 0. Videos keep their own size. editInfo's photos are then rebuilt from
                // every non-placeholder entry, which is what checkPendingUploads counts.
                editInfo.getPhotos().clear();
                PhotoInfoEntity photo = event.getPhoto();
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity entity = photoList.get(i);
                    if (!StringUtils.isEmpty(entity.getLoaclUrl()) && entity.getLoaclUrl().equals(photo.getLoaclUrl())) {
                        entity.setUrl(photo.getUrl());
                        entity.setKey(photo.getKey());
                        entity.setId(0);
                        if (!entity.getLoaclUrl().endsWith(".mp4")) {
                            entity.setWidth(photo.getWidth());
                            entity.setHeight(photo.getHeight());
                        }
                    }
                    if (!CONST_ADD.equals(entity.getUrl())) {
                        editInfo.getPhotos().add(entity);
                    }
                }
                break;
            case 11:
                // Id text 0 marks a photo never saved on the server, so it is not added to the
                // delete list; saved ids build up as 12,15, with a trailing comma.
                if (!"0".equals(event.getText())) {
                    deletedPhotoIds.append(event.getText()).append(",");
                }
                if (!StringUtils.isEmpty(event.getPath())) {
                    // The local file of a removed photo is deleted from disk.
                    String filepath = event.getPath().replace("file://", "");
                    File file = new File(filepath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                editInfo.setPhoto_del_ids(deletedPhotoIds.toString());
                // With only the add tile left, the sync row hides.
                if (photoList.size() == 1 && CONST_ADD.equals(photoList.get(0).getUrl())) {
                    ll_set_header.setVisibility(View.GONE);
                }
                editInfo.getPhotos().clear();
                // Sort follows list position plus one; with the placeholder at index 0 the first
                // photo gets 2.
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity entity = photoList.get(i);
                    if (!CONST_ADD.equals(entity.getUrl())) {
                        entity.setSort(i + 1);
                        editInfo.getPhotos().add(entity);
                    }
                }
                break;
            case 13:
                // A reorder from the album replaces both lists, numbers the photos from 1 and puts
                // the placeholder back at index 0.
                editInfo.getPhotos().clear();
                reorderedPhotos = event.getPhotos();

                for (int i = 0; i < reorderedPhotos.size(); i++) {
                    final PhotoInfoEntity entity = reorderedPhotos.get(i);
                    entity.setSort(i + 1);
                    editInfo.getPhotos().add(entity);
                }
                photoList.clear();
                photoList.addAll(reorderedPhotos);

                PhotoInfoEntity addPlaceholder = new PhotoInfoEntity();
                addPlaceholder.setUrl(CONST_ADD);
                photoList.add(0, addPlaceholder);
                photosAdapter.notifyDataSetChanged();
                break;
            case 14:
                ll_set_header.setVisibility(View.GONE);
                break;
            case 23:
                BasicInfoEntity basicInfoEntity = event.getBasicInfo();
                String nickname = basicInfoEntity.getNickname();
                // Only the header text changes; editInfo's nickname is left as it was.
                tv_name.setText(nickname);
                break;
            // A chosen dating avatar shows its path and stores the event text; an empty path
            // restores the snapshot's avatar, which hasUnsavedChanges then sees as unchanged.
            case 24:
                // 修改头像
                if (!TextUtils.isEmpty(event.getPath())) {
                    ImageLoader.ImageLoader.load(img_head, event.getPath());
                    editInfo.setMeet_avatar(event.getText());
                } else {
                    editInfo.setMeet_avatar(originalInfo.getMeet_avatar());
                }


                break;

            case 17:
                tv_gender.setText(event.getText());
                editInfo.setGender(event.getCode());
                break;
            case 18:
                // Basic info writes birthday into originalInfo rather than editInfo, so the new
                // date becomes the baseline and is not counted as an unsaved edit.
                BasicInfoEntity basicInfo = event.getBasicInfo();
                if (!StringUtils.isEmpty(basicInfo.getHeader())) {
                    ImageLoader.ImageLoader.load(img_head, "" + basicInfo.getHeader());
                }
                tv_gender.setText(basicInfo.getSex());
                if (!StringUtils.isEmpty(basicInfo.getBirthday())) {
                    String birthday = basicInfo.getBirthday().replace("-", "/");

                    tv_birthday.setText(birthday);
                    originalInfo.setBirthday(Double.valueOf(TimeFormatter.toBirthdayValue(birthday)));
                    tv_constellation.setText(TimeFormatter.getConstellation(birthday));
                }

                break;
            case 25:
                tv_settlements.setText(event.getText());
                editInfo.setHabitation(event.getText());
                break;
            case 19:
                // The upload failure message shows only while a save is in progress.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(this, "上传交友照片失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 20:
                tv_fage.setText(event.getText());
                // Partner wishes store the option value carried as the event code.
                editInfo.setWant_age(event.getCode());
                break;
            case 21:
                tv_fheight.setText(event.getText());
                editInfo.setWant_height(event.getCode());
                break;
            case 22:
                tv_fincome.setText(event.getText());
                editInfo.setWant_income(event.getCode());
                break;
            default:
                break;
        }
    }

    /**
     * Account data changed elsewhere; birthday and constellation are read again.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        bindUserBirthday();
    }

    /**
     * Loads the local account into userDataEntity and shows its birthday and constellation.
     * loadUserInfo later reads userDataEntity, so this must run before the load answer arrives.
     */
    public final void bindUserBirthday() {

        userDataEntity = UserManager.getInstance().getUserData();

        //1. 生日和星座
        tv_birthday.setText(userDataEntity.getBirthday());

        tv_constellation.setText(TimeFormatter.getConstellation(userDataEntity.getBirthday()));
    }

    /**
     * Raises the photo limit to 24 at once; the next loadUserInfo sets it again from membership.
     */
    public void onEvent(RewardSuccessEvent rewardSuccessEvent) {
        maxPhotoCount = 24;
    }


    /**
     * Appends picked files as local entries of type 0 after the existing items and asks
     * photoHandler to refresh. The first call ever shows a dialog whose callback ticks sync; the
     * preference is set to 1 as soon as it shows, so it appears only once. New entries reach
     * editInfo only after their upload, through BusEvent 12.
     */
    public final void addPhotosFromPaths(List<String> paths, boolean isLocalVideo) {
        int fristEnter = PreferenceHelper.getInstance().getInt("first_enter_edit", 0);
        if (fristEnter == 0) {
            MakeFriendDialog dialog = new MakeFriendDialog(this, 2, "", new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatarState = 1;
                    tv_check_text.setTextColor(EditPersonInfoActivity.this.getResources().getColor(R.color.color_507daf));
                    return null;
                }
            });
            dialog.show();
            PreferenceHelper.getInstance().putInt("first_enter_edit", 1);
        }
        try {
            for (int i = 0; i < paths.size(); i++) {
                PhotoInfoEntity entity = new PhotoInfoEntity();
                entity.setLoaclUrl(paths.get(i));
                entity.setType(0);
                // Sort equals the index the entry will take; with the placeholder at 0 and two
                // photos after it, the next entry gets 3.
                entity.setSort(photoList.size());
                entity.setLocalVideo(isLocalVideo);
                photoList.add(entity);
            }
            // Message 4 drops index 0 once the list passes 24 entries and then redraws the whole
            // strip.
            photoHandler.sendEmptyMessage(4);
        } catch (Exception e) {
        }
    }
}
