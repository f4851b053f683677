/*
 * Lets the user compose a forum post in a web-based rich editor, with a title, a category tag, an
 * optional vote, attachments and declarations, and then publish it through a background task. A
 * static entry method packs a ForumPublishPageParmer into the intent. init reads it, and getData
 * loads the post data and the server's publish config along a path chosen by the entry code. Each
 * successful load calls dealWithH5, which wires the editor and the bottom nav and, once the editor
 * has loaded, calls updataUi. The state shared across all of this is publishForumPageData plus the
 * config held in the ForumPublishDataManager singleton. Most user edits call
 * updateOrInsertMyDraft, which stores the serialized page data as a local draft except on the two
 * edit entries.
 */
package com.brivatix.forum.newforum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.forum.publish.ForumPublishTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxTransformer;
import com.brivatix.forum.RxTransformerTwo;
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter;
import com.brivatix.forum.activity.Forum.ForumPlateActivity;
import com.brivatix.forum.activity.Forum.ForumPublishSelectActivity;
import com.brivatix.forum.activity.My.MyDraftActivity;
import com.brivatix.forum.activity.Pai.ChoosePraiseAndReplySettingActivity;
import com.brivatix.forum.entity.ChoosePraiseAndReplyEntity;
import com.brivatix.forum.entity.forum.Data;
import com.brivatix.forum.newforum.adapter.TypesBeanAdapter;
import com.brivatix.forum.newforum.entity.ForumPublishPageParmer;
import com.brivatix.forum.newforum.utils.FakeDataManager;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.brivatix.forum.newforum.widget.FileListViewPopup;
import com.brivatix.forum.newforum.widget.PostDetailBottomTextNav2;
import com.brivatix.forum.newforum.widget.RichEditor;
import com.brivatix.forum.wedgit.DeclarationBarView;
import com.brivatix.forum.wedgit.dialog.ViewDialog;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.AiDeclarationItem;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.event.webview.QfH5_JumpPostThread_CancelEvent;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.pai.MarkSetItem;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.retrofit.rx.BaseObserver;
import com.cyrofen.base.retrofit.rx.ResponseTransformer;
import com.cyrofen.base.retrofit.rx.SchedulerTransformer;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.AppLogHelper;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;

import event.ForumSelectEvent;

import app.forum.support.AffairDialogs;

import app.share.CashResultDialog;

import app.http.ApiClient;

import store.ColumnStore;

import listener.NoDoubleClickListener;

import keyboard.SoftInputUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen for creating or editing a post; its forumPublishEnterFrom codes are 1 for JS, 2 for a
 * draft, 3 for editing by tid, 4 for the default entry and 7 for editing by publish id.
 */
public class NewForumPublish2Activity extends BaseActivity {

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.tv_forum_publish)
    TextView tvForumPublish;
    @BindView(R.id.bottom_nav)
    PostDetailBottomTextNav2 bottomNav;
    @BindView(R.id.rich_webView)
    RichEditor mEditor;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.rl_advance_setting)
    RelativeLayout rl_advance_setting;
    @BindView(R.id.rv_biao_qian)
    RecyclerView recyclerView;
    @BindView(R.id.tv_draft_state)
    TextView tv_draft_state;
    @BindView(R.id.zhifu_tip_message)
    TextView zhifuTipMessage;
    @BindView(R.id.rl_tou_piao)
    ImageView rl_tou_piao;
    @BindView(R.id.web_top_view)
    LinearLayout web_top_view;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.v_zhe_zhao)
    View v_zhe_zhao;
    @BindView(R.id.declarationBarView)
    DeclarationBarView declarationBarView;

    /**
     * The post being composed, serialized whole into drafts and handed to backgroundPublishTask;
     * it stays null until getData assigns it, so callbacks that can fire before loading, like the
     * soft-input listener, must null-check it.
     */
    private PublishForumPageData publishForumPageData;
    private ProgressDialog mProgressDialog;
    /**
     * Read from the "pageParmer" extra in init; its forumPublishEnterFrom decides the load path,
     * draft saving and which controls show, and the draft path may rewrite it to 3 when the draft
     * belongs to an existing post.
     */
    private ForumPublishPageParmer pageParmer;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_warn_message)
    TextView tvWarnMessage;//置顶的消息
    @BindView(R.id.top_tip)
    RelativeLayout topTip;

    boolean isFromEdit = false;
    /**
     * Keeps updateOrInsertMyDraft from saving until the first updataUi pass has finished, so
     * filling the fields from loaded data does not write a draft.
     */
    private boolean isFirstLoad = true;
    /**
     * Created lazily over publishForumPageData.fujianFiles, either by showFliePopup or when a
     * picked file arrives, and then reused so the popup keeps showing the same list.
     */
    public FileListViewPopup fileListView;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.line)
    View line;
    /**
     * Points at publishForumPageData.items_data and is refreshed in every config success callback;
     * index 0 holds the rich-text item and index 1, when present, the vote.
     */
    private List<ForumItemEntity> forumItemEntities;
    private ViewDialog mTipsDialog;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * Local draft row id; -1 means no draft exists yet. It is set by each draft save, reset to -1
     * when an empty draft is deleted, and a value above 0 makes the exit path show the "saved to
     * drafts" toast.
     */
    Long draftId = -1L;

    /**
     * Uploads the chosen files and performs the publish; its task id is compared with incoming
     * FileEntity events in onEvent.
     */
    public ForumPublishTask backgroundPublishTask;

    /**
     * 购买标识
     */
    boolean needPay = false;

    /**
     * Runs the publish checks in order: fast-click guard, config loaded, server allow flag, the
     * declaration if a video is attached, then the page-data check. Only after all pass does it
     * pick between the paid flow and the direct flow.
     */
    private void dealWithPublishForum() {
        if (ClickUtils.isFastClick()) {
            return;
        } else { //正常发布
            // Without a loaded config nothing can be checked, so the tap does nothing; an
            // allow_publish of 0 shows the server's own error text instead.
            if (ForumPublishDataManager.getInstance().publishInitConfig == null) {
                return;
            }else {
                if (ForumPublishDataManager.getInstance().publishInitConfig.allow_publish == 0) {  //不允许发布
                    showToast(ForumPublishDataManager.getInstance().publishInitConfig.allow_publish_err);
                    return;
                }
            }

            // Any attached video makes the declaration bar mandatory; validateRequired returning
            // false stops the publish here.
            if (hasVideoFile() && !declarationBarView.validateRequired()) {
                return;
            }
            AppLogHelper.getInstance().log("用户点击了帖子发布按钮");
            //如果允许发布
            if (publishForumPageData.judgeIsPublishEnable(1)) {

                // The pay tip is visible only when updataUi found a non-empty tip for the current
                // mode, so its visibility is used directly as the "needs payment" flag.
                if (zhifuTipMessage.getVisibility() == View.VISIBLE) {
                    needPay = true; //需要支付
                } else {
                    needPay = false;
                }
                // A free post with anonymity switched on, when the config forbids free anonymous
                // posts (anonymity_free_can == 0), is not published. The anonymity choice is
                // cleared and a one-button dialog shows the config text, so the user has to tap
                // publish again.
                if (!needPay && bottomNav.isAnonymity() && ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_free_can == 0) {
                    //如果免费用户想要匿名
                    String anonymity_free_text = ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_free_text;
                    //取消匿名选中状态
                    bottomNav.setFreeAnonymityFree();
                    //弹出提示
                    CashResultDialog customOneBtnDialog = new CashResultDialog(mContext);
                    // The confirm button only closes the dialog; the publish is not retried.
                    customOneBtnDialog.btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customOneBtnDialog.dismiss();
                        }
                    });
                    customOneBtnDialog.showMessage(anonymity_free_text,"确定");
                } else {
                    // The draft is stored before publishing so the task receives a real draft id
                    // even when no draft was saved yet, for example on a fresh post where every
                    // edit came before the first load.
                    NewDraftEntity newDraftEntity = ColumnStore.insertOrUpdateDraft(draftId, 1, JSON.toJSONString(publishForumPageData), 1);
                    boolean canPay = false;
                    // With payment needed, show_range "3" (anonymous mode) reads the anonymity
                    // tips and any other range reads the publish tips. A *_can of 0 ends the
                    // attempt with a dialog, while *_need_pay == 1 sends it into the background
                    // paid flow.
                    if (needPay) {
                        //匿名模式
                        if (publishForumPageData.show_range.equals("3")) {
                            canPay = ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_need_pay == 1;
                            if (ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity_can == 0) { //不允许发布
                                showDialog(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity + ",无法发布帖子");
                                return;
                            }
                        } else {
                            canPay = ForumPublishDataManager.getInstance().publishInitConfig.tips.publish_need_pay == 1;
                            if (ForumPublishDataManager.getInstance().publishInitConfig.tips.publish_can == 0) {//不允许发布
                                showDialog(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish + ",无法发布帖子");
                                return;
                            }
                        }

                    }
                    // The paid flow only starts the task in background mode and keeps this screen
                    // open. Every other case starts the task and then leaves for the forum page at
                    // once.
                    if (needPay && canPay) {
                        backgroundPublishTask.setBackground(true);
                        backgroundPublishTask.setPublishType(pageParmer.forumPublishEnterFrom);
                        backgroundPublishTask.start(true, newDraftEntity.getDraftId(), publishForumPageData);
                    } else {
                        backgroundPublishTask.setPublishType(pageParmer.forumPublishEnterFrom);
                        backgroundPublishTask.start(true, newDraftEntity.getDraftId(), publishForumPageData);
                        // Any existing ForumPlateActivity is finished first so that only the
                        // freshly started one, opened on the target forum, remains.
                        Intent intent = new Intent(mContext, ForumPlateActivity.class);
                        ActivityUtils.finishActivity(ForumPlateActivity.class);
                        intent.putExtra("fid", "" + publishForumPageData.target_fid);
                        intent.putExtra("FNAME", "" + publishForumPageData.forum_name);
                        // Hands the page data to FakeDataManager with entry 1, status 0 and tid 0
                        // so the forum page opened next can read the post being sent.
                        FakeDataManager.getInstance().fakeData = publishForumPageData;
                        FakeDataManager.getInstance().publishEnter = 1;
                        FakeDataManager.getInstance().mSendStatus = 0;
                        FakeDataManager.getInstance().tid = 0;
                        hideSoftKeyboard();
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // judgeIsPublishEnable rejected the data, so the reason it reports is shown
                // instead.
                showToast(publishForumPageData.unablePublishTip(0));
            }
        }
    }

    /**
     * True when any upload is type 2, the type bindDataWithUri gives to video MIME types and the
     * album insert treats as a video; an empty list returns false.
     */
    private boolean hasVideoFile() {
        List<FileEntity> fileEntities = publishForumPageData.uploadFiles;
        for (FileEntity fileEntity : fileEntities) {
            if (fileEntity.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    public void showProgressDialog() {
        mProgressDialog.show();
    }

    /**
     * 转到发帖页|默认为纯文本
     */
    public static void navToActivityWithFid(Context context, int fid, String ext, int sid) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.fid = fid;
        mPageParmer.forumPublishEnterFrom = 4;
        mPageParmer.ext = ext;
        mPageParmer.sid = sid;
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    /**
     * 转到发帖页|默认为纯文本
     */
    public static void navToActivityWithFidFromJs(Context context, int fid, String tag, String functionName) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.fid = fid;
        mPageParmer.forumPublishEnterFrom = 1; //JS进入
        mPageParmer.tag = tag;
        mPageParmer.functionName = functionName;
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    /**
     * 转到发帖页|默认为纯文本
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.fid = fid;
        mPageParmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    /**
     * 转到发帖页|带入已选的图片或视频
     */
    public static void navToActivityWithFidFromAlbum(Context context, int fid, List<FileEntity> list) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.fid = fid;
        mPageParmer.forumPublishEnterFrom = 4;
        mPageParmer.list = list;
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    /**
     * 从草稿箱进入发帖页
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.forumPublishEnterFrom = 2; //帖子草稿箱进入
        mPageParmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    /**
     * 转到发帖页|编辑帖子
     */
    public static void navToActivityWithTid(Context context, int tid) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.forumId = tid;
        mPageParmer.forumPublishEnterFrom = 3; //帖子编辑进入
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    /**
     * 转到发帖页|按发布id编辑
     */
    public static void navToActivityWithPublishId(Context context, int id) {
        if (FaceAuthLimitUtil.Companion.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublish2Activity.class);
        ForumPublishPageParmer mPageParmer = new ForumPublishPageParmer();
        mPageParmer.forumPublishEnterFrom = 7;
        mPageParmer.publishId = id;
        intent.putExtra("pageParmer", mPageParmer);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish2);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean fresh_success) {

            }
        });
        // The task id is a fixed prefix plus new Data().getData(); onEvent(FileEntity) matches
        // events against this id.
        backgroundPublishTask = new ForumPublishTask("新版发帖任务Id" + new Data().getData());
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");
        // The loading view stays until the editor finishes its initial load, or turns into a retry
        // view on failure.
        mLoadingView.showLoading(true);
        initView();
        getData();
        FakeDataManager.getInstance().resetData();
    }

    /**
     * Loads data for entry codes 3, 4, 1, 2 and 7, each ending in a config request whose success
     * calls dealWithH5; any other code leaves the loading view showing. A failure shows the failed
     * state, whose click listener in initView calls this method again.
     */
    private void getData() {
        if (3 == pageParmer.forumPublishEnterFrom) {
            AppLogHelper.getInstance().log("进入帖子发布页面，入口：编辑,forumId:" + pageParmer.forumId);
            // Edit path: fetch the existing post first, then chain the config request for that
            // post's forum through flatMap, so both run one after the other in a single stream.
            RxTransformerTwo.apply(RxTransformer.apply(
                    ApiClient.getInstance().getService(ForumService.class)
                            .publishInfoRx(0, pageParmer.forumId)
            ).flatMap(new io.reactivex.functions.Function<PublishForumPageData, io.reactivex.Flowable<PublishInitConfig>>() {
                @Override
                public io.reactivex.Flowable<PublishInitConfig> apply(PublishForumPageData publishForumPageData) throws Exception {
                    // The response replaces the field before the config call, so the later
                    // callbacks and dealWithH5 all see the loaded post.
                    NewForumPublish2Activity.this.publishForumPageData = publishForumPageData;
                    if (NewForumPublish2Activity.this.publishForumPageData.attach_files != null) {

                        // Server attachments become FileEntity items of type 4 with upload state 2
                        // in fujianFiles, the list the attachment popup shows. attach_files is
                        // then cleared, so fujianFiles is the only attachment list left.
                        for (CommonAttachEntity entity : NewForumPublish2Activity.this.publishForumPageData.attach_files) {
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setFileName(entity.getName());
                            fileEntity.setType(4);
                            fileEntity.setUploadState(2);
                            fileEntity.setOrigin_url(entity.getOrigin_url());
                            NewForumPublish2Activity.this.publishForumPageData.fujianFiles.add(fileEntity);
                        }
                    }
                    if (NewForumPublish2Activity.this.publishForumPageData.attach_files != null) NewForumPublish2Activity.this.publishForumPageData.attach_files.clear();
                    LogUtils.d("currentthread" + Thread.currentThread());
                    return RxTransformer.apply(
                            ApiClient.getInstance().getService(ForumService.class)
                                    .publishInitRx(publishForumPageData.target_fid, NewForumPublish2Activity.this.publishForumPageData.sid, 1)
                    ); // 同步执行下面的操作
                }

            }, false, io.reactivex.Flowable.bufferSize(), io.reactivex.Flowable.bufferSize())).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onFail(Throwable error, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    // The config goes into the singleton before dealWithH5, because dealWithH5,
                    // updataUi and the publish checks all read it from there.
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    NewForumPublish2Activity.this.forumItemEntities = publishForumPageData.items_data;
                    // The category list comes from the config's forum_type, not from the stored
                    // post.
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    LogUtils.d("publishForumPageData" + publishForumPageData.forum_name);
                    dealWithH5();
                }

                @Override
                public void onAfter() {
                }
            });
        } else if (4 == pageParmer.forumPublishEnterFrom || 1 == pageParmer.forumPublishEnterFrom) {
            AppLogHelper.getInstance().log("进入帖子发布页面，入口：默认");
            //默认的入口默认为纯文本
            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            publishForumPageData.ext = pageParmer.ext;
            publishForumPageData.sid = pageParmer.sid;
            publishForumPageData.show_range = "0";

            // A single type-7 item with an empty attach list is added as index 0, the item that
            // editor text changes write into and the draft-empty check reads.
            ForumItemEntity forumItemEntity = new ForumItemEntity();
            forumItemEntity.setType(7);
            forumItemEntity.attaches = new ArrayList<>();
            forumItemEntities.add(forumItemEntity);

            RxTransformerTwo.apply(RxTransformer.apply(
                    ApiClient.getInstance().getService(ForumService.class)
                            .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)
            )).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onFail(Throwable error, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    NewForumPublish2Activity.this.forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    dealWithH5();
                }

                @Override
                public void onAfter() {
                }
            });
        } else if (2 == pageParmer.forumPublishEnterFrom) {

            // The draft JSON is parsed back into page data. A non-zero target_id means the draft
            // was of an existing post, so the entry code becomes 3 with that id, which stops
            // further draft saving.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            AppLogHelper.getInstance().log("进入帖子发布页面，入口：草稿箱,target_id:" + publishForumPageData.target_id);
            if (0 != publishForumPageData.target_id) {
                //是否是编辑帖子草稿
                pageParmer.forumPublishEnterFrom = 3;
                pageParmer.forumId = publishForumPageData.target_id;
            }
            // Reusing the draft's row id makes later saves overwrite this draft instead of adding
            // a new one.
            draftId = pageParmer.myDraftEntity.getDraftId();
            RxTransformer.apply(RxTransformerTwo.apply(
                    ApiClient.getInstance().getService(ForumService.class)
                            .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)
            )).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onFail(Throwable error, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    // Unlike the other paths, the forum name is not replaced here, so the name
                    // stored in the draft stays.
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    NewForumPublish2Activity.this.forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    dealWithH5();
                }

                @Override
                public void onAfter() {
                }
            });
        } else if (7 == pageParmer.forumPublishEnterFrom) {
            // Publish-id path: like the edit path, it fetches the post and then chains the config
            // request through flatMap.
            RxTransformerTwo.apply(RxTransformer.apply(
                    ApiClient.getInstance().getService(ForumService.class)
                            .publishInfoRx(pageParmer.publishId)
            ).flatMap(new io.reactivex.functions.Function<PublishForumPageData, io.reactivex.Flowable<PublishInitConfig>>() {
                @Override
                public io.reactivex.Flowable<PublishInitConfig> apply(PublishForumPageData publishForumPageData) throws Exception {
                    NewForumPublish2Activity.this.publishForumPageData = publishForumPageData;
                    // The publish id is copied onto the loaded data so it travels with the page
                    // data that the task publishes.
                    NewForumPublish2Activity.this.publishForumPageData.publish_id = pageParmer.publishId;
                    LogUtils.d("currentthread" + Thread.currentThread());
                    return RxTransformer.apply(
                            ApiClient.getInstance().getService(ForumService.class)
                                    .publishInitRx(publishForumPageData.target_fid, NewForumPublish2Activity.this.publishForumPageData.sid, 1)
                    ); // 同步执行下面的操作
                }

            }, false, io.reactivex.Flowable.bufferSize(), io.reactivex.Flowable.bufferSize())).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onFail(Throwable error, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onOtherRet(BaseEntity baseEntity, int ret) {
                    mLoadingView.showFailed(ret);
                }

                @Override
                public void onSuccess(PublishInitConfig publishInitConfig) {
                    ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                    NewForumPublish2Activity.this.forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                    publishForumPageData.forum_name = publishInitConfig.forum_name;
                    LogUtils.d("publishForumPageData" + publishForumPageData.forum_name);
                    dealWithH5();
                }

                @Override
                public void onAfter() {
                }
            });

        }
    }

    private void initView() {
        // Both edit codes hide the word counter and say that this edit does not save drafts; only
        // code 3 also hides the drafts button.
        if (pageParmer.forumPublishEnterFrom == 7
                || pageParmer.forumPublishEnterFrom == 3) {
            tvTextNumber.setVisibility(View.GONE);
            tv_draft_state.setText("本次编辑不保存草稿");
        } else {
            tvTextNumber.setVisibility(View.VISIBLE);
            tv_draft_state.setText("草稿已保存");
        }
        if (pageParmer.forumPublishEnterFrom == 3) {
            tvDraft.setVisibility(View.GONE);
        } else {
            tvDraft.setVisibility(View.VISIBLE);
        }
        // Retrying the failed load reruns the whole getData path for the current entry code.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // When the keyboard opens, the expression panel and the vote entry are hidden. When it
        // closes, the vote entry comes back only if a vote item exists (items_data size above 1),
        // after a 300 ms delay.
        SoftInputUtils.registerSoftInputChangedListener(this, new SoftInputUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    bottomNav.hideExpressionView();
                    bottomNav.keyBoardShow();
                    rl_tou_piao.setVisibility(View.GONE);
                } else {
                    bottomNav.keyBoardHidden();

                    if (publishForumPageData != null && publishForumPageData.items_data != null && publishForumPageData.items_data.size() > 1) {
                        HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            }
                        }, 300L);
                    } else {
                        rl_tou_piao.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Cancelable, so the user can dismiss it; onBackPressed also dismisses it first instead of
        // leaving.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载...");
        mProgressDialog.setCancelable(true);

        setTips();

        // Whatever the AI launcher changes is followed by a draft save; the index it passes is not
        // used.
        bottomNav.registerAiLauncher(this, index -> updateOrInsertMyDraft());
    }

    /**
     * An empty post tip setting hides the whole top bar. Otherwise the text is clamped to one
     * line, and the arrow shows only when the text needed more than one line.
     */
    private void setTips() {
        final String postTipes = BaseSettingUtils.getInstance().getPostTips();
        if (StringUtils.isEmpty(postTipes)) {
            llTop.setVisibility(View.GONE);
            return;
        }

        llTop.setVisibility(View.VISIBLE);
        tvWarnMessage.setVisibility(View.VISIBLE);
        tvWarnMessage.setText(postTipes);

        // getLineCount is only meaningful after layout, so the check runs in a posted Runnable
        // instead of right after setText.
        tvWarnMessage.post(new Runnable() {
            @Override
            public void run() {

                if (tvWarnMessage.getLineCount() > 1) {
                    tvWarnMessage.setMaxLines(1);
                    iv_arrow.setVisibility(View.VISIBLE);

                } else {
                    tvWarnMessage.setMaxLines(1);
                    iv_arrow.setVisibility(View.GONE);
                }
            }
        });


        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog(postTipes);
            }
        });


        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog(postTipes);
            }
        });


    }

    /**
     * Opens the full tip only when the arrow is visible, so a tip that already fits on one line
     * does nothing when tapped.
     */
    private void showTipDialog(String tips) {
        if (iv_arrow.getVisibility() == View.VISIBLE) {
            showDialog(tips);
        }

    }

    public static void showAlwaysDenyDialog(Context mContext) {

    }

    /**
     * Builds a new tips dialog on every call and stores it in mTipsDialog, whose OK button
     * dismisses whichever dialog that field holds.
     */
    private void showDialog(String message) {
        ViewDialog.Builder builder = new ViewDialog.Builder(mContext);
        builder.setContentViewLayout(R.layout.dialog_post_tips);
        builder.cancelable = true;
        builder.setScrollableText(R.id.tv_content, message);
        builder.setClickableTextAlt(R.id.tv_ok, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
            }
        });
        mTipsDialog = builder.create();
        mTipsDialog.show();
    }

    /**
     * Called once the config is stored; it reads publishInitConfig without a null check at
     * allow_publish and edit_url, so it needs a loaded config. The advanced settings entry shows
     * only when allow_reply_like_ban == 1.
     */
    public void dealWithH5() {


        if (ForumPublishDataManager.getInstance().publishInitConfig != null && ForumPublishDataManager.getInstance().publishInitConfig.allow_reply_like_ban == 1) {
            rl_advance_setting.setVisibility(View.VISIBLE);
        } else {
            rl_advance_setting.setVisibility(View.GONE);
        }


        rl_advance_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // The current reply and like flags are passed to the settings screen, and the
                // chosen values are written back through the callback.
                ChoosePraiseAndReplyEntity choosePraiseAndReplyEntity = new ChoosePraiseAndReplyEntity();
                choosePraiseAndReplyEntity.allow_reply = publishForumPageData.allow_reply;
                choosePraiseAndReplyEntity.allow_like = publishForumPageData.allow_like;
                ChoosePraiseAndReplySettingActivity.naveToActivity(mContext, choosePraiseAndReplyEntity, new GetDataListener<ChoosePraiseAndReplyEntity>() {
                    @Override
                    public void getData(ChoosePraiseAndReplyEntity t) {
                        publishForumPageData.allow_reply = t.allow_reply;
                        publishForumPageData.allow_like = t.allow_like;
                    }
                });


            }
        });
        // The task receives the page data object itself, so later edits to publishForumPageData
        // are visible to the task.
        backgroundPublishTask.setPublishData(publishForumPageData);
        // A non-empty error on the loaded data and a forbidden publish both show a toast here, but
        // loading still goes on.
        if (!StringUtils.isEmpty(publishForumPageData.error)) {
            showToast(publishForumPageData.error);
        }

        if (ForumPublishDataManager.getInstance().publishInitConfig.allow_publish == 0) {  //不允许发布
            showToast(ForumPublishDataManager.getInstance().publishInitConfig.allow_publish_err);
        }

        //等待编辑器初始化完成后执行
        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {

                // Runs once the editor is ready: it loads the HTML of item 0 when present, removes
                // the loading view, and then inserts any album files.
                if (forumItemEntities.size() > 0 && !StringUtils.isEmpty(forumItemEntities.get(0).content)) { //内容不为空
                    mEditor.setHtml(forumItemEntities.get(0).content);
                }

                mLoadingView.dismissLoadingView();
                mEditor.getText();

                // Album files replace uploadFiles. Each image (type 0) goes in as a one-element
                // JSON array holding width, height, an empty host and the local path, and each
                // video (type 2) uses its cover image as both poster and name. Every inserted file
                // also gets an upload task.
                if (pageParmer.list != null) {
                    NewForumPublish2Activity.this.publishForumPageData.uploadFiles.clear();
                    NewForumPublish2Activity.this.publishForumPageData.uploadFiles.addAll(pageParmer.list);
                    AppLogHelper.getInstance().log("发帖页面 选择了图片or视频回调 数量==> " + NewForumPublish2Activity.this.publishForumPageData.uploadFiles.size());
                    //插入已选的图片和视频并加入上传任务
                    for (FileEntity fileEntity : NewForumPublish2Activity.this.publishForumPageData.uploadFiles) {

                        if (fileEntity.getType() == 0) {
                            JSONArray jsonArray = new JSONArray();
                            FileResponse fileResponse = new FileResponse();
                            fileResponse.w = fileEntity.getWidth();
                            fileResponse.h = fileEntity.getHeight();
                            fileResponse.host = "";
                            fileResponse.name = fileEntity.getPath();
                            jsonArray.add(fileResponse);
                            mEditor.insertAllImages(jsonArray.toJSONString());//插入图片
                            NewForumPublish2Activity.this.backgroundPublishTask.addEveryUploadFileTask(fileEntity);
                        } else if (fileEntity.getType() == 2) {
                            FileResponse fileResponse = new FileResponse();
                            fileResponse.w = fileEntity.getWidth();
                            fileResponse.h = fileEntity.getHeight();
                            fileResponse.host = "";
                            fileResponse.poster = fileEntity.getCoverImage();
                            fileResponse.name = fileEntity.getCoverImage();
                            mEditor.insertVideo(JSON.toJSON(fileResponse).toString());
                            NewForumPublish2Activity.this.backgroundPublishTask.addEveryUploadFileTask(fileEntity);
                        }
                    }

                }

                // updataUi runs only after the editor load, so the title, tags and tips are filled
                // once the content is in place.
                updataUi();
            }
        });

        // Keeps the header in step with the editor's scroll by shifting it up by the scroll
        // amount; at scrollY 120, topMargin becomes -120.
        mEditor.setScrollChangeCallBack(new RichEditor.OnScrollChangeCallBack() {
            @Override
            public void onScroll(int scrollY) {
                FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) web_top_view.getLayoutParams();
                newLayoutParams.topMargin = -scrollY;
                web_top_view.setLayoutParams(newLayoutParams);
            }
        });
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                //如果富文本内容变了，去看一下文件数量，如果少了，进行对比，删除发帖处的多余文件
                NewForumPublish2Activity.this.publishForumPageData.items_data.get(0).content = text;
                AppLogHelper.getInstance().log("【富文本h5内容变化】RichEditor onTextChange==> " + text);
                LogUtils.d("text change" + text);
                for (int i = NewForumPublish2Activity.this.publishForumPageData.uploadFiles.size() - 1; i >= 0; i--) {
                    FileEntity fileEntity = NewForumPublish2Activity.this.publishForumPageData.uploadFiles.get(i);
                    if (fileEntity.getType() == 2 && !text.contains(fileEntity.getCoverImage())) {
                        LogUtils.d("当前视频被删除了 视频封面地址为" + fileEntity.getCoverImage());
                        AppLogHelper.getInstance().log("由于text不包含封面地址，当前视频被删除了，视频封面地址为：" + fileEntity.getCoverImage() + "\ntext内容:\n" + text);
                        if (backgroundPublishTask != null) {
                            backgroundPublishTask.removeUploadTask(fileEntity);
                            NewForumPublish2Activity.this.publishForumPageData.uploadFiles.remove(fileEntity);
                        }
                    }
                }
            }

            @Override
            public void onTextChangeWithoutHtml(String textWithoutHtml) {
                // The plain-text version is stored as well, and this callback is the one that
                // saves the draft for editor changes.
                NewForumPublish2Activity.this.publishForumPageData.items_data.get(0).contentWithOutHtml = textWithoutHtml;
                updateOrInsertMyDraft();
            }

            @Override
            public void onTextNumber(int count) {
                // Shows the editor's character count in tvTextNumber with the "字 |" suffix.
                ChatTimeFormatter.setCountText(count, "个字 |", tvTextNumber);
            }
        });
        // The initial-load and text listeners above are registered before the editor URL from the
        // config is loaded here.
        mEditor.loadEditUrl(ForumPublishDataManager.getInstance().publishInitConfig.edit_url);

        // The bottom nav receives the same page data and config and is bound to the editor so its
        // tools act on it.
        bottomNav.setDataAndListener(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);
        bottomNav.dealWithSpecialTopic(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);
        bottomNav.bindWithEditor(mEditor);
        bottomNav.setVoteChangeListener(new PostDetailBottomTextNav2.VoteChangeListener() {
            @Override
            public void change(PublishForumPageData mpublishForumPageData) {
                if (publishForumPageData.items_data.size() > 1) {
                    rl_tou_piao.setVisibility(View.VISIBLE);
                } else {
                    rl_tou_piao.setVisibility(View.GONE);
                }
            }
        });

        // The vote entry shows only when a vote item sits at index 1, here and in every listener
        // that changes items_data.
        if (publishForumPageData.items_data.size() > 1) {
            rl_tou_piao.setVisibility(View.VISIBLE);
        } else {
            rl_tou_piao.setVisibility(View.GONE);
        }

        rl_tou_piao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //写投票
                if (publishForumPageData.items_data.size() > 1) {
                    AddVotingActivity.Instance.navToActivity(mContext, true, true, publishForumPageData.items_data.get(1), new GetDataListener<ForumItemEntity>() {
                        @Override
                        public void getData(ForumItemEntity t) {
                            if (t == null) {
                                publishForumPageData.items_data.remove(1);
                            } else {
                                publishForumPageData.items_data.set(1, t);
                            }
                            if (publishForumPageData.items_data.size() > 1) {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            } else {
                                rl_tou_piao.setVisibility(View.GONE);
                            }
                            bottomNav.updateUi();
                            updateOrInsertMyDraft();
                            SoftInputUtils.hideSoftInput(NewForumPublish2Activity.this);
                        }
                    });

                } else {
                    ForumItemEntity emptyForumEntity = new ForumItemEntity();
                    emptyForumEntity.setType(3);
                    AddVotingActivity.Instance.navToActivity(mContext, false, false, emptyForumEntity, new GetDataListener<ForumItemEntity>() {
                        @Override
                        public void getData(ForumItemEntity t) {
                            publishForumPageData.items_data.add(t);
                            if (publishForumPageData.items_data.size() > 1) {
                                rl_tou_piao.setVisibility(View.VISIBLE);
                            } else {
                                rl_tou_piao.setVisibility(View.GONE);
                            }
                            bottomNav.updateUi();
                            updateOrInsertMyDraft();
                            SoftInputUtils.hideSoftInput(NewForumPublish2Activity.this);
                        }
                    });
                }

            }
        });

        // A confirmed declaration rebuilds mark_set from scratch. The chosen bar adds one item
        // whose text is the custom tip only when its mark_id is 5, and each AI member adds an item
        // with empty text; a null bar with two members gives two items.
        declarationBarView.requestData(this);
        declarationBarView.setOnConfirmListener((bar, members, customTip) -> {
            publishForumPageData.mark_set.clear();
            if (bar != null) {
                String markContent = "";
                if (bar.getMark_id() == 5) {
                    markContent = customTip;
                }
                publishForumPageData.mark_set.add(new MarkSetItem(bar.getMark_id(), markContent));
            }

            // AI
            for (AiDeclarationItem member: (List<AiDeclarationItem>) members) {
                publishForumPageData.mark_set.add(new MarkSetItem(member.getMark_id(), ""));
            }
        });
    }

    /**
     * Fills the header from page data and config: editor top padding is 150 when category tags
     * exist and 85 otherwise, the title hint follows the title-required setting, and the pay tip
     * follows the show range.
     */
    public void updataUi() {
        //有分类标签时给编辑器顶部留出更多空间
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null && publishForumPageData.themeTypeEntity.getTypes().size() > 0) {
            mEditor.setPadding(0, 150, 0, 0);
        } else {
            mEditor.setPadding(0, 85, 0, 0);
        }
        if (BaseSettingUtils.getInstance().getTitleRequired() == 1) {
            etTitle.setHint("请输入标题");
        } else {
            etTitle.setHint("请输入标题(可不填)");
        }
        // The title is set before its TextWatcher is added, so loading the title does not trigger
        // a draft save on the first pass.
        etTitle.setText(publishForumPageData.title);
        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottomNav.showZheZao(true);
                }
            }
        });
        // Every title change is copied into the page data and saved as a draft.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                publishForumPageData.title = s.toString();
                updateOrInsertMyDraft();
            }
        });
        //列表处理
        if (publishForumPageData.themeTypeEntity != null && publishForumPageData.themeTypeEntity.getTypes() != null) {

            // Marks as selected the tag whose typeid equals the stored target_sid, so a loaded or
            // draft post shows its category.
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (publishForumPageData.themeTypeEntity.getTypes() == null || publishForumPageData.themeTypeEntity.getTypes().size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }

            // Choosing a tag stores its id as target_sid and saves the draft.
            recyclerView.setAdapter(new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new GetDataListener<Integer>() {
                @Override
                public void getData(Integer sid) {
                    publishForumPageData.target_sid = sid;
                    updateOrInsertMyDraft();
                }
            }));
            if (publishForumPageData.themeTypeEntity.getTypes().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
        }
        // Anonymous mode ("3") shows the anonymity tip and any other mode shows the publish tip.
        // An empty tip hides the text, and that visibility is what dealWithPublishForum later
        // reads as needPay.
        if (publishForumPageData.show_range.equals("3")) {
            if (StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity)) {
                zhifuTipMessage.setVisibility(View.GONE);
            } else {
                zhifuTipMessage.setVisibility(View.VISIBLE);
                zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity);
            }
            zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.anonymity);
        } else {
            if (StringUtils.isEmpty(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish)) {
                zhifuTipMessage.setVisibility(View.GONE);
            } else {
                zhifuTipMessage.setVisibility(View.VISIBLE);
                zhifuTipMessage.setText(ForumPublishDataManager.getInstance().publishInitConfig.tips.publish);
            }
        }
        // Publish-id edits hide the pay tip. The other entries put a dropdown icon on the forum
        // title, whose bounds must be set for setCompoundDrawables to draw it.
        if (pageParmer.forumPublishEnterFrom == 7) {
            zhifuTipMessage.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.small_xiala_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            publishForumTitle.setCompoundDrawables(null, null, drawable, null);
        }


        publishForumTitle.setText(publishForumPageData.forum_name);
        // The draft save here is still skipped because isFirstLoad only becomes false on the next
        // line; later calls, such as after a forum change, do save.
        hideProgressDialog();
        updateOrInsertMyDraft();
        isFirstLoad = false;

        // The top tip container is hidden only when both the pay tip and the post tip bar are
        // hidden.
        if (zhifuTipMessage.getVisibility() == View.GONE && llTop.getVisibility() == View.GONE) {
            topTip.setVisibility(View.GONE);
        } else {
            topTip.setVisibility(View.VISIBLE);
        }

        bottomNav.updateDataAndListener(this, publishForumPageData, ForumPublishDataManager.getInstance().publishInitConfig, pageParmer);
    }

    /**
     * Skipped for both edit codes and before the first load. The label shows "saving" and is set
     * to "saved" by a 1 s timer that restarts on each call, so edits at 0 s and 0.5 s show "saved"
     * at 1.5 s. The draft itself is written synchronously on every call.
     */
    public void updateOrInsertMyDraft() {
        if (pageParmer.forumPublishEnterFrom != 7
                && pageParmer.forumPublishEnterFrom != 3
                && !isFirstLoad) {
            tv_draft_state.setText("草稿保存中...");
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = io.reactivex.Flowable.just("")
                    .delay(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<String>() {
                        @Override
                        public void accept(String t) throws Exception {
                            tv_draft_state.setText("草稿已保存");
                        }
                    });
            // The whole page data is written as JSON under draftId, and the returned id is kept so
            // the next call updates the same row.
            NewDraftEntity newDraftEntity = ColumnStore.insertOrUpdateDraft(draftId, 1, JSON.toJSONString(publishForumPageData), 0);
            LogUtils.d("插入返回的resultId" + newDraftEntity.getDraftId());
            draftId = newDraftEntity.getDraftId();
            //如果标题和内容都为空，删除草稿
            if (StringUtils.isEmpty(publishForumPageData.title) && StringUtils.isEmpty(publishForumPageData.items_data.get(0).content)) {
                ColumnStore.deleteDraft(newDraftEntity);
                draftId = -1L;
            }
        }

    }

    /**
     * Pending "draft saved" label timer; disposed and replaced on each save call.
     */
    Disposable disposable;

    public RichEditor getmEditor() {
        return mEditor;
    }

    /**
     * Dismissal is posted through the handler rather than done directly.
     */
    public void hideProgressDialog() {
        HandlerUtils.DelayedTaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 绑定分享的文件uri和FileEntity
     */
    public FileEntity bindDataWithUri(Uri uri, FileEntity fileEntity) {
        fileEntity.setFileUri(uri.toString());
        fileEntity.setFromAttach(true);

        if (uri.toString().startsWith("file")) {
            uri.getPath();

        } else {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            String type = "";
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int typeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex != -1) {
                    fileEntity.setSize(cursor.getLong(sizeIndex));
                }

                if (nameIndex != -1) {
                    fileEntity.setFileName(cursor.getString(nameIndex));
                }
                if (typeIndex != -1) {
                    type = (cursor.getString(typeIndex));
                } else {
                    // Without a MIME type column, the value in column 1 is tried instead, and any
                    // failure leaves the type empty, which maps to type 4.
                    try {
                        type = (cursor.getString(1));
                    } catch (Exception e) {
                    }
                }
                boolean isEmpty = StringUtils.isEmpty(type);
                if (isEmpty) {
                    fileEntity.setType(4);
                } else if (type.contains("image")) {
                    fileEntity.setType(0);
                } else if (type.contains("video")) {
                    fileEntity.setType(2);
                } else {
                    fileEntity.setType(4);
                }
            }
        }

        return fileEntity;
    }

    /**
     * Shows the attachment list above the bottom nav bar, using the bar's height as the offset. It
     * shows the overlay and a half-transparent black background, and both are reset to white and
     * hidden when the popup closes.
     */
    public void showFliePopup() {
        if (fileListView == null) {
            fileListView = new FileListViewPopup(mContext, this, publishForumPageData.fujianFiles);
        }
        fileListView.showPopup(bottomNav.ll_daohang, bottomNav.ll_daohang.getHeight());
        v_zhe_zhao.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(Color.parseColor("#80000000"));
        fileListView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_zhe_zhao.setVisibility(View.GONE);
                rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked file over 20971520 bytes (20 × 1024 × 1024, the 20 MB in the toast) is refused.
        // An accepted one is added to the popup list, shown, queued for upload and saved to the
        // draft.
        if (resultCode == RESULT_OK && requestCode == FileListViewPopup.REQUEST_PICK_FILE) {
            Uri uri = data.getData();

            FileEntity fileEntity = new FileEntity();
            bindDataWithUri(uri, fileEntity);
            if (fileEntity.getSize() > 20971520L) {
                showToast("文件大小大于20m无法选择");
            } else {

                if (fileListView == null) {
                    fileListView = new FileListViewPopup(mContext, this, publishForumPageData.fujianFiles);
                }
                fileListView.addData(fileEntity);

                showFliePopup();
                backgroundPublishTask.addEveryUploadFileTask(fileEntity);
                updateOrInsertMyDraft();
            }
        }
    }

    /**
     * The forum title opens forum selection except for code 7, and for code 3 only when the
     * setting allows changing the forum on edit; the chosen forum comes back as a
     * ForumSelectEvent.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_draft, R.id.ll_center_title, R.id.tv_forum_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // 取消
                onBackPressed();
                break;
            case R.id.tv_draft://草稿箱
                Intent intent = new Intent(this, MyDraftActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_center_title:
                if (pageParmer.forumPublishEnterFrom != 7) {
                    if (pageParmer.forumPublishEnterFrom != 3 || BaseSettingUtils.getInstance().getAllowChangeForumOnEdit() != 0) {

                        Intent selectForumIntent = new Intent(mContext, ForumPublishSelectActivity.class);
                        selectForumIntent.putExtra("fid", publishForumPageData.target_fid);
                        selectForumIntent.putExtra("has_classify", 0);
                        startActivity(selectForumIntent);
                    }
                }
                break;
            case R.id.tv_forum_publish:
                dealWithPublishForum();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Back first closes an open progress dialog and only leaves on the next press.
     */
    @Override
    public void onBackPressed() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else {
            finishForumPublishActivity();
        }
    }

    /**
     * Undoes what init and initView registered: the soft-input listener and the bus subscription.
     * It also destroys the editor.
     */
    @Override
    public void onDestroy() {
        SoftInputUtils.hideSoftInput(this);
        SoftInputUtils.unregisterSoftInputChangedListener(this);
        MyApplication.getBus().unregister(this);
        if (mEditor != null) {
            mEditor.destroy();
        }
        super.onDestroy();
    }

    /**
     * When this screen is the only activity in the task, the main tab screen is started so that
     * leaving does not close the app. JS entries post a cancel event with their tag and function
     * name, and an existing draft triggers the saved toast.
     */
    private void finishForumPublishActivity() {
        if (isTaskRoot() && ActivityUtils.getActivityCount() == 1) {
            Intent mainIntent = new Intent(mContext, MainTabActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
        }

        if (pageParmer.forumPublishEnterFrom == 1) {
            // 是js调过来
            MyApplication.getBus().post(new QfH5_JumpPostThread_CancelEvent(pageParmer.tag + "", pageParmer.functionName));
        }

        if (draftId > 0) {
            //保存草稿toast
            AffairDialogs.showSuccessToast("已保存至草稿箱", Toast.LENGTH_SHORT);
        }

        finish();
    }

    /**
     * After a forum is chosen, the target forum, name and tags are replaced and the show range
     * goes back to "0". The config is then fetched again for the new forum, and updataUi reruns on
     * success. A non-numeric fid throws before anything else changes, and the catch drops the
     * event.
     */
    public void onEvent(ForumSelectEvent event) {
        try {
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
            publishForumPageData.show_range = "0";
            ApiClient.getInstance().getService(ForumService.class)
                    .publishInitRx(publishForumPageData.target_fid, publishForumPageData.sid, 1)
                    .compose(new ResponseTransformer())
                    .compose(new SchedulerTransformer())
                    .subscribe(new BaseObserver<PublishInitConfig>() {
                        @Override
                        public void onFail(Throwable error, int ret) {
                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int ret) {
                        }

                        @Override
                        public void onSuccess(PublishInitConfig publishInitConfig) {
                            ForumPublishDataManager.getInstance().publishInitConfig = publishInitConfig;
                            NewForumPublish2Activity.this.forumItemEntities = publishForumPageData.items_data;
                            publishForumPageData.themeTypeEntity = publishInitConfig.forum_type;
                            publishForumPageData.forum_name = publishInitConfig.forum_name;
                            updataUi();
                        }

                        @Override
                        public void onAfter() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Only file events whose task id matches this screen's publish task save the draft; events
     * from other tasks are ignored.
     */
    public void onEvent(FileEntity fileEntity) {
        if (fileEntity.getTaskId().equals(backgroundPublishTask.getTaskId())) {
            updateOrInsertMyDraft();
        }

    }

}
