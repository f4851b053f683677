/*
 * Builds a group red packet form where the user enters a total amount, a packet count and a wish,
 * checks them against limits fetched from the server, and sends the packet. Setup binds the views
 * and reads the serialized SendPacketEntity from the arguments. The entity's target type picks the
 * config type, then a loading view shows while the config is requested. Only when the config
 * arrives are the limits stored, input filters applied, and the text watchers and send handler
 * attached. From then on every edit reruns updateInputState, which parses both fields into num and
 * money, shows at most one reason and enables or disables the send button. buildMoneyNumEntity and
 * fillFromEntity let the parent pager copy values to and from the other tab.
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
import com.cyrofen.base.entity.packet.RedPacketMoneyNumEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.text.DecimalFormat;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import filter.DecimalDigitsInputFilter;

import com.cyrofen.base.util.RedPacketUtil;

/**
 * 拼手气红包
 */
public class LuckRedPacketFragment extends BaseFragment {

    public TextView numHint;
    public TextView moneyHint;
    public EditText moneyInput;
    public EditText numInput;
    /**
     * Last parsed total amount; it is reset to 0 whenever the field is empty or does not parse.
     */
    public float money;
    public EditText wishInput;
    /**
     * Last parsed packet count; it is 0 for an empty or unparsable field, and the send path relies
     * on that.
     */
    public int num;
    public SendPacketEntity packetEntity;
    public TextView totalMoneyText;
    public DecimalFormat moneyFormat;
    /**
     * These limits stay 0 until the config request succeeds. Any 0 from the server is then
     * replaced by 100 packets, 200 per packet and 0.01 minimum.
     */
    public int maxCount;
    public float maxMoney;
    public float minMoney;
    public TextView bottomText;
    public Button sendButton;
    public TextView reasonText;
    public PackageConfigEntity packageConfig;
    /**
     * Created on the first too-small amount and reused for later ones.
     */
    public Custom2btnDialog dialog;

    public int wishType = 0;  //默认为贴子 聊天输入框为1
    public TextView descriptionText;

    /**
     * Recomputes num, money, the total display, the reason line and the send button from the two
     * inputs. The count reason is shown first and keeps the line even if the money check later
     * overwrites reason. The button still stays disabled while any reason is set. The per-packet
     * minimum is not checked here, only on send.
     */
    private void updateInputState() {
        String reason = "";

        //红包个数
        try {
            if (!TextUtils.isEmpty(numInput.getText())) {
                num = Integer.parseInt(numInput.getText().toString());
                // A typed 0 gets a reason, but an empty field does not; it just leaves num at 0.
                if (num == 0) {
                    reason = "请选择红包个数";
                } else {
                    if (num > maxCount) {
                        reason = "红包个数不能大于" + maxCount;
                    }
                }
            } else {
                num = 0;
            }
        } catch (NumberFormatException e) {
            // Text that does not parse as an int, such as a value too large for it, counts as 0.
            num = 0;
        }

        if (!TextUtils.isEmpty(reason)) {
            reasonText.setText(reason);
            reasonText.setVisibility(View.VISIBLE);
        } else {
            reasonText.setVisibility(View.GONE);
        }

        //红包金额
        try {
            if (!TextUtils.isEmpty(moneyInput.getText())) {
                money = Float.parseFloat(moneyInput.getText().toString());
                totalMoneyText.setText("\u00A5 " + moneyFormat.format(money));
                // With the default limits the cap is 200 × 100 = 20000, so a total of 20000.01
                // gets this reason.
                if (money > maxMoney * maxCount) {
                    reason = "红包总额不可超过" + moneyFormat.format(maxMoney * maxCount) + "元";
                } else if (!TextUtils.isEmpty(numInput.getText())) {
                    // This divides by 1 when num is 0, so it never divides by zero. For example,
                    // 700 over 3 packets is 233.33, which is above the default 200 and gets this
                    // reason.
                    if (money / (num == 0 ? 1 : num) > maxMoney) {
                        reason = "单个红包金额不可超过" + moneyFormat.format(maxMoney) + "元";
                    }
                }
            } else {
                money = 0;
                totalMoneyText.setText("\u00A5 0.00");
            }
        } catch (NumberFormatException e) {
            money = 0;
            totalMoneyText.setText("\u00A5 0.00");
        }

        // The money reason is shown only if no count reason is already visible, so the count
        // message wins the single line.
        if (reasonText.getVisibility() == View.GONE) {
            if (!TextUtils.isEmpty(reason)) {
                reasonText.setText(reason);
                reasonText.setVisibility(View.VISIBLE);
            } else {
                reasonText.setVisibility(View.GONE);
            }
        }

        // The button is enabled only with both fields filled, positive values and no reason from
        // either check.
        if (!TextUtils.isEmpty(moneyInput.getText())
                && !TextUtils.isEmpty(numInput.getText())
                && money > 0 && num > 0 && TextUtils.isEmpty(reason)) {
            sendButton.setEnabled(true);
            sendButton.setBackgroundColor(getResources().getColor(R.color.color_cf3a3f));
        } else {
            sendButton.setEnabled(false);
            sendButton.setBackgroundColor(getResources().getColor(R.color.color_cf3a3f_40));
        }
    }

    /**
     * Requests the limits for wishType. A failure or non-success return code shows the failed
     * state with a retry that calls this method again, and success applies the config.
     */
    private void loadPackageConfig() {
        ApiClient.getInstance().create(PackageService.class).getRedPackageConfig(wishType).enqueue(new EntityCallback<BaseEntity<PackageConfigEntity>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PackageConfigEntity>> call, Throwable t, int code) {
                loadingView.showFailed(code);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPackageConfig();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<PackageConfigEntity> entity, int code) {
                loadingView.showFailed(code);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPackageConfig();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<PackageConfigEntity> entity) {
                loadingView.dismissLoadingView();
                PackageConfigEntity data = entity.getData();
                if (data != null) {
                    maxCount = data.share_num;
                    maxMoney = data.share_max;
                    minMoney = data.share_min;
                    maxCount = maxCount == 0 ? 100 : maxCount;
                    maxMoney = maxMoney == 0 ? 200 : maxMoney;
                    minMoney = minMoney == 0 ? 0.01f : minMoney;
                    // Filters need the final limits. The first refresh runs before the watchers
                    // exist, so the button starts in the right state for any text already present.
                    applyInputFilters();
                    updateInputState();
                    // Listeners are attached only here, so until the config arrives typing does
                    // not refresh the form and the send button has no click handler.
                    bindListeners();
                    bottomText.setText(entity.getData().bottom_text);
                    if (StringUtils.isEmpty(entity.getData().description_text)) {
                        descriptionText.setVisibility(View.GONE);
                    } else {
                        descriptionText.setVisibility(View.VISIBLE);
                        descriptionText.setText(entity.getData().description_text);
                    }
                }
            }
        });
    }

    /**
     * The send handler repeats the count and money checks because the minimum per-packet rule
     * exists only here.
     */
    private void bindListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields return silently, since the button is already disabled in that case.
                if (TextUtils.isEmpty(moneyInput.getText()) || TextUtils.isEmpty(numInput.getText())) {
                    return;
                }

                if (num == 0) {
                    Toast.makeText(context, "请选择红包个数", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (num > maxCount) {
                    Toast.makeText(context, "红包个数不能大于" + maxCount, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The minimum uses a dialog instead of a toast. For example, 0.05 split over 10
                // packets gives 0.005, which is below the default 0.01.
                if (money / num < minMoney) {
                    if (dialog == null) {
                        dialog = new Custom2btnDialog(context);
                    }
                    dialog.showInfo("单个红包金额不可低于" + minMoney + "元，请重新填写金额", "确定");
                    dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }

                if (money > maxMoney * maxCount) {
                    Toast.makeText(context, "红包总额不可超过" + maxMoney * maxCount + "元", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (money / num > maxMoney) {
                    Toast.makeText(context, "单个红包金额不可超过" + maxMoney + "元", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Checked after validation, so only taps that would actually send are throttled.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String msgText = EditTextUtil.getTrimmedText(wishInput);
                // An empty wish falls back to the field's hint text.
                if (TextUtils.isEmpty(msgText)) {
                    msgText = wishInput.getHint().toString();
                }

                packetEntity.setPacketMsg(msgText);
                // The total goes out as a two-decimal string, for example 12.5 becomes "12.50".
                RedPacketUtil.sendRedPacket(getActivity(), 1, num, moneyFormat.format(money), packetEntity);
            }
        });

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The state refresh runs first, then the placeholder hint is shown only while the
                // field is empty.
                updateInputState();
                if (TextUtils.isEmpty(s)) {
                    moneyHint.setVisibility(View.VISIBLE);
                } else {
                    moneyHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInputState();
                if (TextUtils.isEmpty(s)) {
                    numHint.setVisibility(View.VISIBLE);
                } else {
                    numHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luck_red_packet;
    }

    @Override
    public void setupFragment() {
        bindViews();
        initPacketData();
    }

    private void bindViews() {
        sendButton = getRootView().findViewById(R.id.btn_send);
        moneyInput = getRootView().findViewById(R.id.et_money);
        numInput = getRootView().findViewById(R.id.et_num);
        wishInput = getRootView().findViewById(R.id.et_wish);
        moneyHint = getRootView().findViewById(R.id.tv_money_hint);
        numHint = getRootView().findViewById(R.id.tv_num_hint);
        totalMoneyText = getRootView().findViewById(R.id.tv_all_money);
        bottomText = getRootView().findViewById(R.id.tv_bottom);
        reasonText = getRootView().findViewById(R.id.tv_reason);
        descriptionText = getRootView().findViewById(R.id.description_text);
    }

    /**
     * Must run after bindViews because it sets the wish hint and bottom text on bound views.
     */
    private void initPacketData() {
        moneyFormat = new DecimalFormat("0.00");
        if (getArguments() != null) {
            packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        }
        if (packetEntity != null) {
            // Post-type targets use config type 0 and the post wish. Any other target uses type 1,
            // the chat wish and a chat tip, which onSuc later overwrites with the server's bottom
            // text.
            if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                    || packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
                wishInput.setHint(R.string.red_packet_default_wish);
                wishType = 0;
            } else {
                wishInput.setHint(R.string.red_packet_chat_default_wish);
                bottomText.setText(R.string.red_packet_tips_chat);
                wishType = 1;
            }
        }
        // The loading view stays until onSuc dismisses it or a failure replaces it with the retry
        // state.
        loadingView.showLoading(false);

        loadPackageConfig();
    }

    public static LuckRedPacketFragment newInstance(Bundle bundle) {
        LuckRedPacketFragment f = new LuckRedPacketFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * With the defaults the cap formats as "20000.00", 8 characters, so the money filter gets 8
     * (never less than 6) and 2 decimals. The count "100" gives a length limit of 3.
     */
    private void applyInputFilters() {
        String maxTotalStr = moneyFormat.format(maxMoney * maxCount);
        String maxCountStr = String.valueOf(maxCount);

        InputFilter[] filters = new InputFilter[]{new DecimalDigitsInputFilter(maxTotalStr.length() > 6 ? maxTotalStr.length() : 6, 2)};
        moneyInput.setFilters(filters);

        InputFilter[] numFilters = new InputFilter[]{new InputFilter.LengthFilter(maxCountStr.length() > 3 ? maxCountStr.length() : 3)};
        numInput.setFilters(numFilters);

    }

    /**
     * Packs the form into an entity whose money is the even per-packet share, not the total, so
     * the other tab can rebuild the total from it.
     */
    public RedPacketMoneyNumEntity buildMoneyNumEntity() {
        float curMoney = 0;
        if (!TextUtils.isEmpty(moneyInput.getText().toString().trim())) {
            if (num != 0) {
                // 按分计算，去掉不能均分的余数后得到单个红包金额
                int cents = (int) (money * 100.0f);
                // Example: total 10.00 and 3 packets give 1000 cents; dropping the remainder of 1
                // leaves 999, and 9.99 / 3 = 3.33.
                curMoney = (cents - cents % num) / 100.0f / num;
            } else {
                // With no count, the total is passed on as it is.
                curMoney = money;
            }
            // If the even share would fall below the minimum, no amount is passed on: the other
            // tab takes a per-packet amount, and the total in its place would grow by the count.
            if (curMoney < minMoney) {
                curMoney = 0;
            }
        }
        String curMsg = "";
        if (wishInput != null) {
            curMsg = wishInput.getText().toString();
        }

        return new RedPacketMoneyNumEntity(curMoney, num, curMsg);
    }

    /**
     * Reverses buildMoneyNumEntity: per-packet money times the count becomes the total, for
     * example 3.33 × 3 = 9.99. With count 0 the money itself is the total, and money 0 clears the
     * field. Setting text fires the watchers, so the form refreshes once listeners are bound.
     */
    public void fillFromEntity(RedPacketMoneyNumEntity entity) {
        if (moneyInput != null) {
            if (entity.getMoney() != 0) {
                if (entity.getNum() != 0) {
                    moneyInput.setText(moneyFormat.format(entity.getMoney() * entity.getNum()));
                } else {
                    moneyInput.setText(moneyFormat.format(entity.getMoney()));
                }
            } else {
                moneyInput.setText("");
            }
        }
        if (numInput != null) {
            if (entity.getNum() != 0) {
                numInput.setText(String.valueOf(entity.getNum()));
            } else {
                numInput.setText("");
            }

        }
        if (wishInput != null) {
            wishInput.setText(entity.getMsg());
        }
    }
}
