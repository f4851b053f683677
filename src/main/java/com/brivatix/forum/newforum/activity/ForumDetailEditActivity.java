/*
 * Edits an existing forum item's rich-text body, images and reward setting, then returns the
 * edited entity through a static callback. navToActivity passes the ForumItemEntity as a
 * Serializable extra and stores the callback statically. init loads the editor page from the
 * publish config's edit_url and, once that page has loaded, fills it with the entity's content.
 * Text changes are written straight back into forumItemEntity, and the image picker and reward
 * dialog work on that same entity. tv_finish copies the editor's HTML into the entity, calls the
 * callback once and clears it.
 */
package com.brivatix.forum.newforum.activity;

import keyboard.SoftInputUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter;
import com.brivatix.forum.activity.My.SelectContactsActivity;
import com.brivatix.forum.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.brivatix.forum.activity.Setting.SettingRewardActivity;
import com.brivatix.forum.newforum.utils.ForumPublishDataManager;
import com.brivatix.forum.newforum.widget.ChooseImagesWithDragRecycleView;
import com.brivatix.forum.newforum.widget.PostDetailBottomTextNav;
import com.brivatix.forum.newforum.widget.RewardDialog;
import com.brivatix.forum.newforum.widget.RichEditor;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.forum.newforum.RewardStepBean;
import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.qfui.rlayout.RLinearLayout;
import com.wangjing.utilslibrary.LogUtils;

import app.share.CashResultDialog;

import java.util.List;

public class ForumDetailEditActivity extends BaseActivity {
    @BindView(R.id.iv_biaoqing)
    ImageView ivBiaoqing;
    @BindView(R.id.ll_bottom_nav)
    PostDetailBottomTextNav llBottomNav;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.choose_pic)
    ChooseImagesWithDragRecycleView choosePic;

    @BindView(R.id.tv_dashang_permission)
    TextView tvDashangPermission;
    @BindView(R.id.iv_dashang_tip)
    ImageView ivDashangTip;
    @BindView(R.id.rl_go_to_dashang)
    RLinearLayout rlGoToDashang;
    @BindView(R.id.editor)
    RichEditor mEditor;

    private RewardDialog rewardDialog;
    private RewardStepBean currentReardBean;//当前选择的赏金
    private List<RewardStepBean> reward_step;
    /**
     * Reward amount taken from the item. It is compared by cash against reward_step entries to
     * preselect one.
     */
    private String reward_cash;

    private PublishInitConfig publishInitConfig;
    private ForumItemEntity forumItemEntity;
    private String content;
    /**
     * Static, so navToActivity can pass it in; a later navToActivity replaces any earlier
     * callback.
     */
    public static GetDataListener<ForumItemEntity> mCallBack;

    public static void navToActivity(Context context, ForumItemEntity forumItemEntity, GetDataListener<ForumItemEntity> mCallBack) {
        Intent intent = new Intent(context, ForumDetailEditActivity.class);
        intent.putExtra("forumItemEntity", forumItemEntity);
        ForumDetailEditActivity.mCallBack = mCallBack;
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_detail_edit);
        ButterKnife.bind(this);
        forumItemEntity = (ForumItemEntity) getIntent().getSerializableExtra("forumItemEntity");
        publishInitConfig = ForumPublishDataManager.getInstance().publishInitConfig;
        // reward_cash is matched against the reward_step entries. The matched entry's title is
        // shown at the end of init only when some entry matches.
        reward_cash = forumItemEntity.reward_cash;
        // Hides the emoji panel whenever the reported keyboard height is positive. A height of
        // zero leaves the panel as it is.
        SoftInputUtils.addListener(this, new SoftInputUtils.SoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int h) {
                if (h > 0) {
                    llBottomNav.showEmoje(false);
                }
            }
        });
        mEditor.setNeedTouchEvent(true);
        // Registered before loadEditUrl so it is in place when loading starts. After the page
        // loads, it fills in the entity's stored HTML and focuses the editor.
        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                String content = getForumItemEntity(ForumDetailEditActivity.this).content;
                mEditor.setHtml(content);
                mEditor.focusEditor();
            }
        });
        // Keeps the entity in step with the editor: HTML goes to content, plain text goes to
        // contentWithOutHtml, and the count is shown in the title bar.
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                getForumItemEntity(ForumDetailEditActivity.this).content = text;
            }

            @Override
            public void onTextChangeWithoutHtml(String text) {
                getForumItemEntity(ForumDetailEditActivity.this).contentWithOutHtml = text;
            }

            @Override
            public void onTextNumber(int number) {
                ChatTimeFormatter.setCountText(number, "字", tvTitle);
            }
        });
        mEditor.loadEditUrl(ForumPublishDataManager.getInstance().publishInitConfig.edit_url);
        LogUtils.debug("加载url************************" + ForumPublishDataManager.getInstance().publishInitConfig.edit_url);
        choosePic.dealWithData(forumItemEntity, 10);
        llBottomNav.bindWithEditor(this, mEditor, publishInitConfig);

        reward_step = publishInitConfig.reward_step;
        // A reward_open of 1 shows the reward row; any other value hides it.
        if (publishInitConfig.reward_open == 1) {
            rlGoToDashang.setVisibility(View.VISIBLE);
        } else {
            rlGoToDashang.setVisibility(View.GONE);
        }
        {
            {
                // For example, with reward_cash "5" and an entry whose cash is "5", that entry is
                // ticked and becomes currentReardBean. TextUtils.equals treats two nulls as equal,
                // so a null reward_cash matches an entry with null cash. If several entries match,
                // the last one wins.
                for (RewardStepBean temItemBean : reward_step
                ) {
                    temItemBean.isSelect = false;
                }
                for (RewardStepBean temItemBean : reward_step
                ) {
                    if (TextUtils.equals(reward_cash, temItemBean.cash)) {
                        temItemBean.isSelect = true;
                        currentReardBean = temItemBean;
                    }
                }
                if (currentReardBean != null) {
                    tvDashangPermission.setText(currentReardBean.title);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Removes the keyboard listener and destroys the editor before the base class tears down;
        // mEditor is null-checked before destroy.
        SoftInputUtils.removeListener(this);
        if (mEditor != null) {
            mEditor.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Static accessors that the anonymous listeners use to read and write this instance's entity
     * and reward choice.
     */
    public static ForumItemEntity getForumItemEntity(ForumDetailEditActivity forumDetailEditActivity) {
        return forumDetailEditActivity.forumItemEntity;
    }

    public static RewardStepBean getCurrentRewardBean(ForumDetailEditActivity forumDetailEditActivity) {
        return forumDetailEditActivity.currentReardBean;
    }

    public static void setCurrentRewardBean(ForumDetailEditActivity forumDetailEditActivity, RewardStepBean stepBean) {
        forumDetailEditActivity.currentReardBean = stepBean;
    }

    @OnClick({R.id.iv_at, R.id.iv_back, R.id.iv_biaoqing, R.id.iv_dashang_tip, R.id.iv_go, R.id.iv_huati, R.id.tv_dashang_permission, R.id.tv_finish, 2131364940})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_at://@
                // Empties the shared contact selection lists before the picker opens. Each
                // returned contact is inserted as an @ mention using its user id and nickname, and
                // a null list inserts nothing.
                BaseSettingUtils.selectedContacts.clear();
                BaseSettingUtils.selectedContactDetails.clear();
                SelectContactsActivity.navToActivityFromForum(this, new GetDataListener<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> data) {
                        if (data != null) {
                            for (ContactsDetailEntity temItem :
                                    data) {
                                String name = mContext.getString(R.string.app_name_pinyin);
                                mEditor.insertAt(temItem.getUser_id() + "", temItem.getNickname());
                            }
                        }
                    }
                });
                break;
            case R.id.iv_biaoqing:
                llBottomNav.showOrHideExpresssView();
                break;
            case R.id.iv_go:
                mEditor.redo();
                break;
            case R.id.iv_back:
                // iv_back undoes the last edit; it does not leave the screen.
                mEditor.undo();
                break;
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new GetDataListener<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity infoFlowTopicBean) {
                        // The chosen topic is inserted using its direct value and its title.
                        mEditor.insertTopic(infoFlowTopicBean.getDirect(), infoFlowTopicBean.getTitle());
                    }
                });
                break;


            case R.id.iv_dashang_tip://打赏
                final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                dialog.setTexts("用户必须打赏后才能看到本段内容", "好的", "设置求打赏文案");
                // The left button only closes the dialog; the right button closes it and then
                // opens the reward settings screen.
                dialog.leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SettingRewardActivity.navToActivity(mContext);
                    }
                });
                break;
            case R.id.tv_dashang_permission://打赏设置
                // Reads reward_open again from the manager. A value of 1 opens the amount picker;
                // otherwise the config's reward_err_txt is shown in a one-button dialog.
                if (ForumPublishDataManager.getInstance().publishInitConfig.reward_open == 1) {
                    //选择打赏的额度
                    rewardDialog = new RewardDialog(this);
                    // The chosen step becomes current and its title is shown. Its cash is also
                    // written into the entity, so the finish callback carries it.
                    rewardDialog.setData(reward_step, new GetDataListener<RewardStepBean>() {
                        @Override
                        public void getData(RewardStepBean stepBean) {
                            setCurrentRewardBean(ForumDetailEditActivity.this, stepBean);
                            tvDashangPermission.setText(getCurrentRewardBean(ForumDetailEditActivity.this).title);
                            getForumItemEntity(ForumDetailEditActivity.this).setReward_cash(stepBean.cash);
                        }
                    });
                    rewardDialog.show();
                } else {
                    final CashResultDialog customOneBtnDialog = new CashResultDialog(mContext);
                    customOneBtnDialog.showInfo("", ForumPublishDataManager.getInstance().publishInitConfig.reward_err_txt, "知道了");
                    customOneBtnDialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customOneBtnDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_finish:
                // If mCallBack is null, because it was already used or never set, the keyboard
                // hides but nothing is reported and the screen stays open.
                SoftInputUtils.hideSoftInput(this);
                if (mCallBack != null) {
                    // Takes the editor's HTML at finish time instead of relying only on the
                    // text-change updates to content.
                    forumItemEntity.content = mEditor.getHtml();
                    LogUtils.debug("mEditor.getHtml()" + mEditor.getHtml());
                    mCallBack.getData(forumItemEntity);
                    // Cleared after one use, so a second tap can't report again.
                    mCallBack = null;
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }
}
