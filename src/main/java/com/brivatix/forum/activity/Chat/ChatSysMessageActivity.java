/*
 * Shows the system notification hub, where each row opens one notification list: mentions,
 * comments, fans, group notices, wallet notices, likes and friend notices. The wallet row is
 * visible only when the wallet config is 0. init sets the layout, binds the toolbar and then
 * applies the title and wallet visibility.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;

public class ChatSysMessageActivity extends BaseActivity {
    public Toolbar toolbar;

    /**
     * Also sets the toolbar title, so it must run after bindViews has found the toolbar. Any
     * wallet config other than 0 hides the wallet row.
     */
    private void updateWalletEntry() {
        setBaseBackToolbar(toolbar,"系统通知");
        LinearLayout walletEntry = findViewById(R.id.ll_chat_wallet);
        if (BaseSettingUtils.getInstance().getWalletConfig() == 0) {
            walletEntry.setVisibility(View.VISIBLE);
        } else {
            walletEntry.setVisibility(View.GONE);
        }
    }
    private void bindViews() {
        toolbar=findViewById(R.id.tool_bar);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_sys_message);
        setSlideBack();
        bindViews();
        updateWalletEntry();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Routes by the clicked view's id, either to the matching activity or to a UrlRouter or
     * IntentHelper call. Ids not listed are ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chat_at:
                startActivity(new Intent(mContext, MessageAtActivity.class));
                break;
            case R.id.ll_chat_comment:
                startActivity(new Intent(mContext, MessageCommentNoticeActivity.class));
                break;
            case R.id.ll_chat_fans:
                UrlRouter.openFansList(mContext);
                break;
            case R.id.ll_chat_notice:
                startActivity(new Intent(mContext, GroupInformActivity.class));
                break;
            case R.id.ll_chat_wallet:
                IntentHelper.openClearWalletNotice(mContext);
                break;
            case R.id.ll_chat_zan:
                startActivity(new Intent(mContext, MessageLikeActivity.class));
                break;
            case R.id.ll_love_notice:
                startActivity(new Intent(mContext, ChatFriendActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setAppTheme() {
    }
}
