package com.brivatix.forum.activity.Forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.wedgit.PostAwardTip;
import com.brivatix.forum.wedgit.PostBottomRedPacket;
import com.brivatix.forum.wedgit.previewredpacket.CircleTaskProgress;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.ReplyService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.ThumbsUpEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.quadalio.module.adapter.TextRowAdapter;
import com.cyrofen.base.entity.my.CollectResponse;
import com.cyrofen.base.entity.pai.Fast_Reply_Content;
import com.cyrofen.base.entity.pai.Fast_Reply_Parmer_Entity;
import com.cyrofen.qfui.rlayout.RLinearLayout;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import app.redpacket.RedPacketTaskManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import db.DaoManager;
import retrofit2.Call;
import user.UserManager;

/**
 * A thread: the thread itself and its replies (pages of forum/getThreadDetail), with a bottom bar
 * to reply, collect and share. Started with the extras tid, reply_id and toComment, or by a
 * thread link (VIEW intent with tid and replyid).
 */
public class SystemPostActivity extends BaseActivity {

    /** Reply type of a thread for reply/fastReply. */
    public static final String REPLY_TYPE_THREAD = "1";

    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.imv_video_back)
    ImageView imvVideoBack;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;

    public String tid = "";
    public String replyId = "0";
    public boolean toComment;
    public boolean goToMain;
    public boolean collected;
    public int page = 1;
    public boolean loading;
    public boolean noMore;

    public RecyclerView rvContent;
    public VirtualLayoutManager layoutManager;
    public ThreadDetailAdapter adapter;
    public boolean liked;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_post);
        ButterKnife.bind(this);
        setSlideBack();
        readIntent(getIntent());
        setBaseBackToolbar(toolbar, "", goToMain);
        frame_full_video.setVisibility(View.GONE);
        frameFullVideoContent.setVisibility(View.GONE);
        imvVideoBack.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        cover.setVisibility(View.GONE);
        pbPoster.setVisibility(View.GONE);
        tvWriteComment.setText("写评论...");

        rvContent = new RecyclerView(this);
        swipeRefreshLayout.addView(rvContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager = new VirtualLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        adapter = new ThreadDetailAdapter(this, rvContent.getRecycledViewPool(), layoutManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    RedPacketTaskManager.getInstance().dismissAndAdvance();
                }
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> loadData(1));

        View.OnClickListener replyClick = v -> showReplyDialog();
        llWriteComment.setOnClickListener(replyClick);
        tvWriteComment.setOnClickListener(replyClick);
        post_comment.setOnClickListener(v -> {
            if (adapter.getItemCount() > 1) {
                rvContent.smoothScrollToPosition(Math.min(1, adapter.getItemCount() - 1));
            }
        });
        rlCollect.setOnClickListener(v -> collect());
        rl_forum_detail_like.setOnClickListener(v -> like());
        View.OnClickListener shareClick = v -> share();
        post_share.setOnClickListener(shareClick);
        icon_share.setOnClickListener(shareClick);

        if (TextUtils.isEmpty(tid)) {
            mLoadingView.showEmpty(false);
            return;
        }
        mLoadingView.showLoading(false);
        loadData(1);
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            goToMain = isTaskRoot();
            tid = getValueFromScheme("tid");
            String reply = getValueFromScheme("replyid");
            replyId = TextUtils.isEmpty(reply) ? "0" : reply;
        } else {
            goToMain = intent.getBooleanExtra("isGoToMain", false);
            tid = intent.getStringExtra("tid");
            String reply = intent.getStringExtra("reply_id");
            replyId = TextUtils.isEmpty(reply) ? "0" : reply;
            toComment = intent.getBooleanExtra("toComment", false);
        }
        if (tid == null) {
            tid = "";
        }
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(ForumService.class).getThreadDetail(tid, replyId, toPage)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        if (toPage == 1) {
                            adapter.cleanData();
                        }
                        ModuleDataEntity.DataEntity data = response.getData();
                        noMore = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                        if (!noMore) {
                            if (toPage == 1) {
                                showThreadState(data.getFeed().get(0));
                                bindReadingTask();
                            }
                            adapter.addData(data.getFeed());
                        }
                        adapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        adapter.delegateNotifyDataSetChanged();
                        tvPage.setText(String.valueOf(page));
                        if (toPage == 1 && toComment) {
                            toComment = false;
                            showReplyDialog();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        if (toPage == 1) {
                            // the server's reason (a deleted thread, no permission)
                            mLoadingView.showFailed(false, ret, response.getText());
                        }
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /** A box for the reply text; sending goes through reply/fastReply and reloads the thread. */
    public void showReplyDialog() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        final EditText editText = new EditText(this);
        editText.setHint("写评论...");
        new AlertDialog.Builder(this)
                .setTitle("回复")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> sendReply(editText.getText().toString().trim()))
                .show();
    }

    public void sendReply(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Fast_Reply_Parmer_Entity entity = new Fast_Reply_Parmer_Entity();
        entity.reply_id = replyId;
        entity.target_id = tid;
        entity.floor_id = "0";
        entity.type = REPLY_TYPE_THREAD;
        Fast_Reply_Content content = new Fast_Reply_Content();
        content.setIs_anonymous(0);
        content.setPosition(0);
        content.setInputContent(text);
        content.setImagePath(new ArrayList<>());
        List<Fast_Reply_Content> list = new ArrayList<>();
        list.add(content);
        entity.content = JSON.toJSONString(list);
        ApiClient.getInstance().create(ReplyService.class).fastReply(entity).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
                loadData(1);
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    public void collect() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        int threadId;
        try {
            threadId = Integer.parseInt(tid);
        } catch (NumberFormatException e) {
            return;
        }
        final int flag = collected ? 0 : 1;
        ApiClient.getInstance().create(ForumService.class).requestCollectThread(threadId, flag)
                .enqueue(new EntityCallback<BaseEntity<CollectResponse>>() {
                    @Override
                    public void onSuc(BaseEntity<CollectResponse> response) {
                        collected = flag == 1;
                        imvCollect.setSelected(collected);
                        Toast.makeText(mContext, collected ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CollectResponse> response, int ret) {
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** The bottom bar of the thread (page 1's first item): reply and like counts, whether one liked and collected it. */
    public void showThreadState(ModuleItemEntity head) {
        JSONObject thread = BaseQfDelegateAdapter.getInfoFlowEntity(head.getData(), JSONObject.class);
        if (thread == null || head.getType() != 108) {
            return;
        }
        liked = thread.getIntValue("is_liked") == 1;
        collected = thread.get("favorite") != null;
        imvLike.setSelected(liked);
        imvCollect.setSelected(collected);
        post_zan_num.setText(String.valueOf(thread.getIntValue("like_num")));
        tv_reply_num.setText(String.valueOf(thread.getIntValue("reply_num")));
        DaoManager.getInstance().addViewHistory(new ViewHistoryItemEntity(null, UserManager.getInstance().getUid(), thread.getIntValue("id"), 1,
                thread.getString("username"), thread.getString("title"), thread.getString("time"), thread.getIntValue("like_num"), thread.getIntValue("reply_num")));
    }

    /** The reading-task ring: the task manager runs it for this thread (its task id) while one reads. */
    public void bindReadingTask() {
        RedPacketTaskManager.getInstance().bindTask(circle_task_progress, tid);
        RedPacketTaskManager.getInstance().loadTaskView(true);
    }

    /** Likes the thread, or takes the like back (forum/requestPingForum). */
    public void like() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        ApiClient.getInstance().create(ForumService.class)
                .requestPingForum(liked ? 1 : 0, String.valueOf(UserManager.getInstance().getUid()), tid, "", 0)
                .enqueue(new EntityCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> response) {
                        liked = response.getData().getIs_liked() == 1;
                        imvLike.setSelected(liked);
                        post_zan_num.setText(String.valueOf(response.getData().getLike_num()));
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> response, int ret) {
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * The thread page's list: the thread itself (type 108: title, author, time, its whole text) and its replies (type 109:
     * floor, author, text, time).
     */
    public static class ThreadDetailAdapter extends BaseQfDelegateAdapter {

        public ThreadDetailAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager manager) {
            super(context, pool, manager);
        }

        @Override
        public boolean needCommonAdapter() {
            return false;
        }

        @Override
        public void addExtraSingleData(List<QfModuleAdapter> list, ModuleItemEntity item) {
            final JSONObject data = getInfoFlowEntity(item.getData(), JSONObject.class);
            if (data == null || (item.getType() != 108 && item.getType() != 109)) {
                return;
            }
            final boolean thread = item.getType() == 108;
            list.add(new TextRowAdapter<JSONObject>(mContext, item.getType(), thread ? 16 : 14) {
                @Override
                protected CharSequence text() {
                    return thread
                            ? data.getString("title") + "\n" + data.getString("username") + "  " + data.getString("time") + "\n\n" + data.getString("content")
                            : data.getIntValue("floor") + "楼 " + data.getString("username") + "\n" + data.getString("content") + "\n" + data.getString("time");
                }

                @Override
                protected String direct() {
                    return null;
                }

                @Override
                public JSONObject getModuleData() {
                    return data;
                }
            });
        }
    }

    /** Shares the thread's link with the system share sheet. */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name_pinyin) + "://thread/?tid=" + tid);
        startActivity(Intent.createChooser(send, "分享"));
    }

    @OnClick({R.id.rl_finish})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }
}
