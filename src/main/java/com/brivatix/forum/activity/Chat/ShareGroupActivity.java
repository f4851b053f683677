/*
 * Lets the user pick chat groups as share targets, either tapping one group to open the share
 * dialog or selecting several and returning them to the caller. init reads the intent extras and
 * builds a ShareGroupAdapter that is given this activity's chatList and handler. It then shows
 * groups from the MyApplication cache, fetching them through FriendApi only when that cache is
 * empty, and a successful fetch refills the cache. Handler message 1 refreshes the done button
 * from chatList, and message 100 opens the share dialog for one group. The activity registers on
 * the application bus in init and closes when a ShareChatEvent arrives.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.FriendApi;
import app.http2.EntityCallback;
import app.http.ApiClient;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ShareGroupAdapter;
import com.brivatix.forum.entity.chat.MyGroupEntity;
import com.brivatix.forum.entity.my.ChatRecentlysEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.event.chat.ShareChatEvent;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.ChatShareUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ShareGroupActivity extends BaseActivity{
    public static final String TAG = "GroupsActivity";
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView rightTitle;
    public ShareGroupAdapter adapter;
    public boolean multiChoose;
    public int chooseNum;
    /**
     * The same list instance is passed to the adapter in initView; message 1 counts it and the
     * done button returns it.
     */
    public List<ChatRecentlyEntity> chatList = new ArrayList<>();//选中的群
    public ArrayList<String> entityIds;
    public ShareEntity shareEntity;
    /**
     * A Handler built with the no-argument constructor uses the creating thread's looper, which is
     * the main thread for an activity field, so both messages are handled on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // With three groups selected the label reads "完成(3)" in the strong color; with
                // none it reads plain "完成" in the lighter color.
                case 1:
                    if (chatList.size() > 0) {
                        rightTitle.setText("完成(" + chatList.size() + ")");
                        rightTitle.setTextColor(getResources().getColor(R.color.color_15bfff));
                    } else {
                        rightTitle.setText("完成");
                        rightTitle.setTextColor(getResources().getColor(R.color.color_b2ebff));
                    }
                    break;
                // obj carries the tapped group, and shareToChat ignores a null obj.
                case 100:
                    shareToChat((ChatRecentlyEntity) msg.obj);
                    break;
            }
        }
    };

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recyclerView);
        rightTitle = findViewById(R.id.tv_right_title);
    }

    /**
     * Wraps the single group in a one-element list for showChatShareDialog, passing along the
     * shareEntity read from the intent.
     */
    private void shareToChat(ChatRecentlyEntity chatEntity) {
        if (chatEntity != null) {
            ArrayList<ChatRecentlyEntity> chatRecentlysEntity = new ArrayList<>();
            chatRecentlysEntity.add(chatEntity);
            ChatShareUtils.showChatShareDialog(this, getSupportFragmentManager(), chatRecentlysEntity, shareEntity, false);
        }
    }

    private void initView() {
        setBaseBackToolbar(toolbar,"选择群组");
        // isMultiChoose defaults to false and chooseNum to 0, while entityIds and shareEntity stay
        // null when their extras are absent.
        if (getIntent() != null) {
            multiChoose = getIntent().getBooleanExtra("isMultiChoose", false);
            entityIds = getIntent().getStringArrayListExtra("entity");
            chooseNum = getIntent().getIntExtra("chooseNum",0);
            shareEntity = (ShareEntity) getIntent().getSerializableExtra("shareEntity");
        }
        // In single-choice mode the done button stays hidden, because showGroups re-shows it only
        // when multiChoose is true.
        if (!multiChoose) {
            rightTitle.setVisibility(View.GONE);
        }
        adapter = new ShareGroupAdapter(this, multiChoose, handler, chatList, entityIds,chooseNum);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The button acts only with at least one selection, and it puts the result under the
        // "entity" key of the incoming intent, so the incoming ID list stored under that key is
        // replaced.
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatList.size() > 0) {
                    setResult(RESULT_OK, getIntent().putExtra("entity", new ChatRecentlysEntity(chatList)));
                    finish();
                }
            }
        });
    }

    public final void showGroups(final List<MyGroupEntity.MyGroupList.MyGroupData> chatGroupEntityList) {
        if (multiChoose) {
            rightTitle.setVisibility(View.VISIBLE);
        }
        adapter.setData(chatGroupEntityList);
    }

    public void back(View view) {
        finish();
    }

    /**
     * A non-empty list is cached in MyApplication and shown; an empty or null list shows the empty
     * state instead. Exceptions inside the callbacks, such as a null data body, are swallowed.
     */
    public void getData() {
        ApiClient.getInstance().create(FriendApi.class).getMyGroupList().enqueue(new EntityCallback<BaseEntity<MyGroupEntity.MyGroupList>>() {
            @Override
            public void onSuc(BaseEntity<MyGroupEntity.MyGroupList> myGroupList) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    if(myGroupList.getData().getList()!=null && myGroupList.getData().getList().size()>0){
                        MyApplication.setGroupEntityList(myGroupList.getData().getList());
                        showGroups(myGroupList.getData().getList());
                    }else {
                        if (mLoadingView != null) {
                            mLoadingView.showEmpty("您尚未加入任何群");
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyGroupEntity.MyGroupList>> call, Throwable t, int rspCode) {
                // Both onFail and onOtherRet show the failed state with a retry that calls getData
                // again.
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(rspCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyGroupEntity.MyGroupList> result, int code) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(code);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {
            }
        });

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_group);
        setSlideBack();
        MyApplication.getBus().register(this);
        bindViews();
        initView();
        // A non-empty cache skips the network, while an empty or missing cache shows the loading
        // view and fetches.
        if (MyApplication.getGroupEntityList()!=null && MyApplication.getGroupEntityList().size()>0){
            showGroups(MyApplication.getGroupEntityList());
        }else {
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            getData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in init.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives the default canceled result.
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Receives ShareChatEvent from the application bus and closes this screen.
     */
    public void onEvent(ShareChatEvent shareChatEvent) {
        finish();
    }
}
