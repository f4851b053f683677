/*
 * Shows a forum directory with a list of parent forums and a list of the child forums of the
 * selected parent. init loads all forums once from ForumService, keeps them in the forums list and
 * mirrors each change into MyApplication through addAllForumData. Both adapters receive the shared
 * Handler, and the load callback also sends to it. Its three message kinds select a parent, toggle
 * a child's favour flag, or fetch the next page of children, with selectedParentIndex and
 * childPage carrying that state between them. Favour changes travel as ItemState events on the
 * application bus, which is registered in init and released in onDestroy.
 */
package com.brivatix.forum.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ItemState;
import app.http2.EntityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Forum.adapter.ChildForumAdapter;
import com.brivatix.forum.activity.Forum.adapter.ParentForumAdapter;
import com.brivatix.forum.util.UrlRouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.forum.ResultAllForumEntity;
import com.cyrofen.base.entity.forum.SubForumEntity;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.skinlibrary.bean.config.Center;
import com.cyrofen.skinlibrary.bean.config.Left;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.ResUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

public class HomeAllForumFragment extends BaseHomeFragment {


    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.parent_fourm_recyclerview)
    RecyclerView parent_forum_recyclerview;
    @BindView(R.id.child_forum_recyclerview)
    RecyclerView child_forum_recyclerview;

    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    public ParentForumAdapter parentAdapter;
    public ChildForumAdapter childAdapter;
    /**
     * Parent forums with their child lists. The handler and both adapters are refilled from this
     * list.
     */
    public List<ResultAllForumEntity.DataEntity.ForumsEntity> forums;

    // 标记选中的父版块
    public int selectedParentIndex = 0;
    /**
     * Handler message codes. For SELECT, arg1 is the parent index; for TOGGLE, arg1 is the child
     * index and arg2 the new favour value; RELOAD uses neither.
     */
    public static final int REQUEST_SELECT_PARENT = 0;
    public static final int REQUEST_TOGGLE_FAVOR = 1;
    public static final int REQUEST_RELOAD = 2;

    /**
     * Next page number for loadSubForums. It is reset to 1 whenever a parent is selected and
     * advanced only after a successful page.
     */
    public int childPage = 1;
    /**
     * Only the exact string "1" enables the publish button. The value is reread from
     * R.string.bbs_publish in setupRecyclerViews and checked each time scrolling stops.
     */
    public String publishEnabled = "1";
    /**
     * Filled from the "pagettitle" argument and shown by setTabBarConfig.
     */
    public String pageTitle = "";


    /**
     * Created without an explicit Looper, so messages run on the thread that constructed the
     * fragment. Returning false lets Handler's own handleMessage see the message as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SELECT_PARENT:
                    // Clearing every flag first leaves exactly one parent marked as selected. arg1
                    // must be a valid index into forums, or get throws.
                    selectedParentIndex = msg.arg1;
                    for (ResultAllForumEntity.DataEntity.ForumsEntity forum : forums) {
                        forum.setIsSelected(false);
                    }
                    forums.get(selectedParentIndex).setIsSelected(true);
                    parentAdapter.clearData();
                    parentAdapter.addData(forums);
                    MyApplication.addAllForumData(forums);
                    childAdapter.clearData();
                    // Children are taken from the selected parent's own subforum list, the same
                    // list loadSubForums later appends to.
                    childAdapter.addData(forums.get(selectedParentIndex).getSubforum());
                    childAdapter.setShowExtra(forums.get(selectedParentIndex).getShowextra());
                    // Paging restarts for the newly selected parent.
                    childPage = 1;
                    break;
                case REQUEST_TOGGLE_FAVOR:
                    int subIndex = msg.arg1;
                    int favor = msg.arg2;
                    // For example, arg1 3 with arg2 1 sets the favour of the fourth child of the
                    // selected parent to 1.
                    forums.get(selectedParentIndex).getSubforum().get(subIndex).setIsfavor(favor);
                    MyApplication.addAllForumData(forums);
                    ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity sub = forums.get(selectedParentIndex).getSubforum().get(subIndex);
                    String fid = sub.getFid();
                    String name = sub.getName();
                    String imageUrl = sub.getLogo();
                    ItemState itemState = new ItemState(0);
                    // The fid string is parsed with Integer.valueOf, which throws
                    // NumberFormatException for a non-numeric fid.
                    itemState.position = Integer.valueOf(fid);
                    itemState.name = name;
                    itemState.imageUrl = imageUrl;
                    itemState.total = favor;
                    itemState.selected = false;
                    MyApplication.getBus().post(itemState);
                    break;
                case REQUEST_RELOAD:
                    // Fetches page childPage of the selected parent's children.
                    loadSubForums();
                    break;
            }
            return false;
        }
    });

    public void scrollToTop() {

    }

    @Override
    public void init() {
        // Paired with the unregister call in onDestroy.
        MyApplication.getBus().register(this);
        forums = new ArrayList<>();
        // The adapters must exist before loadAllForums, because its success callback fills them
        // and sends to the handler.
        setupRecyclerViews();
        
        // Empties the application-wide parent list before the fresh load.
        if(MyApplication.getParentForumsList().size() != 0){
            MyApplication.getParentForumsList().clear();
        }
        loadAllForums();
        if (getArguments() != null) {
            // This key must match the one newInstance writes, including its spelling.
            pageTitle = getArguments().getString("pagettitle");
        }
    }

    @Override
    public void setTabBarConfig(Module module) {
        if (mainTabBar != null) {
            mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back view does something only while the fragment is still attached.
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                }
            });
            // With no module, a default one is built with left option 100, the title 全部版块 and
            // center option 2. When a module is supplied, the floating publish button is removed
            // from its parent view instead.
            if (module == null) {
                Module defaultModule = new Module();

                Left left = new Left();
                left.setLeft_option(100);
                defaultModule.setLeft(left);

                Center center = new Center();
                center.setTitle("全部版块");
                center.setCenter_option(2);
                defaultModule.setCenter(center);
                module = defaultModule;
            } else {
                ((ViewGroup) iv_publish.getParent()).removeView(iv_publish);
            }
            mainTabBar.bindModule(module);
            // After the module is bound, its title is overwritten with pageTitle.
            setTitleText(mainTabBar.getTvTitle(), pageTitle);
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_forum;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onTabReselected() {

    }

    private void setupRecyclerViews() {
        // Both adapters get the same handler that processes the REQUEST_* codes above.
        parentAdapter = new ParentForumAdapter(context, handler);
        parent_forum_recyclerview.setAdapter(parentAdapter);
        LinearLayoutManager layoutManagerParent = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        parent_forum_recyclerview.setLayoutManager(layoutManagerParent);
        parent_forum_recyclerview.setItemAnimator(new DefaultItemAnimator());

        childAdapter = new ChildForumAdapter(context, handler);
        child_forum_recyclerview.setAdapter(childAdapter);
        LinearLayoutManager layoutManagerChild = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        child_forum_recyclerview.setLayoutManager(layoutManagerChild);
        // The child list runs without item animations and with nested scrolling turned off.
        RecyclerViewUtil.setNoAnimation(child_forum_recyclerview);
        child_forum_recyclerview.setNestedScrollingEnabled(false);
        // 控制是否允许发帖
        this.publishEnabled = ResUtils.getString(R.string.bbs_publish);
        if ("1".equals(this.publishEnabled)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }
        child_forum_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement hides the button. When scrolling goes idle, it is shown
                // again only if publishing is enabled, so a disabled button never reappears.
                if (dy != 0 && iv_publish != null) {
                    iv_publish.hide();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_publish != null) {
                        if ("1".equals(publishEnabled)) {
                            iv_publish.show();
                        }
                    }
                }
            }
        });

    }

    @OnClick({R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                // 进入发帖页面
                UrlRouter.startPublish(context, 0);
                break;
        }
    }

    /**
     * Stores the title under the key that init reads back.
     */
    public static HomeAllForumFragment newInstance(String title) {
        Bundle args = new Bundle();
        HomeAllForumFragment hot = new HomeAllForumFragment();
        args.putString("pagettitle", title);
        hot.setArguments(args);
        return hot;
    }

    /*-----↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ POST FUC ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓-------*/

    private void loadAllForums() {
        // The loading view stays up until onAfter or onFail dismisses it.
        this.loadingView.showLoading(true);
        ForumService service = ApiClient.getInstance().create(ForumService.class);
        Call<BaseEntity<ResultAllForumEntity.DataEntity>> call = service.request_all_forums(0, 1);
        call.enqueue(new EntityCallback<BaseEntity<ResultAllForumEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                loadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<ResultAllForumEntity.DataEntity>> call, Throwable e, int id) {
                loadingView.dismissLoadingView();
                // A failure or a non-success return code shows a failed state, and tapping it
                // retries the whole load.
                loadingView.showFailed(id);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAllForums();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<ResultAllForumEntity.DataEntity> entity) {
                // 更新所有版块数据（集合）
                forums.clear();
                // Replaces the contents in place, keeping the same list object that the handler
                // and adapters read.
                forums.addAll(entity.getData().getForums());
                // 选中第一个版块
                forums.get(0).setIsSelected(true);
                // 更新父版块数据
                parentAdapter.clearData();
                parentAdapter.addData(forums);
                MyApplication.addAllForumData(forums);
                // 通知更新子版块数据
                Message msg = new Message();
                msg.what = REQUEST_SELECT_PARENT;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onOtherRet(BaseEntity<ResultAllForumEntity.DataEntity> entity, int id) {
                // The response's ret code is passed to showFailed as the failure id.
                loadingView.showFailed(entity.getRet());
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAllForums();
                    }
                });
            }

        });
    }

    private void loadSubForums() {
        // Load-more stays disabled while the request runs. onAfter enables it again after success
        // or failure.
        childAdapter.setLoadMoreButtonState(new ChildForumAdapter.ButtonStateCallback() {
            @Override
            public void apply(Button bt_load_more) {
                bt_load_more.setEnabled(false);
            }
        });
        ForumService service = ApiClient.getInstance().create(ForumService.class);
        // fid and page are sent as strings; for example, parent fid 12 with childPage 1 sends "12"
        // and "1".
        Call<BaseEntity<List<SubForumEntity>>> call = service.request_sub_forums("" + forums.get(selectedParentIndex).getFid(), "" + childPage);
        call.enqueue(new EntityCallback<BaseEntity<List<SubForumEntity>>>() {

                    @Override
                    public void onFail(Call<BaseEntity<List<SubForumEntity>>> call, Throwable e, int id) {
                        String s = context.getString(R.string.http_request_failed);
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuc(BaseEntity<List<SubForumEntity>> entity) {
                        // 累计页码数
                        childPage++;
                        // 填充更多数据到父版块实体中
                        List<SubForumEntity> subforums = entity.getData();
                        if (subforums != null && subforums.size() > 0) {
                            for (SubForumEntity sub : subforums) {
                                // Each SubForumEntity is copied field by field into the
                                // SubforumEntity type held in forums and appended after the
                                // existing children.
                                ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforum = new ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity();
                                subforum.setFid(sub.getFid());
                                subforum.setLogo(sub.getLogo());
                                subforum.setIsfavor(sub.getIsfavor());
                                subforum.setFavors(sub.getFavors());
                                subforum.setName(sub.getName());
                                forums.get(selectedParentIndex).getSubforum().add(subforum);
                            }
                            MyApplication.addAllForumData(forums);
                            // 更新子版块列表
                            childAdapter.clearData();
                            // The adapter is refilled with the whole child list, not just the new
                            // page.
                            childAdapter.addData(forums.get(selectedParentIndex).getSubforum());
                        } else {
                            // 表明没有更多数据了
                            forums.get(selectedParentIndex).setShowextra(0);
                            MyApplication.addAllForumData(forums);
                            childAdapter.setShowExtra(0);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<SubForumEntity>> entity, int id) {

                    }

                    @Override
                    public void onAfter() {
                        childAdapter.setLoadMoreButtonState(new ChildForumAdapter.ButtonStateCallback() {
                            @Override
                            public void apply(Button bt_load_more) {
                                bt_load_more.setEnabled(true);
                            }
                        });
                    }
                }
        );
    }

    // 收到登录成功或退出登录广播
    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        // mainTabBar is null whenever the views are not bound.
        if (mainTabBar != null) {
            mainTabBar.refreshUserInfo();
        }
    }

    //更新用户栏信息
    public void onEvent(UpdateUserInfoEvent msg) {
        if (mainTabBar != null)
            mainTabBar.refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Acts only on selected events. getType() is used as the index of a child under
     * selectedParentIndex in MyApplication's parent list, and getTotal() as its new favour value.
     * Any exception, such as an index out of range, is swallowed and the event is dropped.
     */
    public void onEventMainThread(ItemState state) {
        try {
            if (state.isSelected()) {
                // This local variable named forums shadows the field of the same name.
                ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity forums = MyApplication.getParentForumsList().get(selectedParentIndex).getSubforum().get(state.getType());
                forums.setIsfavor(state.getTotal());
                childAdapter.updateFavorState(state.getType(), state.getTotal());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info in the tab bar is refreshed on every resume as well as on login and user-info
        // events.
        if (mainTabBar != null) {
            mainTabBar.refreshUserInfo();
        }
    }
}
