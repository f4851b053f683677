/*
 * Builds an even red packet: the user types a per-packet amount and a count, and the product of
 * the two is what gets sent. setupFragment reads the SendPacketEntity argument, picks the wish
 * hint and wishType from its target type, then requests the limits. Only when the limits arrive
 * are the input filters set and the listeners bound. updateInputState is the one place that parses
 * both fields into money and num, and the click handler, buildMoneyNumEntity and the shared
 * TextWatcher all read those fields. fillFromEntity writes into the inputs, which runs the watcher
 * once it is bound.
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
import com.cyrofen.base.util.RedPacketUtil;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.text.DecimalFormat;

import app.http.ApiClient;
import app.http2.EntityCallback;
import filter.DecimalDigitsInputFilter;
import retrofit2.Call;

/**
 * The even red packet tab of sendGroupRedPacketFragment: every packet holds the same amount. The
 * amount typed is per packet; the total (amount × count) is what is sent, as type 2. Limits come
 * from package/getRedPackageConfig as on the lucky tab, and the two tabs hand their values to each
 * other (buildMoneyNumEntity / fillFromEntity: per-packet amount, count, wish).
 */
public class AverageRedPacketFragment extends BaseFragment {

    public TextView numHint;
    public TextView moneyHint;
    public EditText moneyInput;
    public EditText numInput;
    public EditText wishInput;
    public TextView totalMoneyText;
    public TextView bottomText;
    public TextView reasonText;
    public TextView descriptionText;
    public Button sendButton;
    /**
     * The last parsed per-packet amount and count; they are 0 until updateInputState has read a
     * valid number.
     */
    public float money;
    public int num;
    public SendPacketEntity packetEntity;
    public DecimalFormat moneyFormat;
    /**
     * The limits are filled only in onSuc and stay 0 before that, which is why validation and
     * listeners are set up there and not in setupFragment.
     */
    public int maxCount;
    public float maxMoney;
    public float minMoney;
    public Custom2btnDialog dialog;
    /**
     * This is 0 for pai and post targets and 1 for any other target, and it is sent as the config
     * request's parameter, so each kind of target gets its own limits.
     */
    public int wishType = 0;

    public static AverageRedPacketFragment newInstance(Bundle bundle) {
        AverageRedPacketFragment f = new AverageRedPacketFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luck_red_packet;
    }

    @Override
    public void setupFragment() {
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
        // The amount label is replaced with the per-packet wording, because on this tab the typed
        // amount is not the total.
        moneyHint.setText("单个金额");
        moneyFormat = new DecimalFormat("0.00");
        if (getArguments() != null) {
            // Without arguments or this key the entity stays null, and then the layout's default
            // hint and wishType 0 are kept.
            packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        }
        if (packetEntity != null) {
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
        // The loading view covers the form until the config answers; a failure or another ret
        // turns it into a retry that calls loadPackageConfig again.
        mLoadingView.showLoading(false);
        loadPackageConfig();
    }

    private void loadPackageConfig() {
        ApiClient.getInstance().create(PackageService.class).getRedPackageConfig(wishType).enqueue(new EntityCallback<BaseEntity<PackageConfigEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PackageConfigEntity>> call, Throwable t, int code) {
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(v -> loadPackageConfig());
            }

            @Override
            public void onOtherRet(BaseEntity<PackageConfigEntity> entity, int code) {
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(v -> loadPackageConfig());
            }

            @Override
            public void onSuc(BaseEntity<PackageConfigEntity> entity) {
                mLoadingView.dismissLoadingView();
                PackageConfigEntity data = entity.getData();
                // Without data it returns before any limit, filter or listener is set.
                if (data == null) {
                    return;
                }
                // A zero from the server is treated as unset, so the defaults apply: 100 packets,
                // 200 per packet, 0.01 minimum.
                maxCount = data.share_num == 0 ? 100 : data.share_num;
                maxMoney = data.share_max == 0 ? 200 : data.share_max;
                minMoney = data.share_min == 0 ? 0.01f : data.share_min;
                // The integer digits allowed are the larger of 6 and the length of the formatted
                // maximum: 200 formats as "200.00", 6 characters, so 6; 5000 gives "5000.00", so
                // 7. Two decimals are allowed.
                moneyInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(Math.max(6, moneyFormat.format(maxMoney).length()), 2)});
                // The count field takes at least 3 characters, or as many as maxCount has digits:
                // 100 gives 3, 1000 gives 4.
                numInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Math.max(3, String.valueOf(maxCount).length()))});
                // This runs once before the listeners exist, so the button starts disabled and the
                // total reads 0.00 for empty fields.
                updateInputState();
                bindListeners();
                bottomText.setText(data.bottom_text);
                if (StringUtils.isEmpty(data.description_text)) {
                    descriptionText.setVisibility(View.GONE);
                } else {
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(data.description_text);
                }
            }
        });
    }

    /** Reads both fields, shows the first broken limit and enables sending when none is. */
    private void updateInputState() {
        // The checks run in order and only the first broken one is kept: a count typed but equal
        // to 0 (such as "0"), a count over maxCount, then a per-packet amount over maxMoney. An
        // amount below minMoney is not flagged here; the send button reports that in a dialog.
        String reason = "";
        try {
            // Empty or unparsable text counts as 0 in both fields.
            num = TextUtils.isEmpty(numInput.getText()) ? 0 : Integer.parseInt(numInput.getText().toString());
        } catch (NumberFormatException e) {
            num = 0;
        }
        try {
            money = TextUtils.isEmpty(moneyInput.getText()) ? 0 : Float.parseFloat(moneyInput.getText().toString());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (!TextUtils.isEmpty(numInput.getText()) && num == 0) {
            reason = "请选择红包个数";
        } else if (num > maxCount) {
            reason = "红包个数不能大于" + maxCount;
        } else if (money > maxMoney) {
            reason = "单个红包金额不可超过" + moneyFormat.format(maxMoney) + "元";
        }
        // The total is amount times count: 1.5 and 4 show 6.00.
        totalMoneyText.setText("\u00A5 " + moneyFormat.format(money * num));
        if (TextUtils.isEmpty(reason)) {
            reasonText.setVisibility(View.GONE);
        } else {
            reasonText.setText(reason);
            reasonText.setVisibility(View.VISIBLE);
        }
        // Sending is possible only when both values are above 0 and no reason is shown.
        boolean ok = money > 0 && num > 0 && TextUtils.isEmpty(reason);
        sendButton.setEnabled(ok);
        sendButton.setBackgroundColor(getResources().getColor(ok ? R.color.color_cf3a3f : R.color.color_cf3a3f_40));
    }

    private void bindListeners() {
        sendButton.setOnClickListener(v -> {
            // The checks run again at the click in this order: empty values, an amount below
            // minMoney (a dialog created once and reused), a count over maxCount, an amount over
            // maxMoney, then a fast double click.
            if (num <= 0 || money <= 0) {
                return;
            }
            if (money < minMoney) {
                if (dialog == null) {
                    dialog = new Custom2btnDialog(mContext);
                }
                dialog.showInfo("单个红包金额不可低于" + minMoney + "元，请重新填写金额", "确定", "取消");
                dialog.getOkButton().setOnClickListener(view -> dialog.dismiss());
                dialog.cancelButton.setOnClickListener(view -> dialog.dismiss());
                return;
            }
            if (num > maxCount) {
                Toast.makeText(mContext, "红包个数不能大于" + maxCount, Toast.LENGTH_SHORT).show();
                return;
            }
            if (money > maxMoney) {
                Toast.makeText(mContext, "单个红包金额不可超过" + maxMoney + "元", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // An empty wish falls back to the hint text chosen in setupFragment, so the packet
            // carries that text as its message.
            String msgText = EditTextUtil.getTrimmedText(wishInput);
            if (TextUtils.isEmpty(msgText)) {
                msgText = wishInput.getHint().toString();
            }
            packetEntity.setPacketMsg(msgText);
            // This sends type 2 with the count and the total as text: 2.00 and 5 give "10.00". The
            // per-packet amount is passed only through that total.
            RedPacketUtil.sendRedPacket(getActivity(), 2, num, moneyFormat.format(money * num), packetEntity);
        });
        // One watcher serves both fields, so any edit re-validates everything, and each field's
        // hint label shows only while that field is empty.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInputState();
                moneyHint.setVisibility(TextUtils.isEmpty(moneyInput.getText()) ? View.VISIBLE : View.GONE);
                numHint.setVisibility(TextUtils.isEmpty(numInput.getText()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        moneyInput.addTextChangedListener(watcher);
        numInput.addTextChangedListener(watcher);
    }

    /** The per-packet amount, the count and the wish, for the lucky tab. */
    public RedPacketMoneyNumEntity buildMoneyNumEntity() {
        // Before the views exist the wish is empty. money and num are whatever updateInputState
        // last parsed, or 0 if it never ran.
        String curMsg = wishInput == null ? "" : wishInput.getText().toString();
        return new RedPacketMoneyNumEntity(money, num, curMsg);
    }

    /** Takes the lucky tab's values: its per-packet share becomes this tab's amount. */
    public void fillFromEntity(RedPacketMoneyNumEntity entity) {
        // Each view is checked because this can run before setupFragment has found them. A zero
        // amount or count clears the field so its hint shows; once the listeners are bound, each
        // setText runs the watcher and recomputes the state.
        if (moneyInput != null && moneyFormat != null) {
            moneyInput.setText(entity.getMoney() != 0 ? moneyFormat.format(entity.getMoney()) : "");
        }
        if (numInput != null) {
            numInput.setText(entity.getNum() != 0 ? String.valueOf(entity.getNum()) : "");
        }
        if (wishInput != null) {
            wishInput.setText(entity.getMsg());
        }
    }
}
