/*
 * Shows the signed-in user's gift income as two balances, a cash amount and a gold amount, and
 * lets the user convert either one or open its detail list. init binds the views, builds two
 * dialogs and calls loadIncome. The response to loadIncome decides which balance rows are visible,
 * what they show and whether their convert buttons are enabled. convertCash sends a conversion
 * request for type 0 (gold) or 1 (money). When that succeeds, it shows the result dialog, calls
 * loadIncome again to refresh both balances and posts an EventMessage on the application bus. The
 * info icons show the tip texts last stored by loadIncome.
 */
package com.brivatix.forum.activity.My.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.CashItemDialog;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftCashEntity;
import com.cyrofen.base.entity.gift.GiftIncomeDetailEntity;
import com.cyrofen.base.entity.gift.GiftIncomeEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ClickUtils;

import app.share.CashResultDialog;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import event.EventMessage;

/**
 * Views are bound by ButterKnife inside init, so no bound field may be used before that call.
 */
public class GiftIncomeActivity extends BaseActivity {

    @BindView(R.id.tv_cash_money)
    TextView tv_cash_money;
    @BindView(R.id.tv_cash_gold)
    TextView tv_cash_gold;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_unit)
    TextView tv_money_unit;
    @BindView(R.id.tv_gold_unit)
    TextView tv_gold_unit;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.ll_gold)
    LinearLayout ll_gold;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.tv_gold_text)
    TextView tv_gold_text;
    /**
     * Tip texts for the two info icons; each stays null until a successful loadIncome stores the
     * text of an open section, and keeps its old value if a later response closes that section.
     */
    public String moneyTips;
    public String goldTips;
    /**
     * Both dialogs are created once in init and reused for every tip and every conversion result.
     */
    public CashItemDialog tipDialog;
    public CashResultDialog cashResultDialog;

    /**
     * Conversion types sent to giftConvert and passed as the CASH_TYPE extra; onClick uses the
     * literals 0 and 1, which equal these values.
     */
    public static final int CASH_TYPE_GOLD = 0;
    public static final int CASH_TYPE_MONEY = 1;
    public static final String CASH_TYPE = "cash_type";

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every bound id in this
        // window.
        setContentView(R.layout.activity_gift_income);
        ButterKnife.bind(this);
        setSlideBack();
        tipDialog = new CashItemDialog(this);
        // The second button is recoloured once here; every later tip reuses this dialog and so
        // keeps that colour.
        tipDialog.secondText.setTextColor(getResources().getColor(R.color.color_007aff));
        tipDialog.setCanceledOnTouchOutside(false);
        cashResultDialog = new CashResultDialog(this);
        cashResultDialog.setCanceledOnTouchOutside(false);
        cashResultDialog.getMessageView().setGravity(Gravity.CENTER);
        // The loading view stays up until a loadIncome callback hides it or swaps it for a message
        // or an error.
        mLoadingView.showLoading();
        loadIncome();
    }

    /**
     * One handler serves every clickable view; each id listed here must also have a case in the
     * switch, or its tap does nothing.
     */
    @OnClick({R.id.rl_finish, R.id.tv_cash_money, R.id.tv_cash_gold, R.id.iv_money_tips, R.id.iv_gold_tips,R.id.tv_money_cash_detail,
            R.id.tv_gold_cash_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            // Money converts with type 1 and gold with type 0, the values of CASH_TYPE_MONEY and
            // CASH_TYPE_GOLD; loadIncome disables these buttons when the balance text reads as
            // zero.
            case R.id.tv_cash_money:
                convertCash(1);
                break;
            case R.id.tv_cash_gold:
                convertCash(0);
                break;
            case R.id.tv_money_cash_detail:
                // Returns without opening anything when ClickUtils.isFastClick() reports true, so
                // a quick second tap does not start a second detail screen.
                if (ClickUtils.isFastClick())return;
                Intent intentMoneyDetail = new Intent(this, CashDetailActivity.class);
                // The detail screen receives the balance type under CASH_TYPE: 1 for money here, 0
                // for gold in the next case.
                intentMoneyDetail.putExtra(CASH_TYPE, 1);
                startActivity(intentMoneyDetail);
                break;
            case R.id.tv_gold_cash_detail:
                if (ClickUtils.isFastClick())return;
                Intent intentGoldDetail = new Intent(this, CashDetailActivity.class);
                intentGoldDetail.putExtra(CASH_TYPE, 0);
                startActivity(intentGoldDetail);
                break;
            case R.id.iv_money_tips:
                // Fills the shared dialog with the money tip and an acknowledge button, then makes
                // that button only close the dialog; the gold case below does the same with
                // goldTips.
                tipDialog.showTwoItems(moneyTips, getResources().getString(R.string.i_know));
                tipDialog.show();
                tipDialog.setSecondClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_gold_tips:
                tipDialog.showTwoItems(goldTips, getResources().getString(R.string.i_know));
                tipDialog.show();
                tipDialog.setSecondClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                });
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Requests a conversion of the given balance type; only a response with ret 0 and non-null
     * data changes the screen, because onOtherRet, onAfter and onFail do nothing.
     */
    public final void convertCash(int type) {
        ApiClient.getInstance().create(UserService.class).giftConvert(type).enqueue(new EntityCallback<BaseEntity<GiftCashEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<GiftCashEntity.DataEntity> entity) {
                if (entity.getRet() == 0 && entity.getData() != null) {
                    // The result dialog shows the server's title and message with an acknowledge
                    // button whose click only dismisses it.
                    cashResultDialog.showInfo(entity.getData().getTitle(), entity.getData().getMsg(), getResources().getString(R.string.i_know));
                    cashResultDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cashResultDialog.dismiss();
                        }
                    });
                    // Reloading fetches both balances again, so the converted row and its button
                    // state match the server after the conversion; the event with code 0 lets
                    // other subscribers on the application bus react.
                    loadIncome();
                    MyApplication.getBus().post(new EventMessage(0));
                }
            }

            @Override
            public void onOtherRet(BaseEntity<GiftCashEntity.DataEntity> entity, int ret) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<GiftCashEntity.DataEntity>> call, Throwable t, int errorType) {

            }
        });
    }

    /**
     * Fetches both balance sections and lays them out; it runs on start, after each successful
     * conversion and from the retry action of the error view.
     */
    private void loadIncome() {
        ApiClient.getInstance().create(UserService.class).giftConvertIndex().enqueue(new EntityCallback<BaseEntity<GiftIncomeEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<GiftIncomeEntity.DataEntity> entity) {
                try {
                    // The loading view is hidden before any parsing, so it is gone even when
                    // filling the views throws into the empty catch below.
                    mLoadingView.hide();
                    if (entity.getRet() == 0 && entity.getData() != null) {
                        GiftIncomeDetailEntity cash = entity.getData().getCash();
                        // is_open 1 shows the money row; any other value hides it and leaves
                        // moneyTips as it was.
                        if (cash.getIs_open() == 1){
                            ll_money.setVisibility(View.VISIBLE);
                            tv_money.setText(cash.getNum());
                            // A zero balance disables the cash-out button
                            if ("0.00".equals(cash.getNum()) || "0.0".equals(cash.getNum())|| "0".equals(cash.getNum())){
                                // The test compares text, so only the exact strings "0.00", "0.0"
                                // and "0" reach here; "0.5" or "12.50" takes the else branch,
                                // which restores the enabled look after an earlier zero.
                                tv_cash_money.setEnabled(false);
                                tv_cash_money.setBackgroundResource(R.drawable.corner_unenable_25);
                                tv_cash_money.setTextColor(getResources().getColor(R.color.color_999999));
                            }else {
                                tv_cash_money.setEnabled(true);
                                tv_cash_money.setBackgroundResource(R.drawable.corner_transparent_25);
                                tv_cash_money.setTextColor(getResources().getColor(R.color.color_222222));
                            }
                            moneyTips = cash.getText();
                        }else {
                            ll_money.setVisibility(View.GONE);
                        }
                        GiftIncomeDetailEntity gold = entity.getData().getGold();
                        // The gold label is set whether or not the gold section is open, with the
                        // configured gold name inserted into the string resource.
                        tv_gold_text.setText(getResources().getString(R.string.cash_gold_text, BaseSettingUtils.getInstance().getGoldName()));
                        if (gold.getIs_open() == 1){
                            ll_gold.setVisibility(View.VISIBLE);
                            tv_gold.setText(gold.getNum());
                            tv_gold_unit.setText(getResources().getString(R.string.cash_gold_unit , BaseSettingUtils.getInstance().getGoldName()));
                            // Same three zero spellings as the money row; a gold balance of "0"
                            // greys out and disables tv_cash_gold.
                            if ("0.00".equals(gold.getNum()) || "0.0".equals(gold.getNum())|| "0".equals(gold.getNum())){
                                tv_cash_gold.setEnabled(false);
                                tv_cash_gold.setBackgroundResource(R.drawable.corner_unenable_25);
                                tv_cash_gold.setTextColor(getResources().getColor(R.color.color_999999));
                            }else {
                                tv_cash_gold.setEnabled(true);
                                tv_cash_gold.setBackgroundResource(R.drawable.corner_transparent_25);
                                tv_cash_gold.setTextColor(getResources().getColor(R.color.color_222222));
                            }
                            goldTips = gold.getText();
                        }else {
                            ll_gold.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<GiftIncomeEntity.DataEntity> entity, int ret) {
                // Replaces the loading view with a message view carrying empty text.
                mLoadingView.hide();
                mLoadingView.showMessage("");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<GiftIncomeEntity.DataEntity>> call, Throwable t, int errorType) {
                // Shows an error for errorType and lets a tap on it call loadIncome again; a retry
                // that fails installs a fresh listener the same way.
                mLoadingView.showError(errorType);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadIncome();
                    }
                });
            }
        });
    }
}
