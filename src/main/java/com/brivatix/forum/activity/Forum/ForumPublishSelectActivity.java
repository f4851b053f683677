/*
 * Shows a two-level forum picker for choosing where a new post goes: a list of parent forums and
 * the child forums of the selected parent. Parent forums come from the MyApplication cache or,
 * when that is empty, from request_all_forums, and changes to the shared forums list are passed
 * back through MyApplication.addAllForumData. Both adapters receive handler, and selection,
 * follow-state and load-more events all arrive there as Message codes, so handler updates forums,
 * selectedParentIndex and page on one thread. A child click goes to publishToForum, which either
 * opens the new publish page directly or calls getForumInfoAndJump. That method fetches the
 * forum's publish config and routes to the type chooser or the post editor, or posts the choice on
 * the event bus to an editor that is already open.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxTransformerOne;
import com.brivatix.forum.RxTransformerTwo;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Forum.adapter.Publish_ChildForumSelectAdapter;
import com.brivatix.forum.activity.Forum.adapter.Publish_ParentForumSelectAdapter;
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.brivatix.forum.wedgit.ForumSelectDialog;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.ForumInitEntity;
import com.cyrofen.base.entity.forum.ResultAllForumEntity;
import com.cyrofen.base.entity.forum.SortInfoEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;
import com.cyrofen.base.entity.forum.SubForumEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.retrofit.rx.BaseObserver;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.base.util.FaceAuthLimitUtil;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.LoadingDialog;
import event.RxMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;

/**
 * Owns the forums list and the selection state. init must run before any message reaches handler,
 * because handler reads forums and both adapters.
 */
public class ForumPublishSelectActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.parent_fourm_recyclerview)
    RecyclerView parent_forum_recyclerview;
    @BindView(R.id.child_forum_recyclerview)
    RecyclerView child_forum_recyclerview;
    /**
     * Working copy of the parent forums together with their child lists. getData, handler and
     * loadSubForums all change it in place, and the adapters are refilled from it after each
     * change.
     */
    public List<ResultAllForumEntity.DataEntity.ForumsEntity> forums;
    /**
     * Next page number sent to request_sub_forums. It goes back to 1 whenever a parent is selected
     * and rises by one after each successful load, including a load that returns nothing. So after
     * selecting a parent, the first load-more asks for page 1 and the next one for page 2.
     */
    public int page = 1;

    /**
     * Passed to NewForumPublish2Activity when it is opened by fid. It comes from the sid extra or,
     * for a view link, from the sid query parameter, and falls back to 0 when missing or not a
     * number.
     */
    public int sid = 0;

    /**
     * Set only from a view link's tid query parameter. A value above 0 makes publishToForum open
     * the new publish page by tid instead of by fid.
     */
    public int tid = 0;
    /**
     * Message codes handled by handler. Both adapters are built with handler, and the switch in
     * handleMessage maps each code to its action.
     */
    public static final int EVENT_CLICK_PARENT_FORUM = 0;
    public static final int EVENT_FOLLOW_CHILD_FORUM = 1;
    public static final int EVENT_LOAD_MORE_FORUM = 2;
    public Publish_ParentForumSelectAdapter parentAdapter;
    public Publish_ChildForumSelectAdapter childAdapter;
    //选中的父版块index
    public int selectedParentIndex = 0;
    public String forumId;
    //来源类型，默认 -1
    public int hasClassify;

    /**
     * Fetches all parent forums when the cache is empty. On success it replaces forums, marks the
     * first entry selected, refills the parent list and caches the result. It then queues
     * EVENT_CLICK_PARENT_FORUM with index 0 so that handler fills the child list for that first
     * parent. Both failure callbacks show the failed view with a retry that calls getData again.
     */
    private void getData() {
        mLoadingView.showLoading(false);
        ApiClient.getInstance().create(ForumService.class)
                .request_all_forums(0, 2)
                .enqueue(new EntityCallback<BaseEntity<ResultAllForumEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ResultAllForumEntity.DataEntity>> call, Throwable ex, int errCode) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(errCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ResultAllForumEntity.DataEntity> allForumEntityBaseEntity, int code) {
                        // A non-success ret is shown through the same failed view, with the
                        // server's ret passed as the code.
                        mLoadingView.showFailed(allForumEntityBaseEntity.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onSuc(BaseEntity<ResultAllForumEntity.DataEntity> allForumEntityBaseEntity) {
                        forums.clear();
                        forums.addAll(allForumEntityBaseEntity.getData().getForums());
                        // Only the flag is set here; the queued message below applies the
                        // selection again and clears every other flag.
                        forums.get(0).setIsSelected(true);
                        parentAdapter.clear();
                        parentAdapter.addData(forums);
                        MyApplication.addAllForumData(forums);
                        //选中父版块清空子版块数据
                        Message message = new Message();
                        message.what = EVENT_CLICK_PARENT_FORUM;
                        message.arg1 = 0;
                        // sendMessage only queues the message, so the child list is filled later,
                        // when handler processes it.
                        handler.sendMessage(message);
                    }
                });
    }

    public ForumSelectDialog forumSelectDialog;

    /**
     * Builds the dialog and both adapters, passing handler to each adapter. It then installs the
     * child click listener, which uses the forum level and hasClassify to decide whether to
     * confirm, publish, or hand the choice back over the bus.
     */
    private void initView() {
        forumSelectDialog = new ForumSelectDialog(this);
        parentAdapter = new Publish_ParentForumSelectAdapter(mContext,handler);
        parent_forum_recyclerview.setAdapter(parentAdapter);
        LinearLayoutManager parentManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        parent_forum_recyclerview.setLayoutManager(parentManager);
        parent_forum_recyclerview.setItemAnimator(new DefaultItemAnimator());
        childAdapter = new Publish_ChildForumSelectAdapter(mContext,handler);
        child_forum_recyclerview.setAdapter(childAdapter);
        LinearLayoutManager childManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        child_forum_recyclerview.setLayoutManager(childManager);
        RecyclerViewUtil.setNoAnimation(child_forum_recyclerview);
        child_forum_recyclerview.setNestedScrollingEnabled(false);
        // Each branch rebinds the cancel and confirm buttons of the one shared forumSelectDialog
        // before showing it, so confirm publishes the forum from the latest click.
        childAdapter.setOnForumClickListener(new Publish_ChildForumSelectAdapter.OnForumClickListener() {
            @Override
            public void onForumClick(String fid, String fname, int level, ThemeTypeEntity themetypes) {
                // For level 0: a hasClassify of -1 (the default when the extra is missing)
                // publishes at once. A value of 0 either confirms or returns the choice, and any
                // other value asks for confirmation first.
                if (level == 0) {
                    //来源既不是 0 也不是 -1 时先弹窗确认
                    if (hasClassify != 0 && hasClassify != -1) {
                        forumSelectDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                forumSelectDialog.dismiss();
                            }
                        });

                        forumSelectDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                publishToForum(fid, fname, level, themetypes);
                            }
                        });

                        forumSelectDialog.show();
                    } else if (hasClassify == 0) {
                        if (ActivityUtils.getActivity(ForumPublishActivity.class) != null
                                && BaseSettingUtils.getInstance().getPublishPageType() == 1) {
                            forumSelectDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    forumSelectDialog.dismiss();
                                }
                            });

                            forumSelectDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    publishToForum(fid, fname, level, themetypes);
                                }
                            });

                            forumSelectDialog.show();
                        } else {
                            //把选中的版块通过事件总线回传
                            RxMessage message = new RxMessage(0);
                            // The bus message carries fid, fname, level and themetypes in its data
                            // slots, with dataFive null. getForumInfoAndJump posts the same code 0
                            // but fills dataFive with the converted publish config.
                            message.dataOne = fid;
                            message.dataTwo = fname;
                            message.dataThree = level;
                            message.dataFour = themetypes;
                            message.dataFive = null;
                            MyApplication.getBus().post(message);

                            // This screen closes right after posting and opens no publish page
                            // itself.
                            finish();
                        }
                    } else {

                        publishToForum(fid, fname, level, themetypes);
                    }
                } else {
                    // For other levels, confirmation is asked only when hasClassify is 0. Here
                    // confirm dismisses the dialog before publishing, while the level 0 confirms
                    // leave the dismiss to publishToForum.
                    if (hasClassify == 0)
                    {
                        forumSelectDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                forumSelectDialog.dismiss();
                            }
                        });

                        forumSelectDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                forumSelectDialog.dismiss();
                                publishToForum(fid, fname, level,themetypes);
                            }
                        });

                        forumSelectDialog.show();
                    } else {
                        publishToForum(fid, fname, level,themetypes);
                    }
                }
            }
        });
        setUniversalTitle(tvTitle);
    }

    /**
     * Removes, from the list it is given, each child that has is_skip 1 and a non-empty url, then
     * returns that same list object. Example: children A (is_skip 0), B (is_skip 1, url set) and C
     * (is_skip 1, no url) yield A and C. Any exception, such as a null list, gives a new empty
     * list instead.
     */
    public final List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> filterSkipSubforums(List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforums){
        try {
            ArrayList<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> tempSubforums =
                    new ArrayList<>();
            // Matches are collected first and removed afterwards, so the removals do not shift the
            // indexes the loop is walking.
            for (int k = 0; k < subforums.size(); k++) {            //去掉带跳转链接的版块
                ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforum = subforums.get(k);
                if (subforum.getIs_skip() == 1 && !StringUtils.isEmpty(subforum.getUrl())) {
                    tempSubforums.add(subforum);
                }
            }
            subforums.removeAll(tempSubforums);
            return subforums;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Closes any open NewForumPublish2Activity and ForumPublishActivity, then routes by level and
     * by the publish page type from BaseSettingUtils. For level 0, type 0 goes through
     * getForumInfoAndJump. Type 1 opens NewForumPublish2Activity by tid when tid is above 0,
     * otherwise by fid and sid, and then finishes. Any other type only dismisses the dialog. Every
     * other level goes through getForumInfoAndJump.
     */
    public final void publishToForum(String fid, String fname, int level, ThemeTypeEntity themetypes) {
        ActivityUtils.finishActivity(NewForumPublish2Activity.class);
        ActivityUtils.finishActivity(ForumPublishActivity.class);
        if (level == 0)
        {
            forumSelectDialog.dismiss();
            if (BaseSettingUtils.getInstance().getPublishPageType() == 0) {//旧发布页
                //需要获取发布基本配置，判断是否有分类，是否分类仅需一个
                getForumInfoAndJump(this, fid, fname);
            }
            if (BaseSettingUtils.getInstance().getPublishPageType() == 1) {//新发布页
                if (tid > 0) {
                    NewForumPublish2Activity.navToActivityWithTid(ForumPublishSelectActivity.this, tid);
                } else {
                    // Integer.valueOf throws NumberFormatException if fid is not a decimal number.
                    NewForumPublish2Activity.navToActivityWithFid(ForumPublishSelectActivity.this, Integer.valueOf(fid), "", sid);
                }
                // Only this path finishes right away. The getForumInfoAndJump path finishes itself
                // after its request succeeds and its checks pass.
                finish();
            }
        } else {
            forumSelectDialog.dismiss();
            //需要获取发布基本配置
            getForumInfoAndJump(this, fid, fname);
        }
    }

    /**
     * ParentforumHandler处理
     */
    public Handler handler = new Handler(new Handler.Callback() {
        // Every forum state change coming from the adapters arrives here. Returning false also
        // lets the Handler run its own handleMessage, which does nothing for a plain Handler.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_CLICK_PARENT_FORUM:  //点击父版块
                    // arg1 is the parent index. Every flag is cleared first, so exactly one parent
                    // shows as selected.
                    selectedParentIndex = msg.arg1;
                    for (ResultAllForumEntity.DataEntity.ForumsEntity forum : forums)
                        forum.setIsSelected(false);
                    forums.get(selectedParentIndex).setIsSelected(true);
                    parentAdapter.clear();
                    parentAdapter.addData(forums);
                    MyApplication.addAllForumData(forums);
                    //选中父版块清空子版块数据
                    childAdapter.clear();
                    // The child list shows the filtered children and the parent's showextra flag.
                    List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforumEntities = filterSkipSubforums(forums.get(selectedParentIndex).getSubforum());
                    childAdapter.addData(subforumEntities);
                    childAdapter.setShowExtra(forums.get(selectedParentIndex).getShowextra());

                    //变为 1
                    page = 1;
                    break;
                case EVENT_FOLLOW_CHILD_FORUM:  //关注子版块
                    // arg1 is the child position within the selected parent's subforum list, and
                    // arg2 is the new isfavor value. Only the data and the cache change; neither
                    // adapter is refilled.
                    int position = msg.arg1;
                    forums.get(selectedParentIndex).getSubforum().get(position).setIsfavor(msg.arg2);
                    MyApplication.addAllForumData(forums);
                    //父版块不做刷新处理
                    break;

                case EVENT_LOAD_MORE_FORUM:
                    // loadSubForums reads the current selectedParentIndex and page, so it fetches
                    // the next page for whichever parent is selected now.
                    loadSubForums();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Fetches the next page of children for the selected parent and appends them. Before the
     * request, the adapter gets a button-state listener that disables the load-more button it
     * passes in. onAfter swaps in a listener that enables it again. Failures and other ret codes
     * leave forums and page unchanged.
     */
    public final void loadSubForums() {
        childAdapter.setOnButtonStateListener(new Publish_ChildForumSelectAdapter.OnButtonStateListener() {
            @Override
            public void onButtonState(Button btnLoadMore) {
                btnLoadMore.setEnabled(false);
            }
        });
        ApiClient.getInstance().create(ForumService.class)
                .request_sub_forums(forums.get(selectedParentIndex).getFid() + "", page + "")
                .enqueue(new EntityCallback<BaseEntity<List<SubForumEntity>>>() {
                    @Override
                    public void onAfter() {
                        childAdapter.setOnButtonStateListener(new Publish_ChildForumSelectAdapter.OnButtonStateListener() {
                            @Override
                            public void onButtonState(Button btnLoadMore) {
                                btnLoadMore.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<SubForumEntity>>> call, Throwable ex, int errCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<SubForumEntity>> listBaseEntity, int code) {

                    }

                    @Override
                    public void onSuc(BaseEntity<List<SubForumEntity>> listBaseEntity) {
                        page = page + 1;
                        List<SubForumEntity> subForumEntities = listBaseEntity.getData();
                        if (subForumEntities != null && subForumEntities.size() > 0) {
                            for (SubForumEntity subForum : subForumEntities) {
                                // Each SubForumEntity is copied into the parent's child type field
                                // by field. Only fid, logo, isfavor, favors and name are carried
                                // over; is_skip and url are not copied.
                                ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity subforum = new ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity();
                                subforum.setFid(subForum.getFid());
                                subforum.setLogo(subForum.getLogo());
                                subforum.setIsfavor(subForum.getIsfavor());
                                subforum.setFavors(subForum.getFavors());
                                subforum.setName(subForum.getName());

                                // New children go after the existing ones, then the whole list is
                                // filtered and shown again.
                                forums.get(selectedParentIndex).getSubforum().add(subforum);
                            }
                            MyApplication.addAllForumData(forums);
                            //刷新一次数据
                            childAdapter.clear();
                            List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> subforumEntities = filterSkipSubforums(forums.get(selectedParentIndex).getSubforum());
                            childAdapter.addData(subforumEntities);
                        } else {
                            // An empty or null page sets showextra to 0 on the parent and in the
                            // adapter, and page has still been raised by one.
                            forums.get(selectedParentIndex).setShowextra(0);
                            MyApplication.addAllForumData(forums);
                            //刷新一次数据
                            childAdapter.setShowExtra(0);
                        }

                    }
                });
    }

    /**
     * 获取配置 是否有分类 有几个分类
     *
     * @param mContext
     * @param fid
     * @param fname
     */
    public void getForumInfoAndJump(final Context mContext, final String fid, final String fname) {
        // Requests the publish config for fid and, on success, picks the next screen from the
        // config's sort types. Any count other than exactly one opens SelectTypeActivity. Exactly
        // one either posts the config on the bus to an open ForumPublishActivity or opens a new
        // one with type_position 0. A missing sort or types list opens ForumPublishActivity
        // directly. The loading dialog can be cancelled and is dismissed in onAfter.
        final LoadingDialog dialog = new LoadingDialog(mContext);
        dialog.cancelable = true;
        dialog.show();

        ForumService service = ApiClient.getInstance().create(ForumService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("fid", fid);

        // fid is parsed with Integer.parseInt and sent with two fixed 0 arguments; a non-numeric
        // fid throws before the request is made.
        RxTransformerTwo.apply(RxTransformerOne.apply(ApiClient.getInstance().createRx(ForumService.class).publishInitRx(Integer.parseInt(fid), 0, 0))).subscribe(new BaseObserver<PublishInitConfig>() {
            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(PublishInitConfig dataEntityBaseEntity) {
                forumSelectDialog.dismiss();
                // The config is reshaped into ForumInitEntity.DataEntity, the object passed on as
                // PUBLISH_DATA or in dataFive.
                ForumInitEntity.DataEntity data = new ForumInitEntity.DataEntity();
                //进行转换
                SortInfoEntity sort = dataEntityBaseEntity.forum_sort;
                data.setType(dataEntityBaseEntity.forum_type);
                data.setSort(sort);
                data.setName(dataEntityBaseEntity.forum_name);
                if (data.getSort() != null) {
                    List<SortTypeEntity> types = data.getSort().getTypes();
                    if (types != null) {
                        //有多个分类
                        if (types.size() != 1) {
                            Intent intent = new Intent(mContext, SelectTypeActivity.class);
                            intent.putExtra("fid", fid);
                            intent.putExtra("fname", fname);
                            intent.putExtra("is_sort", 1);
                            intent.putExtra("PUBLISH_DATA", data);
                            mContext.startActivity(intent);
                        } else {
                            // When an editor is already open, the single type is sent to it over
                            // the bus: dataThree is 1, dataFour is the forum type, dataFive is the
                            // converted config and dataSix is 0.
                            if (ActivityUtils.getActivity(ForumPublishActivity.class) != null) {
                                RxMessage message = new RxMessage(0);
                                message.dataOne = fid;
                                message.dataTwo = fname;
                                message.dataThree = 1;
                                message.dataFour = data.getType();
                                message.dataFive = data;
                                message.dataSix = 0;
                                MyApplication.getBus().post(message);

                                forumSelectDialog.dismiss();
                                finish();
                            } else {
                                // ForumPublishSelectActivity.this.mContext is the activity's own
                                // field, not the mContext parameter that shadows it. If
                                // checkBindPhone returns false or isFaceAuthLimited returns true,
                                // the method returns before starting the editor and before the
                                // final finish, so this screen stays open.
                                if (!BindPhoneUtils.checkBindPhone(ForumPublishSelectActivity.this.mContext, 1)) {
                                    return;
                                }
                                if (FaceAuthLimitUtil.INSTANCE.isFaceAuthLimited(0)) {
                                    return;
                                }

                                Intent intent = new Intent(mContext, ForumPublishActivity.class);
                                intent.putExtra("fid", fid);
                                intent.putExtra("fname", fname);
                                intent.putExtra("type_position", 0);
                                intent.putExtra("PUBLISH_DATA", data);
                                intent.putExtra("isGoToMain", false);
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        if (!BindPhoneUtils.checkBindPhone(ForumPublishSelectActivity.this.mContext, 1)) {
                            return;
                        }
                        if (FaceAuthLimitUtil.INSTANCE.isFaceAuthLimited(0)) {
                            return;
                        }

                        Intent intent = new Intent(mContext, ForumPublishActivity.class);
                        intent.putExtra("fid", fid);
                        intent.putExtra("fname", fname);
                        // PUBLISH_DATA is attached only when the config has a forum type.
                        if (data.getType() != null) {
                            intent.putExtra("PUBLISH_DATA", data);
                        }
                        mContext.startActivity(intent);
                    }
                } else {
                    //没有分类
                    if (!BindPhoneUtils.checkBindPhone(ForumPublishSelectActivity.this.mContext, 1)) {
                        return;
                    }
                    if (FaceAuthLimitUtil.INSTANCE.isFaceAuthLimited(0)) {
                        return;
                    }

                    Intent intent = new Intent(mContext, ForumPublishActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("fname", fname);
                    if (data.getType() != null) {
                        intent.putExtra("PUBLISH_DATA", data);
                    }
                    mContext.startActivity(intent);
                }
                // Reached on every path that did not return early, including after
                // SelectTypeActivity is started.
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity dataEntityBaseEntity, int code) {

            }

            @Override
            public void onFail(Throwable ex, int errCode) {

            }
        });
    }

    public static final int CODE_RESULT_OK = 1000;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publishing_all_forum);
        setSlideBack();
        ButterKnife.bind(this);
        forums = new ArrayList<>();
        Intent data = getIntent();
        // Each extra is read in its own try block, so a failure there, such as a null intent,
        // resets only that one value: forumId to null, hasClassify to -1, sid to 0.
        try {
            forumId = data.getStringExtra("fid");
        } catch (Exception e) {
            forumId = null;
        }

        try {
            hasClassify = data.getIntExtra("has_classify", -1);
        } catch (Exception e) {
            hasClassify = -1;
        }
        try {
            sid = data.getIntExtra("sid", 0);
        } catch (Exception e) {
            sid = 0;
        }
        // For a view link, query parameters override sid: an empty or non-numeric sid becomes 0,
        // and tid changes only when it parses. Example: a query of sid=5&tid=abc leaves sid at 5
        // and tid at 0.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction()))//web外链进来
        {
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (StringUtils.isEmpty(uri.getQueryParameter("sid"))) {
                    sid = 0;
                } else {
                    try {
                        sid = Integer.valueOf(uri.getQueryParameter("sid"));
                    } catch (Exception e) {
                        sid = 0;
                    }
                }
                if (!StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
                    try {
                        tid = Integer.parseInt(uri.getQueryParameter("tid"));
                    } catch (Exception e) {
                    }
                }
            }
        }
        initView();
        LogUtils.e("MyApplication size", MyApplication.getParentForumsList().size() + "");
        // A non-empty cache skips the network, and the cached list is copied into forums.
        if (MyApplication.getParentForumsList().size() == 0)
            getData();
        else {
            forums.clear();
            forums.addAll(MyApplication.getParentForumsList());
            //选中父版块清空子版块数据
            Message message = new Message();
            message.what = EVENT_CLICK_PARENT_FORUM;
            message.arg1 = 0;
            // The message only runs after init returns, so the parent adapter fill just below
            // happens first. handler then rebuilds the parent list with index 0 selected and fills
            // the child list.
            handler.sendMessage(message);
            parentAdapter.clear();
            parentAdapter.addData(forums);
        }

    }

    @Override
    public void setAppTheme() {
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;

        }
    }

    /**
     * Back finishes this screen directly, the same as the rl_finish control.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
