/*
 * Shows the chat conversation list to a logged-in user, or, for a logged-out user, one of three
 * layouts chosen by AppConfig.noLoginChatStyle. initData waits until base settings have arrived,
 * then initViews sets up the views and registers on the app bus. After that, bus events, resume,
 * unhide, pull-to-refresh and scrollToTopAndRefresh all lead to refreshData. refreshData gets its
 * rows from getSortedConversations, which first lets insertDefaultMessages add placeholder
 * conversations. It then filters the shared ConversationManager.conversationList into a new list
 * ordered newest first.
 */
package com.brivatix.forum.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import user.UserManager;

import butterknife.BindView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.ChatFragment;
import com.brivatix.forum.fragment.chat.adapter.ChatAllHistoryFragmentAdapter;
import com.brivatix.forum.fragment.chat.adapter.NoLoginChatHistoryAdapter;
import com.brivatix.forum.wedgit.GuidePushLine;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.core.ImWebSocketConnector;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.chat.GroupAvatarEvent;
import com.cyrofen.base.entity.event.chat.RefreshChatEvent;
import com.cyrofen.base.entity.event.chat.RefreshChatHistoryEvent;
import com.cyrofen.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.util.SettingAlertUtils;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import com.orhanobut.logger.Logger;

import app.http2.EntityCallback;

import factory.MessageFactory;

import dao.MessageDao;

import app.http.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import router.ActivityLauncher;

import preference.PreferenceHelper;

import app.chat.sync.ImSyncController;

import config.AppConfig;

import api.FriendApi;

public class ChatAllHistoryFragment extends BaseFragment {

    /**
     * Each view field is filled by ChatAllHistoryFragment_ViewBinding and set back to null by its
     * unbind, so it holds no view before binding or after unbind.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error_item)
    LinearLayout errorItemContainer;
    @BindView(R.id.tv_connect_errormsg)
    TextView tv_connect_errormsg;
    @BindView(R.id.fragment_Chat)
    RelativeLayout fragment_Chat;
    @BindView(R.id.rlv_nologin)
    RecyclerView rlvNologin;
    @BindView(R.id.guideline)
    GuidePushLine guideline;
    @BindView(R.id.ctl_nologin)
    ConstraintLayout ctlNoLogin;
    @BindView(R.id.ll_fresh_no_login)
    LinearLayout llFreshNoLogin;
    @BindView(R.id.ctl_at)
    ConstraintLayout ctlAt;
    @BindView(R.id.ctl_comment)
    ConstraintLayout ctlComment;
    @BindView(R.id.ctl_like)
    ConstraintLayout ctlLike;
    @BindView(R.id.ctl_fans)
    ConstraintLayout ctlFans;
    @BindView(R.id.rl_at)
    RelativeLayout rlAt;
    @BindView(R.id.rl_reply)
    RelativeLayout rlReply;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;

    /**
     * Adapter for the logged-out list, shown only when noLoginChatStyle is neither 2 nor 3;
     * refreshData passes it null on every logged-out refresh.
     */
    public NoLoginChatHistoryAdapter noLoginAdapter;
    /**
     * Adapter for the logged-in conversation list; it stays null until initViews reaches its
     * creation.
     */
    public ChatAllHistoryFragmentAdapter adapter;

    /**
     * When true, onHiddenChanged skips its refresh and onSaveInstanceState stores true under the
     * key isConflict; a false value is never written.
     */
    public boolean isConflict;
    /**
     * Created in initViews and read by scrollToTopAndRefresh without a null check.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Holds the last value passed to onHiddenChanged; onResume refreshes only while it is false.
     */
    public boolean isHidden;

    public static Spannable spannableText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_history;
    }

    @Override
    public void initData() {
        // The loading view stays up until refreshData dismisses it on either branch.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }

        if (UserManager.getInstance().isLogin()) {
            ImSyncController.INSTANCE.connectAndSync();
        }

        // The views are built either at once or later from the settings observer, so initViews
        // runs only after base settings have been received.
        if (BaseSettingUtils.getInstance().isSettingReceived()) {
            initViews();
        } else {
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    // The success flag is ignored, so the views are built even when fetching the
                    // settings failed.
                    initViews();
                }
            });
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Handler on the Looper of the thread that creates the fragment; the bus onEvent methods send
     * what 1300 here so that refreshData runs on this thread and not on the thread that posted the
     * event.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1300:
                    refreshData();
                    break;
            }
        }
    };

    private void initViews() {
        // Any exception ends this method quietly, so the fields and listeners that come after the
        // failing step stay unset.
        try {
            swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);

            swiperefreshlayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The list is rebuilt after a fixed 1000 ms delay, not when the sync
                            // completes, and the spinner stops in the same step.
                            ImSyncController.INSTANCE.connectAndSync();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshData();
                                    // 停止刷新
                                    swiperefreshlayout.setRefreshing(false);
                                }
                            }, 1000);
                        }
                    });

            // Registration happens here and not in initData, so bus events, including sticky ones
            // already posted, reach this fragment only after the settings have arrived; onDestroy
            // unregisters it.
            MyApplication.getBus().registerSticky(this);

            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new ChatAllHistoryFragmentAdapter(mContext);
            recyclerView.setAdapter(adapter);
            // A second list with its own layout manager, used only by the logged-out layout
            // selected when noLoginChatStyle is neither 2 nor 3.
            final LinearLayoutManager noLoginlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false);
            rlvNologin.setLayoutManager(noLoginlayoutManager);

            rlvNologin.setNestedScrollingEnabled(false);
            rlvNologin.setItemAnimator(new DefaultItemAnimator());
            noLoginAdapter = new NoLoginChatHistoryAdapter(mContext);
            rlvNologin.setAdapter(noLoginAdapter);

            // updateGuideline checks this same key through SettingAlertUtils.isClosed to decide
            // whether the guide stays hidden.
            guideline.setNotiLocation("notification_chathistory_close_ts");
            // Logged in: fill the conversation list and hide all three logged-out layouts.
            if (UserManager.getInstance().isLogin()) {
                adapter.setConversations(getSortedConversations());
                swiperefreshlayout.setVisibility(View.VISIBLE);

                rlvNologin.setVisibility(View.GONE);
                ctlNoLogin.setVisibility(View.GONE);
                llFreshNoLogin.setVisibility(View.GONE);
            } else {
                swiperefreshlayout.setVisibility(View.GONE);
                // Exactly one logged-out layout is shown: style 3 shows ctlNoLogin, style 2 shows
                // llFreshNoLogin, and any other value shows rlvNologin; refreshData uses the same
                // mapping.
                if (AppConfig.noLoginChatStyle == 3) {
                    rlvNologin.setVisibility(View.GONE);
                    ctlNoLogin.setVisibility(View.VISIBLE);
                    llFreshNoLogin.setVisibility(View.GONE);
                } else if (AppConfig.noLoginChatStyle == 2) {
                    rlvNologin.setVisibility(View.GONE);
                    ctlNoLogin.setVisibility(View.GONE);
                    llFreshNoLogin.setVisibility(View.VISIBLE);
                } else {
                    rlvNologin.setVisibility(View.VISIBLE);
                    ctlNoLogin.setVisibility(View.GONE);
                    llFreshNoLogin.setVisibility(View.GONE);
                }

            }

            //点击@我的
            ctlAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });

            // Like ctlAt above, each of the eight entry views in the logged-out layouts only opens
            // the login screen.
            ctlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });

            ctlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });

            ctlFans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });
            rlAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });

            rlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });

            rlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });

            rlFans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openLogin(mContext);
                }
            });
        } catch (Exception ex) {
            // Intentionally left blank
        }
    }

    /**
     * Does nothing unless the parent fragment is a ChatFragment.
     */
    private void updateParentTab(int visibilty) {
        if (getParentFragment() != null && getParentFragment() instanceof ChatFragment) {
            ((ChatFragment) getParentFragment()).setDividerVisibility(visibilty);
        }
    }

    //缺少对应会话时，插入默认信息
    public final synchronized void insertDefaultMessages(List<QfConversation> conversationList) {
        // Adds placeholder conversations for comment, like, wallet and @ notices that have no
        // messages yet, and asks the server once per uid to send a support greeting. It returns
        // early when the IM account is empty or when getConnectState() is not 3. Because the
        // method is synchronized on this fragment, concurrent calls run one at a time.
        if (TextUtils.isEmpty(UserManager.getInstance().getEaseAccount())){
            Logger.d("因为getEaseAccount为空，所以不插入消息");
            return;
        }else if(ImWebSocketConnector.getConnectState() != 3){
            return;
        }

        boolean hasSale = false;
        boolean hasWallet = false;
        boolean hasComment = false;
        boolean hasLike = false;
        boolean hasAt = false;

        for (QfConversation conversation : conversationList) {
            // A conversation with no messages counts as missing, so its placeholder is inserted
            // again.
            if (conversation.getMessageList() == null || conversation.getMessageList().size() == 0) {
                continue;
            }

            // When getCurrentImId() returns an empty string, any conversation that has messages
            // sets hasSale.
            if (getCurrentImId().equals(conversation.getImId()) || getCurrentImId().equals("")) {
                hasSale = true;
            }
            if ("comment".equals(conversation.getImId())) {
                hasComment = true;
            }
            if ("like".equals(conversation.getImId())) {
                hasLike = true;
            }

            if ("quadalio_wallet_notice".equals(conversation.getImId())) {
                hasWallet = true;
            }

            if ("quadalio_at".equals(conversation.getImId())) {
                hasAt = true;
            }

        }
        // 客服消息每个用户只请求发送一次
        if (!hasSale && !PreferenceHelper.getInstance().getBoolean("is_send_kefu"+UserManager.getInstance().getUid(), false)) {
            // The flag is stored before the request and never cleared, so a failed request is not
            // retried for that user; for uid 42 the key is is_send_kefu42.
            PreferenceHelper.getInstance().putBoolean("is_send_kefu"+UserManager.getInstance().getUid(), true);
            sendKefuGreeting();
        }
        // Each placeholder is a single local message added through insertLocalMessage, which also
        // marks its conversation read.
        if (!hasComment) {
            insertLocalMessage("点击查看别人给你的评论哦", "comment", "评论通知");
        }
        if (!hasLike) {
            insertLocalMessage("点击查看别人给你的赞哦", "like", "点赞通知");
        }
        if (!hasWallet) {
            insertLocalMessage("点击查看记录", "quadalio_wallet_notice", "钱包通知");
        }
        if (!hasAt) {
            insertLocalMessage("@我的", "quadalio_at", "点击查看@你的通知");
        }
    }

    /**
     * Returns a new list of the conversations that have at least one message and a non-empty im
     * id. The wallet-notice conversation is left out when getHideWalletNotice() is 1. The list is
     * ordered by the send_time of each conversation's last message, newest first.
     */
    public final List<QfConversation> getSortedConversations() {
        List<QfConversation> conversationList = ConversationManager.conversationList;
        insertDefaultMessages(conversationList);

        List<QfConversation> sortList = new ArrayList<>();
        for (QfConversation conversation : conversationList) {
            // contains compares with equals, so a conversation that equals one already taken is
            // added only once.
            if (conversation.getMessageList() != null && conversation.getMessageList().size() > 0
                    && !StringUtils.isEmpty(conversation.getImId()) && !sortList.contains(conversation)
                    && !(BaseSettingUtils.getInstance().getHideWalletNotice() == 1 && "quadalio_wallet_notice".equals(conversation.getImId()))) {
                sortList.add(conversation);
            }
        }

        // 根据最后一条消息的时间排序
        Collections.sort(sortList, new Comparator<QfConversation>() {
            @Override
            public int compare(QfConversation conversation, QfConversation conversation1) {
                // Example: last messages sent at 200 and 500 give 500 - 200 = 300, which is
                // greater than 0, so compare returns 1 and the conversation at 500 sorts first.
                // Returning only the sign keeps a large long difference from being cut down to an
                // int.
                long difference = conversation1.getMessageList().get(conversation1.getMessageList().size() - 1).getSend_time()
                        - conversation.getMessageList().get(conversation.getMessageList().size() - 1).getSend_time();
                return difference > 0 ? 1 : (difference == 0 ? 0 : -1);
            }
        });

        return sortList;
    }

    public void onEvent(LoginEvent event) {
    }

    /**
     * The bus delivers this on the main thread, so the adapter can be refreshed here directly.
     */
    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        LogUtils.e("onEventMainThread", "收到了LoginOutEvent");
        adapter.refresh();
    }

    /**
     * The bus delivers onEvent on the posting thread, so the refresh goes through handler instead
     * of touching views here.
     */
    public void onEvent(RefreshChatEvent refreshChatEvent) {
        // 刷新会话列表
        handler.sendEmptyMessage(1300);
    }

    public void onEvent(RefreshChatHistoryEvent refreshChatHistoryEvent) {
        // 刷新会话列表
        handler.sendEmptyMessage(1300);
    }

    /**
     * Only results tagged ChatActivity refresh the list, and they call refreshData directly on the
     * posting thread rather than through handler.
     */
    public void onEvent(PayResultEvent event) {
        if (event != null && event.getTag().equals("ChatActivity")) {
            refreshData();
        }
    }

    /**
     * 当连接断开时被调用
     */
    public void onConnectionLost() {
        // Acts only for a logged-out user: hides the conversation list and lets refreshData pick
        // the logged-out layout. Any exception is ignored.
        try {

            LogUtils.e("onConnectionDisconnected", "执行了onConnectionDisconnected");
            if (!UserManager.getInstance().isLogin()) {
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.setVisibility(View.GONE);
                }
                refreshData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the logged-in list or a logged-out layout according to the login state at this moment,
     * then posts UpdateUnreadLabelEvent. An exception at any step ends the method quietly, and in
     * that case the unread event is not posted.
     */
    public void refreshData() {
        try {
            if (UserManager.getInstance().isLogin()) {
                // 显示私信列表
                mLoadingView.dismissLoading();
                rlvNologin.setVisibility(View.GONE);
                ctlNoLogin.setVisibility(View.GONE);
                llFreshNoLogin.setVisibility(View.GONE);
                swiperefreshlayout.setVisibility(View.VISIBLE);

                LogUtils.e("ChatAllHistoryFragment", "执行了refresh");

                // The list is rebuilt only while the IM account is non-empty, the same condition
                // insertDefaultMessages checks before adding placeholders.
                if (adapter != null && !TextUtils.isEmpty(UserManager.getInstance().getEaseAccount())) {
                    adapter.setConversations(getSortedConversations());
                }
            } else {
                swiperefreshlayout.setVisibility(View.GONE);
                noLoginAdapter.setConversations(null);
                if (AppConfig.noLoginChatStyle == 3) {
                    ctlNoLogin.setVisibility(View.VISIBLE);
                    rlvNologin.setVisibility(View.GONE);
                    llFreshNoLogin.setVisibility(View.GONE);
                } else if (AppConfig.noLoginChatStyle == 2) {
                    rlvNologin.setVisibility(View.GONE);
                    ctlNoLogin.setVisibility(View.GONE);
                    llFreshNoLogin.setVisibility(View.VISIBLE);
                } else {
                    rlvNologin.setVisibility(View.VISIBLE);
                    ctlNoLogin.setVisibility(View.GONE);
                    llFreshNoLogin.setVisibility(View.GONE);
                }
                mLoadingView.dismissLoading();
            }
            MyApplication.getBus().post(new UpdateUnreadLabelEvent());
        } catch (Exception ex) {
            // Intentionally left blank
        }
    }

    public final void insertLocalMessage(String content, String chatWithHim, String fromUserNick) {
        // Passes chatWithHim as the conversation id and fromUserNick as the sender nick, along
        // with the fixed arguments 1, 1 and empty strings.
        QfMessage message = MessageFactory.Companion.createMessage(1, 1, content, chatWithHim
                , "", fromUserNick, "");
        QfConversation conversation = ConversationManager.Companion.insertMessage(message);
        // When insertMessage returns null, no conversation is marked read.
        if (conversation != null) {
            conversation.markAllMessageRead(MessageDao.MYSELF_OWNER);
        }
    }

    public final void sendKefuGreeting() {
        // No greeting is requested when the current uid equals the support uid.
        if (UserManager.getInstance().getUid() == BaseSettingUtils.getInstance().getKefuUid()) {
            return;
        }

        FriendApi friendApi = ApiClient.getInstance().create(FriendApi.class);
        // Every outcome of the request is ignored, so the caller's flag stays set even if the
        // request fails.
        friendApi.sendKefuMessage().enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
            }
            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable t, int status) {
            }
            @Override
            public void onOtherRet(BaseEntity<Void> entity, int status) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(this.getClass().getSimpleName(), "onResume");

        // A hidden fragment is not refreshed here; onHiddenChanged refreshes it when it is shown
        // again.
        if (!isHidden) {
            refreshData();
            updateGuideline();
        }
    }

    public final void updateGuideline() {
        // The guide is shown only to a logged-in user whose notifications are off and who has not
        // closed it. When the guide is shown the parent's divider is hidden, and when the guide is
        // hidden the divider is shown.
        if (UserManager.getInstance().isLogin() && !AppUtils.isNotificationEnabled(mContext)) {
            if (SettingAlertUtils.isClosed("notification_chathistory_close_ts")) {
                guideline.setVisibility(View.GONE);
                updateParentTab(View.VISIBLE);
            } else {
                guideline.setVisibility(View.VISIBLE);
                updateParentTab(View.GONE);

            }
        } else {
            guideline.setVisibility(View.GONE);
            updateParentTab(View.VISIBLE);

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("onRecordStop", "onRecordStop");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored so that onResume can skip its refresh while the fragment is hidden.
        isHidden = hidden;
        // Becoming visible refreshes the list unless isConflict is set.
        if (!hidden && !isConflict) {
            refreshData();
        }
    }

    public final String getCurrentImId() {
        // The support account's im id from base settings; insertDefaultMessages compares
        // conversation ids with it.
        return BaseSettingUtils.getInstance().getKefuImId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the registration that initViews made.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // When the first visible item is past position 20, the list jumps to 20 first so the
            // smooth scroll covers at most 20 items; for example, first visible 150 jumps to 20
            // and then animates to 0.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (swiperefreshlayout != null) {
                // A refresh that is already running is not restarted; otherwise the spinner shows
                // and refreshData runs after 1000 ms, after which the spinner stops.
                if (!swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                            // 停止刷新
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    public void onEvent(GroupAvatarEvent groupAvatarEvent) {

    }
}
