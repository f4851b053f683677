/*
 * Runs the screen for composing a forum post and saving it as a local draft. A static launcher
 * puts a ForumPublishPageParmer into the intent. init then builds the shared PublishForumPageData:
 * it fetches it from the server for an id, creates an empty one for a forum, or parses it from a
 * draft's JSON. Next it loads the forum's publish config into the ForumPublishDataManager
 * singleton and calls updataUi. Toolbar clicks open pickers whose callbacks write into
 * publishForumPageData and call updataUi again, so that field must be set before any click or bus
 * event arrives. Back press offers to save the post through ColumnStore before finishing.
 */
package com.brivatix.forum.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxTransformerOne;
import com.brivatix.forum.RxTransformerTwo;
import com.brivatix.forum.activity.Forum.ForumPublishSelectActivity;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.My.SelectContactsActivity;
import com.brivatix.forum.activity.Pai.MapLauncher;
import com.brivatix.forum.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.brivatix.forum.newforum.adapter.ForumPublishAdapter;
import com.brivatix.forum.newforum.adapter.TypesBeanAdapter;
import com.brivatix.forum.newforum.callback.PostItemTouchCallback;
import com.brivatix.forum.newforum.entity.ForumPublishPageParmer;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.brivatix.forum.newforum.widget.ExpressionView;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.cyrofen.base.QfConstant;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.forum.newforum.ShowRangeBean;
import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.cyrofen.base.retrofit.rx.BaseObserver;
import com.cyrofen.base.retrofit.rx.ResultTransformer;
import com.cyrofen.base.retrofit.rx.SchedulerTransformer;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import event.ForumSelectEvent;

import store.ColumnStore;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import io.reactivex.Flowable;

import io.reactivex.functions.Function;

import keyboard.SoftInputUtils;

/**
 * Holds the page data, the item list shown in the RecyclerView and the header views. updataUi is
 * the one place that pushes this state into the views.
 */
public class NewForumPublishActivity extends BaseActivity {
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;
    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.expression_view)
    ExpressionView expression_view;
    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;
    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;
    /**
     * Stays null until the first updataUi call creates it after the publish config has loaded. The
     * contacts callback checks it for null, while the topic and emoji callbacks use it directly.
     */
    private ForumPublishAdapter adapter;
    /**
     * Draft prompt built on back press. finishForumPublishActivity dismisses it if it is still
     * showing.
     */
    private Custom2btnDialog dialog;
    /**
     * Each success callback points this at publishForumPageData.items_data, so edits through the
     * adapter and drag reordering change the list that is later serialized into a draft.
     */
    private List<ForumItemEntity> forumItemEntities;
    /**
     * Mirrors the emoji button's toggle. The keyboard listener hides the panel without touching
     * this flag.
     */
    private boolean isShowExpression = false;
    /**
     * Header with the title field and type tags. It is inflated once, when the adapter is first
     * created.
     */
    private View heardView;
    private EditText et_title;
    private RecyclerView typeRecycleView;
    private View line;
    TypesBeanAdapter typesBeanAdapter;
    /**
     * Read from the "pageParmer" extra in init. forumPublishEnterFrom selects how the page data is
     * built, and the draft dialog checks it again on exit.
     */
    private ForumPublishPageParmer pageParmer;
    /**
     * -1 unless the screen was opened from a draft, in which case it holds that draft's id. It is
     * passed to ColumnStore.insertDraft on save.
     */
    Long draftId = -1L;
    private TextView zhifu_tip_message;
    private RelativeLayout topTip;
    private boolean isWebviewPublishForum = false;
    private boolean finishActiityByPublishBtn=false;
    //标记是否是首页进入的发布状态
    private boolean isGoToMain = false;

    /**
     * Handles every bound toolbar and header button. Most branches open another screen with a
     * callback that stores the result in publishForumPageData and then refreshes through updataUi.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_forum_preview, R.id.iv_emoje, R.id.iv_huati, R.id.iv_at, R.id.tv_choose_address, R.id.tv_choose_watch_limit, R.id.publish_forum_title, R.id.iv_fengmian, R.id.iv_zaiyao, R.id.iv_yingyue, R.id.iv_delete_address, R.id.iv_dashang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forum_preview:
                // Preview opens only if the page data passes judgeIsPublishEnable(2). Otherwise
                // the toast shows the reason, which the same object gives for the same argument.
                if (publishForumPageData.judgeIsPublishEnable(2)) {
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                } else {
                    showToast(publishForumPageData.unablePublishTip(2));
                }
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            // The chosen topic goes straight to the adapter, which must already exist, so this
            // assumes the config has loaded.
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(NewForumPublishActivity.this, new GetDataListener<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity infoFlowTopicEntity) {
                        adapter.addTopic(infoFlowTopicEntity);
                    }
                });
                break;
            case R.id.iv_emoje:
                // One button both opens and closes the emoji panel. Opening it hides the soft
                // keyboard so the two do not stack.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_at:
                hideKeyboard();
                // These static selection sets are shared app-wide. They are cleared first so the
                // contact picker starts with nothing preselected.
                BaseSettingUtils.selectedGroups.clear();
                BaseSettingUtils.selectedFriends.clear();
                SelectContactsActivity.navToActivityFromForum(NewForumPublishActivity.this, new GetDataListener<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> contactsDetailEntities) {
                        // A null result is ignored. Otherwise each chosen contact is appended as a
                        // separate mention through the adapter.
                        if (contactsDetailEntities != null) {
                            for (ContactsDetailEntity contactsDetailEntity : contactsDetailEntities) {
                                if (adapter != null) {
                                    adapter.addAtPerson(contactsDetailEntity);
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.tv_choose_watch_limit:
                // The picker gets the current range code and returns a new one. The label shown is
                // derived from that code by getShow_range_Name.
                ChooseWatchLimitsActivity.navToActivity(NewForumPublishActivity.this, publishForumPageData.show_range, new GetDataListener<String>() {
                    @Override
                    public void getData(String data) {
                        publishForumPageData.show_range = data;
                        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                        updataUi();
                    }
                });
                break;
            case R.id.tv_choose_address:
                // The map picker opens at the stored coordinates. Its callback always overwrites
                // them, even when the user picks the plain placeholder entry.
                MapLauncher.chooseLocationWithCallback(NewForumPublishActivity.this, publishForumPageData.latitude, publishForumPageData.longitude, QfConstant.Location.Source.FORUM, new GetDataListener<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData mapAddressResultData) {
                        publishForumPageData.latitude = mapAddressResultData.latitude;
                        publishForumPageData.longitude = mapAddressResultData.lontitude;
                        tv_choose_address.setText(mapAddressResultData.poi_name);
                        // This placeholder is the same text shown when no address is set. Picking
                        // it clears the address and hides the delete icon but keeps the returned
                        // coordinates.
                        if ("显示位置".equals(mapAddressResultData.poi_name)) {
                            publishForumPageData.address = "";
                            iv_delete_address.setVisibility(View.GONE);
                        } else {
                            publishForumPageData.address = mapAddressResultData.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                    }
                });
                break;
            case R.id.publish_forum_title:
                // Opens forum selection without a result callback. Forum changes reach this screen
                // as ForumSelectEvent on the bus, handled by onEvent.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            case R.id.iv_fengmian:
                // Gathers the attachments of every item, skipping items with null or empty lists,
                // so the cover screen can offer any image in the post. For example, items with 2,
                // 0 and 1 attachments give a list of 3.
                ArrayList<CommonAttachEntity> commonAttachEntities = new ArrayList<>();
                for (ForumItemEntity entity : forumItemEntities) {
                    if (entity.attaches == null || entity.attaches.size() == 0) {
                        continue;
                    }
                    commonAttachEntities.addAll(entity.attaches);
                }
                // The callback replaces the page's cover attachments and show_type. updataUi then
                // switches the cover icon, since a show_type of -1 means no cover mode is set.
                SetCoverActivity.navToActivity(mContext, commonAttachEntities, publishForumPageData.title, (attaches, coverMode) -> {
                    publishForumPageData.attaches = attaches;
                    publishForumPageData.show_type = coverMode;
                    updataUi();
                });
                break;
            case R.id.iv_zaiyao:
                // The first argument tells the summary screen whether a summary already exists.
                // The returned text replaces it, and an empty result resets the icon on refresh.
                SummaryActivity.Instance.navToActivity(mContext, !StringUtils.isEmpty(publishForumPageData.summary),
                        publishForumPageData.summary, s -> {
                            publishForumPageData.summary = s;
                            updataUi();
                        });
                break;
            case R.id.iv_yingyue:
                // True when no music URL is set. The negation is passed on, so the music screen
                // learns whether music is already chosen. publishForumPageData.music must not be
                // null here.
                boolean isJurisdiction = StringUtils.isEmpty(publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext,!isJurisdiction,publishForumPageData.music, Position.FORUM,
                        entity -> {
                            publishForumPageData.music.url = entity.getFileUrl();
                            updataUi();
                        });
                break;
            case R.id.iv_delete_address:
                // Clears the address and both coordinates to empty strings and resets the row to
                // its placeholder, matching what updataUi shows for an empty address.
                publishForumPageData.address = "";
                publishForumPageData.latitude = "";
                publishForumPageData.longitude = "";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Keeps the forum title hidden until updataUi reveals it with a loaded forum name. It also
     * wires the emoji panel so each picked emoji is inserted through the adapter.
     */
    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        expression_view.initView(getSupportFragmentManager(), new GetDataListener<Emojicon>() {

            @Override
            public void getData(Emojicon emojicon) {
                LogUtils.d("" + emojicon.getEmojiStr());
                adapter.addEmojicon(emojicon);
            }
        });
        // 键盘弹出时收起表情面板
        SoftInputUtils.registerSoftInputChangedListener(this, new SoftInputUtils.SoftInputListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard is open, so the emoji panel is closed to
                // avoid overlap.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * The post being edited, shared by every handler and by draft saving. It is null until init
     * assigns it, and in the fetch-by-id mode that happens only after the first request returns.
     */
    private PublishForumPageData publishForumPageData;


    /**
     * Called once, from updataUi when the adapter is created. It inflates the header with no
     * parent, keeps references to its views, and makes the title field write every edit back into
     * the page data.
     */
    private View initHeardView() {
        heardView = LayoutInflater.from(NewForumPublishActivity.this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = heardView.findViewById(R.id.zhifu_tip_message);
        et_title = heardView.findViewById(R.id.et_title);
        typeRecycleView = heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // updataUi calls et_title.setText on every refresh, which fires this watcher and
                // writes the same title back.
                publishForumPageData.title = s.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        return heardView;
    }

    /**
     * Opens the screen to write a new post in forum fid (mode 4). It returns silently when
     * FaceAuthLimitUtil reports a limit.
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)){
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.fid = fid;
        parmer.forumPublishEnterFrom = 4;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Mode 3: the id is stored in forumId and used to fetch existing page data from the server
     * before the config loads.
     */
    public static void navToActivityWithTid(Context context, int tid) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumId = tid;
        parmer.forumPublishEnterFrom = 3;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    /**
     * Mode 2: the draft entity travels in the parameter object, and init parses its stored JSON
     * back into page data.
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity myDraftEntity) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
            return;
        }
        Intent intent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer parmer = new ForumPublishPageParmer();
        parmer.forumPublishEnterFrom = 2;
        parmer.myDraftEntity = myDraftEntity;
        intent.putExtra("pageParmer", parmer);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Binds the views and registers on the bus before reading the extra. The loading view covers
     * the screen until a success callback calls updataUi. For any other mode value nothing is
     * requested, so loading stays shown.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        initView();
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");
        mLoadingView.showLoading(true);
        int forumPublishEnterFrom = pageParmer.forumPublishEnterFrom;
        if (3 == forumPublishEnterFrom) {
            // The first request fetches the page data. flatMap chains the config request on its
            // target_fid, so the config is never requested if the first call fails, and either
            // failure reaches onFail.
            Flowable<PublishForumPageData> publishData = RxTransformerOne.applyRxTransformerOne(ApiClient.getInstance().getService(ForumService.class).publishInfoRx(0, pageParmer.forumId));
            // Flowable's default buffer size, used below both as flatMap's maxConcurrency and as
            // its buffer size.
            int INFINITE = Flowable.bufferSize();
            // The false argument turns off delayErrors, so an error in either request ends the
            // stream at once.
            RxTransformerTwo.applyRxTransformerTwo(publishData.flatMap(new Function<PublishForumPageData, Flowable<PublishInitConfig>>() {
                @Override
                public Flowable<PublishInitConfig> apply(PublishForumPageData data) throws Exception {
                    // The field is assigned here, before the config arrives. onSuccess below
                    // depends on it being non-null.
                    publishForumPageData = data;
                    LogUtils.d("currentthread" + Thread.currentThread());
                    return RxTransformerOne.applyRxTransformerOne(ApiClient.getInstance().getService(ForumService.class).publishInitRx(data.target_fid, 0,1));
                }
            }, false, INFINITE, INFINITE)).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Throwable e, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onOtherRet(BaseEntity data, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    // Stored in the singleton so that updataUi can read the forum's show_range
                    // options later.
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = data.forum_name;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    updataUi();
                }
            });
        } else if (4 == forumPublishEnterFrom) {
            // New post: target type 0 and range "0". One empty item of type 7 with an empty
            // attachment list gives the editor a first block.
            publishForumPageData = new PublishForumPageData();
            forumItemEntities = publishForumPageData.items_data;
            publishForumPageData.target_type = 0;
            publishForumPageData.target_fid = pageParmer.fid;
            publishForumPageData.show_range = "0";
            ForumItemEntity entity = new ForumItemEntity();
            entity.setType(7);
            entity.attaches = new ArrayList<>();
            forumItemEntities.add(entity);
            RxTransformerOne.applyRxTransformerOne(RxTransformerTwo.applyRxTransformerTwo(ApiClient.getInstance().getService(ForumService.class).publishInitRx(publishForumPageData.target_fid, 0,1))).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Throwable e, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onOtherRet(BaseEntity data, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = data.forum_name;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    updataUi();

                }
            });
        } else if (2 == forumPublishEnterFrom) {
            // Parses the JSON that insertIntoMyDraft saved. Keeping the draft id lets a later save
            // be tied to the same draft.
            publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
            draftId = pageParmer.myDraftEntity.getDraftId();
            RxTransformerOne.applyRxTransformerOne(RxTransformerTwo.applyRxTransformerTwo(ApiClient.getInstance().getService(ForumService.class).publishInitRx(publishForumPageData.target_fid, 0, 1))).subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Throwable e, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onOtherRet(BaseEntity data, int errorType) {
                    mLoadingView.showFailed(errorType);
                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.forum_name = data.forum_name;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    updataUi();

                }
            });

        }

    }

    /**
     * Reacts to a forum picked on the selection screen. A fid that is not a number throws and is
     * swallowed, leaving the post on its old forum. Failed config requests are ignored, so nothing
     * changes in that case either.
     */
    public void onEvent(ForumSelectEvent event) {
        try {
            final int newFid = Integer.valueOf(event.getFid());
            // Switching forum resets the visibility range to "0" and reloads the publish config
            // for the new forum, because the range choices belong to the chosen forum. The page
            // fields change only once that config has loaded.
            ApiClient.getInstance().getService(ForumService.class).publishInitRx(newFid, 0, 1)
                    .compose(new SchedulerTransformer()).compose(new ResultTransformer())
                    .subscribe(new BaseObserver<PublishInitConfig>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onFail(Throwable e, int errorType) {

                }

                @Override
                public void onOtherRet(BaseEntity data, int errorType) {

                }

                @Override
                public void onSuccess(PublishInitConfig data) {
                    ForumPublishDataManager.getInstance().publishInitConfig = data;
                    publishForumPageData.target_fid = newFid;
                    // The name and type entity set from the event are overwritten a few lines
                    // below by the config's values, so the config's values are what the page
                    // keeps.
                    publishForumPageData.forum_name = event.getForumName();
                    publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
                    publishForumPageData.show_range = "0";
                    forumItemEntities = publishForumPageData.items_data;
                    publishForumPageData.themeTypeEntity = data.forum_type;
                    publishForumPageData.forum_name = data.forum_name;
                    updataUi();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Uses the RecyclerView's window token, which belongs to the same window as the header's title
     * field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }

    /**
     * Refreshes every view from publishForumPageData. The first call builds the adapter, header
     * and drag helper; later calls only notify the adapter. Type tags are rebuilt on every call.
     */
    private void updataUi() {
        publishForumTitle.setVisibility(View.VISIBLE);

        mLoadingView.dismissLoadingView();
        if (adapter == null) {
            // The adapter and PostItemTouchCallback share the same list, so dragging reorders the
            // items in the page data itself.
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            ItemTouchHelper.Callback callback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Range "3" shows the payment tip. It reads the range options from the singleton config,
        // which is set before any updataUi call.
        if (publishForumPageData.show_range.equals("3")) {
            zhifu_tip_message.setVisibility(View.VISIBLE);
            List<ShowRangeBean> show_range = ForumPublishDataManager.getInstance().publishInitConfig.show_range;
            for (ShowRangeBean showRangeBean : show_range) {
                if (showRangeBean.type.equals("3")) {
                    if (!StringUtils.isEmpty(showRangeBean.need_cash)) {
                        ConfigHelper.getAnonymous(mContext);
                    }

                }
            }
        }
        publishForumTitle.setText(publishForumPageData.forum_name);
        // An empty address shows the same placeholder that the map picker and delete button use.
        if (StringUtils.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }

        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());


        //主题 封面
        if (publishForumPageData.show_type == -1) {
            //普通
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }


        //摘要
        if (StringUtils.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }


        //背景音乐
        if (StringUtils.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // Rewrites the title on every refresh, which also fires the title watcher.
        et_title.setText(publishForumPageData.title);

        // Tags show only when the forum's type entity has a type list. The type whose id equals
        // target_sid is marked selected, and tapping a tag writes its id back to target_sid.
        if (publishForumPageData.themeTypeEntity == null || publishForumPageData.themeTypeEntity.getTypes() == null) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            for (TypesBean bean : publishForumPageData.themeTypeEntity.getTypes()) {
                if (publishForumPageData.target_sid == bean.getTypeid()) {
                    bean.setSelect(true);
                }

            }
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new GetDataListener<Integer>() {
                @Override
                public void getData(Integer data) {
                    publishForumPageData.target_sid = data.intValue();
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        }
        // The hint text depends on the forum title setting: the value 1 uses forum_title_hint, and
        // any other value uses forum_title_hint_no.
        if (BaseSettingUtils.getInstance().getForumTitleSetting() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        }else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }

    /**
     * Back never finishes directly. It always goes through the draft check, which decides between
     * the save prompt and finishing.
     */
    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The draft prompt appears only if some item of type 7 has non-empty content. Any exception,
     * such as page data that is still null during loading, falls through to a plain finish.
     */
    private void checkInputPublishContent() {
        try {
            //检测是否能保存到草稿箱逻辑
            boolean needInsertDraft = false;
            boolean hasFilePath = false;
            boolean hasText = false;
            for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
                if (forumItemEntity.getItemType() == 7) {
                    if (!StringUtils.isEmpty(forumItemEntity.content)) {
                        hasText = true;
                    }
                    if (forumItemEntity.getItemType() != 7) {
                        hasFilePath = true;
                    }
                    if (hasText) {
                        needInsertDraft = true;
                    } else if (hasFilePath) {
                        needInsertDraft = true;
                    }
                }
            }

            if (needInsertDraft) {
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel));
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the screen came from a draft, the old draft row is deleted before
                        // the new one is inserted, so the draft list holds a single copy.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            ColumnStore.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();

                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel also deletes the original draft when the screen came from one, so
                        // dropping the edits removes that draft too.
                        if (pageParmer.forumPublishEnterFrom == 2) {
                            ColumnStore.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });
            } else {
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Dismisses the dialog before finishing so it does not outlive the activity. It also
     * unregisters the keyboard listener that initView registered.
     */
    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isGoToMain) {
            //如果退出页面 进入栈只有一个启动 则首页启动
            if (ActivityUtils.getActivityCount() == 1) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        SoftInputUtils.unregisterSoftInputChangedListener(this);
        finish();

    }

    /**
     * Saves the whole page data as JSON, the same JSON init parses in draft mode. The preview
     * fields come from the first item of type 7: its HTML-free text and the type and URL of its
     * first attachment.
     */
    private void insertIntoMyDraft() {
        String content = "";
        int themePictureType = 0;
        String themePictureUrl = "";
        // 只取第一个文本条目的内容和首个附件
        for (ForumItemEntity forumItemEntity : publishForumPageData.items_data) {
            if (forumItemEntity.getItemType() == 7) {
                content = forumItemEntity.contentWithOutHtml;
                if (forumItemEntity.attaches.size() > 0) {
                    themePictureType = forumItemEntity.attaches.get(0).getType();
                    themePictureUrl = forumItemEntity.attaches.get(0).getUrl();
                }
                break;
            }
        }

        // draftId is -1 for a post not opened from a draft. The forum id is stored as a string
        // made from target_fid.
        Long resultId = ColumnStore.insertDraft(draftId, publishForumPageData.target_id, UserIdProvider.getCurrentUserId(), publishForumPageData.title
                , content, 0, publishForumPageData.target_fid + "", publishForumPageData.forum_name, themePictureType, themePictureUrl,
                JSON.toJSONString(publishForumPageData),2);
        LogUtils.d("插入返回的resultId" + resultId);
    }

}
