/*
 * Runs the wallet withdrawal screen: it loads the user's balance, limits, fee rules and bound
 * accounts from the server, lets the user choose WeChat or Alipay as the payout channel, and
 * submits a withdrawal after a pay-password prompt. getData fills withdrawalData, and the fee
 * preview, channel switching and submit checks all read it, so they depend on one successful load
 * first. Edits to the amount, Alipay account and name fields go through amountWatcher to
 * updateWithdrawButtonState, which recomputes the fee and the amount that will arrive. Binding
 * WeChat runs a ThirdPartyLogin authorization; its result comes back as a Message to
 * WechatLoginHandler, then a bind-info lookup, then a bind request when no other user owns that
 * WeChat account. The shared flags wxBound, needSetPayPwd and withdrawType decide which path a tap
 * on the submit button takes.
 */
package com.brivatix.forum.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.event.WechatBindEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.VerifySetPayPwdActivity;
import com.brivatix.forum.activity.login.BindExceptionActivity;
import com.brivatix.forum.activity.login.OneClickVerifyPhoneActivity;
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity;
import com.brivatix.forum.entity.my.ThirdLoginType;
import com.brivatix.forum.util.AccountUtils;
import com.brivatix.forum.util.ThirdPartyLogin;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.PayPwdEditText;
import com.brivatix.forum.wedgit.dialog.PayPwdDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.MyWithdrawalEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.AppUtils;

import app.share.ConfirmDialog2;
import app.share.DialogFactory;

import event.WalletChangedEvent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import account.ThirdAccountBinder;

import api.BindInfoApi;
import api.AccountApiService;

import user.UserManager;

/**
 * 钱包提现页面
 */
public class MyWalletWithdrawalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Channel codes sent as the withdrawType argument of the withdraw request. The same values
     * select which account views refreshWithdrawTypeViews shows.
     */
    private static final int TYPE_WECHAT = 4;
    private static final int TYPE_ALIPAY = 8;
    private Toolbar toolbar;
    private TextView submitButton, bindAccountText, wechatAccountText;
    private EditText moneyEdit, alipayAccountEdit, nameEdit;
    private ImageView wxIcon, alipayIcon;
    /**
     * Holds null until getData succeeds. Fee, min, max, nickname and tips are all read from here
     * afterwards.
     */
    private MyWithdrawalEntity.MyWithdrawalData withdrawalData;
    /**
     * Balance as the server string. onClick parses it with Float.parseFloat to reject amounts
     * above it.
     */
    private String balance;
    /**
     * Starts true so a submit tap before data loads prompts for wallet activation. getData or a
     * result code of 108 in onActivityResult clears it.
     */
    private boolean needSetPayPwd = true;
    private RelativeLayout mainLayout;
    private TextView tipsText, descText;
    private TextView feeText, titleText;
    private LinearLayout wxAccountLayout, alipayAccountLayout, chooseWayLayout, nameLayout;
    private PayPwdDialog payPwdDialog;
    private InputMethodManager inputMethodManager;
    private ProgressDialog progressDialog;
    private ThirdAccountBinder thirdAccountBinder;
    private ThirdPartyLogin shareLoginHelper;
    private LinearLayout wxLayout, alipayLayout;

    /**
     * True when a WeChat nickname is known. refreshWithdrawTypeViews, a successful
     * bindAccountRemote and a WechatBindEvent set it. It blocks submitting to WeChat and chooses
     * between binding (0) and rebinding (2).
     */
    private boolean wxBound;
    private Custom2btnDialog twoButtonDialog;
    private ConfirmDialog2 confirmDialog;
    /**
     * Receives the WeChat authorization result from ThirdPartyLogin through callbackHandler, which
     * startWechatAuth sets.
     */
    private WechatLoginHandler handler = new WechatLoginHandler(this);
    /**
     * True only when an ACTION_VIEW intent opened this screen as the root of its task. In that
     * case onBackPressed goes to the main screen instead of just finishing.
     */
    private boolean fromExternalView = false;//标识是否是外部跳转
    /**
     * Defaults to WeChat. getData overrides it only when the server enables WeChat or Alipay.
     */
    private int withdrawType = TYPE_WECHAT;

    /**
     * Goes through onBackPressed so an externally launched screen still lands on the main screen.
     */
    public void finish(View view) {
        onBackPressed();
    }

    /**
     * Must run after initViews because every view it touches is looked up there.
     */
    private void initListeners() {
        submitButton.setOnClickListener(this);
        bindAccountText.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        // All three fields share one watcher, so any edit re-evaluates both the Alipay field
        // checks and the amount range.
        moneyEdit.addTextChangedListener(amountWatcher);
        alipayAccountEdit.addTextChangedListener(amountWatcher);
        nameEdit.addTextChangedListener(amountWatcher);
        // Touching blank areas of the toolbar or page dismisses the keyboard; see
        // hideKeyboardListener.
        toolbar.setOnTouchListener(hideKeyboardListener);
        mainLayout.setOnTouchListener(hideKeyboardListener);

        moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning null keeps the typed text, and returning an empty string drops it. Example:
        // with "12.34" already present, typing "5" anywhere is rejected because the text from the
        // dot onward is already 3 characters.
        moneyEdit.setFilters(new InputFilter[]{
                new InputFilter() {//首位输入时提示补0
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        //输入.违规
                        if (source.equals(".") && dest.toString().length() == 0) {
                            // A dot typed into an empty field is replaced with "0.", so the text
                            // always starts with a digit.
                            return "0.";
                        }
                        //.后两位,不可再输入
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            // The substring from the dot includes the dot, so length 3 means two
                            // decimal places are already present.
                            if (dest.toString().substring(index).length() == 3) {
                                return "";
                            }
                        }
                        //最多输入10位
                        if (dest.toString().length() >= 10) {
                            return "";
                        }
                        return null;
                    }
                }
        });

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        submitButton = (TextView) findViewById(R.id.btn_purchase);
        moneyEdit = (EditText) findViewById(R.id.et_money);
        tipsText = (TextView) findViewById(R.id.tv_withdrawal_tips);
        wechatAccountText = (TextView) findViewById(R.id.tv_account_wx);
        bindAccountText = (TextView) findViewById(R.id.tv_account_bind);
        mainLayout = (RelativeLayout) findViewById(R.id.ll_main);
        feeText = (TextView) findViewById(R.id.tv_fee);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        wxIcon = (ImageView) findViewById(R.id.iv_wx);
        alipayIcon = (ImageView) findViewById(R.id.iv_alipay);
        wxLayout = (LinearLayout) findViewById(R.id.ll_wx);
        alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay);
        nameEdit = (EditText) findViewById(R.id.et_name);
        wxAccountLayout = (LinearLayout) findViewById(R.id.ll_wx_account);
        alipayAccountLayout = (LinearLayout) findViewById(R.id.ll_alipay_account);
        alipayAccountEdit = (EditText) findViewById(R.id.et_alipay_account);
        chooseWayLayout = (LinearLayout) findViewById(R.id.ll_choose_way);
        titleText = (TextView) findViewById(R.id.tv_title);
        descText = (TextView) findViewById(R.id.tv_des);
        // setUniversalTitle is inherited from BaseActivity.
        setUniversalTitle(titleText);
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_withdrawal);
        this.setSlideBack();
        initViews();
        // Registration happens before the login check, so it also happens when the screen finishes
        // at once. onDestroy does the matching unregister.
        MyApplication.getBus().register(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        initListeners();
        // A logged-out user is sent to LoginActivity and this screen closes without loading any
        // data.
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (getIntent() != null) {
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    // isTaskRoot is true when no other activity of the app sits below this one,
                    // for example when a link opens the app cold.
                    fromExternalView = isTaskRoot();
                }
            }
            getData();
        }
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * On failure or a non-success ret, the loading view shows an error and a tap on it retries
     * getData. On success the page is filled and the channel views are refreshed.
     */
    private void getData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        ApiClient.getInstance().getService(AccountApiService.class).getWithdrawalInfo().enqueue(new EntityCallback<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>> call, Throwable t, int errorCode) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MyWithdrawalEntity.MyWithdrawalData> data, int errorCode) {
                if (mLoadingView != null) {
                    mLoadingView.showRetFailed(false, data.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<MyWithdrawalEntity.MyWithdrawalData> data) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (data.getData() != null) {
                    // Assigned before the setText calls below, because those fire amountWatcher,
                    // and updateWithdrawButtonState reads withdrawalData.
                    withdrawalData = data.getData();
                    balance = withdrawalData.getBalance();
                    moneyEdit.setHint(String.format("可提现余额%s元", balance));
                    // A getPwd() of false means no pay password yet. Until this runs, needSetPayPwd
                    // stays true.
                    needSetPayPwd = !withdrawalData.getPwd();//是否需要设置支付密码
                    // WeChat wins when both channels are enabled. If neither is enabled,
                    // withdrawType keeps its previous value.
                    if (data.getData().getIs_wx() == 1) {
                        withdrawType = TYPE_WECHAT;
                        if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                            // With no bound WeChat nickname, the tips are prefixed with a prompt
                            // to enter WeChat details.
                            tipsText.setText("请输入您的微信提现资料\n" + withdrawalData.getTips());
                        } else {
                            tipsText.setText(withdrawalData.getTips());
                        }
                    } else if (data.getData().getIs_ali() == 1) {
                        withdrawType = TYPE_ALIPAY;
                        tipsText.setText("请输入您的支付宝提现资料\n" + withdrawalData.getTips());
                    }
                    // The channel chooser appears only when both channels are enabled, so
                    // switching via ll_wx or ll_alipay happens only after data is loaded.
                    if (data.getData().getIs_wx() == 1 && data.getData().getIs_ali() == 1) {
                        chooseWayLayout.setVisibility(View.VISIBLE);
                    } else {
                        chooseWayLayout.setVisibility(View.GONE);
                    }
                    // Prefills the Alipay fields from the last saved values. Each setText triggers
                    // amountWatcher.
                    alipayAccountEdit.setText(data.getData().getAccount());
                    nameEdit.setText(data.getData().getAli_nickname());
                    refreshWithdrawTypeViews();
                }
            }
        });
    }

    /**
     * The button is enabled only when the required fields are filled for the current channel and
     * the amount is within [min, max]. In that case the button shows the net amount and feeText
     * shows the fee. Otherwise it resets to the gray disabled "提现" state.
     */
    private void updateWithdrawButtonState() {
        if ((withdrawType == TYPE_WECHAT && !TextUtils.isEmpty(moneyEdit.getText())) || (withdrawType == TYPE_ALIPAY && !TextUtils.isEmpty(moneyEdit.getText())
                && !TextUtils.isEmpty(alipayAccountEdit.getText().toString().trim()) && !TextUtils.isEmpty(nameEdit.getText().toString().trim()))) {
            // If either parse below throws, money stays 0.0. The range check then compares 0.0
            // with the minimum.
            Double money = 0.0;
            Double max = 0.0;
            //提现金额
            try {
                Double input = Double.parseDouble(moneyEdit.getText().toString());
                if (withdrawalData != null) {
                    // Parsed before money is assigned, so an unparsable max also leaves money at
                    // 0.0 while max becomes 10000000.0.
                    max = Double.parseDouble(withdrawalData.getMax());//单笔最高可提现
                }
                money = input;
            } catch (NumberFormatException e) {
                max = 10000000.0;
            }
            if (money < withdrawalData.getMin() || money > max) {//单笔最小提现
                submitButton.setBackgroundResource(R.drawable.corner_wallet_gray);
                submitButton.setEnabled(false);
                submitButton.setText("提现");
                feeText.setText("");
            } else {
                submitButton.setBackgroundResource(R.drawable.corner_ff6633);
                submitButton.setEnabled(true);
                // getFee is a percentage. Example: money 100 with fee "0.6" gives 0.6, rounded
                // half-up to 0.60.
                double realFee = money * Double.parseDouble(withdrawalData.getFee()) / 100;
                BigDecimal feeBigDecimal = new BigDecimal((realFee));
                double fee = feeBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//提现手续费
                // Clamps the fee into [fee_min, fee_max]. With fee_min 1, the 0.60 above becomes
                // 1.0, so the button reads "确认可到账99.00元" and feeText reads "已扣除手续费1.00元".
                if (fee < withdrawalData.getFee_min()) {
                    fee = withdrawalData.getFee_min();
                } else if (fee > withdrawalData.getFee_max()) {
                    fee = withdrawalData.getFee_max();
                }
                double result = ((money - fee));
                // new BigDecimal(double) keeps the binary value exactly, so rounding happens on
                // that value. For example, 99.0 stays 99.00.
                BigDecimal resultDecimal = new BigDecimal(result);
                resultDecimal = resultDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);//提现到账
                submitButton.setText("确认可到账" + String.format("%.2f", resultDecimal.doubleValue()) + "元");
                feeText.setText("已扣除手续费" + String.format("%.2f", (fee)) + "元");
            }
        } else {
            submitButton.setBackgroundResource(R.drawable.corner_wallet_gray);
            submitButton.setEnabled(false);
            submitButton.setText("提现");
            feeText.setText("");
        }
    }

    /**
     * Stops with a toast when the package named by R.string.wechat_package_name is not installed.
     * Otherwise it starts a fresh ThirdPartyLogin whose result goes to handler.
     */
    private void startWechatAuth() {
        if (!AppUtils.isAppInstalled(mContext, getString(R.string.wechat_package_name))) {
            Toast.makeText(mContext, "" + getString(R.string.remind_install_wechat), Toast.LENGTH_SHORT).show();
        } else {
            shareLoginHelper = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, mContext, false, this);
            shareLoginHelper.callbackHandler = this.handler;
            shareLoginHelper.authorize();
        }
    }

    /**
     * Reads withdrawalData's nickname in the WeChat branch, so it may only run after getData has
     * succeeded. It also recomputes wxBound from that nickname.
     */
    private void refreshWithdrawTypeViews() {
        if (withdrawType == TYPE_WECHAT) {
            wxIcon.setImageResource(R.mipmap.icon_address_choose);
            alipayIcon.setImageResource(R.mipmap.icon_address_unchoose);
            wxAccountLayout.setVisibility(View.VISIBLE);
            alipayAccountLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                wechatAccountText.setText("还没有绑定微信");
                bindAccountText.setText("前去绑定");
                wxBound = false;
            } else {
                wxBound = true;
                wechatAccountText.setText(withdrawalData.getNickname());
                bindAccountText.setText("换绑账号");
            }
        } else {//支付宝
            wxIcon.setImageResource(R.mipmap.icon_address_unchoose);
            alipayIcon.setImageResource(R.mipmap.icon_address_choose);
            alipayAccountLayout.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.VISIBLE);
            wxAccountLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in a fixed order: WeChat bound, Alipay fields filled, phone bound, pay
            // password set. The amount checks follow (numeric, positive, within balance, at least
            // min, at most max). Only then does the pay-password dialog open. Each failed check
            // shows a dialog or toast and stops.
            case R.id.btn_purchase:
                if (withdrawType == TYPE_WECHAT && !wxBound) {//绑定微信后才能提现
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog2(mContext);
                    }
                    confirmDialog.showInfo("提示", "微信尚未绑定", "去绑定", "取消");
                    // Listeners are set again on every show because confirmDialog is one instance
                    // reused for the WeChat, phone and pay-password prompts.
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            startWechatAuth();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }

                // Read for both channels. They are passed to submitWithdraw even for WeChat, where
                // they carry whatever the hidden Alipay fields contain.
                final String account = EditTextUtil.getTrimmedText(alipayAccountEdit);
                final String name = EditTextUtil.getTrimmedText(nameEdit);

                if (withdrawType == TYPE_ALIPAY) {
                    if (TextUtils.isEmpty(account)) {
                        Toast.makeText(mContext, "请输入支付宝提现账号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(mContext, "请输入支付宝提现姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A phone value of 0 means no phone is bound. The user is sent to bind one before
                // any withdrawal.
                if (withdrawalData != null && withdrawalData.getPhone() == 0) {
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog2(mContext);
                    }
                    confirmDialog.showInfo("提示", "尚未绑定手机号", "去设置", "取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            AccountSecurityUtils.gotoBindPhone(mContext);
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    return;
                }
                if (needSetPayPwd) {//还未设置支付密码
                    showSetPayPwdDialog();
                } else {
                    if (TextUtils.isEmpty(moneyEdit.getText().toString())) {
                        Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        try {
                            Float.parseFloat(moneyEdit.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(mContext, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Uses Float here, while the button preview uses Double, so the two checks
                    // parse the same text separately.
                    final float amount = Float.parseFloat(moneyEdit.getText().toString());
                    if (amount <= 0) {
                        Toast.makeText(mContext, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (amount > Float.parseFloat(balance)) {
                        Toast.makeText(mContext, "余额不足哦~", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (withdrawalData != null && amount < withdrawalData.getMin()) {
                        Toast.makeText(mContext, "提现金额过低哦~", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        // When max cannot be parsed, the exception is swallowed and no upper limit
                        // is enforced at this step.
                        if (withdrawalData != null && amount > Float.parseFloat(withdrawalData.getMax())) {
                            Toast.makeText(mContext, "提现金额超过单次限制哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (NumberFormatException e) {

                    }

                    if (payPwdDialog == null) {
                        payPwdDialog = new PayPwdDialog(mContext);
                    }
                    payPwdDialog.setMoney(amount);
                    // The password entry reports its value once input is complete. The dialog then
                    // closes and the withdrawal starts with the amount checked above.
                    payPwdDialog.getPayPwdEditText().setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                        @Override
                        public void onFinish(String pwd) {
                            payPwdDialog.dismiss();
                            submitWithdraw(amount, pwd, account, name);
                        }
                    });
                    payPwdDialog.show();

                }
                break;
            // A bound account first gets a confirm dialog explaining that rebinding replaces the
            // login WeChat. An unbound account goes straight to authorization.
            case R.id.tv_account_bind://绑定微信
                if (wxBound) {
                    if (twoButtonDialog == null) {
                        twoButtonDialog = new Custom2btnDialog(mContext);
                    }
                    twoButtonDialog.showInfo("换绑后，您绑定的微信号切换为新微信号，您只能使用新微信号登录",
                            "换绑", "取消");
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            startWechatAuth();
                        }
                    });
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                } else {
                    startWechatAuth();
                }
                break;
            case R.id.ll_wx:
                if (withdrawType != TYPE_WECHAT) {
                    withdrawType = TYPE_WECHAT;
                    // Same tips rule as in getData: no nickname means prefixing the WeChat prompt.
                    if (TextUtils.isEmpty(withdrawalData.getNickname())) {
                        tipsText.setText("请输入您的微信提现资料\n" + withdrawalData.getTips());
                    } else {
                        tipsText.setText(withdrawalData.getTips());
                    }
                    refreshWithdrawTypeViews();
                }
                break;
            case R.id.ll_alipay:
                if (withdrawType != TYPE_ALIPAY) {
                    withdrawType = TYPE_ALIPAY;
                    tipsText.setText("请输入您的支付宝提现资料\n" + withdrawalData.getTips());
                    refreshWithdrawTypeViews();
                    // Focus moves to the first empty Alipay field, or to the amount when both are
                    // filled.
                    if (TextUtils.isEmpty(alipayAccountEdit.getText())) {
                        alipayAccountEdit.requestFocus();
                    } else if (TextUtils.isEmpty(nameEdit.getText())) {
                        nameEdit.requestFocus();
                    } else {
                        moneyEdit.requestFocus();
                    }
                }
                break;
        }
    }

    /**
     * Asks the server whether the authorized WeChat account already belongs to a user. nickname is
     * not sent; it is only kept for the bind call or the exception screen.
     */
    private void bindThirdAccount(final Context context, final String thirdPartyType, final String openId, final String unionId, final String nickname) {
        HashMap<String, Object> params = new HashMap<>(); params.put("thirdPartyType", thirdPartyType); params.put("openId", openId);
        params.put("unionId", unionId);
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage("正在加载中。。。");
        }
        DialogRequestUtil.requestService(progressDialog, BindInfoApi.class).getBindInfo(params).enqueue(new EntityCallback<BaseEntity<BindInfoEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<BindInfoEntity>> call, Throwable t, int errorCode) {
                progressDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<BindInfoEntity> data, int errorCode) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(final BaseEntity<BindInfoEntity> entity) {
                // A user_id of 0 means no user owns this account yet. The bind type is 2 when
                // replacing an existing binding and 0 for a first binding.
                if (entity.getData().getUser_id() == 0) {
                    if (wxBound) {
                        bindAccountRemote("wechat", 2, openId, unionId, nickname);
                    } else {
                        bindAccountRemote("wechat", 0, openId, unionId, nickname);
                    }
                } else {
                    // Another user already owns the account. The progress dialog closes here, and
                    // confirming opens BindExceptionActivity with the bind info plus the same type
                    // and identifiers.
                    progressDialog.dismiss();
                    Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                    dialog.showInfo("该三方账号已绑定了其他用户",
                            "查看绑定", "取消");
                    dialog.setOperationListener(new Custom2btnDialog.OperationLisenter() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            BindInfoEntity bean = entity.getData();
                            bean.setThirdPartyType(thirdPartyType);
                            bean.setThirdBindType(wxBound ? 2 : 0);
                            bean.setOpenId(openId);
                            bean.setUnionId(unionId);
                            bean.setNickname(nickname);
                            Intent intent = new Intent(context, BindExceptionActivity.class);
                            intent.putExtra("beanData", bean);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * On success, the WeChat row shows the new nickname, the action becomes "换绑账号" and wxBound
     * turns true, so submitting to WeChat is allowed.
     */
    private void bindAccountRemote(@ThirdLoginType final String thirdPartyType, int thirdBindType,
                                   final String openId, final String unionId, final String nickname) {

        if (thirdAccountBinder == null) {
            thirdAccountBinder = new ThirdAccountBinder(0);
        }
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage("正在加载中。。。");
        }
        thirdAccountBinder.bind(thirdPartyType, thirdBindType, openId, unionId, nickname, new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                // onAfter dismisses the dialog, so onFail and onOtherRet need no dismiss of their
                // own.
                progressDialog.dismiss();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int errorCode) {

            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                wechatAccountText.setText("" + nickname);
                bindAccountText.setText("换绑账号");
                wxBound = true;
                AccountUtils.onThirdAccountBound();
            }
        });
    }

    /**
     * Opens one-click phone verification when it is available, otherwise VerifySetPayPwdActivity.
     * Both use request code 100, and onActivityResult handles the result.
     */
    private void showSetPayPwdDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(mContext);
        }
        confirmDialog.showInfo("提示", "钱包尚未激活", "去设置", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                if (AccountSecurityUtils.isOneClickVerifyAvailable(mContext)) {//需要验证手机号
                    Intent intent = new Intent(mContext, OneClickVerifyPhoneActivity.class);
                    intent.putExtra("comeType", "verify_phone_setpaypwd");
                    startActivityForResult(intent, 100);
                } else {
                    startActivityForResult(new Intent(mContext, VerifySetPayPwdActivity.class), 100);
                }
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any returning activity that reports 108 marks the pay
        // password as set, and other results leave needSetPayPwd unchanged.
        if (resultCode != 108) {
            return;
        }
        //支付密码已设置
        needSetPayPwd = false;
    }

    @Override
    public void onBackPressed() {
        if (fromExternalView) {//如果由外部跳转到此页面，后退键直接回到主页
            // finishAndGoToMain comes from BaseActivity.
            finishAndGoToMain();
        } else
            finish();

    }

    /**
     * Shows the shared progress dialog and sends the amount, encoded password, channel and Alipay
     * fields. A non-success ret puts the server text in descText and disables the button until the
     * next edit re-runs updateWithdrawButtonState.
     */
    public void submitWithdraw(float amount, String pwd, String account, String name) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage("正在加载中。。。");
        }
        progressDialog.show();
        // The raw password is passed through UrlRouter.encode before it leaves the device.
        String pwdMD5 = UrlRouter.encode(pwd);

        ApiClient.getInstance().getService(AccountApiService.class).withdraw(amount, pwdMD5, withdrawType, account, name).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {
                progressDialog.dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int errorCode) {
                progressDialog.dismiss();
                descText.setText("提示：" + data.getText());
                submitButton.setBackgroundResource(R.drawable.corner_wallet_gray);
                submitButton.setEnabled(false);
            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                // Notifies bus subscribers that the wallet changed before this screen closes.
                MyApplication.getBus().post(new WalletChangedEvent(0));
                finish();
            }
        });
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateWithdrawButtonState();
        }
    };

    private View.OnTouchListener hideKeyboardListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on ACTION_DOWN and always returns false, so the touch still reaches the
            // view's normal handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof EditText) {
                    return false;
                } else {
                    if (MyWalletWithdrawalActivity.this.getCurrentFocus() != null && MyWalletWithdrawalActivity.this.getCurrentFocus().getWindowToken() != null) {
                        InputMethodManager manager = inputMethodManager;
                        // 隐藏软键盘
                        if (manager == null) {
                            // The InputMethodManager is looked up once and cached in the field for
                            // later touches.
                            inputMethodManager = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                        }
                        inputMethodManager.hideSoftInputFromWindow(MyWalletWithdrawalActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }
            }
            return false;
        }
    };

    //微信绑定事件
    public void onEvent(WechatBindEvent event) {
        // Bus callback for a WeChat binding made elsewhere. It updates the same views and flag as
        // a successful bindAccountRemote.
        wechatAccountText.setText("" + event.nickname);
        bindAccountText.setText("换绑账号");
        wxBound = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, for example after the pay-password
        // or phone-binding screens. Server values then overwrite needSetPayPwd, withdrawType and
        // the prefilled fields.
        if (mLoadingView != null && UserManager.getInstance().isLogin()) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Closes any dialog the last ThirdPartyLogin left open.
        if (shareLoginHelper != null) {
            shareLoginHelper.dismissDialog();
        }
        MyApplication.getBus().unregister(mContext);
        super.onDestroy();
        // Clearing the field drops the activity's reference to its handler after teardown.
        handler = null;
    }

    private class WechatLoginHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a destroyed activity in memory.
         */
        WeakReference<MyWalletWithdrawalActivity> activityRef;

        public WechatLoginHandler(MyWalletWithdrawalActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyWalletWithdrawalActivity activity = activityRef.get();
            // Once the activity is gone or finishing, queued messages are cleared instead of
            // handled.
            if (activity == null || activity.isFinishing()) {
                this.removeCallbacksAndMessages(null);
            } else {
                // ThirdPartyLogin sends a Bundle with open id, union id, type and nickname. Only
                // the WeChat type starts a binding; QQ and Sina results are ignored.
                final Bundle bundle = (Bundle) msg.obj;
                if (bundle != null) {
                    final String openId = bundle.getString("third_login_open_id");
                    final String unionId = bundle.getString("third_login_unionId");
                    final String loginType = bundle.getString("third_login_type");
                    final String nickname = bundle.getString("third_login_nickname");
                    if (SHARE_MEDIA.QQ.getName().equals(loginType)) {
                    } else if (SHARE_MEDIA.WEIXIN.getName().equals(loginType)) {
                        // 微信授权绑定
                        bindThirdAccount(activity, "wechat", openId, unionId, nickname);

                    } else if (SHARE_MEDIA.SINA.getName().equals(loginType)) {
                    }

                }
            }

        }
    }

}
