/*
 * Lets the user enter the amount and wish for a single red packet, checked against limits fetched
 * from the server. `init` binds the views, reads a `SendPacketEntity` from the arguments, shows
 * loading and requests the config. Only a successful config response sets the min/max limits,
 * installs the input filter, runs the first check and attaches listeners. Before that, neither the
 * send button nor the amount field reacts. A failed request shows an error view whose tap retries
 * the request.
 */
package com.brivatix.forum.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.EditTextUtil;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.PackageService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.packet.PackageConfigEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.util.RedPacketUtil;
import com.cyrofen.base.wedgit.dialog.ChatRedPacketDialog;
import com.wangjing.utilslibrary.ClickUtils;

import java.text.DecimalFormat;

import app.http.ApiClient;

import app.http2.EntityCallback;

import inputfilter.DecimalInputFilter;

import retrofit2.Call;

public class sendPersonRedPacketFragment extends BaseFragment {
    public Button sendButton;
    public EditText moneyEditText;
    public EditText wishEditText;
    public TextView hintTextView;
    public TextView totalMoneyTextView;
    public TextView reasonTextView;
    public ChatRedPacketDialog redPacketDialog;

    /**
     * Last parsed amount from `checkAmount`; it is 0 when the field is empty or unparseable.
     */
    public float currentMoney;
    public float maxMoney;
    public float minMoney;
    /**
     * Sent as the type parameter of the config request.
     */
    public int targetType = 1; //当前红包类型
    public SendPacketEntity packetEntity;
    public DecimalFormat moneyFormat;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_red_packet;
    }

    @Override
    public void init() {
        initViews();
        initPacketData();
    }

    private void initPacketData() {
        moneyFormat = new DecimalFormat("0.00");
        if(getArguments() != null){
            // Stays null when no arguments are set; the send handler calls `setPacketMsg` on it.
            packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        }
        loadingView.showLoading(false);
        loadRedPacketConfig();
    }

    /**
     * Recomputes `currentMoney`, the total label, the error text and the button state from the
     * field. With min 0.01 and max 200, input "250" sets the over-limit reason and disables the
     * button. Input "0" gives 0, below min, so it is also disabled. Empty input shows ¥ 0.00 with
     * no reason, but the button stays disabled.
     */
    private void checkAmount() {


        String reason = "";
        try{
            if(!TextUtils.isEmpty(moneyEditText.getText())){
                currentMoney = Float.parseFloat(moneyEditText.getText().toString());
                totalMoneyTextView.setText("¥ " + moneyFormat.format(currentMoney));
                if(currentMoney < minMoney){
                    reason = "单个红包金额不可低于" + minMoney + "元，请重新填写金额";
                }
                // Checked after the min check, so if both held, the max message would win; with
                // min below max, at most one applies.
                if(currentMoney > maxMoney){
                    reason = "单个红包金额不可超过" + maxMoney + "元";
                }
            }else{
                currentMoney = 0;
                totalMoneyTextView.setText("¥ 0.00");
            }
        }catch (NumberFormatException e){
            currentMoney = 0;
            totalMoneyTextView.setText("¥ 0.00");
        }

        if(!TextUtils.isEmpty(reason)){
            reasonTextView.setText(reason);
            reasonTextView.setVisibility(View.VISIBLE);
        }else{
            reasonTextView.setVisibility(View.GONE);
        }

        // Enabling needs non-empty text, a positive amount and no reason; the background colour
        // tracks the enabled state.
        if(!TextUtils.isEmpty(moneyEditText.getText()) && currentMoney > 0 && TextUtils.isEmpty(reason)){
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(getResources().getColor(R.color.color_cf3a3f));
        }else{
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(getResources().getColor(R.color.color_cf3a3f_40));
        }
    }

    private void setupInputFilter() {
        String maxMoneyText = moneyFormat.format(maxMoney);
        // With max 200, the formatted text "200.00" has length 6, giving `DecimalInputFilter(6,
        // 2)`. Shorter formatted text is raised to 3.
        InputFilter[] filters = {new DecimalInputFilter(maxMoneyText.length() > 3 ? maxMoneyText.length() : 3, 2)};
        moneyEditText.setFilters(filters);
    }

    private void initViews() {
        sendButton = (Button) getRootView().findViewById(R.id.btn_send);
        moneyEditText = (EditText) getRootView().findViewById(R.id.et_money);
        wishEditText = (EditText) getRootView().findViewById(R.id.et_wishs);
        hintTextView = (TextView) getRootView().findViewById(R.id.tv_hint);
        totalMoneyTextView = (TextView) getRootView().findViewById(R.id.tv_all_money);
        reasonTextView = (TextView) getRootView().findViewById(R.id.tv_reason);
    }
    /**
     * 获取红包设置
     */
    private void loadRedPacketConfig() {
        ApiClient.getInstance().create(PackageService.class).getRedPackageConfig(targetType)
                .enqueue(new EntityCallback<BaseEntity<PackageConfigEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PackageConfigEntity>> call, Throwable t, int errCode) {
                        // Both failure paths show the error view and make a tap on it re-run this
                        // request.
                        loadingView.showFailed(errCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRedPacketConfig();
                            }
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PackageConfigEntity> data, int ret) {
                        loadingView.showFailed(ret);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRedPacketConfig();
                            }
                        });
                    }

                    @Override
                    public void onSuc(BaseEntity<PackageConfigEntity> data) {
                        loadingView.dismissLoadingView();
                        PackageConfigEntity settingEntity = data.getData();
                        if(settingEntity != null){
                            maxMoney = settingEntity.share_max;
                            minMoney = settingEntity.share_min;

                            // A zero limit from the server falls back to 200 for max and 0.01 for
                            // min.
                            if(maxMoney == 0){
                                maxMoney = 200;
                            }
                            if(minMoney == 0){
                                minMoney = 0.01f;
                            }

                            // Order matters: the filter needs `maxMoney`, the check needs both
                            // limits, and listeners are attached only after these are in place.
                            setupInputFilter();
                            checkAmount();
                            setupListeners();
                        }
                    }
                });
    }

    private void setupListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field makes the tap do nothing. The limits are re-checked here with a
                // toast, since a tap can still arrive while the button is styled as disabled.
                if(!TextUtils.isEmpty(moneyEditText.getText())){
                    if(currentMoney < minMoney){
                        Toast.makeText(context, "单个红包金额不可低于" + minMoney + "元，请重新填写金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(currentMoney > maxMoney){
                        Toast.makeText(context, "单个红包金额不可超过" + maxMoney + "元", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Fast repeated taps are ignored, so a double tap sends only once.
                    if(!ClickUtils.isFastClick()){
                        String wish = EditTextUtil.getTrimmedText(wishEditText);
                        // A blank or whitespace-only wish is replaced by the default wish string.
                        if(TextUtils.isEmpty(wish)){
                            wish = getResources().getString(R.string.red_packet_chat_default_wish);
                        }
                        packetEntity.setPacketMsg(wish);

                        RedPacketUtil.sendRedPacket(getActivity(), 0, 1, String.valueOf(currentMoney), packetEntity);
                    }


                }
            }
        });

        moneyEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-runs validation; the hint is shown only while the field is empty.
                checkAmount();

                if(TextUtils.isEmpty(s)){
                    hintTextView.setVisibility(View.VISIBLE);
                }else{
                    hintTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Arguments should carry the `SendPacketEntity` under "red_packet_entity" for `initPacketData`
     * to read.
     */
    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
