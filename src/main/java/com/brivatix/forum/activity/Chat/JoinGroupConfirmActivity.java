/*
 * Shows a confirmation screen for joining a chat group. init reads a group id from one of two
 * places: the "gid" query parameter of a VIEW link, or the intent extras. getData then fetches the
 * group and fills in its cover, name, description and member count. The join button hands off to
 * GroupUtils.joinGroup, which reads the group object that getData stored, so joining relies on a
 * successful load first. When the group is full, either from the fetched is_max flag or from the
 * join callback, disableJoin greys out the button. goToMain decides whether back returns to the
 * main screen or only closes this one.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.chat.GroupInfoEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.GroupUtils;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;
import app.http2.EntityCallback;
import retrofit2.Call;
import api.FriendApi;

public class JoinGroupConfirmActivity extends BaseActivity {


    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_des)
    TextView tvGroupDes;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;

    /**
     * The group to show. A value of 0 means no id was found, and getData then shows the empty
     * state instead of calling the server.
     */
    public int groupId;
    /**
     * Set only by a successful getData response. joinGroup reads its IM group id, name and cover.
     */
    public GroupInfoEntity.DataEntity.Group group;

    /**
     * When true, back goes through finishAndGoToMain rather than a plain finish.
     */
    public boolean goToMain = false;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_group_confirm);
        setSlideBack();
        ButterKnife.bind(this);


        // Zero content insets, so the toolbar's custom views start at its very edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Any exception while reading the intent is swallowed. For example, a link with gid=abc
        // makes parseInt throw, so groupId stays 0 and getData shows the empty state. goToMain
        // also stays false, because the isTaskRoot check is skipped.
        try {
            if (getIntent() != null) {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String gid = uri.getQueryParameter("gid");
                        groupId = Integer.parseInt(gid);
                    }

                    // The link opened this screen with no activity beneath it in the task, so back
                    // must lead to the main screen instead of leaving the app.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }

                } else {
                    // Extras path: a missing "gid" falls back to 0, and the caller chooses the
                    // back behaviour through "isGoToMain".
                    int gid = 0;
                    try {
                        gid = getIntent().getIntExtra("gid", 0);
                    } catch (Exception e) {
                    }
                    groupId = gid;
                    boolean isGoToMain = false;
                    try {
                        isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
                    } catch (Exception e) {
                    }
                    goToMain = isGoToMain;
                }

            }
        } catch (Exception e) {
        }

        setUniversalTitle(tvTitle);

        // First load. The retry listener set on the loading view below reruns this same request.
        getData();

        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroup();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void getData() {
        if (groupId == 0) {
            mLoadingView.showEmpty("该群组不存在");
            return;
        }

        mLoadingView.showLoading(true);
        app.http.ApiClient.getInstance().create(FriendApi.class).getGroupInfo(groupId).enqueue(new EntityCallback<BaseEntity<GroupInfoEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<GroupInfoEntity.DataEntity>> call, Throwable t, int state) {
                mLoadingView.showFailed(state);
            }

            @Override
            public void onSuc(BaseEntity<GroupInfoEntity.DataEntity> entity) {
                try {
                    // Only ret 0 is handled here. Other ret values arrive in onOtherRet, which
                    // shows the failed state.
                    if (entity.getRet() == 0) {
                        if (entity.getData() != null) {
                            group = entity.getData().getGroup();
                            // An is_close value other than 0 means the group no longer exists, so
                            // an empty-state message replaces the content.
                            if (group.getIs_close() == 0) {
                                mLoadingView.dismissLoadingView();
                                if (!StringUtils.isEmpty(group.getCover())) {
                                    ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(group.getCover()));
                                }
                                tvGroupName.setText(group.getName());
                                tvGroupDes.setText(group.getDesc());
                                tvNum.setText("共" + group.getNum() + "人");

                                // An is_max value of 1 means the group is full. The details are
                                // still shown, but the button is disabled from the start.
                                if (group.getIs_max() == 1) {
                                    disableJoin();
                                }

                            } else {
                                mLoadingView.showEmpty("啊哦~群已被解散了");
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<GroupInfoEntity.DataEntity> entity, int state) {
                mLoadingView.showFailed(state);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Puts the button in its disabled state with a grey background and a message. Called from the
     * load result and from the cancel button of the late dialog.
     */
    public final void disableJoin() {
        btnJoin.setEnabled(false);
        btnJoin.setBackgroundResource(R.drawable.bg_chat_button_grey);
        btnJoin.setText("此群已满，无法加入");
    }

    /**
     * A guest is sent to login and nothing else happens. The join itself, including detecting a
     * full group, is done by GroupUtils.
     */
    public final void joinGroup() {

        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        GroupUtils.joinGroup(mContext, groupId, group.getIm_group_id(), group.getName(), group.getCover(), new GroupUtils.GroupFullListener() {
            @Override
            public void groupFull() {

                showLateDialog();

            }
        });
    }

    public Custom2btnDialog dialog;

    /**
     * Shown when the group filled up during the join attempt. Confirm closes this screen; cancel
     * keeps it open with the join button disabled.
     */
    public final void showLateDialog() {
        dialog = new Custom2btnDialog(mContext);
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JoinGroupConfirmActivity.this.finish();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


                disableJoin();

            }
        });
        dialog.showInfo("啊哦~你来晚了一步，看看别的群吧！", "看看别的", "知道了");
    }


    @Override
    public void setAppTheme() {

    }

    /**
     * The toolbar back button set up in init also comes through here, so both paths honour
     * goToMain.
     */
    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }
}
