/*
 * Shows one pai post in its image-style detail layout, with the post's reply list and a bottom bar
 * for liking, commenting, sharing and red-packet state. Page data arrives either as the serialized
 * INIT_DATA argument or from loadPaiDetail; both paths clear the adapter, add the page, then let
 * bindDetail pull paiDetail out of the first feed item, after which the update methods derive
 * badges, footer state and button visibility from it. Further replies are paged with page and
 * cursors: once the list settles at its last item while hasMore is set, loadReplyList appends the
 * next batch and advances the cursor. Likes change the UI first and requestLike then confirms with
 * the server or rolls back. The fragment registers on the app event bus in initView and
 * unregisters in onDestroy, and it reacts to publish, reply, delete, gift and reward events by
 * reloading or adjusting counts.
 */
package com.brivatix.forum.fragment.pai;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import event.LikeChangedEvent;
import app.event.RedPacketTarget;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.UserIdProvider;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.MyDraftActivity;
import com.brivatix.forum.activity.Pai.MapLauncher;
import com.brivatix.forum.activity.Pai.adapter.PaiNewDetailAdapter;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.PostAwardTip;
import com.brivatix.forum.wedgit.cropscreenshare.CropScreenShareDialog;
import com.brivatix.forum.wedgit.postview.NewSharePosterView;
import com.quadalio.module.adapter.a_123.PaiReplyAdapter;
import com.quadalio.module.adapter.a_501.InfoFlowGdtAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.PackageService;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.common.CommonUserEntity;
import com.cyrofen.base.entity.event.gift.GiftResultEvent;
import com.cyrofen.base.entity.event.pai.PaiDeleteReplyEvent;
import com.cyrofen.base.entity.event.pai.RedPacketReceiveEvent;
import com.cyrofen.base.entity.event.pai.ReplyInfoEvent;
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent;
import com.cyrofen.base.entity.event.webview.QfH5_RefreshPaiPostActivityEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.packet.PackageConfigEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity;
import com.cyrofen.base.entity.pai.newpai.PaiRedPackageEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import com.cyrofen.base.entity.umeng.event.UmengContentDetailEntity;
import com.cyrofen.base.entity.webview.LocalShareEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.router.QfRouterClass;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.DrawableUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.GDTUtils;
import com.cyrofen.base.util.PostStateNotifier;
import com.cyrofen.base.util.SettingAlertUtils;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.base.util.ThemeUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.RetweetShareDialog;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.pai.PaiReplyView;
import com.cyrofen.qfui.rlayout.RTextView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;
import app.share.ShareDialog;

import com.orhanobut.logger.Logger;

import user.UserManager;

import app.http.ApiClient;

import publish.PostFailEvent;
import publish.PostRefreshEvent;
import publish.PostSuccessEvent;

import api.NewsApiHolder;

import router.ActivityLauncher;
import router.Router;

import share.ShareActionListener;

import screenshot.ScreenshotHelper;

import app.http2.EntityCallback;

import retrofit2.Call;

import java.util.List;

public class PaiDetailImageFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView rv_content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.pai_comment_num)
    TextView paiCommentNum;
    @BindView(R.id.pai_zan_num)
    TextView paiZanNum;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.pai_comment)
    RelativeLayout paiComment;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_write_comment)
    LinearLayout ll_write_comment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_publish_status)
    TextView tv_publish_status;
    /**
     * Created lazily the first time showPublishing(true) runs and repeats without end. It stops
     * only when PostSuccessEvent or PostFailEvent cancels it, or when onDestroy does.
     */
    public ValueAnimator publishAnimator;
    public ProgressDialog progressDialog;
    /**
     * Indexed by the animator's value modulo the array length. The animator runs 0 to 3, so value
     * 3 wraps to index 0 and the dots go ".", "..", "...", "." in each cycle.
     */
    public String[] dots = {".", "..", "..."};
    public String publishingText = "发布中";
    public Activity activity;
    /**
     * Parsed from the ID argument, with an empty string giving 0. bindDetail then overwrites it
     * with the id inside the loaded detail. Every request and every bus-event filter uses this
     * value.
     */
    public int paiId;
    public VirtualLayoutManager layoutManager;
    public PaiNewDetailAdapter adapter;
    public PaiNewDetailEntity paiDetail;
    public PaiReplyView replyView;
    /**
     * A non-zero value anchors the detail request at that reply and makes scrollToBottomIfNeeded
     * set footer state 1109. Handler message 0X11, refreshAfterSend and PostRefreshEvent reset it
     * to 0.
     */
    public int replyId = 0;
    /**
     * Written only by updateFooterState. The scroll listener reads it to decide whether reaching
     * the end should fetch another page of replies.
     */
    public boolean hasMore;
    /**
     * Incremented just before each loadReplyList call. It is reset to 1 on pull-to-refresh and on
     * the reward and H5 refresh events.
     */
    public int page = 1;
    /**
     * Opaque paging token. It is copied from each detail response and from each non-empty reply
     * page, then sent back with the next reply-page request.
     */
    public String cursors = "0";
    public ModuleDataEntity.DataEntity pageData;
    public FrameLayout layoutTransparent;
    public boolean fromHotFragment = false;
    /**
     * Starts as a fresh entity, not null, so the share code can call getId and getStatus before
     * any detail has loaded. bindDetail replaces it only when the detail carries a redpackage.
     */
    public PaiRedPackageEntity redPacket = new PaiRedPackageEntity();
    public ShareDialog shareDialog;
    public ShareEntity shareEntity;
    /**
     * True when the fragment opens anchored at a reply. It drives the jump to the end of the list
     * and makes onCommentClick reload instead of scrolling.
     */
    public boolean scrollToReply = false;
    public boolean showUpload;
    /**
     * Limits the share-for-red-packet tip to one showing per fragment instance, however often
     * updateRedPacket runs.
     */
    public boolean shareTipShown = false;
    /**
     * The caller's list index, passed in unchanged and echoed back in LikeChangedEvent so the
     * originating list can update the matching row.
     */
    public int position = -1;
    public RetweetShareDialog forumShareDialog;
    /**
     * Decides what a tap on the transparent publishing overlay does. When true it offers the
     * drafts dialog; otherwise it shows a wait toast.
     */
    public boolean publishFailed;
    public String pageTitle = "详情";
    /**
     * Taken at the start of initView. onDestroy uses it for the exit visit log's seconds, and
     * reportUmengDetail uses it for dwell time.
     */
    public long startTime;
    /**
     * Keeps reply-page requests from overlapping. The scroll listener sets it, and loadReplyList's
     * onAfter clears it.
     */
    public boolean loadingMore = false;
    /**
     * True only when the toComment argument is exactly "1". scrollToBottomIfNeeded then jumps to
     * the reply section.
     */
    public boolean toComment;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.toolbar_old)
    Toolbar toolbar_old;
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.rl_share_old)
    RelativeLayout rlShareOld;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.pai_share_num)
    TextView pai_share_num;
    @BindView(R.id.pai_share)
    RelativeLayout relativeShare;
    @BindView(R.id.rl_pai_detail_like)
    RelativeLayout rlPaiDetailLike;
    @BindView(R.id.vb_transparent)
    ViewStub vb_transparent;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;

    /**
     * Packs every argument into a Bundle under the keys that initView reads back, so the key
     * spellings (for example "source_from_hot_fragment" and "pagettitle") must match on both
     * sides. toComment is passed as a string, and only the value "1" turns on the jump to replies.
     */
    public static PaiDetailImageFragment newInstance(ModuleDataEntity.DataEntity initData, String id, int replyID, int position,
                                                     boolean fromHotFragment, boolean showUpload, String pagettitle, String toComment) {
        PaiDetailImageFragment fragment = new PaiDetailImageFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_DATA", initData);
        bundle.putString("ID", id);
        bundle.putInt("REPLY_ID", replyID);
        bundle.putInt("position", position);
        bundle.putBoolean("source_from_hot_fragment", fromHotFragment);
        bundle.putBoolean("SHOW_UPLOAD", showUpload);
        bundle.putString("pagettitle", pagettitle);
        bundle.putString("toComment", toComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_detail_image;
    }

    /**
     * Runs at the end of initView, after the adapter exists, because the footer-click listener is
     * attached to that adapter.
     */
    private void setupListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ad views held by the current delegate adapters are released before the reload,
                // because a successful reload clears and re-adds all adapter data.
                releaseGdtAds(adapter);
                page = 1;
                loadPaiDetail();//刷新数据和列表
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll callback so that the idle-state check below sees the last
            // visible index from the final frame of the scroll.
            public int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The end counts as reached when the last visible index plus one equals the
                    // item count. For example, with 25 items the last index is 24, and 24 + 1 ==
                    // 25. hasMore must also be true and no page may already be loading.
                    if (lastVisiblePosition + 1 == adapter.getItemCount() && hasMore && !loadingMore) {
                        // A footer in state 1110 blocks paging even when the other conditions
                        // hold.
                        if (adapter.getFooterState() != 1110) {
                            loadingMore = true;
                            // page is advanced before the request, because loadReplyList reads the
                            // field rather than taking it as an argument.
                            page++;
                            loadReplyList();
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerType) {
                // Footer taps go through the handler rather than being called directly. Type 1108
                // becomes message 0x804, which opens the reply input. Type 1109 becomes 0X11,
                // which clears replyId and reloads the whole detail. Other types are ignored.
                switch (footerType) {
                    case 1108:
                        handler.sendEmptyMessage(0x804);
                        break;
                    case 1109:
                        handler.sendEmptyMessage(0X11);
                        break;
                }
            }
        });
    }

    /**
     * Walks the delegate adapters. For each InfoFlowGdtAdapter whose holder keeps a view group
     * that GDTUtils recognizes as an ad view, it releases that view and nulls the holder's
     * reference, so later calls skip it. A null adapter or a null adapter list does nothing.
     */
    public void releaseGdtAds(PaiNewDetailAdapter adapter) {
        if (adapter != null) {
            if (adapter.getAdapters() != null) {
                for (int i = 0; i < adapter.getAdapters().size(); i++) {
                    if (adapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                        InfoFlowGdtAdapter infoFlowGdtAdapter = (InfoFlowGdtAdapter) adapter.getAdapters().get(i);
                        if (infoFlowGdtAdapter != null && infoFlowGdtAdapter.getHolder() != null && infoFlowGdtAdapter.getHolder().getViewGroup() != null) {
                            ViewGroup viewGroup = infoFlowGdtAdapter.getHolder().getViewGroup();
                            if (null != viewGroup && GDTUtils.isAdView(viewGroup)) {
                                GDTUtils.releaseAd(viewGroup);
                                infoFlowGdtAdapter.getHolder().setViewGroup(null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper, so messages and posted runnables run on the UI thread on a later
     * loop pass. Messages 0X01 and 0X11 both reload the detail, but 0X11 first drops the reply
     * anchor; 0x804 opens the reply input; other codes are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0X01:
                    loadPaiDetail();
                    break;
                case 0X11:
                    replyId = 0;
                    loadPaiDetail();
                    break;
                case 0x804:
                    onReplyClick();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Steps run in order: register on the bus, read the arguments, build the layout manager and
     * adapter, bind any initial page data, attach listeners, send the entry visit log, and size
     * the bottom buttons. The initial-data block needs the adapter, so it must stay after the
     * adapter is created.
     */
    @Override
    public void initView() {
        startTime = System.currentTimeMillis();
        activity = (Activity) context;
        // The isRegistered check keeps the fragment from registering twice if initView runs again
        // on the same instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }



        // The spacer view takes the real status-bar height so the custom toolbar sits below the
        // system bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        v_status_bar.setLayoutParams(lp);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
        // In dark mode the comment icon is tinted white so it stays visible against the dark
        // background.
        if (ThemeUtils.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        if (getArguments() != null) {
            pageData = (ModuleDataEntity.DataEntity) getArguments().getSerializable("INIT_DATA");
            String paiID = getArguments().getString("ID");
            replyId = getArguments().getInt("REPLY_ID");
            position = getArguments().getInt("position");
            fromHotFragment = getArguments().getBoolean("source_from_hot_fragment");
            showUpload = getArguments().getBoolean("SHOW_UPLOAD");
            pageTitle = getArguments().getString("pagettitle");
            // The default "0" makes a missing argument read as false, just like any value other
            // than "1".
            toComment = "1".equals(getArguments().getString("toComment", "0"));
            // A null or empty ID gives 0. Otherwise the string is parsed as a decimal integer.
            paiId = StringUtils.isEmpty(paiID) ? 0 : Integer.valueOf(paiID);
            // An anchored reply means the first load should end scrolled to the bottom, where the
            // anchored reply appears.
            if (replyId != 0) {
                scrollToReply = true;
            } else {
                scrollToReply = false;
            }
            // The publishing indicator and its overlay appear only when SHOW_UPLOAD was passed as
            // true.
            showPublishing(showUpload);
        } else {
            // With no arguments at all, nothing is bound from the Bundle and the detail is fetched
            // straight from the network.
            loadPaiDetail();
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar_old.setContentInsetsAbsolute(0, 0);
        // The share button stays hidden but keeps its space until a loaded detail reports status
        // 1.
        rlShare.setVisibility(View.INVISIBLE);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        layoutManager = new VirtualLayoutManager(context);
        rv_content.setLayoutManager(layoutManager);
        // A zero change duration makes item-change updates, such as the like row refreshed through
        // adapter.refreshLike, redraw in place without the default cross-fade.
        if (rv_content.getItemAnimator() != null) {
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        // The adapter receives the RecyclerView's recycled view pool and the same layout manager,
        // so nested lists can share view holders with this one.
        adapter = new PaiNewDetailAdapter(context, getChildFragmentManager(), rv_content.getRecycledViewPool(), layoutManager);
        // The divider gets the adapter's delegate list so it can decide spacing for each section.
        rv_content.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        rv_content.setAdapter(adapter);
        adapter.setFootEmptyText("没有更多回复");
        // This block mirrors the success path of loadPaiDetail for data handed in by the caller. A
        // missing ext block gives a reply count of 0, which makes updateFooterState pick footer
        // 1108 for a short footer list.
        if (pageData != null) {
            cursors = pageData.getCursors();
            adapter.cleanData();
            adapter.addData(pageData);

            bindDetail(pageData);
            int reply_num = 0;
            if (pageData.getExt() != null) {
                reply_num = pageData.getExt().getReply_num();
            }
            updateFooterState(pageData.getFoot(), reply_num);
            // Passes whatever red-packet entity bindDetail just stored, which stays the initial
            // empty entity when the detail has none.
            updateRedPacket(redPacket);
            updateLikeCount(paiDetail.getLike_num());
            updateLikeView();
            // Besides the reply-anchor jump, this also handles the toComment jump to the reply
            // section.
            scrollToBottomIfNeeded();
            //滚动到最后
            updateCommentCount(paiDetail.getReply_num());
        }

        setTitle(tvTitle, pageTitle);

        setupListeners();
        //pai通用埋点
        NewsApiHolder.INSTANCE.getApi().newsInfoVisitV2(UserIdProvider.getCurrentUserId(), String.valueOf(paiId),
                paiDetail.getContent(),
                "",
                "0", UrlRouter.getUid() + "",
                0, "6", "",
                "", "");

        // Runs last so the three bottom buttons get their widths once the views are bound.
        adjustButtonWidths();
    }

    /**
     * Each of the three bottom buttons gets the screen width divided by 7.22, truncated. For
     * example, a 1080 px screen gives 1080 / 7.22 = 149.58, so each button is 149 px wide.
     */
    private void adjustButtonWidths() {
        int width = (int) (DensityUtils.getScreenWidth(getActivity()) / 7.22f);
        ViewGroup.LayoutParams likeParams = rlPaiDetailLike.getLayoutParams();
        likeParams.width = width;
        rlPaiDetailLike.setLayoutParams(likeParams);
        ViewGroup.LayoutParams commentParams = paiComment.getLayoutParams();
        commentParams.width = width;
        paiComment.setLayoutParams(commentParams);
        ViewGroup.LayoutParams shareParams = relativeShare.getLayoutParams();
        shareParams.width = width;
        relativeShare.setLayoutParams(shareParams);
    }


    /**
     * Each listener waits for the next layout pass, when badge widths are known, and removes
     * itself on its first call, so every call here positions the badges once. Each badge overlaps
     * the right edge of its icon: x = icon right − badge width / 2.5. For example, icon right 100
     * and badge width 30 give x = 88.
     */
    private void alignCountViews() {
        paiCommentNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paiCommentNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiCommentNum.setX(imvComment.getRight() - (paiCommentNum.getWidth() / 2.5f));
                // Moves the badge up by a quarter of its height, using integer division. For
                // example, a height of 30 gives 30 / 4 = 7, so the offset is −7.
                paiCommentNum.setTranslationY(-paiCommentNum.getHeight() / 4);
            }
        });
        paiZanNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paiZanNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiZanNum.setX(imvLike.getRight() - (paiZanNum.getWidth() / 2.5f));
                Logger.d("pai_zan_num_x===>" + paiZanNum.getX() + "pai_zan_num_trans===>" + paiZanNum.getTranslationX() + "width===>" + paiZanNum.getWidth());
                // The like badge copies the comment badge's Y instead of computing its own offset,
                // which keeps the two counters on one baseline.
                paiZanNum.setY(paiCommentNum.getY());
            }
        });
        pai_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pai_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pai_share_num.setX(pai_image_share.getRight() - (pai_share_num.getWidth() / 2.5f));
                pai_share_num.setTranslationY(-pai_share_num.getHeight() / 4);
            }
        });
    }

    /**
     * Builds the share payload from the detail's share block and opens the already-built
     * shareDialog, so shareDialog must be non-null when this runs. When the share title is empty,
     * the title is built from "来自", the author's username, "的" and the configured pai name. The
     * red-packet id and status come from the current redPacket field.
     */
    private void shareDetail() {
        String paiID = paiDetail.getId() + "";
        String title = !TextUtils.isEmpty(paiDetail.getShare().getTitle()) ? paiDetail.getShare().getTitle() :
                "来自" + paiDetail.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(context);
        String description = paiDetail.getShare().getContent();
        String url = paiDetail.getShare().getUrl();
        String image = paiDetail.getShare().getImage();
        shareEntity = new ShareEntity(paiID, title, url, description, image,
                1, redPacket.getId(), redPacket.getStatus(), 1,paiDetail.getShare().getDirect());
        shareEntity.setWxParams(paiDetail.getShare().getWxMiniProgram());
        LocalShareEntity localShareEntity = new LocalShareEntity(paiID, url, 1, redPacket.getId(),
                redPacket.getStatus(), paiDetail.getIs_collected(), null);
        localShareEntity.setReportUid(paiDetail.getAuthor().getUid());
        // 埋点
        localShareEntity.setReportType(1);
        localShareEntity.setReportBelongId(paiDetail.getId());
        localShareEntity.settTitle(paiDetail.getShare().getTitle());


        shareDialog.showShareDetail(shareEntity, localShareEntity, null);
    }


    public ScreenshotHelper screenshotHelper;
    public boolean screenshotStarted = false;

    /**
     * Uses the process-wide helper instance and installs the callback and start only once per
     * fragment, guarded by screenshotStarted. A detected screenshot opens the crop-share dialog on
     * the top activity with whichever shareEntity was built most recently.
     */
    private void initScreenshotHelper() {
        screenshotHelper = ScreenshotHelper.getInstance(context);
        if (!screenshotStarted) {
            screenshotHelper.callback = new ScreenshotHelper.Callback() {
                @Override
                public void onScreenshot(String imgPath) {
                    CropScreenShareDialog dialog = new CropScreenShareDialog();
                    dialog.show((BaseActivity) ActivityUtils.getTopActivity(), imgPath, shareEntity);
                }
            };
            screenshotHelper.start();
            screenshotStarted = true;
        }
    }

    /**
     * Set from the red-package config fetched the first time the share dialog is built. It is one
     * of the conditions for offering the add-share-packet action.
     */
    public boolean shareEnabled = false;

    /**
     * Collects content statistics for the page. The user id is sent only when the user is logged
     * in, and then the level is always "0". Topics are joined as "#name# ", so topics A and B give
     * "#A# #B# ". The picture count is the attachment list size.
     */
    private void reportUmengDetail() {
        UmengContentDetailEntity contentDetailEntity = new UmengContentDetailEntity();
        UserManager userManager = UserManager.getInstance();
        contentDetailEntity.setUM_Key_Content_id(String.valueOf(paiId));
        if (userManager.isLogin()) {
            contentDetailEntity.setUM_Key_User_ID(userManager.getUid());
            contentDetailEntity.setUM_Key_User_Level("0");
        }
        contentDetailEntity.setUM_Key_Content_Type("圈子");
        StringBuilder talk = new StringBuilder();
        if (paiDetail != null && paiDetail.getTopics() != null) {
            for (TopicEntity.DataEntity dataEntity : paiDetail.getTopics()) {
                talk.append("#");
                talk.append(dataEntity.getName());
                talk.append("# ");
            }
        }
        contentDetailEntity.setUM_Key_Content_talk(talk.toString());
        contentDetailEntity.setUM_Key_Content_details(paiDetail.getContent());
        contentDetailEntity.setUM_Key_Content_picnum(paiDetail.getAttaches().size());
        // The same elapsed time is reported twice: in milliseconds here and in whole seconds on
        // the next line.
        contentDetailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        contentDetailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000);
        AdStatisticsUtils.reportContentDetail(context, contentDetailEntity);
    }


    //加载帖子详情
    private void loadPaiDetail() {
        // Fetches the detail anchored at replyId. On success it replaces the adapter contents,
        // rebinds the header, refreshes every counter and shows the share entry points only for
        // status 1. onAfter stops the refresh spinner, hides the status view and applies any
        // pending scroll.
        ApiClient.getInstance().create(PaiService.class).getPaiDetail(paiId, replyId).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                if (result.getData() != null) {
                    pageData = result.getData();
                    if (pageData != null) {
                        cursors = pageData.getCursors();
                        List<ModuleItemEntity> foot = pageData.getFoot();
                        // The reply count from ext, together with the footer list size, decides
                        // which footer state to show.
                        updateFooterState(foot, pageData.getExt().getReply_num());
                        // Clearing before adding makes a reload replace the list instead of
                        // appending a second copy of the post.
                        adapter.cleanData();
                        adapter.addData(pageData);
                        bindDetail(pageData);
                        updateRedPacket(redPacket);
                        updateLikeCount(paiDetail.getLike_num());
                        updateLikeView();
                        updateCommentCount(paiDetail.getReply_num());
                        // Status 1 shows all three share entry points at once; any other status
                        // removes them from the layout.
                        if (paiDetail.getStatus() == 1) {
                            rlShare.setVisibility(View.VISIBLE);
                            rlShareOld.setVisibility(View.VISIBLE);
                            relativeShare.setVisibility(View.VISIBLE);
                        } else {
                            rlShare.setVisibility(View.GONE);
                            rlShareOld.setVisibility(View.GONE);
                            relativeShare.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                // Any exception while updating the views is swallowed. The error view's retry
                // action calls loadPaiDetail again with the current replyId.
                try {
                    rlShare.setVisibility(View.INVISIBLE);
                    swiperefreshlayout.setRefreshing(false);
                    statusView.showError(httpCode);
                    statusView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPaiDetail();
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {
                swiperefreshlayout.setRefreshing(false);
                statusView.hide();
                scrollToBottomIfNeeded();
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int httpCode) {
                //其它错误信息执行
                if (result.getRet() == 1202 ||
                        result.getRet() == 1203 ||
                        result.getRet() == 1204 ||
                        result.getRet() == 1205) {
                    if (statusView.isShowing()) {
                        statusView.hide();
                    }
                    rlShare.setVisibility(View.INVISIBLE);
                    statusView.showEmptyText(true, result.getText());
                } else {
                    if (statusView.isShowing()) {
                        statusView.hide();
                    }
                    rlShare.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * Uses the toolbar's window token, which works whichever field currently has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * Refreshes the like icon and the like badge. A count of 0 hides the badge; any other count
     * shows it and realigns the badges.
     */
    public final void updateLikeView() {
        updateLikeIcon();
        if (paiDetail.getLike_num() == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
        } else {
            paiZanNum.setText(String.valueOf(paiDetail.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            alignCountViews();
        }
    }

    /**
     * Stops at the first gate that fails: a fast repeat click, a user who is not logged in (the
     * login screen opens), an unbound phone for scene 3, or a face-auth limit for type 1. One
     * PaiReplyView is created per fragment and reused, and the listener is reassigned on each
     * open, which replaces the previous one.
     */
    public final void onReplyClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            return;
        }

        if (!BindPhoneUtils.checkBindPhone(context, 3)) { //未绑定手机号
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            // 出帖限制
            return;
        }
        if (replyView == null) {
            replyView = new PaiReplyView();
        }
        replyView.show(getChildFragmentManager(), paiId);

        replyView.setOnReplyListener(new PaiReplyView.OnReplyListener() {
            @Override
            public void onReply(PaiReplyCallBackEntity replyEntity) {
                // After a successful reply the footer becomes no-more, the reply is added to the
                // adapter, other screens are notified, and the local reply count goes up by one
                // before the badge refreshes.
                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                adapter.addReply(replyEntity.getReply());
                PaiReplyEntity data = replyEntity.getReply().getData();
                PostStateNotifier.notifyReply(paiId, data);
                paiDetail.setReply_num(paiDetail.getReply_num() + 1);
                updateCommentCount(paiDetail.getReply_num());
                SettingAlertUtils.INSTANCE.recordAction(context, 1);
            }
        });
    }

    /**
     * Clears the reply anchor and shows the loading view before reloading, so the post is shown
     * from the top rather than at a reply. Gift and red-packet events use it.
     */
    public final void refreshAfterSend() {
        replyId = 0;
        statusView.showLoading();
        loadPaiDetail();
    }

    /**
     * The follow button is disabled and a progress dialog is shown for the whole request. Failures
     * while building the dialog are swallowed so the request is still sent. onAfter re-enables the
     * button and dismisses the dialog.
     */
    public final void followUser(String userId, final TextView follow_textview, final CommonUserEntity author) {
        try {
            if (follow_textview != null) {
                follow_textview.setEnabled(false);
            }
            progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(context.getString(R.string.pai_user_following));
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {

        }
        ApiClient.getInstance().create(UserService.class).followUser(userId, 1).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                try {
                    if (result.getRet() == 0) {
                        // Changes the passed author entity itself, so the click listener set in
                        // bindAuthor reads is_followed as 1 on the next tap and opens chat
                        // instead.
                        author.setIs_followed(1);
                        bindAuthor(author);
                        SettingAlertUtils.INSTANCE.recordAction(context, 2);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {
                try {
                    if (null != follow_textview) {
                        follow_textview.setEnabled(true);
                    }
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                try {
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int httpCode) {
            }
        });
    }

    //点赞
    public final void requestLike(final int likeType) {
        rlPaiDetailLike.setEnabled(false);
        adapter.refreshLike(paiDetail);
        ApiClient.getInstance().create(PaiService.class).requestPaiLike(paiDetail.getId() + "", 0, 1).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                // On success like_num and liked_users are adjusted. An unlike removes the first
                // entry matching the current uid; a like inserts the current user at the front. A
                // thumbs-up log is sent with action 2 or 1 to match.
                int like_num = paiDetail.getLike_num();
                if (likeType == 1) {
                    paiDetail.setIs_liked(0);
                    paiDetail.setLike_num(like_num - 1);
                    for (int i = 0; i < paiDetail.getLiked_users().size(); i++) {
                        if (paiDetail.getLiked_users().get(i).getUid() == UserManager.getInstance().getUid()) {
                            paiDetail.getLiked_users().remove(i);
                            break;
                        }
                    }
                    NewsApiHolder.INSTANCE.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), String.valueOf(paiDetail.getId()), paiDetail.getContent(), 2, "6");
                } else if (likeType == 0) {
                    paiDetail.setLike_num(like_num + 1);
                    paiDetail.setIs_liked(1);
                    CommonUserEntity likeUserEntity = new CommonUserEntity();
                    likeUserEntity.setUid(UserManager.getInstance().getUid());
                    likeUserEntity.setUsername(UserManager.getInstance().getUsername() + "");
                    paiDetail.getLiked_users().add(0, likeUserEntity);
                    //点赞
                    NewsApiHolder.INSTANCE.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), String.valueOf(paiDetail.getId()), paiDetail.getContent(), 1, "6");
                }
                // Other screens learn the new state together with the caller's list index and the
                // hot-fragment flag, so they can update the row this page was opened from.
                LikeChangedEvent event = new LikeChangedEvent(position, paiDetail.getIs_liked());
                event.fromHotFragment = fromHotFragment;
                MyApplication.getBus().post(event);
                paiDetail.setIs_liked(paiDetail.getIs_liked());
                updateLikeIcon();

                PostStateNotifier.notifyLike(paiId, paiDetail.getIs_liked() == 1);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
                // The like flag is restored to its state before the tap, and the badge moves back
                // by one. For example, a liked post whose badge went from 5 to 4 returns to 5.
                paiDetail.setIs_liked(likeType);
                int zan_num = Integer.parseInt(paiZanNum.getText().toString());
                if (likeType == 1) {
                    zan_num++;
                } else {
                    zan_num--;
                }
                // A rolled-back count of 0 or less hides the badge but still writes the number
                // into it.
                if (zan_num <= 0) {
                    paiZanNum.setVisibility(View.INVISIBLE);
                    paiZanNum.setText(String.valueOf(zan_num));
                } else {
                    paiZanNum.setText(String.valueOf(zan_num));
                    paiZanNum.setVisibility(View.VISIBLE);
                    alignCountViews();
                }
                updateLikeIcon();
            }

            // Re-enables the like button that onLikeClick disabled and redraws the adapter's like
            // row with the final state.
            @Override
            public void onAfter() {
                rlPaiDetailLike.setEnabled(true);
                adapter.refreshLike(paiDetail);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int httpCode) {
                // Non-success return codes roll back the like exactly as a network failure does.
                paiDetail.setIs_liked(likeType);
                int zan_num = Integer.parseInt(paiZanNum.getText().toString());
                if (likeType == 1) {
                    zan_num++;
                } else {
                    zan_num--;
                }
                if (zan_num <= 0) {
                    paiZanNum.setVisibility(View.INVISIBLE);
                    paiZanNum.setText(String.valueOf(zan_num));
                } else {
                    paiZanNum.setText(String.valueOf(zan_num));
                    paiZanNum.setVisibility(View.VISIBLE);
                    alignCountViews();
                }
                updateLikeIcon();
            }
        });
    }

    /**
     * A count above 0 shows the badge and realigns it. Otherwise the badge is hidden but still
     * gets the text, so later parsing of its text finds a number.
     */
    public final void updateCommentCount(int reply_num) {
        if (reply_num > 0) {
            paiCommentNum.setVisibility(View.VISIBLE);
            paiCommentNum.setText(String.valueOf(reply_num));
            alignCountViews();
        } else {
            paiCommentNum.setVisibility(View.INVISIBLE);
            paiCommentNum.setText(String.valueOf(reply_num));
        }
    }

    /**
     * Chooses the footer from the number of items and the reply count. A null or empty list gives
     * footer 1108. Fewer than 10 items give 1108 when there are no replies and no-more otherwise.
     * Ten or more give load-more with hasMore true. For example, 10 items give load-more, and 7
     * items with 3 replies give no-more.
     */
    public final void updateFooterState(List<ModuleItemEntity> foot, int replyCount) {
        if (foot != null && foot.size() > 0) {
            if (foot.size() < 10) {
                if (replyCount == 0) {
                    hasMore = false;
                    adapter.setFooterState(1108);
                } else {
                    hasMore = false;
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                }
            } else {
                hasMore = true;
                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
            }
        } else {
            hasMore = false;
            adapter.setFooterState(1108);
        }
    }

    /**
     * Looks the header views up in the root view on every call, so it can safely rebind after a
     * follow. Level tags show only for gender 0, 1 or 2 with non-null tags. The action button
     * reads "关注" when the author is not followed, "聊天" when followed, and is hidden for any other
     * value.
     */
    public final void bindAuthor(final CommonUserEntity author) {
        //头像
        LayerIconsAvatar ca_avatar = (LayerIconsAvatar) getRootView().findViewById(R.id.ca_avatar);
        ca_avatar.setAvatar(author.getAvatar(), author.getBadges());
        ca_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Router.getTargetClass(QfRouterClass.PersonHomeActivity));
                intent.putExtra("uid", author.getUid() + "");
                context.startActivity(intent);
            }
        });
        //昵称
        TextView tv_name = (TextView) getRootView().findViewById(R.id.tv_name);
        UserLevelLayout user_level_layout = (UserLevelLayout) getRootView().findViewById(R.id.user_level);
        tv_name.setText(author.getUsername() + "");
        if (author.getGender() == 0 || author.getGender() == 1 || author.getGender() == 2) {
            user_level_layout.setVisibility(View.VISIBLE);
            if (author.getTags() != null) {
                user_level_layout.bindTags(author.getTags());
            } else {
                user_level_layout.setVisibility(View.GONE);
            }
        } else {
            user_level_layout.setVisibility(View.GONE);
        }
        final RTextView tv_follow_user = (RTextView) getRootView().findViewById(R.id.tv_follow_user);
        if (author.getIs_followed() == 0) {
            //关注
            tv_follow_user.setText("关注");
            tv_follow_user.getHelper().setSolidColor(Color.parseColor("#4B8DFF"));
            tv_follow_user.setTextColor(Color.parseColor("#4B8DFF"));
            tv_follow_user.setVisibility(View.VISIBLE);
        } else if (author.getIs_followed() == 1) {
            //私聊
            tv_follow_user.setText("聊天");
            tv_follow_user.getHelper().setSolidColor(Color.parseColor("#FF7154"));
            tv_follow_user.setTextColor(Color.parseColor("#FF7154"));
            tv_follow_user.setVisibility(View.VISIBLE);
        } else {
            tv_follow_user.setVisibility(View.GONE);
        }
        tv_follow_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads is_followed at tap time rather than at bind time, so a follow
                // that succeeded since binding makes the same listener open chat.
                if (!UserManager.getInstance().isLogin()) {
                    ActivityLauncher.openLogin(context);
                    return;
                }
                int is_followed = author.getIs_followed();
                if (is_followed == 1) {
                    Intent intent = new Intent(context, Router.getTargetClass(QfRouterClass.ChatActivity));
                    intent.putExtra("uid", "" + author.getUid());
                    intent.putExtra("nickname", author.getUsername() + "");
                    intent.putExtra("headimagename", "" + author.getAvatar());
                    context.startActivity(intent);
                } else if (is_followed == 0) {
                    followUser(author.getUid() + "", tv_follow_user, author);
                }
            }
        });
    }

    /**
     * Shows the address line only when the address is non-empty. Tapping it opens the map with the
     * post's latitude and longitude. Both result callbacks ignore what the map returns.
     */
    public final void bindAddress(final PaiNewDetailEntity detail) {
        TextView tv_signature = (TextView) getRootView().findViewById(R.id.tv_signature);
        if (!StringUtils.isEmpty(detail.getAddress())) {
            tv_signature.setVisibility(View.VISIBLE);
            tv_signature.setText(detail.getAddress() + "");
        } else {
            tv_signature.setVisibility(View.GONE);
        }
        tv_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapLauncher.chooseLocation(context, detail.getLatitude() + "", detail.getLongitude() + "", detail.getAddress(), true, "", new GetDataListener() {
                    public void onResult(MapAddressResultData result) {

                    }

                    @Override
                    public void getData(Object entity) {
                        MapAddressResultData model = (MapAddressResultData) entity;
                    }
                });
            }
        });
    }

    /**
     * likeNum only chooses whether the badge is visible; the text always comes from paiDetail's
     * like_num.
     */
    public final void updateLikeCount(int likeNum) {
        if (likeNum == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
            paiZanNum.setText(String.valueOf(paiDetail.getLike_num()));
        } else {
            paiZanNum.setText(String.valueOf(paiDetail.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            alignCountViews();
        }
    }

    /**
     * 显示发布中状态
     */

    public final void showPublishing(boolean showUpload) {
        if (showUpload) {
            tv_publish_status.setVisibility(View.VISIBLE);
            if (publishAnimator == null) {
                publishAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
                publishAnimator.setRepeatCount(ValueAnimator.INFINITE);
                publishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        tv_publish_status.setText(publishingText + dots[value % dots.length]);
                    }
                });
            }
            publishAnimator.start();
            vb_transparent.inflate();
            layoutTransparent = (FrameLayout) rootView.findViewById(R.id.ll_transparent);
            if (layoutTransparent != null) {
                layoutTransparent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a failed publish, the overlay offers a two-button dialog whose
                        // confirm button opens the drafts screen at tab index 2. Before success or
                        // failure, a tap only shows a long toast.
                        if (publishFailed) {
                            Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.setDialogContent("内容发送失败，您可前往草稿箱查看", "去草稿箱", "取消");
                            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转草稿箱
                                    Intent intent = new Intent(context, MyDraftActivity.class);
                                    intent.putExtra("tabIndex", 2);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else {
            tv_publish_status.setVisibility(View.GONE);
        }
    }

    /**
     * With a reply anchor, the footer becomes 1109 and the list jumps to its last item while
     * scrollToReply stays true. Without an anchor, the jump happens at most once and then the flag
     * clears. Independently, toComment jumps to the first PaiReplyAdapter section.
     */
    public final void scrollToBottomIfNeeded() {
        if (replyId != 0) {
            adapter.setFooterState(1109);
            if (scrollToReply) {
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else {
            if (scrollToReply) {
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
                scrollToReply = false;
            }
        }
        if (toComment) {
            int paiReplyPosition = adapter.findAdapterPositionByType(PaiReplyAdapter.class);
            rv_content.scrollToPosition(paiReplyPosition);
        }
    }

    /**
     * Renders a poster from the adapter's current data and the most recently built shareEntity,
     * using the configured poster style.
     */
    public final void showSharePoster() {
        NewSharePosterView dialog = new NewSharePosterView();
        dialog.setData(adapter.getRenderData(), shareEntity, BaseSettingUtils.getInstance().getPosterStyle());
        dialog.show((BaseActivity) getActivity());
    }

    /**
     * Stops the shared helper only if this fragment started it, and resets the flag so
     * initScreenshotHelper can start it again later.
     */
    public void releaseScreenshotHelper() {
        if (screenshotStarted) {
            if (screenshotHelper != null) {
                screenshotHelper.stop();
                screenshotStarted = false;
            }
        }
    }

    /**
     * Butterknife routes the listed view ids here. Only the share cases are throttled against fast
     * clicks. The bottom share button opens the forum retweet dialog when share mode is 1, and the
     * regular share dialog otherwise.
     */
    @OnClick({R.id.btn_finish, R.id.btn_finish_old, R.id.ll_write_comment, R.id.rl_pai_detail_like, R.id.pai_comment, R.id.rl_share_old,
            R.id.pai_share, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
            case R.id.btn_finish_old:
                hideKeyboard();
                activity.onBackPressed();
                break;
            case R.id.pai_share:
                if (ClickUtils.isFastClick()) {
                    break;
                }
                hideKeyboard();
                if (BaseSettingUtils.getInstance().getShareMode() == 1) {
                    showForumShare();
                }else {
                    onShareClick();
                }
                break;
            case R.id.rl_share_old:
            case R.id.rl_share:
                if (ClickUtils.isFastClick()) {
                    break;
                }
                hideKeyboard();
                onShareClick();
                break;
            case R.id.rl_pai_detail_like:
                onLikeClick();
                break;
            case R.id.ll_write_comment:
                onReplyClick();
                break;
            case R.id.pai_comment:
                onCommentClick();
                break;
            default:

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Elapsed whole seconds on the page; for example, 95,400 ms since startTime gives 95.
        int use_time = (int) ((System.currentTimeMillis() - startTime) / 1000);
        NewsApiHolder.INSTANCE.getApi().newsInfoVisitV2(UserIdProvider.getCurrentUserId(), String.valueOf(paiId),
                pageTitle,
                "",
                "1", UrlRouter.getUid() + "",
                use_time, "6", "" + System.currentTimeMillis() / 1000, "", "");

        //释放广点通一些资源
        if (layoutManager != null) {
            // Releases a possible ad view nested two levels inside the item at position 0,
            // checking child counts at each level before descending.
            View child = layoutManager.findViewByPosition(0);
            if (child instanceof ViewGroup) {
                ViewGroup view = (ViewGroup) child;
                if (view.getChildCount() > 0) {
                    View childView = view.getChildAt(0);
                    if (childView instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) childView;
                        if (viewGroup.getChildCount() > 0) {
                            GDTUtils.releaseAdView(viewGroup.getChildAt(0));
                        }
                    }
                }
            }
        }
        //释放广点通一些资源
        releaseGdtAds(adapter);
        MyApplication.getBus().unregister(this);
        if (publishAnimator != null) {
            publishAnimator.cancel();
        }
        reportUmengDetail();
    }

    /**
     * Counts a reply for this post only. The reply is ignored when the face-auth limit for type 1
     * applies.
     */
    public void onEvent(ReplyInfoEvent replyEvent) {
        if (replyEvent.getSideId() == paiId) {
            if (!FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                paiDetail.setReply_num(paiDetail.getReply_num() + 1);
                updateCommentCount(paiDetail.getReply_num());
                SettingAlertUtils.INSTANCE.recordAction(context, 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Status 0 or a null packet hides both the packet icon and the tip. Status 2 shows the
     * empty-packet icon. Any other status shows the active icon and, once per fragment when the
     * tip setting is 0, a tip that hides itself after 5000 ms. A positive share-help count then
     * overrides this by hiding the packet icon and showing the count on the share button.
     */
    public final void updateRedPacket(PaiRedPackageEntity redPacket) {
        if (redPacket == null || redPacket.getStatus() == 0) {
            rlRedPacket.setVisibility(View.GONE);
            share_tip.setVisibility(View.GONE);
        } else if (redPacket.getStatus() == 2) {
            share_tip.setVisibility(View.GONE);
            rlRedPacket.setVisibility(View.VISIBLE);
            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
        } else {
            if (!shareTipShown && BaseSettingUtils.getInstance().getSharePacketTip() == 0) {
                shareTipShown = true;
                share_tip.setText("分享领红包");
                share_tip.setVisibility(View.VISIBLE);
                // postDelayed on the main-looper handler runs the Runnable directly; handleMessage
                // is not involved.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        share_tip.setVisibility(View.GONE);
                    }
                }, 5000);
            } else {
                share_tip.setVisibility(View.GONE);
            }
            rlRedPacket.setVisibility(View.VISIBLE);
            imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
        }
        if (paiDetail != null && paiDetail.getShare() != null) {
            int shareHelpNum = paiDetail.getShare().getShare_help_num();
            if (shareHelpNum > 0) {
                rlRedPacket.setVisibility(View.GONE);
                pai_share_num.setText(paiDetail.getShare().getShare_help_num() + "");
                pai_share_num.setVisibility(View.VISIBLE);
            } else {
                pai_share_num.setVisibility(View.GONE);
            }
        }

    }

    /**
     * With a reply anchor, sends 0X11 to drop the anchor and reload the full post. Without an
     * anchor, reloads if a jump to the reply is still pending; otherwise it scrolls the reply
     * section into view 50 dp below the top.
     */
    public final void onCommentClick() {
        if (replyId <= 0) {
            if (scrollToReply == true) {
                loadPaiDetail();
            } else {
                int paiReplyPosition = adapter.getPaiReplyPosition();
                layoutManager.scrollToPositionWithOffset(paiReplyPosition, DensityUtils.dip2px(context, 50.0f));
            }
        } else {
            handler.sendEmptyMessage(0X11);
        }
    }

    /**
     * Requires login and ignores fast repeat clicks. The like button stays disabled while the
     * click animation plays and the request runs.
     */
    public final void onLikeClick() {
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        rlPaiDetailLike.setEnabled(false);
        adapter.refreshLike(paiDetail);
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.animator.btn_like_click);
        set.setTarget(imvLike);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlPaiDetailLike.setEnabled(false);
                adapter.refreshLike(paiDetail);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the animation ends, the like state and badge are flipped before the server
                // answers. An empty badge counts as 0. For example, a liked post with badge "5"
                // becomes unliked with badge 4, and requestLike(1) is sent. Any exception here is
                // swallowed, so no request is sent in that case.
                try {
                    // 1 表示原先已点赞，本次为取消
                    int isLike = 0;
                    int zan_num = StringUtils.isEmpty(paiZanNum.getText().toString()) ? 0 : Integer.parseInt(paiZanNum.getText().toString());
                    if (paiDetail.getIs_liked() == 1) {
                        isLike = 1;
                        zan_num--;
                        paiDetail.setIs_liked(0);
                    } else if (paiDetail.getIs_liked() == 0) {
                        zan_num++;
                        paiDetail.setIs_liked(1);
                    }
                    if (zan_num <= 0) {
                        paiZanNum.setVisibility(View.INVISIBLE);
                        paiZanNum.setText(String.valueOf(zan_num));
                    } else {
                        paiZanNum.setText(String.valueOf(zan_num));
                        paiZanNum.setVisibility(View.VISIBLE);
                        alignCountViews();
                    }
                    updateLikeIcon();
                    adapter.refreshLike(paiDetail);

                    LogUtils.error("onAnimationEnd", "isLike: " + isLike + ",zan_num:" + zan_num);
                    requestLike(isLike);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Does nothing when the detail has no share block. The first call fetches the red-package
     * config and builds the dialog in onAfter rather than in onSuc. Later calls reuse the cached
     * dialog, so the options chosen at that first build stay fixed for the fragment's lifetime.
     */
    public final void onShareClick() {
        if (paiDetail.getShare() != null) {
            if (shareDialog != null) {
                shareDetail();
            } else {
                //请求红包配置
                ApiClient.getInstance().create(PackageService.class).getRedPackageConfig(0)
                        .enqueue(new EntityCallback<BaseEntity<PackageConfigEntity>>() {
                            @Override
                            public void onSuc(BaseEntity<PackageConfigEntity> result) {
                                PackageConfigEntity packageConfigEntity = result.getData();
                                if (packageConfigEntity != null) {
                                    if (packageConfigEntity.share_status == 1) {
                                        shareEnabled = true;
                                    } else {
                                        shareEnabled = false;
                                    }
                                }
                            }

                            @Override
                            public void onAfter() {
                                ShareDialog.Builder builder = new ShareDialog.Builder(context, 1);
                                builder.withCollect(true);
                                builder.withReport(true);
                                builder.withMakePoster(BaseSettingUtils.getInstance().isPosterEnabled());
                                builder.withManager(BaseSettingUtils.getInstance().getCollectType() != 0);
                                // Delete is offered to a logged-in user when either the user is
                                // the author and the delete type is 1, or the default delete type
                                // is 1.
                                builder.withDelete(UserManager.getInstance().isLogin() && (paiDetail.getAuthor().getUid() == UserManager.getInstance().getUid() && BaseSettingUtils.getInstance().getDeleteType() == 1 || BaseSettingUtils.getInstance().getDefaultDeleteType() == 1));
                                // Adding a share red packet is offered only to the logged-in
                                // author, with red-packet type 1, no packet currently active, and
                                // sharing enabled by the config.
                                builder.withAddSharePacket(UserManager.getInstance().isLogin() && paiDetail.getAuthor().getUid() == UserManager.getInstance().getUid() && BaseSettingUtils.getInstance().getRedPacketType() == 1 && (redPacket == null || redPacket.getStatus() == 0) && shareEnabled);
                                builder.withPacketRecord(redPacket != null && redPacket.getStatus() != 0);
                                shareDialog = builder.build();
                                shareDialog.callBack = new ShareActionListener() {
                                    @Override
                                    public void onCollect(int isCollect) {
                                        paiDetail.setIs_collected(isCollect);
                                    }

                                    @Override
                                    public void onMakePoster() {
                                        showSharePoster();
                                    }

                                    @Override
                                    public void onDelete() {
                                        // Tells other screens the post is gone, then leaves the
                                        // page.
                                        PostStateNotifier.notifyDelete(paiDetail.getId());
                                        ((Activity) context).onBackPressed();
                                    }
                                };
                                shareDetail();
                            }

                            @Override
                            public void onFail(Call<BaseEntity<PackageConfigEntity>> call, Throwable t, int httpCode) {

                            }

                            @Override
                            public void onOtherRet(BaseEntity<PackageConfigEntity> result, int httpCode) {

                            }
                        });

            }
        }
    }

    /**
     * Ignores repeat taps within 1000 ms, then smooth-scrolls the list back to the first item.
     */
    public final void scrollToTop() {
        if (ClickUtils.isNotFastClick(1000)) {
            rv_content.smoothScrollToPosition(0);
        }
    }

    /**
     * Converts the first feed item into paiDetail. View style 1 uses the new toolbar and binds the
     * author; any other style uses the old toolbar and skips the author. Any exception is
     * swallowed, so a failure partway leaves the views bound up to that point.
     */
    public final void bindDetail(ModuleDataEntity.DataEntity pageData) {
        try {
            // 1，获取pai详情
            if (pageData.getFeed().size() > 0 && pageData.getFeed().get(0).getData() != null) {
                paiDetail = BaseQfDelegateAdapter.getInfoFlowEntity(pageData.getFeed().get(0).getData(), PaiNewDetailEntity.class);

                if (paiDetail.getView_style() == 1) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar_old.setVisibility(View.GONE);
                    bindAuthor(paiDetail.getAuthor());
                    if (paiDetail.getStatus() == 1) {
                        rlShare.setVisibility(View.VISIBLE);
                        relativeShare.setVisibility(View.VISIBLE);
                    } else {
                        rlShare.setVisibility(View.GONE);
                        relativeShare.setVisibility(View.GONE);
                    }
                } else {
                    toolbar.setVisibility(View.GONE);
                    toolbar_old.setVisibility(View.VISIBLE);
                    if (paiDetail.getStatus() == 1) {
                        rlShareOld.setVisibility(View.VISIBLE);
                        relativeShare.setVisibility(View.VISIBLE);
                    } else {
                        rlShareOld.setVisibility(View.GONE);
                        relativeShare.setVisibility(View.GONE);
                    }
                }
                bindAddress(paiDetail);
                // 2,获取红包数据
                if (paiDetail.getRedpackage() != null) {
                    redPacket = paiDetail.getRedpackage();
                }
                // 3,获取paiid
                paiId = paiDetail.getId();
                updateRedPacket(redPacket);
                // With replies banned, the comment button is removed and the write box is disabled
                // and shows the ban tip. Otherwise the hint comes from settings, falling back to
                // the app's string resource when the setting is empty.
                if (paiDetail.getReply_ban() == 1) {
                    paiComment.setVisibility(View.GONE);
                    ll_write_comment.setEnabled(false);
                    tv_tips.setText(BaseSettingUtils.getInstance().getReplyBanTip());
                } else {
                    paiComment.setVisibility(View.VISIBLE);
                    ll_write_comment.setEnabled(true);
                    if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
                        tv_tips.setText(context.getResources().getString(R.string.video_comment_hint));
                    } else {
                        tv_tips.setText(BaseSettingUtils.getInstance().getCommentHint());
                    }
                }
                if (!paiDetail.likeEnable()) {
                    rlPaiDetailLike.setVisibility(View.GONE);
                } else {
                    rlPaiDetailLike.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignore) {

        }
    }


    /**
     * Requests the page at the current page number and cursor. A non-empty page advances the
     * cursor and appends its items. An empty page or a non-success code sets the footer to
     * no-more.
     */
    public final void loadReplyList() {
        ApiClient.getInstance().create(PaiService.class).getPaiReplyList(String.valueOf(paiId), page, cursors, 0)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                        if (result.getData() != null) {
                            List<ModuleItemEntity> replyList = result.getData().getFeed();
                            if (replyList != null && replyList.size() > 0) {
                                // A short page sets no-more here. updateFooterState then applies
                                // the same choice, because it receives a reply count of −1 and so
                                // never picks 1108. Ten or more items keep load-more.
                                if (replyList.size() < 10) {
                                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                                }
                                updateFooterState(replyList, -1);
                                cursors = result.getData().getCursors();
                                ModuleDataEntity.DataEntity dataEntity = result.getData();
                                adapter.addData(dataEntity);
                            } else {
                                adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                        // Clears the in-flight guard so the next settle at the end of the list can
                        // request another page.
                        loadingMore = false;
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int httpCode) {
                        adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                    }
                });
    }

    /**
     * The dialog is built once with layout 1 when the retweeted post's type is 2, and layout 2
     * otherwise, including when there is no retweet. The description prefers the adapter's reply
     * tip and falls back to the post content.
     */
    public final void showForumShare() {
        if (forumShareDialog == null) {
            int layout = 2;
            if (paiDetail.getRetweet() != null) {
                if (paiDetail.getRetweet().getPost_type() == 2) {
                    layout = 1;
                } else {
                    layout = 2;
                }
            }
            forumShareDialog = new RetweetShareDialog(context, layout);
        }
        if (paiDetail.getShare() != null) {
            String paiID = paiDetail.getId() + "";
            String title = !TextUtils.isEmpty(paiDetail.getShare().getTitle()) ? paiDetail.getShare().getTitle() :
                    "来自" + paiDetail.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(context);
            String description = !StringUtils.isEmpty(adapter.getReplyTip()) ? adapter.getReplyTip() : paiDetail.getContent();
            String url = paiDetail.getShare().getUrl();
            String image = paiDetail.getShare().getImage();
            shareEntity = new ShareEntity(paiID, title, url, description, image, 1,
                    redPacket.getId(), redPacket.getStatus(), 1,paiDetail.getShare().getDirect());
            shareEntity.setWxParams(paiDetail.getShare().getWxMiniProgram());
            forumShareDialog.show(shareEntity, null, paiDetail, paiDetail.getRetweet());
        }
    }


    /**
     * 0 shows the plain icon and 1 shows the selected icon tinted with the theme's main color. Any
     * other value leaves the icon as it is.
     */
    public final void updateLikeIcon() {
        try {
            if (paiDetail.getIs_liked() == 0) {
                //未点赞
                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
            } else if (paiDetail.getIs_liked() == 1) {
                //点赞了
                imvLike.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.ic_forum_like_selected),
                        ConfigHelper.getColorMainInt(context)));
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * 发布成功
     */

    public void onEvent(PostSuccessEvent event) {
        // The animator is cancelled through runOnUiThread so the view changes happen on the UI
        // thread whatever thread delivers the event. Only success hides the transparent overlay.
        publishFailed = false;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishAnimator.cancel();
                    tv_publish_status.setVisibility(View.GONE);
                }
            });
        }
        LogUtils.debug("发布成功");
        if (layoutTransparent != null) {
            layoutTransparent.setVisibility(View.GONE);
        }
    }

    /**
     * 发布失败
     */

    public void onEvent(PostFailEvent event) {
        LogUtils.debug("发布失败");
        // The overlay is left in place after a failure, so a tap on it now offers the drafts
        // dialog.
        publishFailed = true;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishAnimator.cancel();
                    tv_publish_status.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces the list with the event's data and rebinds the header, then drops the reply anchor.
     * The badges and footer are not recomputed here.
     */
    public void onEvent(PostRefreshEvent event) {
        adapter.cleanData();
        adapter.addData(event.getData());

        bindDetail(event.getData());
        replyId = 0;
    }

    public void onEvent(PaiDeleteReplyEvent event) {
        // Subtracts the deleted reply together with its own sub-replies. For example, a count of
        // 10 minus a reply holding 3 sub-replies gives 10 − 3 − 1 = 6. When no replies remain, the
        // footer switches to 1108.
        paiDetail.setReply_num(paiDetail.getReply_num() - Integer.valueOf(event.getpaiReplyEntity().getReply_num()) - 1);
        updateCommentCount(paiDetail.getReply_num());
        adapter.removeReply(event.getDeleteAdapter(), event.getpaiReplyEntity().getId());
        if (adapter.getReplyList().size() == 0) {
            adapter.setFooterState(1108);
        }
    }

    public void onEvent(GiftResultEvent event) {
        // Reloads the post only for a successful gift.
        if (event.getIsSuccess() == 1) {
            refreshAfterSend();
        }
    }

    public void onEvent(RedPacketTarget event) {
        // Reloads when the target type is pai and the event's count value equals this post's id.
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI && paiId == event.getCount()) {
            refreshAfterSend();
        }
    }

    public void onEvent(RedPacketReceiveEvent event) {
        // Reloads when a red packet of pai type is received for this post's id.
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI && paiId == event.getId()) {
            refreshAfterSend();
        }
    }

    public void onEvent(RewardSuccessEvent event) {
        // Behaves like a pull-to-refresh without the spinner, and only for a logged-in user.
        if (UserManager.getInstance().isLogin() && event != null) {
            releaseGdtAds(adapter);
            page = 1;
            loadPaiDetail();
        }
    }

    public void onEvent(QfH5_RefreshPaiPostActivityEvent event) {
        // Same reload as the reward event, triggered from a web page; it also requires a logged-in
        // user.
        if (UserManager.getInstance().isLogin() && event != null) {
            releaseGdtAds(adapter);
            page = 1;
            loadPaiDetail();
        }
    }
}
