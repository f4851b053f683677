/*
 * Builds and submits a short post made of text, up to nine images or one video, topics, mentioned
 * users, an optional place and declaration marks. Startup runs in two stages. init checks login
 * and reads the intent extras, then onBaseSettingReceived restores shared text or a draft, wires
 * the views and listeners, and loads hot topics. All post state lives in pageData, which the
 * upload task publishTask shares and which saveDraft writes to ColumnStore as JSON. The text
 * watcher, the event handlers and the topic chooser result keep topic state in step among the
 * input text, selectedTopics and the hot topic view.
 */
package com.brivatix.forum.activity.Pai;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.ShowKeyboardEvent;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.AiDeclarationActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.Pai.adapter.PaiPublishAddImageAdapter;
import com.brivatix.forum.activity.photo.PhotoAndVideoPreviewActivity;
import com.brivatix.forum.entity.ChoosePraiseAndReplyEntity;
import com.brivatix.forum.entity.PaiNetFileEntity;
import com.brivatix.forum.entity.pai.PaiPublishTask;
import com.brivatix.forum.newforum.adapter.AddImageGridSpaceItemDecoration;
import com.brivatix.forum.newforum.callback.ChooseImageTouchCallback;
import com.brivatix.forum.util.ShareIntentUtils;
import com.brivatix.forum.wedgit.DeclarationBarView;
import com.brivatix.forum.wedgit.MyScrollView;
import com.brivatix.forum.wedgit.dialog.CustomDialog;
import com.brivatix.forum.wedgit.topicview.TopicView;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.business.photo.CameraConfig;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.AiDeclarationItem;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.event.my.SelectContactsEvent;
import com.cyrofen.base.entity.event.pai.TopicSelectEvent;
import com.cyrofen.base.entity.pai.MarkSetItem;
import com.cyrofen.base.entity.pai.PaiPublishPageData;
import com.cyrofen.base.entity.pai.PublishMatchTopicEntity;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.CameraModeUtils;
import com.cyrofen.base.util.DrawableTintUtils;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_PaiPublishActivity;
import com.cyrofen.base.wedgit.JsReplyProgressBar;
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.videodownload.DownloadCallback;
import com.cyrofen.base.wedgit.dialog.videodownload.VideoDownloader;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.slideback.SwipePanel;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import com.orhanobut.logger.Logger;

import photo.BitmapCropper;

import app.http2.EntityCallback;

import store.ColumnStore;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import location.LocationHelper;

import app.http.ApiClient;

import mention.AtUserObject;

import feature.AddressSwitch;

import okhttp3.Call;

import image.ImageLoader;
import image.ImageOptions;


import user.UserManager;

import time.TimeFormatter;

import config.AppConfig;

import listener.NoDoubleClickListener;

public class PaiPublishActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver_PaiPublishActivity {
    /**
     * Message code handled by PublishHandler, which shows a toast and finishes the screen.
     */
    public static final int MSG_FINISH_ACTIVITY = 1012;
    public static final int REQUEST_CODE_PHOTO = 1011;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.imv_del_address)
    ImageView imvDelAddress;
    @BindView(R.id.sdv_video_cover)
    ImageView sdvCover;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photo_gridview)
    RecyclerView photoGrid;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.tv_hot_topic)
    TextView tvHotTopic;
    @BindView(R.id.ll_face)
    LinearLayout llFace;
    @BindView(R.id.ll_hide_keyboard)
    LinearLayout llHideKeyBoard;
    @BindView(R.id.imv_face)
    ImageView imvFace;
    @BindView(R.id.emoji_viewpager)
    ChatExpressionView emojiViewPager;
    @BindView(R.id.topicView)
    TopicView topicView;

    @BindView(R.id.pai_publish_et_input)
    PasteEditText paiPublishEtInput;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.progressBar)
    JsReplyProgressBar jsReplyProgressBar;
    @BindView(R.id.ll_at)
    LinearLayout llAt;
    @BindView(R.id.ll_bottom_topic)
    LinearLayout llBottomTopic;
    @BindView(R.id.ll_ai)
    LinearLayout llAi;
    @BindView(R.id.imv_ai)
    ImageView imvAi;
    @BindView(R.id.declarationBarView)
    DeclarationBarView declarationBarView;
    @BindView(R.id.iv_go_to_advance)
    ImageView iv_go_to_advance;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Grid adapter over pageData.fileEntityList. It is created in initPhotoAdapter, so it stays
     * null until base settings arrive, which is why the download callbacks check it before use.
     */
    public PaiPublishAddImageAdapter mPhotoAdapter;
    /**
     * Created only in onBaseSettingReceived. The delayed keyboard and emoji posts go through it,
     * so those paths assume base settings have already been received.
     */
    public PublishHandler handler;
    /**
     * True only while both chosen address coordinates are non-empty; the address delete button
     * clears it.
     */
    public boolean hasAddress = false;
    /**
     * Upload task created in init with the current time as its id. syncUploadTasks hands it
     * pageData and each file, and publishPost starts it with the saved draft id.
     */
    public PaiPublishTask publishTask;
    /**
     * When true, publishPost closes the screen without opening the detail screen.
     */
    public boolean skipDetail = false;

    /**
     * When true, a post may be published with text only; otherwise publishPost requires at least
     * one file. It also makes the keyboard open once startup completes.
     */
    public boolean longClickPublish = false;

    public String shareVideoKey;
    /**
     * Set from the intent. When true, restoreDraft loads the draft from ColumnStore, and leaving
     * without saving deletes that draft.
     */
    public boolean editingDraft = false;
    public boolean fromShare = false;
    public String shareText;
    /**
     * Device position from requestLocation, saved as pageData.lat and lng. It is separate from
     * addressLat and addressLng, which hold the place the user picked.
     */
    public String latitude;
    public String longitude;
    public CustomDialog tipsDialog;
    public CustomDialog topicRequiredDialog;
    /**
     * One-shot flag. Code that has already updated selectedTopics sets it before changing the
     * text, so the next topic pass skips updateTopicSelection and clears the flag.
     */
    public boolean suppressTopicUpdate = false;

    public String addressLat = "";
    public String addressLng = "";

    /**
     * Text to prefill the input with, applied in initViews: either the shared text from the intent
     * or the restored draft's atContent.
     */
    public String draftContent = "";

    public NewDraftEntity draftEntity = new NewDraftEntity();
    public PaiPublishPageData pageData = new PaiPublishPageData();
    /**
     * Id of the stored draft. Each successful saveDraft replaces it with the id ColumnStore
     * returns, and restoreDraft sets it from the intent when a draft is being edited.
     */
    public Long draftId = -1L;

    public List<TopicEntity.DataEntity> topicList;
    /**
     * Topics found in the input on the last text change, with their span positions. The
     * forced-topic check in publishPost also reads it.
     */
    public List<TopicEntity.DataEntity> match_topic_list = new ArrayList<>();
    public List<TopicEntity.DataEntity> selectedTopics; //记录用户手动已选话题
    public List<TopicEntity.DataEntity> previousTopics;//上一次話題
    public int currentTopicSize = 0; // 當前話題數量
    /**
     * Stays at Integer.MAX_VALUE unless base settings give a positive limit, so every limit check
     * passes when no limit is configured.
     */
    public int maxTopicSize = Integer.MAX_VALUE;
    public ProgressDialog progressDialog;
    /**
     * Set in finishActivity when the screen was opened through ACTION_VIEW as the root of its
     * task; leaving then uses finishAndGoToMain instead of finish.
     */
    public boolean finishToMain = false;

    /**
     * True while a '#' the user typed is waiting for the topic chooser result. paddingTopicStart
     * holds that '#' index, so onActivityResult can drop it before appending the chosen topic. The
     * toolbar and bottom topic buttons clear the flag, since no '#' was typed.
     */
    public boolean isPaddingTopic = false;
    public int paddingTopicStart;

    public final void deleteDraftById(long draftId) {
        ColumnStore.deleteDraft(draftId);
    }

    /**
     * Looks up a topic from the text in the hot topic list. It returns that hot topic's id, or 0
     * when the topic is not in the list. It also marks the match: while currentTopicSize is over
     * maxTopicSize the entity goes through selectTopic, otherwise its chip in topicView is
     * selected. Matching depends on the entity's equals, because contains and indexOf are used.
     */
    public final int getTopicIdFromList(TopicEntity.DataEntity chooseEntity) {
        // Created lazily, so a call made before loadHotTopics succeeds searches an empty list and
        // returns 0.
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        if (topicList.contains(chooseEntity)) {
            int index = topicList.indexOf(chooseEntity);
            if (currentTopicSize > maxTopicSize) {
                selectTopic(chooseEntity);
            } else {
                topicView.updateSelection(index, true);
            }
            return topicList.get(index).getId();
        }
        return 0;
    }

    /**
     * Adds a topic chosen outside the input to selectedTopics and appends it when the text lacks
     * '#name#'. For topic x and text hi, the input becomes hi#x#. A topic already in
     * selectedTopics is ignored, so choosing it twice appends nothing.
     */
    public final void selectTopic(TopicEntity.DataEntity chooseEntity) {
        String content = paiPublishEtInput.getText().toString();
        if (!selectedTopics.contains(chooseEntity)) {
            selectedTopics.add(chooseEntity);
            if (!paiPublishEtInput.getText().toString().contains("#" + chooseEntity.getName() + "#")) {
                //话题来源不是文本输入框才会添加到尾部
                suppressTopicUpdate = true;
                content = content + "#" + chooseEntity.getName() + "#";
                paiPublishEtInput.setText(content);
            }
        }
    }

    /**
     * Fetches hot topics, shows them in topicView and applies the configured topic limit. It then
     * re-marks topics already in the input, since a draft or share may have filled the text before
     * the list arrived.
     */
    public final void loadHotTopics() {
        ApiClient.getInstance().create(PaiService.class).getHotTopic().enqueue(new EntityCallback<BaseEntity<List<TopicEntity.DataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<TopicEntity.DataEntity>> data) {
                if (topicList == null) {
                    topicList = new ArrayList<>();
                }
                // Read before the list is replaced. A value of 0 or below leaves both the view
                // limit and maxTopicSize unchanged.
                int pai_topic_multiple = BaseSettingUtils.getInstance().getPaiTopicMultiple();
                topicList = data.getData();
                // The topic row is hidden when the server returns a null or empty list.
                if (topicList == null || topicList.size() == 0) {
                    llTopic.setVisibility(View.GONE);
                } else {
                    llTopic.setVisibility(View.VISIBLE);
                }
                // 1.设置热门话题
                topicView.setTopic(topicList);
                // 2.设置话题最大数量
                if (pai_topic_multiple > 0) {
                    topicView.setMaxSize(pai_topic_multiple);
                    maxTopicSize = pai_topic_multiple;
                }
                // The watcher is detached around this rewrite so that restyling the text does not
                // open the topic chooser or contact picker again. The caret is moved to the end.
                paiPublishEtInput.removeTextChangedListener(textWatcher);
                PublishMatchTopicEntity publishMatchTopicEntity = SpanLinkUtil.matchTopics(mContext, paiPublishEtInput, paiPublishEtInput.getText() + "");
                paiPublishEtInput.setText(publishMatchTopicEntity.getSpannableString());
                paiPublishEtInput.setSelection(publishMatchTopicEntity.getSpannableString().length());
                paiPublishEtInput.addTextChangedListener(textWatcher);
                List<TopicEntity.DataEntity> topics = publishMatchTopicEntity.getTopics();
                // Same one-shot rule as in the text watcher: a pending suppress flag is used up
                // instead of updating the selection.
                if (!suppressTopicUpdate) {
                    updateTopicSelection(topics);
                } else {
                    suppressTopicUpdate = false;
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<List<TopicEntity.DataEntity>>> call, Throwable t, int id) {
            }


            // Keeps topicList non-null, so later lookups in getTopicIdFromList and
            // updateTopicSelection have a list to search.
            @Override
            public void onOtherRet(BaseEntity<List<TopicEntity.DataEntity>> data, int id) {
                if (topicList == null) {
                    topicList = new ArrayList<>();
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Prepares the views once base settings arrive: topic captions from the skin config, the
     * address delete button, the media grid and video area, the draft or shared text, the title
     * and the tips bar. It runs before initListeners, so its setText calls do not reach the text
     * watcher.
     */
    private void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);
        String topic_name = ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getTopic_name();
        tvHotTopic.setText("" + topic_name);
        tvTopic.setText("" + topic_name);

        // Clearing the address resets the icon, the text and both coordinates, so saveDraft then
        // stores an empty address.
        imvDelAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imvDelAddress.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(PaiPublishActivity.this, R.mipmap.icon_address_unpress);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own
                // minimum size is applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAddress.setCompoundDrawables(drawable, null, null, null);
                tvAddress.setText("");
                hasAddress = false;
                addressLat = "";
                addressLng = "";
            }
        });
        initPhotoAdapter();
        updatePhotoLayout();
        // Draft or shared text goes through matchTopics so that topics already in it show as topic
        // spans. The caret is placed at the end.
        if (!StringUtils.isEmpty(draftContent)) {
            paiPublishEtInput.setText(SpanLinkUtil.matchTopics(this, paiPublishEtInput, draftContent).getSpannableString());
            paiPublishEtInput.setSelection(paiPublishEtInput.getText().length());
        }
        setUniversalTitle(tvTitle);
        initTipsBar();
    }

    /**
     * Shows the publish tips bar when base settings give a tip text, and hides it otherwise.
     */
    private void initTipsBar() {
        String upload_shuoshuo = BaseSettingUtils.getInstance().getPublishTips();
        if (!StringUtils.isEmpty(upload_shuoshuo)) {
            rl_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(upload_shuoshuo);
            // The line count is known only after layout, so it is read in a posted runnable. The
            // text is held to one line, and the arrow shows only when the tip had wrapped.
            tv_tips.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_tips.getLineCount() > 1) {
                        tv_tips.setMaxLines(1);
                        iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        tv_tips.setMaxLines(1);
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            });
            rl_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full tip opens only when the arrow is showing, that is, when the tip was
                    // cut to one line. The dialog is built once and kept in tipsDialog; later taps
                    // call show on it.
                    if (iv_arrow.getVisibility() == View.VISIBLE) {
                        if (tipsDialog == null) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                            builder.setLayout(R.layout.dialog_post_tips);
                            builder.cancelable = true;
                            builder.setText(R.id.tv_content, upload_shuoshuo);
                            builder.setClick(R.id.tv_ok, "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                }
                            });
                            tipsDialog = builder.create();
                        } else {
                            tipsDialog.show();
                        }
                    }
                }
            });
        } else {
            rl_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Connects the expression panel to the input. Picking a large expression adds it to the media
     * list as an image whose upload fields are filled in already.
     */
    public final void initEmojiPanel() {
        emojiViewPager.init(getSupportFragmentManager(), paiPublishEtInput, new GetDataListener<EveryBigSmileExpression>() {
            @Override
            public void getData(EveryBigSmileExpression data) {
                // Allows at most nine media items. With 8 present, 9 - 8 = 1 leaves room; with 9
                // present, a toast is shown instead.
                if (9 - pageData.fileEntityList.size() > 0) {
                    ArrayList<FileEntity> fileEntities = new ArrayList<>();
                    FileEntity fileEntity = new FileEntity();
                    // Upload state 2 is the value restoreDraft leaves untouched and
                    // updateUploadState shows without progress. The filled fileResponse carries
                    // the expression's server path and size.
                    fileEntity.setUploadStartTime(System.currentTimeMillis());
                    fileEntity.setUploadSuccessTime(System.currentTimeMillis());
                    fileEntity.setPath(data.getUrl());
                    fileEntity.setWidth(data.getWidth());
                    fileEntity.setHeight(data.getHeight());
                    fileEntity.setUploadState(2);
                    fileEntity.setType(0);
                    FileResponse fileResponse = new FileResponse();
                    fileResponse.name = data.getPath();
                    fileResponse.w = data.getWidth();
                    fileResponse.h = data.getHeight();
                    fileEntity.fileResponse = fileResponse;
                    fileEntities.add(fileEntity);
                    pageData.fileEntityList.addAll(fileEntities);
                    // The new entry is registered with the upload task right after it is added.
                    // With a single type 0 entry added, the grid is shown.
                    syncUploadTasks();
                    if (fileEntities.size() > 0) {
                        if (fileEntities.get(0).getType() == 2) {
                            fileEntities.get(0).setNeedUploadVideoCover(true);
                            photoGrid.setVisibility(View.GONE);
                            updatePhotoLayout();
                        } else {
                            photoGrid.setVisibility(View.VISIBLE);
                            updatePhotoLayout();
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("图片不能超过九张");
                }

            }
        });
    }

    /**
     * 监听输入，匹配文本中的话题并同步话题选中状态。
     */
    public TextWatcher textWatcher = new TextWatcher() {

        // Runs on each edit. It detaches itself first and reattaches at the end, because its own
        // setText and setSelection calls would otherwise re-enter it. The steps run in this order:
        // open the chooser for a typed '#', re-match topics, restyle the text when the topics
        // changed, refresh the selection, restore the caret, then open the contact picker for a
        // typed '@'.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.e("onTextChanged", "start=>" + start + "==before==>" + before + "==count==>" + count);
            paiPublishEtInput.removeTextChangedListener(textWatcher);
            // A single inserted '#' starts a topic pick, and its index is kept so onActivityResult
            // can remove it. A paste or any other insert of more than one character does not
            // trigger this.
            if ((count == 1) && (('#' == s.toString().charAt(start)))) {
                isPaddingTopic = true;
                paddingTopicStart = start;
                hideSoftKeyboard();
                Intent intent = new Intent(PaiPublishActivity.this, Pai_Publish_ChooseTopicActivity.class);
                startActivityForResult(intent, 1314);
            }
            //触发匹配的tagList
            PublishMatchTopicEntity publishMatchTopicEntity = SpanLinkUtil.matchTopics(mContext, paiPublishEtInput, s.toString() + "");
            List<TopicEntity.DataEntity> topics = publishMatchTopicEntity.getTopics();
            // The count goes to topicView so it can limit further picks, and it feeds the limit
            // check in onActivityResult.
            currentTopicSize = topics.size();
            match_topic_list = topics;
            topicView.setmCurrentTopicSize(currentTopicSize);
            boolean isChange = false;
            // 1.判断话题是否变化
            if (previousTopics != null) {
                if (!previousTopics.containsAll(topics) || previousTopics.size() != topics.size()) {
                    isChange = true;
                }
            }
            // 1.1 话题变化或以]结尾时重新设置文本
            boolean endsWith = s.toString().endsWith("]");
            if (isChange || endsWith) {
                paiPublishEtInput.setText(publishMatchTopicEntity.getSpannableString());
            }
            // 1.2 话题变化时检查是否超过最大数量
            if (isChange) {
                // Going over the limit only warns. The text keeps the extra topic, and publishPost
                // refuses to publish later.
                if (topics.size() > maxTopicSize) {
                    Toast.makeText(mContext, maxTopicSize + "", Toast.LENGTH_SHORT).show();
                }
            }
            previousTopics = topics;
            // 2.更新选中状态
            if (!suppressTopicUpdate) {
                updateTopicSelection(topics);
            } else {
                suppressTopicUpdate = false;
            }
            // 3.重置当前选中位置
            Logger.d("start+count:" + (start + count));
            Logger.d("length:" + paiPublishEtInput.getText().length());

            // Puts the caret just after the inserted text. For one character typed at index 9 the
            // caret goes to 10; if the rewrite made the text shorter than that, it goes to the
            // end.
            if ((start + count) > paiPublishEtInput.getText().length()) {
                paiPublishEtInput.setSelection(paiPublishEtInput.length());
            } else {
                paiPublishEtInput.setSelection(start + count);
            }
            //@
            String atString = s.toString();
            if (!StringUtils.isEmpty(atString)) {
                int startPosition = start;
                // A single '@' typed at start opens the contact picker. The current mention uids
                // are shared through the static BaseSettingUtils.atUidList. The class name is
                // passed as the tag that onEvent(SelectContactsEvent) matches.
                if (startPosition >= 0 && startPosition < paiPublishEtInput.getText().length()) {
                    String curString = atString.charAt(startPosition) + "";
                    if ("@".equals(curString) && count == 1) {
                        BaseSettingUtils.atUidList = paiPublishEtInput.getAtUidList();
                        MiniProgramLauncher.selectContacts(mContext, PaiPublishActivity.this.getClass().getName());
                    }
                }
            }
            paiPublishEtInput.addTextChangedListener(textWatcher);
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Wires every tap handler on the screen and attaches the text watcher. It is called once,
     * after initViews.
     */
    private void initListeners() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // Leaving with empty text and no media closes the screen directly. Otherwise a
                // dialog offers two choices: ok saves a draft, and cancel discards, which also
                // deletes the draft being edited.
                if (StringUtils.isEmpty(paiPublishEtInput.getText().toString().trim()) && pageData.fileEntityList.size() <= 0) {
                    finishActivity();
                } else {
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
                    dialog.btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            saveDraftAndToast();
                            finishActivity();
                        }
                    });
                    dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteEditingDraft();
                            dialog.dismiss();
                            finishActivity();
                        }
                    });
                }
            }
        });

        // All checks and the submission happen in publishPost, which disables this button once the
        // checks pass.
        btnPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                publishPost();
            }
        });
        tvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // This path is opened from a button, not from a typed '#', so there is no '#' to
                // remove when the result comes back.
                isPaddingTopic = false;
                Intent intent = new Intent(PaiPublishActivity.this, Pai_Publish_ChooseTopicActivity.class);
                startActivityForResult(intent, 1314);
            }
        });
        llFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiViewPager.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                    showKeyboard();
                } else {
                    hideSoftKeyboard();
                    // The panel is posted through handler with a 100 ms delay after the keyboard
                    // is hidden. handler exists here because listeners are wired in
                    // onBaseSettingReceived after it is created.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showEmojiPanel();
                        }
                    }, 100);
                }
            }
        });
        llBottomTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                isPaddingTopic = false;
                Intent intent = new Intent(PaiPublishActivity.this, Pai_Publish_ChooseTopicActivity.class);
                startActivityForResult(intent, 1314);
            }
        });
        llAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //AI声明
                Intent intent = new Intent(PaiPublishActivity.this, AiDeclarationActivity.class);
                // The extra is set to 0. The chosen mark comes back through aiDeclarationLauncher
                // to onAiDeclarationResult.
                intent.putExtra("ai_declaration_id", 0);
                aiDeclarationLauncher.launch(intent);
            }
        });
        paiPublishEtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("selection position===>" + paiPublishEtInput.getSelectionStart());
                int selectionStart = paiPublishEtInput.getSelectionStart();
                for (int i = 0; i < match_topic_list.size(); i++) {
                    TopicEntity.DataEntity dataEntity = match_topic_list.get(i);
                    if (selectionStart > dataEntity.getStartPosition() && selectionStart < dataEntity.getEndPosition()) {
                        break;
                    }
                }
                hideEmojiPanel();
                showKeyboard();
            }
        });
        // The address row is shown only when the feature switch allows it, but its listener is set
        // either way.
        if (AddressSwitch.isAddressEnabled(mContext)) {
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last chosen coordinates are passed to the map chooser. The callback stores
                // the new coordinates and the place name.
                MapLauncher.chooseLocationWithCallback(mContext, addressLat, addressLng, QfConstant.Publish.Location.PAI, new GetDataListener<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData data) {
                        addressLat = data.latitude;
                        addressLng = data.lontitude;
                        String address = data.poi_name;
                        // An empty place name hides the delete button; both branches set the same
                        // icon and text.
                        if (address.equals("")) {
                            imvDelAddress.setVisibility(View.GONE);
                            Drawable drawable = ContextCompat.getDrawable(PaiPublishActivity.this, R.mipmap.icon_address);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvAddress.setCompoundDrawables(drawable, null, null, null);
                            tvAddress.setText(address);
                        } else {
                            imvDelAddress.setVisibility(View.VISIBLE);
                            Drawable drawable = ContextCompat.getDrawable(PaiPublishActivity.this, R.mipmap.icon_address);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvAddress.setCompoundDrawables(drawable, null, null, null);
                            tvAddress.setText(address);
                        }

                        // hasAddress follows the coordinates, not the name. A named place that
                        // lacks either coordinate leaves it false.
                        if (!StringUtils.isEmpty(addressLat) && !StringUtils.isEmpty(addressLng)) {
                            hasAddress = true;
                        } else {
                            hasAddress = false;
                        }
                    }
                });
            }
        });

        paiPublishEtInput.addTextChangedListener(textWatcher);
        llHideKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmojiPanel();
                hideSoftKeyboard();
            }
        });
        // Shows llHideKeyBoard when the scroll view's bottom moves up. It hides the button when
        // the bottom moves down while the emoji panel is hidden.
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Logger.d("oldBottom----->" + oldBottom + "bottom------->" + bottom);
                if (oldBottom < bottom && emojiViewPager.getVisibility() == View.GONE) {
                    llHideKeyBoard.setVisibility(View.GONE);
                } else if (oldBottom > bottom) {
                    llHideKeyBoard.setVisibility(View.VISIBLE);
                }
            }
        });
        llAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same contact picker path as a typed '@', so the results arrive in
                // onEvent(SelectContactsEvent).
                BaseSettingUtils.atUidList = paiPublishEtInput.getAtUidList();
                MiniProgramLauncher.selectContacts(PaiPublishActivity.this, PaiPublishActivity.this.getClass().getName());
            }
        });
        if (BaseSettingUtils.getInstance().getAdvancedSetting() == 1) {
            //显示高级权限图标
            iv_go_to_advance.setVisibility(View.VISIBLE);
        } else {
            iv_go_to_advance.setVisibility(View.GONE);
        }
        iv_go_to_advance.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转到权限设置页面
                ChoosePraiseAndReplyEntity choosePraiseAndReplyEntity = new ChoosePraiseAndReplyEntity();
                // pageData keeps ban flags while the settings screen takes allow flags, so each
                // one is inverted. Ban 0 gives allow 1 and any other ban gives allow 0. On return,
                // allow 1 gives ban 0 and anything else gives ban 1.
                if (pageData.reply_ban == 0) {
                    choosePraiseAndReplyEntity.allow_reply = 1;
                } else {
                    choosePraiseAndReplyEntity.allow_reply = 0;
                }

                if (pageData.like_ban == 0) {
                    choosePraiseAndReplyEntity.allow_like = 1;
                } else {
                    choosePraiseAndReplyEntity.allow_like = 0;
                }
                ChoosePraiseAndReplySettingActivity.naveToActivity(mContext, choosePraiseAndReplyEntity, new GetDataListener<ChoosePraiseAndReplyEntity>() {
                    @Override
                    public void getData(ChoosePraiseAndReplyEntity data) {
                        if (data.allow_like == 1) {
                            pageData.like_ban = 0;
                        } else {
                            pageData.like_ban = 1;

                        }
                        if (data.allow_reply == 1) {
                            pageData.reply_ban = 0;
                        } else {
                            pageData.reply_ban = 1;

                        }
                    }
                });
            }
        });
    }

    /**
     * Hides the expression panel and restores the expression icon; showEmojiPanel below does the
     * reverse.
     */
    public final void hideEmojiPanel() {
        emojiViewPager.setVisibility(View.GONE);
        imvFace.setImageResource(R.mipmap.ic_posting_expression);
    }

    public final void showEmojiPanel() {
        emojiViewPager.setVisibility(View.VISIBLE);
        imvFace.setImageResource(R.mipmap.ic_text_on);
    }

    /**
     * Brings selectedTopics in line with the topics found in the text. Topics in the text that are
     * not yet selected get the hot topic id from getTopicIdFromList (0 when not a hot topic),
     * which also marks them. Selected topics no longer in the text are unmarked in topicView and
     * dropped. They are collected first and removed afterwards, so the loop never removes from the
     * list it is indexing.
     */
    public final void updateTopicSelection(List<TopicEntity.DataEntity> topics) {
        // 文案中尚未选中的话题，同步为选中状态
        for (int i = 0; i < topics.size(); i++) {
            TopicEntity.DataEntity dataEntity = topics.get(i);
            if (!selectedTopics.contains(dataEntity)) {
                // 刷新话题状态
                int topic_id = getTopicIdFromList(dataEntity);
                dataEntity.setId(topic_id);
            }
        }
        List<TopicEntity.DataEntity> needremove = new ArrayList<>();
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicEntity.DataEntity selectedTopic = selectedTopics.get(i);
            if (!topics.contains(selectedTopic)) {
                // 标记取消选中状态
                needremove.add(selectedTopic);
                int index = topicList.indexOf(selectedTopic);
                topicView.updateSelection(index, false);
            }
        }
        selectedTopics.removeAll(needremove);
    }

    /**
     * Closes the screen and clears the shared static mention lists in BaseSettingUtils, so the
     * next publish screen starts without them. When the screen was launched by ACTION_VIEW as the
     * task root, it calls finishAndGoToMain instead of finish.
     */
    private void finishActivity() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (isTaskRoot()) {
                finishToMain = true;
            } else {
                finishToMain = false;
            }
        }
        BaseSettingUtils.atUidList.clear();
        BaseSettingUtils.atUserList.clear();
        if (finishToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    /**
     * One shared runnable reused by every delayed keyboard post.
     */
    public Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };

    /**
     * True when any media entry has type 2, the type this screen handles as video.
     */
    private boolean hasVideoFile() {
        for (FileEntity entity : pageData.fileEntityList) {
            if (entity.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-parses the current text instead of reading currentTopicSize, so the count matches the
     * text at publish time.
     */
    public final boolean isTopicLimitExceeded() {
        PublishMatchTopicEntity publishMatchTopicEntity = SpanLinkUtil.matchTopics(mContext, paiPublishEtInput, paiPublishEtInput.getText().toString() + "");
        List<TopicEntity.DataEntity> topics = publishMatchTopicEntity.getTopics();
        return topics.size() > maxTopicSize;
    }

    /**
     * Deletes the stored draft only when this screen was opened to edit one.
     */
    public final void deleteEditingDraft() {
        if (editingDraft) {
            deleteDraftById(draftId);
        }
    }

    /**
     * Saves with publish status 0; publishPost saves with 1 just before starting the upload.
     */
    public final void saveDraftAndToast() {
        saveDraft(0);
        Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the declaration marks with the bar's choice: the main item first, then each item in
     * selectedList with an empty value. A main item keeps customText as its value only when its
     * mark id is 5. A null item leaves just the selected ones. The raw list is cast to
     * AiDeclarationItem.
     */
    public final void onAiDeclarationConfirmed(AiDeclarationItem item, List selectedList, String customText) {
        pageData.mark_set.clear();
        if (item != null) {
            String defaultValue = "";
            if (item.getMark_id() == 5) {
                defaultValue = customText;
            }
            pageData.mark_set.add(new MarkSetItem(item.getMark_id(), defaultValue));
        }
        for (AiDeclarationItem selectedItem : (List<AiDeclarationItem>) selectedList) {
            pageData.mark_set.add(new MarkSetItem(selectedItem.getMark_id(), ""));
        }
        updateAiIcon();
    }

    /**
     * Handles the result from AiDeclarationActivity. A cancelled result or missing data changes
     * nothing. A positive mark id replaces all marks with that one, while a missing or
     * non-positive id keeps the current marks. Every path that does not return early refreshes the
     * icon.
     */
    private void onAiDeclarationResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() != android.app.Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        android.content.Intent data = result.getData();
        int markId = 0;
        try {
            markId = data.getIntExtra("ai_declaration_id", 0);
        } catch (Exception e) {
        }
        if (markId > 0) {
            pageData.mark_set.clear();
            pageData.mark_set.add(new com.cyrofen.base.entity.pai.MarkSetItem(markId, ""));

        }
        updateAiIcon();
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches the STARTED state.
     */
    public ActivityResultLauncher<Intent> aiDeclarationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onAiDeclarationResult(result)
    );

    /**
     * Tints the declaration icon with one colour when any mark is set and with another when none
     * is.
     */
    private void updateAiIcon() {
        Drawable drawable = null;
        if (!pageData.mark_set.isEmpty()) {
            drawable = DrawableTintUtils.getTintDrawable(mContext, R.mipmap.ic_ai_declaration, Color.parseColor("#4B8EFF"));
        } else {
            drawable = DrawableTintUtils.getTintDrawable(mContext, R.mipmap.ic_ai_declaration, Color.parseColor("#989B90"));
        }
        imvAi.setImageDrawable(drawable);
    }

    /**
     * Runs the publish checks in order and stops at the first failure: login, topic limit, empty
     * post, required declaration for a video, at least one file unless longClickPublish, and a
     * forced topic when that setting is 1. On success it saves the draft with status 1 and starts
     * the upload task under the draft id. Unless skipDetail is set, it opens the detail screen
     * with that id, then closes.
     */
    public final void publishPost() {
        try {
            if (!UserManager.getInstance().isLogin()) {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                Intent jumpIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(jumpIntent);
                return;
            }
            if (isTopicLimitExceeded()) {
                Toast.makeText(mContext, maxTopicSize + "", Toast.LENGTH_SHORT).show();
                return;
            }
            if (StringUtils.isEmpty(paiPublishEtInput.getText().toString().trim()) && pageData.fileEntityList.size() == 0) {
                Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The declaration bar is validated only when the media include a video.
            if (hasVideoFile() && !declarationBarView.validateRequired()) {
                return;
            }
            if (!longClickPublish) {
                LogUtils.e("PaiPublishActivity", "Publish_Operate_longClickPublishText: " + longClickPublish);
                if (pageData.fileEntityList.size() == 0) {
                    Toast.makeText(this, "请选择需要上传的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The forced topic check passes when a topic was picked from the list or any topic is
            // written in the text.
            if (BaseSettingUtils.getInstance().getPaiForceTopic() == 1
                    && selectedTopics.size() <= 0
                    && match_topic_list.size() <= 0) {
                //必须强制选择一个话题
                if (topicRequiredDialog == null) {
                    String topic_name = ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getTopic_name();
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setLayout(R.layout.dialog_custom_one_button);
                    builder.cancelable = true;
                    builder.setTitleText(R.id.title, "");
                    builder.setText(R.id.content, "请至少选择一个" + topic_name + "");
                    builder.setClick(R.id.ok, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            topicRequiredDialog.dismiss();
                        }
                    });
                    topicRequiredDialog = builder.create();
                }
                topicRequiredDialog.show();
                return;
            }
            // The button is disabled before saving and is not enabled again here, since the screen
            // finishes on success.
            btnPublish.setEnabled(false);
            AppLogHelper.getInstance().i("点击了本地圈发布按钮" + publishTask.getTaskId());
            hideSoftKeyboard();
            // saveDraft runs first because it sets draftId, which both the task and the detail
            // screen receive.
            saveDraft(1);
            publishTask.setUploadPaiTaskStart(true, draftId, pageData);
            if (!skipDetail) {
                Intent intent = new Intent(PaiPublishActivity.this, PaiDetailActivity.class);
                intent.putExtra("upload_entity_id", draftId);
                startActivity(intent);
            }
            finish();
        } catch (Exception ignored) {

        }
    }

    /**
     * Copies the UI state into pageData, stores it in ColumnStore as JSON, and keeps the returned
     * id in draftId so later saves pass it back. The text is stored twice: the form from
     * getAbbContent and the plain text in atContent, which restoreDraft puts back into the input.
     */
    public final void saveDraft(int publishStatus) {
        try {
            pageData.content = paiPublishEtInput.getAbbContent();
            pageData.atContent = paiPublishEtInput.getText().toString();
            pageData.typeString = ConfigHelper.getPaiName(mContext);
            pageData.address = tvAddress.getText().toString();
            pageData.latitude = addressLat;
            pageData.longitude = addressLng;
            // isFromEdit records fromShare so restoreDraft can set it back.
            if (fromShare) {
                pageData.isFromEdit = 1;
            } else {
                pageData.isFromEdit = 0;
            }
            if (tvAddress.getText().toString().equals("")) {
                pageData.address = "";
            } else {
                pageData.address = tvAddress.getText().toString();
            }
            pageData.isLongClickPublish = longClickPublish;
            // Mentioned users are saved next to the text so restoreDraft can reattach them with
            // setObject.
            pageData.setAtUsersArray(paiPublishEtInput.getObjects());
            pageData.lat = latitude;
            pageData.lng = longitude;
            // draftId is assigned last, so any exception caught here leaves it at its previous
            // value.
            draftId = ColumnStore.saveDraft(draftId, 3, JSON.toJSONString(pageData), publishStatus).getDraftId();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the launch extras into fields, each in its own try, so one unreadable extra leaves the
     * others readable; it then imports remote files. Files from BEFORESELECTLIST are added to the
     * current pageData, which a later restoreDraft replaces as a whole.
     */
    public final void initIntentData() {
        if (getIntent() != null) {
            draftContent = ShareIntentUtils.getSharedText(this);
            Intent intent = getIntent();
            try {
                skipDetail = intent.getBooleanExtra("", false);
            } catch (Exception e) {
            }
            try {
                shareVideoKey = intent.getStringExtra("share_video_key");
            } catch (Exception e) {
            }
            try {
                longClickPublish = intent.getBooleanExtra("long_click_publish_text", false);
            } catch (Exception e) {
            }
            try {
                editingDraft = intent.getBooleanExtra("edit_draft_pai", false);
            } catch (Exception e) {
            }
            try {
                shareText = intent.getStringExtra("share_text");
            } catch (Exception e) {
            }
            try {
                fromShare = intent.getBooleanExtra("share_from", false);
            } catch (Exception e) {
            }
            Serializable beforeSelect = null;
            try {
                beforeSelect = intent.getSerializableExtra("BEFORESELECTLIST");
            } catch (Exception e) {
            }
            if (beforeSelect != null) {
                Serializable selectList = null;
                try {
                    selectList = intent.getSerializableExtra("BEFORESELECTLIST");
                } catch (Exception e) {
                }
                pageData.fileEntityList.addAll((List<FileEntity>) selectList);
            }
            importNetFiles();
        }
    }

    /**
     * Focuses the input and requests the keyboard with SHOW_FORCED.
     */
    public final void showKeyboard() {
        paiPublishEtInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(paiPublishEtInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hands pageData to the upload task and registers each file, marking type 2 entries so a cover
     * is uploaded too. It passes the whole list on each call, not only the new files.
     */
    public final void syncUploadTasks() {
        publishTask.setUploadData(pageData);
        for (FileEntity entity : pageData.fileEntityList) {
            if (entity.getType() == 2) {
                entity.setNeedUploadVideoCover(true);
            }
            publishTask.addEveryUploadFileTask(entity);
        }
    }

    /**
     * Imports the files named in the NETFILEDATA extra. Nothing is imported unless every entry of
     * files starts with http; a single entry that does not sets bPic to false. Type 0 downloads
     * all the images, and type 2 downloads the video, with a progress dialog shown while they run.
     */
    public final void importNetFiles() {
        Intent intent = getIntent();
        Serializable netFileData = null;
        Serializable checkData = null;
        try {
            checkData = intent.getSerializableExtra("NETFILEDATA");
        } catch (Exception e) {
        }
        if (checkData != null) {
            try {
                netFileData = intent.getSerializableExtra("NETFILEDATA");
            } catch (Exception e) {
            }
            PaiNetFileEntity fileData = (PaiNetFileEntity) netFileData;
            boolean bPic = true;
            for (String file : fileData.files) {
                if (!file.startsWith("http")) {
                    bPic = false;
                }
            }
            if (bPic) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("");
                progressDialog.setCancelable(true);
                progressDialog.show();
                if (fileData.type == 0) {
                    SaveImageUtils.saveMultipleImages(fileData.files, new SaveImageUtils.DownLoadMultiplePicListener() {
                        @Override
                        public void allPicSaveSuccess(List<FileEntity> uriList) {
                            progressDialog.dismiss();
                            pageData.fileEntityList.addAll(uriList);
                            syncUploadTasks();
                            if (mPhotoAdapter != null) {
                                mPhotoAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void hasPicSaveFail() {
                            showToast("图片保存到本地出错");
                            progressDialog.dismiss();
                        }
                    });
                }
                if (fileData.type == 2) {
                    VideoDownloader.getInstance().download(fileData.video, new DownloadCallback() {
                        @Override
                        public void onDownloadSuccess(final String path) {
                            // The result is handled inside runOnUiThread because it updates views.
                            HandlerUtils.Holder.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    List<FileEntity> videoList = new ArrayList<>();
                                    FileEntity fileEntity = new FileEntity();
                                    fileEntity.setType(2);
                                    fileEntity.setPath(path);
                                    try {
                                        // Width and height fall back to 0 when the video size
                                        // cannot be read.
                                        Pair resolution = VideoUtils.getVideoSize(fileEntity.getPath());
                                        fileEntity.setWidth((Integer) resolution.first);
                                        fileEntity.setHeight((Integer) resolution.second);
                                    } catch (Exception e) {
                                        fileEntity.setWidth(0);
                                        fileEntity.setHeight(0);
                                    }
                                    // When the entry has no cover yet, a frame thumbnail is saved
                                    // as a jpg under the image cache, named by the current time.
                                    // If saving fails, the entry stays without a cover.
                                    if (StringUtils.isEmpty(fileEntity.getCoverImage())) {
                                        String localPath = AppConfig.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg";
                                        Bitmap bitmap = VideoUtils.getVideoThumbnail(fileEntity.getPath());
                                        try {
                                            BitmapCropper.saveBitmap(bitmap, new File(localPath), 100, true);
                                            fileEntity.setCoverImage(localPath);
                                        } catch (Exception e) {

                                        }
                                    }
                                    fileEntity.setDuration(VideoUtils.getVideoDuration(fileEntity.getPath()));
                                    videoList.add(fileEntity);
                                    pageData.fileEntityList.addAll(videoList);
                                    syncUploadTasks();
                                    updatePhotoLayout();
                                    if (mPhotoAdapter != null) {
                                        mPhotoAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDownloadProgress(long progress, long total, boolean done) {

                        }

                        @Override
                        public void onDownloadFailure(String fileName) {
                            // The failure path posts through the current activity, when there is
                            // one, to dismiss the dialog and show a toast.
                            if (ActivityUtils.getTopActivity() != null) {
                                ActivityUtils.getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        Toast.makeText(ActivityUtils.getAppContext(), "", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onStartDownload(Call call) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Updates the video overlay from the first file's upload state. States 2 and 4 hide the
     * progress bar and show a play icon, which cannot be tapped, for videos. State 3 shows a
     * resend icon whose tap resets the bar to zero and restarts that file's task. State 1 shows
     * the progress bar, and any other state only makes the icon not clickable.
     */
    public final void updateUploadState(FileEntity fileEntity) {
        switch (fileEntity.getUploadState()) {
            case 2:
            case 4:
                imvPlay.setClickable(false);
                if (fileEntity.getType() == 2) {
                    imvPlay.setImageResource(R.mipmap.ic_js_reply_attach_play);
                    imvPlay.setVisibility(View.VISIBLE);
                } else {
                    imvPlay.setVisibility(View.GONE);
                }
                jsReplyProgressBar.setVisibility(View.GONE);
                break;
            case 3:
                imvPlay.setImageResource(R.mipmap.ic_js_attach_resend);
                imvPlay.setVisibility(View.VISIBLE);
                imvPlay.setClickable(true);
                imvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jsReplyProgressBar.setProgress(0);
                        publishTask.restartTask(fileEntity);
                    }
                });
                jsReplyProgressBar.setVisibility(View.GONE);
                break;
            case 1:
                jsReplyProgressBar.setVisibility(View.VISIBLE);
                imvPlay.setVisibility(View.GONE);
                break;
            default:
                imvPlay.setClickable(false);
                break;
        }
    }

    /**
     * When a video is first in the list, swaps the grid for the video cover area, loads its cover,
     * and listens to its upload so the overlay follows its state and progress. Otherwise it shows
     * the grid.
     */
    public final void updatePhotoLayout() {
        if (pageData.fileEntityList.size() > 0 && pageData.fileEntityList.get(0).getType() == 2) {
            sdvCover.setOnClickListener(this);
            rlVideo.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
            ImageOptions.Builder builder = ImageOptions.Companion.builder();
            builder.placeholderResId = R.color.color_grey_no_image;
            builder.placeholderDrawable = null;
            builder.errorResId = R.color.color_grey_no_image;
            builder.errorDrawable = null;
            ImageLoader.INSTANCE.loadImage(sdvCover, pageData.fileEntityList.get(0).getCoverImage(), builder.build());
            pageData.fileEntityList.get(0).setUploadListener(new FileEntity.UploadListener() {
                @Override
                public void onUploadStateChange(FileEntity fileEntity) {
                    // Reads the list again instead of using the callback argument, and does
                    // nothing when the video has been removed in the meantime.
                    if (pageData.fileEntityList.size() > 0) {
                        updateUploadState(pageData.fileEntityList.get(0));
                    }
                }

                @Override
                public void onProgressUpdate(double progress) {
                    // Progress is multiplied by 100 before display, so 0.37 becomes 37.
                    jsReplyProgressBar.setMProgress(100);
                    jsReplyProgressBar.setProgress((int) (progress * 100));
                }
            });
            updateUploadState(pageData.fileEntityList.get(0));
        } else {
            photoGrid.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the four-column media grid, attaches ChooseImageTouchCallback through
     * ItemTouchHelper, and sets the handler for the add tile.
     */
    public final void initPhotoAdapter() {
        mPhotoAdapter = new PaiPublishAddImageAdapter(this, pageData.fileEntityList, publishTask);
        mPhotoAdapter.addClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int flag;
                // The camera option is offered only when the list is empty and camera mode is
                // enabled for this scene. In that case flag is -1; otherwise it is 0.
                if (pageData.fileEntityList.size() > 0 || !CameraModeUtils.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) {
                    flag = 0;
                } else {
                    flag = -1;
                }
                boolean cameraEnable = false;
                if (flag == -1) {
                    cameraEnable = true;
                }
                // The picker's maximum is whatever remains of nine; with 4 files, up to 5 more can
                // be picked.
                PictureSelector.getInstance().setUploadType(flag).setCameraEnabled(cameraEnable).setPermissionScene(QfConstant.Publish.Permission.PAI).setSceneName(QfConstant.Publish.Scene.PAI).setSourceTag(QfConstant.Publish.Source.PAI)
                        .setProcessFirst(false)
                        .setMaxCount(9 - pageData.fileEntityList.size())
                        .start(new OnResultCallbackListener() {
                            @Override
                            public void onResult(List<FileEntity> uriList) {

                                // Picked files are appended and registered. updatePhotoLayout
                                // switches to the video area when the list now starts with a
                                // video.
                                pageData.fileEntityList.addAll(uriList);
                                syncUploadTasks();
                                if (uriList.size() > 0) {
                                    if (uriList.get(0).getType() == 2) {
                                        uriList.get(0).setNeedUploadVideoCover(true);
                                        photoGrid.setVisibility(View.GONE);
                                        updatePhotoLayout();
                                    } else {
                                        photoGrid.setVisibility(View.VISIBLE);
                                        updatePhotoLayout();
                                    }
                                    mPhotoAdapter.notifyDataSetChanged();
                                }

                            }
                        });
            }
        };
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        photoGrid.addItemDecoration(new AddImageGridSpaceItemDecoration(mContext, 5));
        photoGrid.setLayoutManager(manager);
        ChooseImageTouchCallback callback = new ChooseImageTouchCallback(mPhotoAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(photoGrid);
        photoGrid.setAdapter(mPhotoAdapter);
    }

    /**
     * Shows loading and then takes one of two paths. A logged-out user sees a failure view whose
     * tap opens login; otherwise base settings are requested, and the answer arrives in
     * onBaseSettingReceived. Without a loading view the request is sent anyway.
     */
    public final void initLoadingState() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            if (!UserManager.getInstance().isLogin()) {
                mLoadingView.showFailed(1122);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                BaseSettingUtils.getInstance().requestBaseSetting(this);
            }
        } else {
            BaseSettingUtils.getInstance().requestBaseSetting(this);
        }
    }

    /**
     * When editing, loads the draft by the intent's database id and replaces pageData with the
     * parsed JSON. It restores the text with topic spans and the mentioned users, and recovers
     * fromShare. Files in any state other than 2 are reset to 0 before syncUploadTasks registers
     * them again.
     */
    public final void restoreDraft() {
        if (editingDraft) {
            Intent intent = getIntent();
            long databaseId = 0L;
            try {
                databaseId = intent.getLongExtra("edit_draft_database_id", 0L);
            } catch (Exception e) {
            }
            draftId = databaseId;
            draftEntity = ColumnStore.getDraft(databaseId);
            if (draftEntity != null) {
                pageData = JSON.parseObject(draftEntity.getPublishJson(), PaiPublishPageData.class);
                draftContent = pageData.atContent;
                paiPublishEtInput.setText(SpanLinkUtil.matchTopics(this, paiPublishEtInput, draftContent).getSpannableString());
                paiPublishEtInput.setSelection(paiPublishEtInput.getText().length());
                for (AtUserObject atUser : pageData.getAtUsersList()) {
                    paiPublishEtInput.setObject(atUser);
                }
            }
            // Runs even when no draft was found, in which case it reads the pageData built at
            // startup.
            if (pageData.isFromEdit == 1) {
                fromShare = true;
            } else {
                fromShare = false;
            }
            for (FileEntity entity : pageData.fileEntityList) {
                if (entity.getUploadState() != 2) {
                    entity.setUploadState(0);
                }
            }
        }
    }

    /**
     * Fills the input with the shared text when the intent carried one. It runs before
     * restoreDraft and initViews, and either of them may overwrite it.
     */
    public final void restoreShareText() {
        if (shareText != null && !TextUtils.isEmpty(shareText)) {
            paiPublishEtInput.setText(shareText);
        }
    }

    /**
     * Creates the upload task and binds the views before checking login; a logged-out user is sent
     * to login and this screen closes. Otherwise it reads the intent data and requests base
     * settings, and the rest of the setup waits for onBaseSettingReceived.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paipublish);
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipeItem, int id) {
                swipeItem.close(true);
                onBackPressed();
            }
        });
        // The task is bound to the initial pageData here. syncUploadTasks binds it again after
        // restoreDraft may have replaced pageData.
        publishTask = new PaiPublishTask("" + TimeFormatter.getCurrentTimeMillis());
        publishTask.setUploadData(pageData);
        ButterKnife.bind(this);
        // Registering on the app bus is what delivers the onEvent methods below; onDestroy
        // unregisters.
        MyApplication.getBus().register(this);
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            initIntentData();
            initLoadingState();
            declarationBarView.requestData(this);
            declarationBarView.setOnConfirmListener((item, selectedList, customText) -> onAiDeclarationConfirmed(item, selectedList, customText));
            updateAiIcon();
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Same leave logic as the back button: close directly when the post is empty, otherwise offer
     * to save or discard.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(paiPublishEtInput.getText().toString().trim()) && pageData.fileEntityList.size() <= 0) {
            finishActivity();
        } else {
            Custom2btnDialog dialog = new Custom2btnDialog(this);
            dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft), "", "");
            dialog.btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    saveDraftAndToast();
                    finishActivity();
                }
            });
            dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteEditingDraft();
                    dialog.dismiss();
                    finishActivity();
                }
            });
        }
    }

    /**
     * Handles the topic chooser result (1314) and a request whose result only reopens the keyboard
     * after 200 ms (520). Results other than RESULT_OK are ignored, so cancelling the chooser
     * leaves a typed '#' in the text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            LogUtils.e("PaiPublishActivity", "resultCode!=RESULT_OK");
            return;
        }
        if (requestCode == 520) {
            LogUtils.e("PaiPublishActivity", "requestCode==520");
            handler.postDelayed(showKeyboardRunnable, 200);
        } else if (requestCode == 1314) {
            LogUtils.e("PaiPublishActivity", "requestCode==1314");
            String ret = null;
            try {
                ret = data.getStringExtra("");
            } catch (Exception e) {
            }
            TopicEntity.DataEntity entity = new TopicEntity.DataEntity();
            try {
                // The chosen name is compared without '#', while ret itself is appended as
                // returned. A null ret throws here and is caught, so nothing changes.
                entity.setName(ret.replace("#", ""));
                if (currentTopicSize > maxTopicSize) {
                    Toast.makeText(mContext, maxTopicSize + "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedTopics.contains(entity)) {
                    Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = paiPublishEtInput.getText().toString() + "";
                // Drops the '#' typed to open the chooser. For hi # with the '#' at index 3,
                // content becomes hi followed by a space before ret is appended.
                if (isPaddingTopic) {
                    isPaddingTopic = false;
                    content = content.substring(0, paddingTopicStart) + content.substring(paddingTopicStart + 1);
                }
                content = content + ret;
                // This setText passes through the text watcher, which re-matches topics and
                // updates the selection.
                paiPublishEtInput.setText(SpanLinkUtil.matchTopics(this, paiPublishEtInput, content).getSpannableString());
                paiPublishEtInput.setSelection(paiPublishEtInput.getText().toString().length());
                paiPublishEtInput.requestFocus();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        LocationHelper.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        hideSoftKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadingView != null && mLoadingView.isShowingFailed() && UserManager.getInstance().isLogin()) {
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().requestBaseSetting(this);
        }
    }

    /**
     * Hides the keyboard, and saves the post as a draft when the app is no longer in the
     * foreground.
     */
    @Override
    public void onStop() {
        hideSoftKeyboard();
        super.onStop();
        if (!ActivityUtils.isAppForeground()) {
            saveDraftAndToast();
        }
    }

    /**
     * Second stage of startup, run when base settings arrive. On success it sets things up in
     * order: location, handler and selectedTopics first because later steps use them, then shared
     * text, draft, views, emoji panel, listeners and hot topics. On failure a retry view is shown.
     * syncUploadTasks runs in both cases, binding the task to the current pageData.
     */
    @Override
    public void onBaseSettingReceived(boolean result) {
        if (result) {
            requestLocation();
            handler = new PublishHandler();
            selectedTopics = new ArrayList<>();
            restoreShareText();
            restoreDraft();
            initViews();
            initEmojiPanel();
            initListeners();
            loadHotTopics();
            // In text-only publishing, the keyboard opens after 200 ms.
            if (longClickPublish) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard();
                    }
                }, 200);
            }
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(PaiPublishActivity.this);
                    }
                });
            }
        }
        syncUploadTasks();
    }

    /**
     * Handles only taps on the video cover. They open the preview, whose callback removes the
     * video and its upload task and shows the grid again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdv_video_cover
                && pageData.fileEntityList.size() > 0 && pageData.fileEntityList.get(0).getType() == 2) {
            PhotoAndVideoPreviewActivity.navToActivity(mContext, pageData.fileEntityList, 0, new GetDataListener<Integer>() {
                @Override
                public void getData(Integer data) {
                    if (pageData.fileEntityList.size() > 0) {
                        if (publishTask != null) {
                            publishTask.removeUploadTask(pageData.fileEntityList.get(0));
                        }
                        pageData.fileEntityList.remove(0);
                        photoGrid.setVisibility(View.VISIBLE);
                        rlVideo.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Handles topic select and deselect events from the bus. Selecting adds the topic to the text,
     * and deselecting removes it.
     */
    public void onEvent(TopicSelectEvent event) {
        if (event.isSlected()) {
            TopicEntity.DataEntity chooseEntity = event.getDataEntity();
            selectTopic(chooseEntity);
        } else {
            TopicEntity.DataEntity deTopic = event.getDataEntity();
            removeTopicFromText(deTopic);
        }
    }

    /**
     * Removes every '#name#' from the text, drops the topic from selectedTopics, and restyles the
     * text. For a#x#b#x# and topic x, the text becomes ab. The setText fires the text watcher,
     * which syncs the selection again.
     */
    public final void removeTopicFromText(TopicEntity.DataEntity deTopic) {
        String content = paiPublishEtInput.getText().toString();
        String replaceString = "#" + deTopic.getName() + "#";
        while (content.contains(replaceString)) {
            int start = content.indexOf(replaceString);
            Logger.d("start position:" + start);
            content = content.substring(0, start) + content.substring(start + replaceString.length(), content.length());
        }
        selectedTopics.remove(deTopic);
        paiPublishEtInput.setText(SpanLinkUtil.matchTopics(this, paiPublishEtInput, content).getSpannableString());
    }

    /**
     * Reads the device position only when both fine and coarse location are granted; no permission
     * is requested here. Errors are ignored, so latitude and longitude stay null.
     */
    private void requestLocation() {
        if (!(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        LocationHelper.getInstance().getLocation(this, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity locationResultEntity) {
                LocationHelper.getInstance().convertLocationData(locationResultEntity);
                latitude = locationResultEntity.getLatitude() + "";
                longitude = locationResultEntity.getLongitude() + "";
            }

            @Override
            public void locationError(String err) {

            }
        });
    }

    /**
     * Shows a toast and finishes on MSG_FINISH_ACTIVITY. It also carries the delayed keyboard and
     * panel posts.
     */
    public class PublishHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FINISH_ACTIVITY:
                    Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives picked contacts, but only events whose tag matches the end of this class name
     * apply. Mentions selected earlier are removed first, then each new contact whose uid is not
     * already mentioned is inserted. Before inserting, a '@' just before the caret is deleted: for
     * hi @ with the caret at 4, the text becomes hi followed by a space, then the mention.
     */
    public void onEvent(SelectContactsEvent event) {
        if (getClass().getName().endsWith(event.getTag())) {
            List<AtUserObject> beforeList = BaseSettingUtils.atUserList;
            if (beforeList != null) {
                for (AtUserObject beforeUser : beforeList) {
                    paiPublishEtInput.removeObject(beforeUser);
                }
                handler.postDelayed(showKeyboardRunnable, 300);
            }
            List<ContactsDetailEntity> selectResultList = event.getList();
            if (selectResultList == null) {
                return;
            }
            for (ContactsDetailEntity entity : selectResultList) {
                if (entity != null && !paiPublishEtInput.getAtUidList().contains(entity.getUser_id())) {
                    int selection = paiPublishEtInput.getSelectionStart();
                    String contents = paiPublishEtInput.getText().toString();
                    int index = selection - 1;
                    if (index >= 0 && index < contents.length()) {
                        String curString = contents.charAt(index) + "";
                        if ("@".equals(curString)) {
                            paiPublishEtInput.getText().delete(index, selection);
                        }
                    }
                    AtUserObject atUser = new AtUserObject();
                    atUser.symbol = "@";
                    atUser.nickname = entity.getNickname();
                    atUser.uid = entity.getUser_id();
                    paiPublishEtInput.setObject(atUser);
                }
            }
        }
        // Runs for every event, matching or not: the panel closes and the keyboard returns after
        // 300 ms.
        hideEmojiPanel();
        handler.postDelayed(showKeyboardRunnable, 300);
    }

    /**
     * Closes the expression panel and brings the keyboard back after 300 ms.
     */
    public void onEvent(ShowKeyboardEvent event) {
        hideEmojiPanel();
        handler.postDelayed(showKeyboardRunnable, 300);
    }
}
