/*
 * init adds one tappable cell per OPTIONS value to the options row and wires the submit button.
 * Each cell only writes its amount into the field, so submit always reads the field. submit parses
 * it, rejects anything that is not a positive int, disables the button and requests a recharge
 * order. With order data it opens PayActivity with the order id and closes this screen, and
 * onAfter re-enables the button.
 */
package com.brivatix.forum.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.CreateOrderEntity;

import api.PayApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * Tops the wallet's balance up: an amount in yuan (picked or typed) becomes an order (pay-api/create-recharge-order). The order goes to PayActivity (extra pay_info: the order id), which pays it.
 */
public class MyWalletRechargeActivity extends BaseActivity {

    /**
     * Quick-pick amounts in yuan, shown with a currency suffix, one cell each.
     */
    public static final int[] OPTIONS = {10, 50, 100};

    public EditText etAmount;
    public Button btnSubmit;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_recharge);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        etAmount = findViewById(R.id.et_amount);
        btnSubmit = findViewById(R.id.btn_submit);
        LinearLayout options = findViewById(R.id.ll_options);
        // Width 0 with weight 1 makes the three cells share the row equally; the padding and
        // margins are raw pixels, not dp.
        for (final int option : OPTIONS) {
            TextView view = new TextView(this);
            view.setText(option + "元");
            view.setTextSize(15);
            view.setTextColor(0xFF212121);
            view.setBackgroundColor(0xFFE3F2FD);
            view.setGravity(android.view.Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(8, 0, 8, 0);
            // A pick only fills the field, so the amount can still be edited before submitting.
            view.setOnClickListener(v -> etAmount.setText(String.valueOf(option)));
            options.addView(view, params);
        }
        btnSubmit.setOnClickListener(v -> submit());
    }

    public void submit() {
        String text = etAmount.getText().toString().trim();
        int amount;
        try {
            // Only whole numbers pass: 12.5 or text too large for an int throws, becomes 0, and is
            // turned away below.
            amount = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // 0 and negatives end here with the prompt toast and no request.
        if (amount <= 0) {
            Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while the request is in flight, and enabled again in onAfter.
        btnSubmit.setEnabled(false);
        // Unlike the gold order, the amount is sent as its decimal string, e.g. 50 as "50".
        ApiClient.getInstance().create(PayApi.class).createRechargeOrder(String.valueOf(amount))
                .enqueue(new EntityCallback<BaseEntity<CreateOrderEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<CreateOrderEntity.DataEntity> response) {
                        // Without order data nothing is opened; the screen stays and the button
                        // returns in onAfter.
                        if (response.getData() == null) {
                            return;
                        }
                        Intent intent = new Intent(mContext, PayActivity.class);
                        // The order id goes to PayActivity as pay_info.
                        intent.putExtra("pay_info", response.getData().getOrder_id());
                        startActivity(intent);
                        // Finishing here means going back from the payment screen does not return
                        // to this form.
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<CreateOrderEntity.DataEntity>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CreateOrderEntity.DataEntity> response, int ret) {
                        // Any other ret code shows the server's text in a toast and the form stays
                        // open.
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        btnSubmit.setEnabled(true);
                    }
                });
    }
}
