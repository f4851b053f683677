/*
 * Chat settings screen for one conversation partner, driven by launch extras (name, avatar, uid,
 * hx_id, follow flag and blacklist flag). init hides the remark row for unfollowed users and hides
 * the clear and blacklist rows for the assistant uid. Clicks open the remark screen, the profile
 * or a report, toggle the blacklist, or confirm clearing the conversation's messages. The current
 * blacklist state is read from which of imv_open and imv_close is visible. A successful toggle
 * flips the icons and returns "blackaction" as the activity result; a ChatFinishEvent on the bus
 * closes the screen.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.My.SetBakNameActivity;
import com.quadalio.qfim.core.QfimClient;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.ReportUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import user.UserManager;
import app.http2.EntityCallback;
import app.share.DialogFactory;
import event.ChatFinishEvent;
import service.BlacklistService;

/**
 * 聊天详情的界面
 */
public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rel_beizhu)
    RelativeLayout rl_bakname;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rel_home)
    RelativeLayout rel_home;
    @BindView(R.id.rel_jubao)
    RelativeLayout rel_jubao;// 举报
    @BindView(R.id.rel_black)
    RelativeLayout rel_black;// 拉黑
    @BindView(R.id.rel_clear)
    RelativeLayout rel_clear;//清空
    @BindView(R.id.imv_open)
    ImageView imv_open;
    @BindView(R.id.imv_close)
    ImageView imv_close;
    @BindView(R.id.tv_chatdetail_title)
    TextView tv_chatdetail_title;// 标题
    @BindView(R.id.ll_chatdetail)
    View ll_chatdetail;
    @BindView(R.id.iv_headimg)
    ImageView ivHeadimg;
    /**
     * Created at the end of init. removeFromBlacklist recreates it if it is still null.
     */
    public BlacklistService chatService;
    public ProgressDialog progressDialog;

    public String userName;
    public String headImageUrl = "";
    public String userId = "";
    public String chatId = "";

    /**
     * Only message 1 is handled: it shows the blacklisted icon. Because it is posted, it runs
     * after init returns.
     */
    public Handler toggleHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 显示为已在黑名单中
                case 1:
                    imv_open.setVisibility(View.VISIBLE);
                    imv_close.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    };

    private void setListener() {
        rl_finish.setOnClickListener(this);
        rel_home.setOnClickListener(this);
        rl_bakname.setOnClickListener(this);
        rel_jubao.setOnClickListener(this);
        rel_black.setOnClickListener(this);
        rel_clear.setOnClickListener(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chatdetail);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();

        userName = getIntent().getStringExtra("user_name");
        headImageUrl = getIntent().getStringExtra("headimg");
        userId = getIntent().getStringExtra("uid");
        chatId = getIntent().getStringExtra("hx_id");
        // A missing or 0 "isFollow" hides the remark row.
        if (getIntent().getIntExtra("isFollow", 0) == 0) {
            rl_bakname.setVisibility(View.GONE);
        } else {
            rl_bakname.setVisibility(View.VISIBLE);
        }
        boolean isfrom = getIntent().getBooleanExtra("is_black", false);
        //如果是小助手
        if (userId != null && userId.equals(getResources().getString(R.string.hxadmin_uid))) {
            rel_clear.setVisibility(View.GONE);
            rel_black.setVisibility(View.GONE);
        } else {
            // Flag "1" makes the clear row INVISIBLE, so it still takes up layout space, rather
            // than GONE.
            if("1".equals(BaseSettingUtils.getInstance().getClearChatHiddenFlag())){
                rel_clear.setVisibility(View.INVISIBLE);
            }else{
                rel_clear.setVisibility(View.VISIBLE);
            }
            rel_black.setVisibility(View.VISIBLE);
        }
        progressDialog = DialogFactory.createProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("");
        bindHeader();
        setListener();
        // When opened with "is_black" true, the screen starts in the blacklisted state.
        if (isfrom) {
            toggleHandler.sendEmptyMessage(1);
        }
        chatService = new BlacklistService(0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 备注
            case R.id.rel_beizhu:
                Intent setnickintent = new Intent(ChatDetailActivity.this, SetBakNameActivity.class);
                setnickintent.putExtra("user_name", userName);
                // The uid is sent as an Integer, so the "uid" extra must be numeric.
                setnickintent.putExtra("user_id", Integer.valueOf(userId));
                setnickintent.putExtra("first_enter", true);
                startActivity(setnickintent);
                break;
            // 主页
            case R.id.rel_home:
                // 判断用户是否登录
                if (UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + userId);
                    startActivity(intent);
                    // An OK result with no data is set only when the logged-in branch opens the
                    // profile.
                    setResult(RESULT_OK);
                } else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            // 举报
            case R.id.rel_jubao:
                // A non-numeric uid raises NumberFormatException here, which is caught, so the
                // click has no effect.
                try {
                    // 判断用户是否登录
                    if (UserManager.getInstance().isLogin()) {
                        ReportUtils.reportUser(mContext, Integer.valueOf(userId));
                    } else
                        startActivity(new Intent(this, LoginActivity.class));
                } catch (NumberFormatException e) {
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rel_black://黑名单
                // Both branches call the same updateBlacklist method with chatId. They differ in
                // the progress text and in which icon and blackaction value a success sets.
                if (imv_open.getVisibility() == View.VISIBLE) {// 移除黑名单
                    removeFromBlacklist(chatId);
                } else {// 加入黑名单
                    addToBlacklist(chatId);
                }
                break;
            case R.id.rel_clear:
                showClearRecordsDialog();
                break;

        }

    }

    @Override
    public void setAppTheme() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(ChatFinishEvent event) {
        finish();
    }

    /**
     * 加入到黑名单
     */
    public final void addToBlacklist(final String username) {

        // The strings are resolved before the asynchronous call so the callback can use them.
        final String successText = getResources().getString(R.string.Move_into_blacklist_success);
        final String failureText = getResources().getString(R.string.Move_into_blacklist_failure);
        progressDialog.setMessage("正在加入黑名单...");
        progressDialog.show();
        chatService.updateBlacklist("", username, new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            // A non-success return code shows the server's text, while a network failure below
            // shows the resource failure text.
            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }

            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }

                imv_open.setVisibility(View.VISIBLE);
                imv_close.setVisibility(View.INVISIBLE);

                Toast.makeText(ChatDetailActivity.this, successText, Toast.LENGTH_SHORT).show();
                // blackaction 2 marks an add; it is put on the launching intent and returned as
                // the result.
                setResult(RESULT_OK, getIntent().putExtra("blackaction", 2));
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable t, int errCode) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, failureText, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });

    }

    public final void showClearRecordsDialog() {
        // Touching outside cancels the dialog. Confirm clears the local messages of the
        // conversation with chatId and type 1 through the QfimClient singleton.
        final Custom2btnDialog dialog = new Custom2btnDialog(mContext, R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog("是否确定清空记录?", mContext.getString(R.string.sure), mContext.getString(R.string.cancel));
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                QfimClient client = QfimClient.INSTANCE;
                client.clearMessages(client.getConversation(chatId, 1));
                dialog.dismiss();
            }
        });

        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 移出黑名单
     */
    public final void removeFromBlacklist(final String tobeRemoveUser) {
        // Guards against the service not having been created yet.
        if (chatService == null) {
            chatService = new BlacklistService(0);
        }
        progressDialog.setMessage("正在移出黑名单...");
        progressDialog.show();
        chatService.updateBlacklist("", tobeRemoveUser, new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
            }

            // On removal, both failure paths only dismiss the progress dialog, with no message
            // shown.
            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable t, int errCode) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int ret) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                imv_open.setVisibility(View.INVISIBLE);
                imv_close.setVisibility(View.VISIBLE);
                Toast.makeText(ChatDetailActivity.this, "移出黑名单成功", Toast.LENGTH_SHORT).show();
                // blackaction 1 marks a removal.
                setResult(RESULT_OK, getIntent().putExtra("blackaction", 1));

            }

        });

    }

    public final void bindHeader() {
        // The title is cleared. Appending "" always gives a non-null String, so a null URL becomes
        // "null".
        tv_chatdetail_title.setText("");
        ImageLoader.INSTANCE.loadImage(ivHeadimg, headImageUrl + "");
    }
}
