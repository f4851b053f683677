/*
 * Builds the forum app's settings screen and routes each settings row to a sub-screen, a dialog or
 * an in-place action such as clearing caches, logging out or checking for updates. init binds the
 * layout and registers on the app bus, then waits until the shared base settings are loaded before
 * refreshSettingViews wires up rows, dialogs and listeners. Row clicks go through the activity's
 * own onClick switch; a few rows get their own anonymous listeners. The cache-clear worker thread
 * reports back through cacheSizeHandler, and the update check flows from checkUpdate into the
 * update dialog and, for direct APK links, into downloadApk.
 */
package com.brivatix.forum.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebIconDatabase;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PrivateProtectActivity;
import com.brivatix.forum.activity.My.SetPrivateInfoActivity;
import com.brivatix.forum.activity.Setting.DarkThemeActivity;
import com.brivatix.forum.activity.Setting.ExplainActivity;
import com.brivatix.forum.activity.Setting.ManagerAccountActivity;
import com.brivatix.forum.activity.Setting.SettingAccountActivity;
import com.brivatix.forum.activity.Setting.SettingAppFontSizeActivity;
import com.brivatix.forum.activity.Setting.SettingEMChatActivity;
import com.brivatix.forum.activity.Setting.SettingNotificationActivity;
import com.brivatix.forum.activity.Setting.SettingOlderModeActivity;
import com.brivatix.forum.activity.Setting.SettingRewardActivity;
import com.brivatix.forum.activity.Setting.SettingVideoActivity;
import com.brivatix.forum.activity.Setting.help.HelpActivity;
import com.brivatix.forum.activity.Setting.young.YoungModeActivity;
import com.brivatix.forum.base.retrofit.HostManager;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.apiservice.OtherService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.CheckVersionEntity;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.chat.RefreshChatEvent;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.FileUtils;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.InstallUtils;
import com.wangjing.utilslibrary.KeyInfoUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import event.AccountCancelEvent;
import event.ThemeChangedEvent;

import app.forum.support.AppUpdateHelper;

import app.http2.EntityCallback;
import app.http2.RequestCallback;

import app.redpacket.RedPacketTaskManager;

import user.UserManager;

import dao.MessageDao;

import app.http.ApiClient;

import fileutil.FileUtils2;

import preference.PreferenceHelper;

import config.AppConfig;
import config.AppConfig2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag, also used by checkUpdate and downloadApk.
     */
    public static final String TAG = "SettingActivity";//标签
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;//返回键相对布局
    @BindView(R.id.tool_bar)
    Toolbar toolbar;//标题栏
    @BindView(R.id.tv_setting)
    TextView tv_setting;//标题文字
    @BindView(R.id.setting_app_info)
    RelativeLayout setting_app_info;//关于我们
    @BindView(R.id.setting_clear_cache)
    RelativeLayout setting_clear_cache;//清除缓存
    @BindView(R.id.setting_clear_chat)
    RelativeLayout setting_clear_chat;//清空聊天记录
    @BindView(R.id.setting_cache_num)
    TextView setting_cache_num;//缓存大小
    @BindView(R.id.setting_feed_back)
    RelativeLayout setting_feed_back;//意见反馈
    @BindView(R.id.setting_update)
    RelativeLayout setting_update;//检查更新
    @BindView(R.id.setting_font)
    RelativeLayout setting_font;//切换字号
    @BindView(R.id.setting_notification)
    RelativeLayout setting_notification;//消息推送
    @BindView(R.id.setting_read_history)
    RelativeLayout setting_read_history;//浏览历史
    @BindView(R.id.setting_message)
    RelativeLayout setting_message;//聊天设置
    @BindView(R.id.rl_setting_account)
    RelativeLayout rl_setting_account;//账号设置
    @BindView(R.id.rl_manage_account)
    RelativeLayout rl_manager_account;//账号管理
    @BindView(R.id.rl_setting_video)
    RelativeLayout rl_setting_video;//视频设置
    @BindView(R.id.setting_permission_des)
    RelativeLayout rlSettingPermissionDes;//权限说明
    @BindView(R.id.rl_setting_private)
    RelativeLayout rl_setting_private;//个人信息设置
    @BindView(R.id.rl_setting_reward)
    RelativeLayout rl_setting_reward;//打赏设置
    @BindView(R.id.rl_setting_help)
    RelativeLayout rlSettingHelp;//帮助
    @BindView(R.id.rl_setting_private_protect)
    RelativeLayout rl_setting_private_protect;//隐私保护

    @BindView(R.id.setting_dark_mode)
    RelativeLayout rlSettingDarkMode;//日间/夜间模式
    @BindView(R.id.setting_young_mode)
    RelativeLayout rlSettingYoungMode;//青少年模式
    @BindView(R.id.tb_night)
    ToggleButton tb_night;
    @BindView(R.id.rl_setting_login_or_logout)
    RelativeLayout rl_setting_login_or_logout;//登录/注销
    @BindView(R.id.tv_setting_login_or_logout)
    TextView tv_setting_login_or_logout;//登录/注销
    @BindView(R.id.setting_app_collect_info)//应用收集的个人信息
    RelativeLayout rlAppCollectInfo;
    @BindView(R.id.setting_sdk_collect_info)//第三方SDK收集个人信息说明
    RelativeLayout rlSdkCollectInfo;

    //长辈模式
    @BindView(R.id.setting_older_mode)
    RelativeLayout settingOlderMode;

    /**
     * Rebuilt on every successful update check that returns update text; kept only as a field.
     */
    public android.app.AlertDialog.Builder updateDialogBuilder;//软件更新对话框


    /**
     * Rebuilt each time the title is tapped while public-key display is enabled.
     */
    public AlertDialog.Builder keyDialogBuilder;//公钥信息
    /**
     * Created in refreshSettingViews; shown when a cache clear starts and dismissed by the
     * MSG_DISMISS message.
     */
    public ProgressDialog deleteDialog;//删除进度条
    /**
     * Created in refreshSettingViews and recreated in checkUpdate if still null, so an update
     * check works even before settings load.
     */
    public ProgressDialog checkUpdateDialog;//版本更新进度条
    /**
     * Copied from the IS_JOIN_MEET extra in init; 0 when the extra is absent or cannot be read.
     */
    public int joinMeetFlag;

    /**
     * Message codes for cacheSizeHandler; both are handled on the main thread so views can be
     * touched.
     */
    public static final int MSG_CACHE_SIZE = 0;//缓存大小
    public static final int MSG_DISMISS = 1;//取消对话框
    /**
     * Looked up by hand in init rather than bound by ButterKnife; initListener attaches the shared
     * click listener to it.
     */
    public RelativeLayout settingAppExplain;//说明
    /**
     * Holds the latest cache-clearing worker; a new thread replaces it on each confirmed clear.
     */
    public Thread clearCacheThread;

    /**
     * Runs on the thread that created the activity, letting the background cache-clear work safely
     * update views and dismiss dialogs.
     */
    public Handler cacheSizeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_CACHE_SIZE expects a Bundle with the text under the key "size"; MSG_DISMISS
            // closes the delete progress dialog only if it is still showing.
            switch (msg.what) {
                case MSG_CACHE_SIZE:
                    Bundle bd = msg.getData();
                    String cacheSize = bd.getString("size");
                    setting_cache_num.setText(cacheSize);
                    break;
                case MSG_DISMISS:
                    if (deleteDialog.isShowing()) deleteDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, since it looks up the annotated views in
        // the layout just set.
        setContentView(R.layout.activity_setting);//界面初始化
        ButterKnife.bind(this);
        settingAppExplain = findViewById(R.id.setting_app_explain);
        setSlideBack();

        // The extra is read inside try/catch so any failure while reading it falls back to 0.
        Intent intent = getIntent();
        int is_join_meet;

        try {
            is_join_meet = intent.getIntExtra("IS_JOIN_MEET", 0);
        } catch (Exception e) {
            is_join_meet = 0;
        }
        joinMeetFlag = is_join_meet;
        // Registers this activity for bus events such as AccountCancelEvent; onDestroy unregisters
        // it.
        MyApplication.getBus().register(this);//注册
        toolbar.setContentInsetsAbsolute(0, 0);
        // Views, listeners and dialogs are set up only once base settings exist, because several
        // rows depend on them; until then the loading view is shown.
        if (BaseSettingUtils.getInstance().isLoaded()) {
            //如果已经加载好
            refreshSettingViews();
        } else {
            mLoadingView.showLoading(true);
            // The observer fires once settings arrive, whether or not loading succeeded, and
            // builds the screen either way.
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.hideLoading();
                    refreshSettingViews();
                }
            });
        }

    }

    /**
     * 刷新配置项视图
     */
    private void refreshSettingViews() {
        // Sets up the views and listeners first, then the title tap handler; the progress dialogs
        // are created after that.
        initViews();//初始化界面布局
        initKeyCopy();//初始化操作

        // The delete dialog must exist before the clear-cache confirm button can show it.
        deleteDialog = DialogFactory.createProgressDialog(this);
        deleteDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        deleteDialog.setMessage("正在删除...");

        checkUpdateDialog = DialogFactory.createProgressDialog(this);
        checkUpdateDialog.setMessage(getString(R.string.check_update));


        // With reward type 1 the reward row hides when the reward flag is "1" and shows otherwise;
        // any other type hides it.
        if (BaseSettingUtils.getInstance().getRewardType() == 1) {
            if ("1".equals(BaseSettingUtils.getInstance().getRewardFlag())) {
                rl_setting_reward.setVisibility(View.GONE);
            } else {
                rl_setting_reward.setVisibility(View.VISIBLE);
            }
        } else {
            rl_setting_reward.setVisibility(View.GONE);
        }

        // This mode check runs after the type check and always sets visibility again, so reward
        // mode alone decides the final state: mode 0 shows the row, any other mode hides it.
        if (BaseSettingUtils.getInstance().getRewardMode() == 0) {
            rl_setting_reward.setVisibility(View.VISIBLE);
        } else {
            rl_setting_reward.setVisibility(View.GONE);
        }

        //登录后显示账号管理
        if (UserManager.getInstance().isLogin()) {
            // Account management is offered only to a logged-in user; the check uses the login
            // state at the time the settings finish loading.
            rl_manager_account.setVisibility(View.VISIBLE);
        } else {
            rl_manager_account.setVisibility(View.GONE);
        }

        //标志为1时隐藏清除聊天记录
        if ("1".equals(BaseSettingUtils.getInstance().getRewardFlag())) {
            // The same reward flag that can hide the reward row also hides the clear-chat row when
            // it equals "1".
            setting_clear_chat.setVisibility(View.GONE);
        } else {
            setting_clear_chat.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of running the base class back handling.
        finish();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The login/logout row sends clicks to onClick, whose branch also checks the login state
        // at tap time.
        rl_setting_login_or_logout.setOnClickListener(this);//注销
        setSupportActionBar(toolbar);
        // The title text is drawn by tv_setting, so the toolbar's own title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The cache size label starts hidden; only a MSG_CACHE_SIZE message gives it text.
        setting_cache_num.setVisibility(View.GONE);
        if (UserManager.getInstance().isLogin()) {//如果登录了
            tv_setting_login_or_logout.setText("退出当前账号");
        } else {
            tv_setting_login_or_logout.setText("登录");
        }
        // The dark mode row is shown only on Android 10 (API level Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //安卓10以下的不显示
            rlSettingDarkMode.setVisibility(View.VISIBLE);
        } else {
            rlSettingDarkMode.setVisibility(View.GONE);
        }

        // A resource flag hides the update check row entirely for the oversea build.
        if (getResources().getBoolean(R.bool.site_from_oversea)) {
            setting_update.setVisibility(View.GONE);
        }
        // The switch state comes from the "isShowNight" preference, the same key the toggle
        // listener writes.
        tb_night.setChecked(PreferenceHelper.getInstance().getBoolean("isShowNight", false), false);
        setUniversalTitle(tv_setting);
        initListener();//初始化监听
    }

    /**
     * Reports the logout for statistics first, using the current user id, then asks AccountUtils
     * to log out.
     */
    private void logout() {
        AdStatisticsUtils.reportLogout(mContext, UserManager.getInstance().getUserId());
        // On success it resets the red packet task state, posts LoginOutEvent on the bus and
        // closes this screen; onStart does nothing.
        AccountUtils.logout(true, new AccountUtils.ImLoginCallback() {
            @Override
            public void onSuccess() {
                RedPacketTaskManager.getInstance().reset();//重置小红包任务
                MyApplication.getBus().post(new LoginOutEvent());
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(final String reason) {
                // The failure callback may not run on the main thread, so the toast is posted
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    String content = "退出登录失败...";

                    @Override
                    public void run() {
                        // Appends the reason only when one is given; for example "timeout" gives
                        // "退出登录失败,timeout", and an empty reason keeps the default text.
                        if (!TextUtils.isEmpty(reason)) {
                            content = "退出登录失败," + reason;
                        }
                        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * 公钥信息
     */
    private void initKeyCopy() {
        // Both log lines are for debugging only and do not change behaviour.
        LogUtils.warn("setQfAdapters", "setData了了了了了了");
        LogUtils.warn("setData", "setData了了了了了了");
        // Tapping the title opens the key dialog only when AppConfig2 enables public-key display
        // and KeyInfoUtils returns a non-empty key; otherwise the tap does nothing.
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig2.isShowPublicKey()) {//显示公钥信息
                    final String publicKey = KeyInfoUtils.getPublicKey(mContext);
                    if (!TextUtils.isEmpty(publicKey)) {
                        keyDialogBuilder = new AlertDialog.Builder(mContext);
                        keyDialogBuilder.setTitle("公钥信息");
                        keyDialogBuilder.setMessage("" + publicKey);
                        keyDialogBuilder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // A clipboard failure is swallowed, and the dialog still closes
                                // below.
                                try {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("SignLabel", "" + publicKey);
                                    cmb.setPrimaryClip(clipData); //将clipData内容放到系统剪贴板里。

                                } catch (Exception e) {

                                }

                                // Closes the dialog whether or not the copy succeeded.
                                dialog.dismiss();
                            }
                        });
                        keyDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        keyDialogBuilder.setCancelable(true);
                        keyDialogBuilder.create().show();
                    }
                }
            }
        });
    }


    /**
     * 初始化监听
     */

    private void initListener() {
        // The back area closes the screen, the same as the system back key.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setting_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettingAppFontSizeActivity.class);
                startActivity(intent);
            }
        });
        // Starts the version check; the row is hidden for oversea builds, so this runs only where
        // it is visible.
        setting_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        // Clearing chat needs a logged-in user; otherwise the tap sends the user to login and
        // closes this screen.
        setting_clear_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    //如果登录了
                    android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(SettingActivity.this);//创建个对话框
                    dialogBuilder.setMessage("将清空所有聊天记录");
                    dialogBuilder.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//清空记录
                            // Clears stored messages and conversations in MessageDao and in the IM
                            // manager, then posts RefreshChatEvent so the conversation list
                            // reloads.
                            MessageDao messageDao = MessageDao.INSTANCE;
                            messageDao.clearAll();//清空全部
                            messageDao.clearConversations();//清空所有  会话
                            com.quadalio.qfim.core.QfImManager.INSTANCE.clearAll();
                            //更新会话列表
                            MyApplication.getBus().post(new RefreshChatEvent());
                            dialog.dismiss();
                        }
                    });
                    // A null listener lets the negative button just close the dialog; the dialog
                    // cannot be cancelled any other way.
                    dialogBuilder.setNegativeButton("取消", null);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.create().show();

                } else {
                    goToLogin();
                }

            }
        });
        settingOlderMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SettingOlderModeActivity.class));
            }
        });
        // Channel 3774 hides the browsing history row; every other channel shows it.
        if (AppConfig.channelId == 3774) {
            setting_read_history.setVisibility(View.GONE);
        } else {
            setting_read_history.setVisibility(View.VISIBLE);
        }
        // The remaining rows share this activity as their listener and are told apart by view id
        // in onClick.
        settingAppExplain.setOnClickListener(this);
        setting_app_info.setOnClickListener(this);
        setting_clear_cache.setOnClickListener(this);
        setting_feed_back.setOnClickListener(this);
        setting_read_history.setOnClickListener(this);

        setting_notification.setOnClickListener(this);
        setting_message.setOnClickListener(this);

        rl_setting_reward.setOnClickListener(this);
        rl_setting_video.setOnClickListener(this);
        rl_setting_private.setOnClickListener(this);
        rl_setting_private_protect.setOnClickListener(this);
        rl_setting_account.setOnClickListener(this);
        rl_manager_account.setOnClickListener(this);
        rlSettingHelp.setOnClickListener(this);
        rlSettingDarkMode.setOnClickListener(this);
        rlSettingYoungMode.setOnClickListener(this);
        rlAppCollectInfo.setOnClickListener(this);
        rlSdkCollectInfo.setOnClickListener(this);
        rlSettingPermissionDes.setOnClickListener(this);
        // A toggle saves the new state under "isShowNight", fades the night cover in or out, then
        // posts ThemeChangedEvent(0) so other screens can react.
        tb_night.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean checked) {
                PreferenceHelper.getInstance().putBoolean("isShowNight", checked);
                if (checked) {
                    showNightAnimator();
                } else {
                    showDayAnimator();
                }
                MyApplication.getBus().post(new ThemeChangedEvent(0));//皮肤更改了
            }
        });
    }

    /** Night mode on: the dim night cover fades in over the window (it takes no touches). */
    private void showNightAnimator() {
        // The cover is added straight to the window's decor view, so it sits above the whole
        // content layout.
        android.view.ViewGroup decor = (android.view.ViewGroup) getWindow().getDecorView();
        // Looked up by tag so that repeated toggles reuse one cover instead of stacking several.
        View frame = decor.findViewWithTag("night_frame");
        if (frame == null) {
            frame = new View(this);
            frame.setTag("night_frame");
            // Translucent black, so the content stays visible under the cover.
            frame.setBackgroundColor(0x66000000);
            decor.addView(frame, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Resets alpha to 0 each time, so a reused cover fades in again over 300 ms instead of
        // staying at full alpha.
        frame.setAlpha(0f);
        frame.animate().alpha(1f).setDuration(300).start();
    }

    /** Night mode off: the night cover fades out and is taken away. */
    private void showDayAnimator() {
        // Finds the cover by the same tag showNightAnimator uses; final so the end action can
        // remove it.
        final android.view.ViewGroup decor = (android.view.ViewGroup) getWindow().getDecorView();
        final View frame = decor.findViewWithTag("night_frame");
        if (frame != null) {
            // The view is removed only after the 300 ms fade ends; if no cover exists, nothing
            // happens.
            frame.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    decor.removeView(frame);
                }
            }).start();
        }
    }

    /**
     * 清理缓存对话框
     */
    private void showClearCacheDialog() {

        // Asks before clearing; only the confirm button starts the work.
        final Custom2btnDialog dialog = new Custom2btnDialog(this);
        dialog.showInfo("确定要清除缓存？", "确定", "取消");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until MSG_DISMISS reaches cacheSizeHandler.
                deleteDialog.show();
                // These clears run on the main thread; any exception is swallowed so the worker
                // thread below still starts.
                try {
                    CookieManager.getInstance().removeAllCookies(null); //清空cookie
                    WebStorage.getInstance().deleteAllData();//清空缓存
                    WebViewDatabase.getInstance(mContext).clearUsernamePassword();//清除 broser 用户名、 密码
                    WebViewDatabase.getInstance(mContext).clearHttpAuthUsernamePassword(); //清除 httpAuth auth用户名、 密码
                    WebViewDatabase.getInstance(mContext).clearFormData();//清除 表单数据
                    WebIconDatabase.getInstance().removeAllIcons();//删除 web 图标数据库
                    GeolocationPermissions.getInstance().clearAll();//清空地理位置设置
                    BaseSettingUtils.getInstance().clearLocalData();
                    // Glide's memory cache is cleared here on the main thread, while its disk
                    // cache is cleared in the worker thread, as Glide requires.
                    Glide.get(mContext).clearMemory();
                } catch (Exception e) {

                }
                // File deletion runs off the main thread because walking and deleting directories
                // can be slow.
                clearCacheThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the stored base settings and the system cookies before removing
                        // cache folders.
                        BaseSettingUtils.getInstance().clearSettingCache();
                        SystemCookieUtil.removeCookie();
                        //清空视频缓存
                        FileUtils.clearVideoCache(mContext);
                        //清除应用目录以及缓存目录
                        FileUtils2.deleteFile(new File(AppConfig.cacheDir));
                        FileUtils2.deleteFile(new File(AppConfig.tempCacheDir));
                        // Removes Glide's disk cache, then the app's internal and external cache
                        // directories.
                        Glide.get(mContext).clearDiskCache();
                        FileUtils2.deleteFile(mContext.getCacheDir());
                        FileUtils2.deleteFile(mContext.getExternalCacheDir());
                        // The dialog is dismissed only from the settings observer's callback, so
                        // it stays up until that callback runs.
                        BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                            @Override
                            public void onBaseSettingReceived(boolean success) {
                                // Waits one second before dismissing, so the progress dialog stays
                                // on screen at least that long after the callback.
                                cacheSizeHandler.sendEmptyMessageDelayed(MSG_DISMISS, 1000);
                            }
                        });
                    }
                });
                // The confirm dialog closes at once while the worker runs in the background.
                clearCacheThread.start();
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
     * Opens login and closes this screen, so returning from login does not land back here.
     */
    public final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Adds up the sizes of all files under a folder, recursing into subfolders; for files of 10
     * and 20 bytes plus a subfolder holding 5 bytes it returns 35.
     */
    public final long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable folder; that case adds
            // nothing, so the result is 0.
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        // Each file's size is taken from available() on a freshly opened stream.
                        FileInputStream fileStream = new FileInputStream(fileList[i]);
                        size = size + fileStream.available();
                        fileStream.close();
                        LogUtils.info("file", "size:" + size);
                    }
                }
            }
        } catch (IOException e) {
        }
        // An IOException ends the walk early and returns whatever had been added up so far.
        return size;
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {//检查更新
        // Recreates the progress dialog if it is missing, since checkUpdate can run before
        // refreshSettingViews.
        if (checkUpdateDialog == null) {
            checkUpdateDialog = DialogFactory.createProgressDialog(this);
            checkUpdateDialog.setMessage(mContext.getString(R.string.check_update));
        }
        checkUpdateDialog.show();

        String currentVersion = ResUtils.getString(R.string.versionName);//当前版本
        // Sends 1 for a tablet and 0 for a phone, together with the lower-cased platform name and
        // the current version name.
        final int is_pad = DensityUtils.isTablet() ? 1 : 0;//0为手机端
        final String os = DensityUtils.getPlatformName().toLowerCase();//安卓平台
        // The request runs asynchronously, and each callback closes the progress dialog if it is
        // still showing.
        ApiClient.getInstance().getService(OtherService.class).getVersionInfo(currentVersion, is_pad, os).enqueue(new EntityCallback<BaseEntity<CheckVersionEntity.VersionInfoEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<CheckVersionEntity.VersionInfoEntity>> call, Throwable error, int id) {
                //失败时
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    // On failure the dialog just closes, with no message to the user.
                    checkUpdateDialog.dismiss();//关闭对话框
                }

            }

            @Override
            public void onSuc(BaseEntity<CheckVersionEntity.VersionInfoEntity> response) {
                //成功时
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
                // Prefixing with "" turns a null field into the text "null", so only empty strings
                // from the server count as empty below.
                final String url = "" + response.getData().getUrl();//软件的 下载地址
                final String content = "" + response.getData().getContent();
                final String versionName = "" + response.getData().getVersion_name();
                String tips = "" + response.getData().getForce_upgrade_reminder();
                final int upgrade_type = response.getData().getUpgrade_type();
                // No dialog is shown when both the force-upgrade tip and the content are empty;
                // either one alone is enough to offer an update.
                if (TextUtils.isEmpty(tips) && TextUtils.isEmpty(content)) {
                    LogUtils.info(TAG, "无需升级的版本");
                } else {
                    updateDialogBuilder = new android.app.AlertDialog.Builder(SettingActivity.this);
                    updateDialogBuilder.setTitle("发现新版本");
                    updateDialogBuilder.setMessage("" + response.getData().getContent());

                    //弹框按钮显示内容
                    String actionStr;
                    // The button label picks the action: type 1 opens the app market; an APK link
                    // gives "去下载" when no local APK is stored or the version changed, and "去安装"
                    // otherwise; any other link opens the browser.
                    if (upgrade_type == 1) {
                        actionStr = "去更新";
                    } else {
                        actionStr = AppUpdateHelper.INSTANCE.isApkUrl(url) ? (StringUtils.isEmpty(AppUpdateHelper.INSTANCE.getLocalApkPath()) || AppUpdateHelper.INSTANCE.isVersionChanged(versionName) ? "去下载" : "去安装") : "跳转浏览器下载";
                    }
                    final String actionText = actionStr;
                    // The click handler switches on the same label text, so a label change must be
                    // made in both places.
                    updateDialogBuilder.setPositiveButton(actionText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // "去下载" matches no case and falls to default, which downloads the
                                // APK for this version.
                                switch (actionText) {
                                    case "去安装":
                                        File apkFile = new File(AppUpdateHelper.INSTANCE.getLocalApkPath());
                                        InstallUtils.installApk(mContext, apkFile);
                                        break;
                                    case "跳转浏览器下载":
                                        AppUpdateHelper.INSTANCE.openUpdateUrl(mContext, url);
                                        break;
                                    case "去更新":
                                        boolean updateAppSuccess = IntentHelper.openAppInMarket(mContext);
                                        if (!updateAppSuccess) {
                                            Toast.makeText(mContext, "更新失败", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    default:
                                        // For example, with a new version name the label is "去下载",
                                        // so the APK at url is downloaded and then installed.
                                        downloadApk(url, versionName);
                                }
                            } catch (Exception e) {
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", null);
                    // Not cancellable, so the user must choose the action or "取消".
                    updateDialogBuilder.setCancelable(false);
                    updateDialogBuilder.create().show();

                }
            }

            @Override
            public void onAfter() {
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CheckVersionEntity.VersionInfoEntity> response, int id) {
                // For ret 10001 the server text is shown and the method returns without closing
                // the dialog here; for any other code the dialog closes.
                if (response.getRet() == 10001) {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
            }
        });
    }


    /**
     * An empty URL only logs a warning and returns; otherwise the file is downloaded into
     * AppConfig.apkDownloadDir, with the storage permission handled by FileUtils.
     */
    public final void downloadApk(final String url, final String versionName) {
        if (StringUtils.isEmpty(url)) {
            LogUtils.warn(TAG, "下载地址为空");
            return;
        }
        FileUtils.downloadWithStoragePermission(mContext, false, url, 2,
                AppConfig.apkDownloadDir, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        try {
                            LogUtils.debug("response : " + path);
                            // A downloaded path ending in ".apk.1" is renamed to end in ".apk";
                            // for example "forum.apk.1" becomes "forum.apk".
                            if (!StringUtils.isEmpty(path) && path.endsWith(".apk.1")) {//后缀名字替换
                                path = path.replace(".apk.1", ".apk");
                                // The rename uses the first file listed in the download directory,
                                // not the returned path itself.
                                File file = new File(AppConfig.apkDownloadDir);
                                if (file.exists()) {
                                    File[] files = file.listFiles();
                                    if (files.length > 0) {
                                        files[0].renameTo(new File(path));//直接重命名
                                    }
                                }
                            }
                            // Marks the download as finished, then installs from the path when it
                            // is not empty; any exception is swallowed.
                            PreferenceHelper.getInstance().putBoolean("downloadFinish", true);//下载完成
                            if (!StringUtils.isEmpty(path))
                                InstallUtils.installApk(mContext, new File(path));
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Request request, Exception exception, int what) {
                        // A failed download empties the download directory.
                        AppUpdateHelper.INSTANCE.clearDownloadDir();
                    }
                }, getString(R.string.app_name_pinyin), versionName);
    }

    //当再次回来时调用
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Called through the app bus after account cancellation; it closes this screen.
     */
    public void onEvent(AccountCancelEvent event) {
        LogUtils.warn("===注销成功", "关闭SettingActivity");
        finish();
    }


    @Override
    public void onClick(final View v) {
        // Rows are told apart by view id; several branches send a logged-out user to login instead
        // of the target screen.
        switch (v.getId()) {
            case R.id.setting_app_explain:
                startActivity(new Intent(this, ExplainActivity.class));
                break;
            case R.id.rl_setting_reward:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, SettingRewardActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.setting_read_history:
                startActivity(new Intent(this, ViewHistoryActivity.class));
                break;
            case R.id.setting_permission_des:
                // The permission page depends on the build channel: 35 and 4880 have their own
                // asset pages, and every other channel uses the default.
                String url = "";//跳转的链接
                switch (AppConfig.channelId) {
                    case 35:
                        url = "file:///android_asset/apppermissiondes_35.html";
                        break;
                    case 4880:
                        url = "file:///android_asset/apppermissiondes_4880.html";
                        break;
                    default:
                        url = "file:///android_asset/apppermissiondes.html";
                }
                SystemWebviewActivity.jump(SettingActivity.this, url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_app_info:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_clear_cache://清除缓存
                showClearCacheDialog();
                break;
            case R.id.setting_feed_back://意见反馈
                // Feedback needs a logged-in user and a configured feedback board; without a board
                // a toast asks for one and nothing opens.
                if (!UserManager.getInstance().isLogin()) {
                    //如果用户没有登录
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                String forumId = BaseSettingUtils.getInstance().getFeedbackBoard();
                if (TextUtils.isEmpty(forumId)) {
                    Toast.makeText(mContext, "请先设置意见反馈板块", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The board value is opened through UrlRouter, which decides where it leads.
                UrlRouter.openUrl(mContext, forumId, true);
                break;
            case R.id.rl_setting_login_or_logout:
                // Logged in: asks for confirmation and runs logout() on confirm. Logged out:
                // goToLogin, which also closes this screen.
                if (UserManager.getInstance().isLogin()) {//如果登录了
                    final Custom2btnDialog dialog = new Custom2btnDialog(this);
                    dialog.showInfo("确定要退出登录吗？", "确定", "取消");
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logout();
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
                    goToLogin();//登录
                }

                break;
            case R.id.rl_setting_video:
                startActivity(new Intent(mContext, SettingVideoActivity.class));
                break;
            case R.id.setting_notification:
                startActivity(new Intent(this, SettingNotificationActivity.class));
                break;
            case R.id.rl_setting_private:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, SetPrivateInfoActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.rl_setting_account:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, SettingAccountActivity.class));//账号设置
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.rl_manage_account:
                startActivity(new Intent(mContext, ManagerAccountActivity.class));
                break;
            case R.id.rl_setting_help:
                startActivity(new Intent(mContext, HelpActivity.class));
                break;

            case R.id.rl_setting_private_protect:
                //进入隐私保护
                startActivity(new Intent(mContext, PrivateProtectActivity.class));
                break;
            case R.id.setting_dark_mode:
                Intent darkModeIntent = new Intent(mContext, DarkThemeActivity.class);
                startActivity(darkModeIntent);
                break;
            case R.id.setting_young_mode:
                Intent youngModeIntent = new Intent(mContext, YoungModeActivity.class);
                startActivity(youngModeIntent);
                break;
            case R.id.setting_message:
                if (UserManager.getInstance().isLogin()) {//进入设置聊天
                    startActivity(new Intent(this, SettingEMChatActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.setting_app_collect_info:
                if (!UserManager.getInstance().isLogin()) {
                    //如果用户没有登录
                    Intent reportOrWithdraw = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(reportOrWithdraw);
                    return;
                }
                SystemWebviewActivity.jump(SettingActivity.this, "file:///android_asset/personalinformation/index.html", "", false, false, true, 0, false, "");
                break;
            case R.id.setting_sdk_collect_info:
                // Unlike the other info pages, this one loads from the server host instead of a
                // bundled asset.
                SystemWebviewActivity.jump(SettingActivity.this, HostManager.HOST + "wap/download/third-party-sdk-instruction", "", false, false, true, 0, false, "");
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init; without it the bus would keep this finished activity
        // registered for events.
        MyApplication.getBus().unregister(this);
    }

}
