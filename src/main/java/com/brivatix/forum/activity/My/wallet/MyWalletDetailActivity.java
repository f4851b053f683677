/*
 * Shows the signed-in user's wallet: balance, gold, reward money, optional rebate earnings, and a
 * tips banner that leads to phone binding or payment-password setup. Loading is a chain: init
 * checks login and asks BaseSettingUtils for the base settings with this activity as observer.
 * onBaseSettingReceived then calls getData, whose success callback fills the views and stores the
 * URLs, balance and walletData that onClick later reads. Pull-to-refresh, retry taps, result codes
 * from the tip screens and PayResultEvent or WalletChangedEvent on the application bus all rerun
 * getData. The bus registration made in init is undone in onDestroy.
 */
package com.brivatix.forum.activity.My.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.BindPhoneActivity;
import com.brivatix.forum.activity.My.RedPacketListActivity;
import com.brivatix.forum.activity.VerifySetPayPwdActivity;
import com.brivatix.forum.activity.login.OneClickVerifyPhoneActivity;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.BaseSettingDataEntity;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.wallet.MyWalletDetailEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_MyWalletDetailActivity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.AccountApiService;

import user.UserManager;

import event.WalletChangedEvent;

public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver_MyWalletDetailActivity {

    public static final String TAG = MyWalletDetailActivity.class.getSimpleName();
    public Button withdrawalButton;
    public Button rechargeButton;
    public Button purchaseButton;
    public TextView consumptionDetailText;
    public TextView rewardDetailText;
    public TextView assetDetailText;
    public LinearLayout goldCenterLayout;
    public LinearLayout goldMallLayout;
    public TextView goldMallText;
    public TextView goldCenterText;
    public Toolbar toolbar;
    public RelativeLayout balanceLayout;
    public RelativeLayout goldLayout;
    public RelativeLayout walletLayout;
    public TextView balanceText;
    public TextView goldText;
    public TextView balanceText1;
    public TextView goldText1;
    public TextView tipsText;
    public TextView goldTitleText;
    public TextView goldTitleText1;
    public ConstraintLayout redPacketLayout;
    public ForegroundColorSpan highlightSpan;
    public int tipsType;
    public SwipeRefreshLayout refreshLayout;
    public String goldUrl;
    public String storeUrl;
    public LinearLayout bottomLayout;
    public TextView titleText;
    public String balance;
    public RelativeLayout encourageLayout;
    public TextView encourageGoldText;
    public String encourageDesc;
    public Button withdrawCashButton;
    public String encourageTransferUrl;
    public ImageView rewardQuestionIcon;
    public String placeholderOne;
    public String placeholderTwo;
    public String placeholderThree;
    public String recordUrl;

    /**
     * Detail from the latest successful load; null until getData's success callback runs with
     * non-null data. The asset-detail clicks read the gold name from it.
     */
    public MyWalletDetailEntity.MyWalletDetailData walletData;
    /**
     * True only when a VIEW intent started this activity as the root of its task; it decides
     * between plain finish and finishAndGoToMain on back.
     */
    public boolean fromViewAction = false;
    public ConstraintLayout rebateLayout;
    public TextView rebateText;
    public String tbkUrl;
    public TextView rebateDescText;
    public BaseSettingDataEntity settingData;

    /**
     * Returns true to the base activity's secure-screen hook for this wallet page.
     */
    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be looked up before initView and setClickListeners run, because both
        // dereference the fields that findViews sets.
        setContentView(R.layout.activity_my_wallet_detail);
        setSlideBack();
        // The bus delivers events to the onEvent overloads below, and onDestroy unregisters. If
        // the activity finishes early for a missing login, it still stays registered until it is
        // destroyed.
        MyApplication.getBus().register(this);
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        setClickListeners();
        // The login check sits inside this null check, so it runs only when the base class created
        // a loading view. Otherwise the flow goes straight on to the settings request.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
            //判断登录
            if (!UserManager.getInstance().isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                return;
            }
        }
        // A VIEW action means a web link opened this page. Recording isTaskRoot lets onBackPressed
        // avoid closing the only activity in the task.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            //网页中跳转过来的，同时需判断是否是本页面是在Task的根页面
            fromViewAction = isTaskRoot();
        }

        // The wallet request is not made here: it waits for the settings result in
        // onBaseSettingReceived, so the gold name and other settings are in place before getData
        // fills the page.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    @Override
    public void onBaseSettingReceived(boolean onBaseSettingSucceed) {
        LogUtils.e("onBaseSettingReceived", "收到onBaseSettingSucceed ==" + onBaseSettingSucceed);
        // On success data is fetched only for a signed-in user. On failure the loading view shows
        // error code 9998, and tapping it requests the settings again, which calls back into this
        // same method.
        if (onBaseSettingSucceed) {
            if (UserManager.getInstance().isLogin()) {
                getData();
            }
        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseSettingUtils.getInstance().requestBaseSetting(MyWalletDetailActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Binds every view field used elsewhere, including tipsLayout, which is declared further down
     * beside showTips.
     */
    private void findViews() {
        toolbar = findViewById(R.id.tool_bar);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        withdrawalButton = findViewById(R.id.btn_withdrawal);
        rechargeButton = findViewById(R.id.btn_recharge);
        purchaseButton = findViewById(R.id.btn_purchase);
        goldCenterLayout = findViewById(R.id.ll_gold_center);
        goldMallLayout = findViewById(R.id.ll_gold_mall);
        tipsLayout = findViewById(R.id.ll_tips);
        balanceLayout = findViewById(R.id.rl_balance);
        goldLayout = findViewById(R.id.rl_gold);
        walletLayout = findViewById(R.id.rl_wallet);
        consumptionDetailText = findViewById(R.id.tv_consumption_detail);
        rewardDetailText = findViewById(R.id.tv_reward_detail);
        assetDetailText = findViewById(R.id.tv_asset_detail);
        goldCenterText = findViewById(R.id.tv_gold_center);
        goldMallText = findViewById(R.id.tv_gold_mall);

        balanceText = findViewById(R.id.tv_balance);
        goldText = findViewById(R.id.tv_gold);
        balanceText1 = findViewById(R.id.tv_balance1);
        goldText1 = findViewById(R.id.tv_gold1);
        tipsText = findViewById(R.id.tv_tips);
        goldTitleText = findViewById(R.id.tv_gold_title);
        goldTitleText1 = findViewById(R.id.tv_gold_title1);

        redPacketLayout = findViewById(R.id.cl_red_packet_record);
        bottomLayout = findViewById(R.id.ll_bottom);
        titleText = findViewById(R.id.tv_title);
        encourageLayout = findViewById(R.id.rl_jingli_gold);
        encourageGoldText = findViewById(R.id.tv_jiangli_gold);
        withdrawCashButton = findViewById(R.id.btn_tixian);
        rewardQuestionIcon = findViewById(R.id.tv_jiangli_question);

        rebateLayout = findViewById(R.id.cl_rebate);
        rebateText = findViewById(R.id.tv_rebate);
        rebateDescText = findViewById(R.id.des_rebate);
    }

    /**
     * The listeners for the balance, gold and reward amount texts are added later, inside
     * getData's success callback, once there is data behind them.
     */
    private void setClickListeners() {
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        goldCenterLayout.setOnClickListener(this);
        goldMallLayout.setOnClickListener(this);
        assetDetailText.setOnClickListener(this);
        consumptionDetailText.setOnClickListener(this);
        rewardDetailText.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);

        withdrawCashButton.setOnClickListener(this);
        rewardQuestionIcon.setOnClickListener(this);
        rebateLayout.setOnClickListener(this);
    }

    /**
     * Fetches the wallet detail asynchronously. Each outcome updates the loading view: hidden on
     * success, an error with a retry that calls getData on failure. onAfter then stops the swipe
     * spinner whichever path ran.
     */
    private void getData() {
        Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call = ApiClient.getInstance().createService(AccountApiService.class).getWalletDetail();
        call.enqueue(new EntityCallback<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>>() {


            @Override
            public void onSuc(final BaseEntity<MyWalletDetailEntity.MyWalletDetailData> result) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // When the data is null the loading view has already been dismissed and the page
                // keeps its previous contents.
                if (null != result.getData()) {
                    //初始化
                    MyWalletDetailEntity.MyWalletDetailData data = result.getData();
                    walletData = result.getData();

                    encourageDesc = data.getEncourage_desc();
                    // Amounts are built as value plus unit suffix, for example balance 12.50
                    // becomes 12.50 followed by the yuan character. SpanUtils is set to a 12 dp
                    // font before create.
                    SpanUtils encourageSpan = new SpanUtils();
                    encourageSpan.append(data.getEncourage_coin());
                    encourageSpan.append("元");
                    encourageSpan.fontSize = 12;
                    encourageSpan.fontSizeIsDp = true;
                    encourageGoldText.setText(encourageSpan.create());

                    // An empty tip hides the banner; any other text goes through showTips, which
                    // styles it and sets the banner's click handling.
                    if (TextUtils.isEmpty(data.getTips())) {
                        tipsLayout.setVisibility(View.GONE);
                    } else {
                        showTips(data);
                    }
                    // The mall label from initView, the gold name plus a suffix, is replaced only
                    // when the server sends a non-empty store name.
                    if (!TextUtils.isEmpty(data.getGold_store_name())) {
                        goldMallText.setText(data.getGold_store_name());
                    }
                    goldUrl = data.getGold_url();
                    storeUrl = data.getStore_url();
                    encourageTransferUrl = data.getEncourage_transfer_url();
                    // Each successful load hides the generic wallet block and shows the separate
                    // balance and gold blocks.
                    walletLayout.setVisibility(View.GONE);
                    balanceLayout.setVisibility(View.VISIBLE);
                    goldLayout.setVisibility(View.VISIBLE);

                    goldTitleText.setText(data.getGold_name());
                    SpanUtils balanceSpan = new SpanUtils();
                    balanceSpan.append(data.getBalance());
                    balanceSpan.append("元");
                    balanceSpan.fontSize = 12;
                    balanceSpan.fontSizeIsDp = true;
                    balanceText.setText(balanceSpan.create());
                    SpanUtils goldSpan = new SpanUtils();
                    goldSpan.append(data.getGold());
                    goldSpan.append("个");
                    goldSpan.fontSize = 12;
                    goldSpan.fontSizeIsDp = true;
                    goldText.setText(goldSpan.create());

                    // Kept for the withdrawal screen, which receives it as the withdrawal_number
                    // extra.
                    balance = data.getBalance();
                    // A flag of 0 hides its button. Nothing here shows it again, so the button
                    // stays hidden for the life of the activity even if a later load returns
                    // another value.
                    if (0 == data.getBuy_gold()) {
                        purchaseButton.setVisibility(View.GONE);
                    }
                    if (0 == data.getCash()) {
                        withdrawalButton.setVisibility(View.GONE);
                    }
                    if (0 == data.getCharge()) {
                        rechargeButton.setVisibility(View.GONE);
                    }

                    // The reward withdrawal button is shown only when a transfer URL exists, since
                    // its click opens that URL.
                    if (StringUtils.isEmpty(data.getEncourage_transfer_url())) {
                        withdrawCashButton.setVisibility(View.GONE);
                    } else {
                        withdrawCashButton.setVisibility(View.VISIBLE);
                    }

                    //余额、估值和奖励金点击都跳转到资产详情
                    balanceText.setOnClickListener(MyWalletDetailActivity.this);
                    goldText.setOnClickListener(MyWalletDetailActivity.this);
                    encourageGoldText.setOnClickListener(MyWalletDetailActivity.this);

                    if (1 == data.getShow_store_entry()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    recordUrl = data.getRecord();

                    // The rebate block is made visible and filled only when the flag is 1. For
                    // example, a profit of 3.2 becomes the today-estimate label ending in 3.2 and
                    // the yuan character.
                    if (1 == data.getOpen_tbk()) {
                        rebateLayout.setVisibility(View.VISIBLE);
                        rebateText.setText(data.getTbk_name() + "收益");
                        rebateDescText.setText("今日预估收益：" + data.getTbk_today_profit() + "元");
                        tbkUrl = data.getTbk_url();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> call, Throwable t, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }


            @Override
            public void onOtherRet(BaseEntity<MyWalletDetailEntity.MyWalletDetailData> loginRegisterResult, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(loginRegisterResult.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                if (null != refreshLayout && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Sets the spinner colours and wires pull-to-refresh to getData. It also gives the mall and
     * center labels the current gold name plus a suffix, and onResume sets these again once
     * settings have loaded.
     */
    private void initView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        goldMallText.setText(BaseSettingUtils.getInstance().getGoldName().concat("商城"));
        goldCenterText.setText(BaseSettingUtils.getInstance().getGoldName().concat("中心"));
        // Caps the first balance text at screen width divided by 2.7, so a 1080 px screen gives
        // 400 px.
        balanceText1.setWidth((int) (DensityUtils.getScreenWidth(mContext) / 2.7f));

        setUniversalTitle(titleText);
    }

    /**
     * Handler for views that declare it in the layout; it goes through onBackPressed so the
     * task-root case is handled the same way.
     */
    public void finish(View view) {
        onBackPressed();
    }

    /**
     * Most navigation buttons first drop repeated taps through ClickUtils.isFastClick. URL entries
     * go through openUrl, and asset-detail entries pass a tab index and the gold name from
     * walletData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent withdrawalIntent = new Intent(this, MyWalletWithdrawalActivity.class);
                withdrawalIntent.putExtra("withdrawal_number", balance);
                startActivity(withdrawalIntent);
                break;
            case R.id.btn_recharge:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent rechargeIntent = new Intent(this, MyWalletRechargeActivity.class);
                startActivity(rechargeIntent);
                break;

            case R.id.btn_purchase:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent purchaseIntent = new Intent(this, MyWalletPurchaseActivity.class);
                startActivity(purchaseIntent);
                break;

            case R.id.ll_gold_center:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                openUrl("" + goldUrl);
                break;

            case R.id.ll_gold_mall:
                if (ClickUtils.isFastClick()) {
                    return;
                }

                openUrl("" + storeUrl);
                break;

            case R.id.tv_asset_detail:
                // Index 0 here and for the balance texts, 2 for gold, 1 for reward money. They are
                // passed to MyAssetDetailActivity as given.
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());
                break;

            case R.id.tv_reward_detail:
                startActivity(new Intent(this, MyRewardDetailActivity.class));
                break;

            case R.id.tv_consumption_detail:
                openUrl(recordUrl);
                break;

            case R.id.cl_red_packet_record:
                startActivity(new Intent(mContext, RedPacketListActivity.class).putExtra("type", 1));
                break;

            case R.id.tv_balance:
            case R.id.tv_balance1:
                MyAssetDetailActivity.navToActivity(this, 0, walletData.getGold_name());

                break;

            case R.id.tv_gold:
            case R.id.tv_gold1:
                MyAssetDetailActivity.navToActivity(this, 2, walletData.getGold_name());

                break;

            case R.id.tv_jiangli_gold:
                MyAssetDetailActivity.navToActivity(this, 1, walletData.getGold_name());
                break;

            case R.id.btn_tixian:
                if (ClickUtils.isFastClick()) {
                    return;
                }

                openUrl(encourageTransferUrl);
                break;

            // Shows the reward description in a left-aligned dialog whose confirm button only
            // dismisses it. Nothing happens when no description has loaded.
            case R.id.tv_jiangli_question:
                if (StringUtils.isEmpty(encourageDesc)) {
                    return;
                }

                Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                dialog.contentText.setGravity(Gravity.LEFT);
                dialog.showInfo(encourageDesc, "确定");
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.cl_rebate:
                openUrl(tbkUrl);

                break;
        }
    }

    /**
     * Opens the URL in the app's web view through IntentHelper. A null or empty URL shows a short
     * network-error toast instead.
     */
    public final void openUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            IntentHelper.openWebviewWithBundle(mContext, url, null);
        } else {
            Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tips banner container, bound in findViews, hidden for empty tips or result code 108, and
     * made clickable by showTips.
     */
    public LinearLayout tipsLayout;

    /**
     * Styles and wires the tips banner. The highlight colour span is created once and reused on
     * later loads. The text is wrapped in a SpannableString so one phrase can be coloured.
     */
    public final void showTips(final MyWalletDetailEntity.MyWalletDetailData data) {
        if (highlightSpan == null) {
            highlightSpan = new ForegroundColorSpan(Color.parseColor("#3d8ec1"));
        }
        tipsType = data.getTips_type();
        String tipsAll = data.getTips();
        SpannableString interestingSpan = new SpannableString(tipsAll);
        // Type 1 colours the last occurrence of the five-character bind-phone phrase and type 2
        // the last occurrence of the three-character go-set phrase. If the phrase starts at index
        // 10, the span covers 10 to 15 or 10 to 13. Type 3 keeps plain text; any other type shows
        // a toast with the type value.
        switch (data.getTips_type()) {
            case 1://绑定手机
                int start = tipsAll.lastIndexOf("绑定手机号");
                interestingSpan.setSpan(highlightSpan, start, start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            case 2://设置支付密码
                int start2 = data.getTips().lastIndexOf("去设置");
                interestingSpan.setSpan(highlightSpan, start2, start2 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:

                break;
            default:
                Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                break;
        }
        tipsText.setText(interestingSpan);
        // The click handler reads data.getTips_type() from the data captured at the time showTips
        // ran. Each reload that calls showTips replaces the handler with one bound to the newer
        // data.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示语类型
                //1：手机号绑定；2：支付密码
                switch (data.getTips_type()) {
                    case 1://绑定手机号
                        // When AccountSecurityUtils asks for one-click verification, both tip
                        // types go through OneClickVerifyPhoneActivity, and the comeType extra
                        // tells it which flow follows. Otherwise the direct bind or set-password
                        // screen opens. Every path uses request code 100.
                        if (AccountSecurityUtils.needOneClickVerify(mContext)) {
                            //需要一键验证
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "bind_newphone");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, BindPhoneActivity.class), 100);
                        }
                        break;
                    case 2://设置支付密码
                        if (AccountSecurityUtils.needOneClickVerify(mContext)) {
                            //需要一键验证
                            Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                            intent.putExtra("comeType", "verify_phone_setpaypwd");
                            startActivityForResult(intent, 100);
                        } else {
                            startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                        }

                        break;
                    case 3:

                        break;
                    default:
                        Toast.makeText(mContext, "提示语类型错误" + data.getTips_type(), Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // fromViewAction is true only for a link launch that made this the task root. There
        // finishAndGoToMain is used instead of finish.
        if (fromViewAction) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any launched screen returning 108 hides the tips banner
        // and one returning 109 reloads the wallet, whatever its request code.
        switch (resultCode) {
            case 108:
                //隐藏提示语
                tipsLayout.setVisibility(View.GONE);
                break;
            case 109:
                //刷新页面
                getData();
                break;
        }
    }

    /**
     * A payment result posted on the bus reloads the wallet so the balance and gold shown are
     * current.
     */
    public void onEvent(PayResultEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultEvent");
        getData();
    }

    /**
     * Any wallet change posted on the bus triggers the same reload.
     */
    public void onEvent(WalletChangedEvent event) {
        LogUtils.e(TAG, "onEvent---PayResultRefreshEvent");
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This retries the load only while the loading view is still on screen and the user is
        // signed in. When settings are already loaded it refreshes the gold-name labels and
        // fetches directly. Otherwise it requests settings, and onBaseSettingReceived then
        // continues the chain.
        if (mLoadingView != null && mLoadingView.isShowing() && UserManager.getInstance().isLogin()) {
            mLoadingView.showLoading(false);
            if (BaseSettingUtils.getInstance().isBaseSettingLoaded()) {
                goldMallText.setText(BaseSettingUtils.getInstance().getGoldName().concat("商城"));
                goldCenterText.setText(BaseSettingUtils.getInstance().getGoldName().concat("中心"));
                getData();
            } else {
                BaseSettingUtils.getInstance().requestBaseSetting(this);
            }
        }
    }

}
