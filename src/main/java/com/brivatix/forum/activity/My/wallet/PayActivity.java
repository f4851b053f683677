/*
 * Drives the payment screen for one order. init reads the order id from a view link's oid
 * parameter or from intent extras, closes the screen when the id is not positive, and otherwise
 * loads the order's payment info into PayAdapter. The adapter is given the PayHandler, and each
 * message it handles picks a payment code that submitPay sends to the server. A paid answer shows
 * the success dialog and, two seconds later, message 5 reports success and closes the screen; an
 * unpaid WeChat or Alipay answer opens the returned href in a web page. Results from those pages
 * come back as String bus events in onEvent, and a close through finish reports a cancel unless
 * payCompleted was set first.
 */
package com.brivatix.forum.activity.My.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.H5PayWebActivity;
import com.brivatix.forum.activity.My.adapter.PayAdapter;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.wedgit.PayPwdEditText;
import com.brivatix.forum.wedgit.dialog.PayPwdDialog;
import com.brivatix.forum.wedgit.dialog.PaySuccessDialog;
import com.brivatix.forum.wedgit.dialog.SurePayResultDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.entity.wallet.PayInfoEntity;
import com.cyrofen.base.entity.wallet.PayResultEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangjing.utilslibrary.AppUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.ConfirmDialog2;
import app.share.DialogFactory;

import app.http2.EntityCallback;

import java.lang.ref.WeakReference;

import app.http.ApiClient;

import org.json.JSONObject;

import retrofit2.Call;

import router.ActivityLauncher;

import api.PayApi;

public class PayActivity extends BaseActivity {
    public static final String TAG = "PayActivity";
    /**
     * Message codes handled by PayHandler; besides these two it also handles 0, 3, 5 and 500, and
     * sends any other code to the default branch.
     */
    public static final int MSG_WX_PAY = 1;
    public static final int MSG_BALANCE_PAY = 2;
    /**
     * Payment codes passed to submitPay and on to payOrder; the unpaid branch in submitPay opens a
     * web page only for these two values.
     */
    public static final int PAYMENT_WX = 4;
    public static final int PAYMENT_ALI = 8;
    public static final int DEFAULT_PAYMENT = 4;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Set once in init, and init finishes the activity when it is not positive, so the requests
     * started from init use a positive id.
     */
    public int orderId;
    public LinearLayoutManager layoutManager;
    public PayAdapter adapter;
    public Custom2btnDialog cancelDialog;
    public PayPwdDialog payPwdDialog;
    public PaySuccessDialog payDialog;
    public ConfirmDialog2 confirmDialog;
    public SurePayResultDialog tipDialog;
    public PayResultEntity.PayResultData.PayResultWX wxPayResult;
    public IWXAPI wxApi;
    /**
     * status, tag and functionName are read from the intent only to be copied into the
     * PayResultEvent built in handlePayResult.
     */
    public int status;
    public String tag, functionName;
    public SendPacketEntity redPacketEntity;
    /**
     * Built while the activity is constructed, so it runs on the main thread; network callbacks
     * post their UI work through it, and onDestroy sets it to null.
     */
    public PayHandler handler = new PayHandler(this);
    /**
     * fromJs suppresses the success toast in handlePayResult; payCompleted must be true before
     * finish runs, or finish reports a cancel result.
     */
    public boolean fromJs = false, fromClassify = false, payCompleted = false;
    public ProgressDialog progressDialog;

    /**
     * Must run before initView, which uses recyclerView and titleView.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.tv_title);
    }

    /**
     * Shows the loading view and fetches the order's payment info. A failure shows a retry that
     * calls this method again, and a 500 goes to showError500, which closes the screen. A success
     * with null data leaves the loading view showing.
     */
    private void getData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        ApiClient.getInstance().create(PayApi.class).getPayInfo(orderId, 3).enqueue(new EntityCallback<BaseEntity<PayInfoEntity.PayInfoData>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PayInfoEntity.PayInfoData>> call, Throwable t, int errorCode) {
                if (errorCode == 500) {
                    showError500();
                } else if (mLoadingView != null) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PayInfoEntity.PayInfoData> t, int errorCode) {
                if (errorCode == 500) {
                    showError500();
                } else if (mLoadingView != null) {
                    // Shows the ret code from the response body, not the callback's errorCode.
                    mLoadingView.showFailed(t.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<PayInfoEntity.PayInfoData> data) {
                if (data.getData() != null) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // The adapter renders the options from this data; balance payment later reads
                    // the price back through getPrice.
                    adapter.setPayInfo(data.getData());
                }
            }
        });
    }

    private void initView() {
        adapter = new PayAdapter(this, handler);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // Created eagerly here, so message 5 can dismiss it without a null check; the success
        // paths still recreate it if it is null.
        payDialog = new PaySuccessDialog(this);

        setUniversalTitle(titleView);
    }

    @Override
    public void setAppTheme() {
    }

    public final void showError500() {
        if (mLoadingView != null) {
            mLoadingView.showFailed(500);
        }
        Toast.makeText(mContext, "接口报500，支付失败", Toast.LENGTH_LONG).show();
        // Message 500 closes the screen half a second later, and since payCompleted is still false
        // that close also reports a cancel result.
        handler.sendEmptyMessageDelayed(500, 500);
    }

    /**
     * Turns the messages it receives into payment requests; the weak reference plus the
     * isFinishing check make messages that arrive after the activity is gone or finishing only
     * clear the queue.
     */
    public class PayHandler extends Handler {
        public WeakReference<PayActivity> activityRef = null;

        public PayHandler(PayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PayActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case MSG_WX_PAY:
                        //微信支付
                        if (AppUtils.isWeChatInstalled(activity.mContext)) {
                            activity.submitPay(PAYMENT_WX, "");
                        } else {
                            Toast.makeText(activity.mContext, "请检查微信是否安装", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case MSG_BALANCE_PAY:
                        //余额支付
                        if (activity.payPwdDialog == null) {
                            activity.payPwdDialog = new PayPwdDialog(activity.mContext);
                        }
                        activity.payPwdDialog.setMoneyText(activity.adapter.getPrice());
                        activity.payPwdDialog.getPayPwdEditText().setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String content) {
                                activity.payPwdDialog.dismiss();
                                // The typed password is encoded before being sent with payment
                                // code 2.
                                String pwd = UrlRouter.encode(content);
                                activity.submitPay(2, pwd);
                            }
                        });
                        activity.payPwdDialog.show();
                        break;
                    // Message 3 and any code without its own case both submit payment code 1.
                    case 3:
                        activity.submitPay(1, "");
                        break;
                    case 5:
                        // Sent two seconds after a paid answer. Success is reported with sendEvent
                        // true first, then payCompleted is set before finish, so finish does not
                        // also send a cancel.
                        activity.payDialog.dismiss();
                        activity.handlePayResult(9000, true);
                        activity.payCompleted = true;
                        activity.finish();
                        break;
                    case 500:
                        // Sent by showError500.
                        activity.finish();
                        break;
                    case 0:
                        // Message 0 selects Alipay, payment code 8.
                        activity.submitPay(PAYMENT_ALI, "");
                        break;
                    default:
                        activity.submitPay(1, "");
                        break;
                }
            } else {
                removeCallbacksAndMessages(null);
            }

        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden for this window
            // whichever view holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 检查支付状态
     */
    public final void checkPayStatus(final int mode) {
        // Failures and non-success answers are ignored, so nothing appears. mode decides what an
        // unpaid answer shows: 0 opens a dialog whose two buttons both check again with mode 1,
        // and 1 shows a failure toast, so a recheck never reopens the dialog.
        ApiClient.getInstance().create(PayApi.class).getPayStatus(orderId).enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> t, int errorCode) {

            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                try {
                    // The data field is itself a JSON string; a parse error or a missing is_pay
                    // lands in the empty catch and shows nothing.
                    JSONObject jsonObject = new JSONObject(data.getData());
                    int is_pay = jsonObject.getInt("is_pay");
                    if (is_pay == 1) {
                        //支付成功
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (payDialog == null) {
                                    payDialog = new PaySuccessDialog(PayActivity.this);
                                }


                                payDialog.show();

                            }
                        });

                        // Message 5 reports success and closes the screen two seconds after the
                        // dialog appears.
                        handler.sendEmptyMessageDelayed(5, 2000);

                    } else if (mode == 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (tipDialog == null) {
                                    tipDialog = new SurePayResultDialog(PayActivity.this);

                                    // Listeners are attached only when the dialog is first built;
                                    // they use the tipDialog field, so later reuse of the same
                                    // dialog keeps them working.
                                    tipDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重新检查支付状态，
                                            checkPayStatus(1);
                                            tipDialog.dismiss();
                                        }
                                    });

                                    tipDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重新检查支付状态，
                                            checkPayStatus(1);
                                            tipDialog.dismiss();
                                        }
                                    });
                                }

                                tipDialog.show();

                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (Exception e) {


                }
            }
        });
    }

    public final void openH5PayPage(String payUrl) {

        // An empty URL stops here with a toast and no navigation; otherwise the page opens with
        // comeType aliPay.
        if (TextUtils.isEmpty(payUrl)) {
            Toast.makeText(mContext, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, H5PayWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", payUrl);
        bundle.putString("comeType", "aliPay");
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    public final void openWxPayWeb(String payUrl) {

        // Same empty check as openH5PayPage, but opens the system web view activity with comeType
        // wxPay.
        if (TextUtils.isEmpty(payUrl)) {
            Toast.makeText(mContext, "数据获取错误", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(mContext, SystemWebviewActivity.class);
        intent.putExtra("url", payUrl);
        intent.putExtra("comeType", "wxPay");
        startActivity(intent);

    }


    /**
     * 支付
     */
    public void submitPay(final int payment, String payPassword) {
        //加载进度框...等待...
        if (progressDialog == null) {
            // Built once and reused for later attempts; it exists before the request starts, which
            // is why the callbacks below can dismiss it.
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setMessage("正在加载中");
        }

        ((PayApi) DialogRequestUtil.requestService(progressDialog, PayApi.class)).payOrder(orderId, payment, payPassword, 3).enqueue(new EntityCallback<BaseEntity<PayResultEntity.PayResultData>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PayResultEntity.PayResultData>> call, Throwable t, int errorCode) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PayResultEntity.PayResultData> t, int errorCode) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<PayResultEntity.PayResultData> data) {
                progressDialog.dismiss();
                // A null data field only hides the progress dialog and leaves the screen as it
                // was.
                if (data.getData() != null) {
                    //是否支付成功
                    if (data.getData().getIs_pay() == 1) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (payDialog == null) {
                                    payDialog = new PaySuccessDialog(PayActivity.this);
                                }
                                payDialog.show();

                            }
                        });
                        // Same paid path as checkPayStatus and the 9000 event: dialog now, message
                        // 5 after 2000 ms.
                        handler.sendEmptyMessageDelayed(5, 2000);

                    } else {
                        //支付宝快捷支付
                        if (payment == 8) {

                            // The unpaid href goes to a web page only for Alipay (8) or WeChat
                            // (4); for codes 1 and 2 nothing more happens here.
                            openH5PayPage(data.getData().getHref());
                        } else if (payment == 4) {
                            openWxPayWeb(data.getData().getHref());
                        }
                    }
                }

            }
        });
    }

    /**
     * Maps a result code to a message string. The codes mix 1 to 3 with 9000, 6002 and 6003, and
     * anything else, such as 6001, maps to the unknown message. For example onEvent turns 4000
     * into 6003, which picks errcode_ali.
     */
    public final void handlePayResult(int ret, boolean sendEvent) {
        int errorInt;
        switch (ret) {
            case 1: {
                //支付成功
                errorInt = R.string.errcode_success;
                break;
            }
            case 2: {
                //支付取消
                errorInt = R.string.errcode_cancel;
                break;
            }
            case 3: {
                //支付失败
                errorInt = R.string.errcode_deny;
                break;
            }
            case 9000: {
                //支付宝:支付成功
                if (!fromJs) {
                    Toast.makeText(PayActivity.this, R.string.errcode_pay, Toast.LENGTH_SHORT).show();
                }
                errorInt = R.string.errcode_pay;
                break;
            }
            case 6002: {
                //支付宝：网络连接出错
                errorInt = R.string.errcode_network;
                break;
            }
            case 6003: {
                //支付宝:支付失败
                errorInt = R.string.errcode_ali;
                break;
            }
            default:
                errorInt = R.string.errcode_unknown;
                break;
        }
        // With sendEvent false nothing else happens here. With true, the event goes to the bus and
        // to the launcher callback, which is cleared after one call so it cannot receive a later
        // result.
        if (sendEvent) {
            PayResultEvent event = new PayResultEvent(tag, functionName);
            event.setResultCode(ret);
            event.setResultText(getString(errorInt));
            event.setOrderId(orderId);
            event.setStatus(status);
            MyApplication.getBus().post(event);
            if (ActivityLauncher.PayLauncher.callback != null) {
                ActivityLauncher.PayLauncher.callback.getData(event);
                ActivityLauncher.PayLauncher.callback = null;
            }
        }

    }

    public final void showToast(final String text) {
        // Posted through the handler so the toast is shown on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PayActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void finish(View view) {
        // Goes through onBackPressed, so the user still gets the abandon-order confirmation
        // instead of an immediate close.
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        // Registers before anything else so String events reach onEvent; onDestroy unregisters.
        MyApplication.getBus().register(this);
        bindViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();

        try {
            if (getIntent() != null) {
                // A view intent carries the order in the link's oid query parameter. An empty oid
                // gives 0, and a non-numeric oid such as "abc" makes Integer.valueOf throw into
                // the outer catch, leaving orderId at 0 so the check below closes the screen.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    //链接跳转进入的
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        String oid = uri.getQueryParameter("oid");
                        orderId = StringUtils.isEmpty(oid) ? 0 : Integer.valueOf(oid);
                    }
                } else {
                    Intent intent = getIntent();
                    // Each extra is read in its own try, so one bad extra falls back to its
                    // default without losing the others.
                    try {
                        orderId = intent.getIntExtra("pay_info", 0);
                    } catch (Exception e) {
                        orderId = 0;
                    }

                    try {
                        fromJs = intent.getBooleanExtra("from_js", false);
                    } catch (Exception e) {
                        fromJs = false;
                    }

                    try {
                        tag = intent.getStringExtra("tag");
                    } catch (Exception e) {
                        tag = null;
                    }

                    try {
                        functionName = intent.getStringExtra("functionName");
                    } catch (Exception e) {
                        functionName = null;
                    }
                    try {
                        status = intent.getIntExtra("status", 0);
                    } catch (Exception e) {
                        status = 0;
                    }
                    Object redPacketExtra;
                    try {
                        redPacketExtra = intent.getSerializableExtra("red_packet_entity");
                    } catch (Exception e) {
                        redPacketExtra = null;
                    }
                    // Only a SendPacketEntity is kept; any other value leaves redPacketEntity
                    // null.
                    if (redPacketExtra != null && redPacketExtra instanceof SendPacketEntity) {
                        redPacketEntity = (SendPacketEntity) redPacketExtra;
                    }

                    try {
                        fromClassify = intent.getBooleanExtra("from_classify", false);
                    } catch (Exception e) {
                        fromClassify = false;
                    }
                }
            }
        } catch (Exception ignore) {
        }


        // Covers both entry paths; this finish runs the overridden finish, so a cancel result is
        // also reported for a missing order.
        if (orderId <= 0) {
            Toast.makeText(mContext, "订单号获取错误，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        getData();
        // The WeChat API object is created with a null app id, after the info request has been
        // queued.
        wxApi = WXAPIFactory.createWXAPI(mContext, null);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 108 reloads the payment info; other results and the request code are
        // ignored.
        switch (resultCode) {
            case 108: {

                getData();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //返回
        if (cancelDialog == null) {
            cancelDialog = new Custom2btnDialog(mContext);
        }
        // Back never closes directly. OK finishes, which reports a cancel, and the other button
        // only dismisses. Both listeners are set again on each press.
        cancelDialog.showInfo("放弃本订单支付？", "确定", "取消");
        cancelDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
                finish();
            }
        });
        cancelDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
        recyclerView.setAdapter(null);
        // Unregistering stops String events from reaching this activity after destruction.
        MyApplication.getBus().unregister(this);
    }


    /**
     * "finish" checks the server with mode 0 and "set_pay_pwd_success" reloads the info. Any other
     * text is parsed as a result code, and text that is not a number is dropped by the catch.
     */
    public void onEvent(String msg) {
        if (msg.equals("finish")) {
            //检查是否支付成功
            checkPayStatus(0);
        } else if (msg.equals("set_pay_pwd_success")) {
            //设置密码成功，要重新刷新下数据
            getData();
        } else {
            try {
                int resultCode = Integer.parseInt(msg);
                switch (resultCode) {
                    case 9000: {
                        //支付成功
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (payDialog == null) {
                                    payDialog = new PaySuccessDialog(PayActivity.this);
                                }
                                payDialog.show();

                            }
                        });
                        // 9000 follows the same paid path as submitPay and ends in message 5.
                        handler.sendEmptyMessageDelayed(5, 2000);

                        break;
                    }
                    case 6002: {
                        //网络连接出错
                        showToast("网络连接出错");
                        // These calls pass sendEvent false, so no event is posted here; the toast
                        // is the only feedback until a later finish reports a cancel.
                        handlePayResult(6002, false);
                        break;
                    }
                    case 6001: {
                        //支付取消
                        showToast("支付取消");
                        // 6001 is turned into code 2 so it picks the cancel string rather than the
                        // unknown one.
                        handlePayResult(2, false);
                        break;
                    }
                    case 4000: {
                        //支付失败
                        showToast("订单支付失败");
                        handlePayResult(6003, false);
                        break;
                    }
                    // 5000 only shows a toast and records no result.
                    case 5000: {
                        //重复请求
                        showToast("重复请求");
                        break;
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving without a completed payment reports a cancel result
        if (!payCompleted) {
            handlePayResult(2, true);
        }
    }
}
