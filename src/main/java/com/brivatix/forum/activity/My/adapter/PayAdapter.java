/*
 * Shows a three-row payment screen: the order title and price, a list of payment methods to choose
 * from, and a pay button. getItemViewType maps positions 0, 1 and 2 to view types 11, 3 and 4, and
 * onCreateViewHolder builds the matching holder for each type. The choice row rebuilds its
 * children from payInfo's pay_types on every bind and records the picked method in selectedIndex.
 * Both the row's click listeners and the pay button read that field. Tapping pay posts
 * selectedIndex to the handler as the message's what value, so the receiver sees 0, 1 or 2 for a
 * method, or -1 when none is chosen.
 */
package com.brivatix.forum.activity.My.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.VerifySetPayPwdActivity;
import com.brivatix.forum.activity.login.OneClickVerifyPhoneActivity;
import com.cyrofen.base.entity.wallet.PayInfoEntity;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.cyrofen.base.util.BindPhoneUtils;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.share.ConfirmDialog2;

public class PayAdapter extends RecyclerView.Adapter {
    public static final String TAG = PayAdapter.class.getSimpleName();

    public LayoutInflater inflater;

    public ConfirmDialog2 callback;

    /**
     * Current order data. It starts as an empty PayInfoData so getPrice and binding have an object
     * to read before setPayInfo is called, and setPayInfo replaces it as a whole.
     */
    public PayInfoEntity.PayInfoData payInfo;

    // item分类
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    /**
     * onCreateViewHolder matches only THREE and FOUR, against the 3 and 4 that getItemViewType
     * returns for positions 1 and 2; the header row uses the literal 11 instead.
     */
    public static final int THREE = 3;
    public static final int FOUR = 4;

    public Activity activity;
    public Handler handler;

    /**
     * Index into PayChooseViewHolder.choiceIcons for the chosen method: 0 for pay_type 8, 1 for
     * pay_type 4, 2 for pay_type 2, and -1 while nothing is chosen. A rebind does not reset it;
     * only an entry with is_default 1 or a tap overwrites it.
     */
    public int selectedIndex = -1; //支付方式选中状态
    public InputMethodManager inputMethodManager;

    public PayAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        payInfo = new PayInfoEntity.PayInfoData();
        inflater = LayoutInflater.from(this.activity);
        inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        payOrder = ConfigProvider.getInstance(this.activity).getConfig().getOther_setting().getSystem().getPay_order();
    }

    /**
     * Returns the price string of the current payInfo, the same value the header row displays.
     */
    public String getPrice() {
        return payInfo.getPrice();
    }

    public String[] payOrder;

    /**
     * Swaps in new order data and rebinds all three rows. notifyDataSetChanged re-runs
     * onBindViewHolder, which rebuilds the choice list from the new pay_types.
     */
    public void setPayInfo(PayInfoEntity.PayInfoData payInfo) {
        try {
            this.payInfo = payInfo;
            notifyDataSetChanged();

        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class rather than on position, so each row is bound by
        // whichever holder onCreateViewHolder made for its type.
        if (holder instanceof PayChooseViewHolder) {
            PayChooseViewHolder payChooseViewHolder = (PayChooseViewHolder) holder;
            try {
                // An empty pay_types hides the whole choice row. A null list throws here, and the
                // catch at the end stops binding for this row.
                if (payInfo.getPay_types().size() == 0) {
                    payChooseViewHolder.itemView.setVisibility(View.GONE);
                } else {
                    payChooseViewHolder.itemView.setVisibility(View.VISIBLE);
                }
                // Children are cleared first and then re-added in pay_types order, so the
                // on-screen order of methods follows the list. For example, types [2, 8] put the
                // balance rows above payLayout. A pay_type listed twice makes addView throw,
                // because that view already has a parent, and the catch ends binding there.
                payChooseViewHolder.payWayLayout.removeAllViews();

                for (int i = 0; i < payInfo.getPay_types().size(); i++) {
                    PayInfoEntity.PayInfoData.PayInfoType payInfoType = payInfo.getPay_types().get(i);
                    // Each pay_type maps to one fixed slot in choiceIcons (8 to 0, 4 to 1, 2 to
                    // 2); any other value adds no view.
                    switch (payInfoType.getPay_type()) {
                        case 8:
                            // is_default 1 preselects this method. If several entries are default,
                            // each keeps a checked icon, but the last one in the list is what
                            // selectedIndex holds.
                            if (payInfoType.getIs_default() == 1) {
                                selectedIndex = 0;
                                payChooseViewHolder.choiceIcons[0].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_choose));
                            } else {
                                payChooseViewHolder.choiceIcons[0].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_unchoose));
                            }
                            payChooseViewHolder.payWayLayout.addView(payChooseViewHolder.payLayout);
                            payChooseViewHolder.payLayout.setVisibility(View.VISIBLE);
                            // Moves the selection to slot 0: the previously chosen icon is
                            // unchecked (skipped at -1) and this one is checked. For example, with
                            // selectedIndex 2, a tap clears choiceIcons[2], checks choiceIcons[0]
                            // and sets selectedIndex to 0. Tapping the method that is already
                            // chosen does nothing.
                            payChooseViewHolder.payLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (selectedIndex != 0) {
                                        if (selectedIndex != -1) {
                                            payChooseViewHolder.choiceIcons[selectedIndex].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_unchoose));
                                        }
                                        payChooseViewHolder.choiceIcons[0].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_choose));
                                        selectedIndex = 0;
                                    }
                                }
                            });
                            break;
                        case 4:
                            payChooseViewHolder.payWayLayout.addView(payChooseViewHolder.wechatLayout);
                            if (payInfoType.getIs_default() == 1) {
                                selectedIndex = 1;
                                payChooseViewHolder.choiceIcons[1].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_choose));
                            } else {
                                payChooseViewHolder.choiceIcons[1].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_unchoose));
                            }
                            payChooseViewHolder.wechatLayout.setVisibility(View.VISIBLE);
                            // Same selection switch as payLayout, but for slot 1.
                            payChooseViewHolder.wechatLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (selectedIndex != 1) {
                                        if (selectedIndex != -1) {
                                            payChooseViewHolder.choiceIcons[selectedIndex].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_unchoose));
                                        }
                                        payChooseViewHolder.choiceIcons[1].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_choose));
                                        selectedIndex = 1;
                                    }
                                }
                            });
                            break;
                        case 2:
                            // Both balance rows are added every time; the err_code branches below
                            // decide which of the two is visible.
                            payChooseViewHolder.payWayLayout.addView(payChooseViewHolder.balanceLayout);
                            payChooseViewHolder.payWayLayout.addView(payChooseViewHolder.balanceNoLayout);
                            if (payInfoType.getIs_default() == 1) {
                                selectedIndex = 2;
                                payChooseViewHolder.choiceIcons[2].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_choose));
                            } else {
                                payChooseViewHolder.choiceIcons[2].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_unchoose));
                            }
                            // The err_code 1 and 2 branches override this VISIBLE and show
                            // balanceNoLayout instead.
                            payChooseViewHolder.balanceLayout.setVisibility(View.VISIBLE);
                            //判断利用支付
                            if (payInfoType.getErr_code() == 1) {
                                //设置密码
                                payChooseViewHolder.balanceLayout.setVisibility(View.GONE);
                                // balanceNoLayout takes the place of the balance row and stays
                                // tappable. Its tap never changes selectedIndex; it only opens a
                                // setup screen.
                                payChooseViewHolder.balanceNoLayout.setVisibility(View.VISIBLE);
                                payChooseViewHolder.balanceNoLayout.setEnabled(true);
                                payChooseViewHolder.balanceNoLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Proceeds only when checkBindPhone(activity, 5) returns
                                        // true. It then opens the one-click verify screen if
                                        // supportsOneClickVerify allows it, and
                                        // VerifySetPayPwdActivity otherwise.
                                        if (BindPhoneUtils.checkBindPhone(activity, 5)) {
                                            if (BindPhoneUtils.checkBindPhone(activity, 5)) {
                                                if (AccountSecurityUtils.supportsOneClickVerify(activity)) {
                                                    Intent intent = new Intent(activity, OneClickVerifyPhoneActivity.class);
                                                    intent.putExtra("comeType", "verify_phone_setpaypwd");
                                                    activity.startActivity(intent);
                                                } else {
                                                    activity.startActivity(new Intent(activity, VerifySetPayPwdActivity.class));
                                                }
                                            }
                                        }
                                    }
                                });

                            } else if (payInfoType.getErr_code() == 2) {
                                // err_code 2: the substitute row is disabled and its arrow hidden.
                                // Its text is desc followed by a note that the balance is
                                // insufficient and another payment method should be chosen.
                                payChooseViewHolder.balanceLayout.setVisibility(View.GONE);
                                payChooseViewHolder.balanceNoLayout.setVisibility(View.VISIBLE);
                                payChooseViewHolder.balanceNoLayout.setEnabled(false);

                                payChooseViewHolder.arrowView.setVisibility(View.GONE);
                                payChooseViewHolder.balanceNoDetailView.setText(payInfoType.getDesc() + "余额不足，请选择其他支付方式");
                            } else {
                                // Any other err_code shows the normal balance row with desc, and
                                // the row can be selected as slot 2.
                                payChooseViewHolder.balanceLayout.setVisibility(View.VISIBLE);
                                payChooseViewHolder.balanceNoLayout.setVisibility(View.GONE);
                                payChooseViewHolder.balanceDetailView.setText(payInfoType.getDesc());
                                payChooseViewHolder.balanceLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (selectedIndex != 2) {
                                            if (selectedIndex != -1) {
                                                payChooseViewHolder.choiceIcons[selectedIndex].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_unchoose));
                                            }
                                            payChooseViewHolder.choiceIcons[2].setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_round_choose));
                                            selectedIndex = 2;
                                        }
                                    }
                                });
                            }

                            break;
                    }
                }
            } catch (Exception e) {
                // An exception anywhere in the loop ends binding of this row, leaving the views as
                // far as the loop got.
                return;
            }
        } else if (holder instanceof PaySureViewHolder) {
            PaySureViewHolder paySureViewHolder = (PaySureViewHolder) holder;
            // The listener reads selectedIndex when tapped, not when bound, so it sends the latest
            // choice.
            paySureViewHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // isFastDoubleClick drops rapid repeat taps, so a quick double tap sends only
                    // one message.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }

                    // what is 0, 1 or 2 for the chosen slot, or -1 when nothing is chosen; the
                    // handler's owner interprets it.
                    handler.sendEmptyMessage(selectedIndex);

                }
            });

        } else if (holder instanceof BalanceViewHolder) {
            BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;

            // Header row: the order title and price, taken straight from payInfo.
            balanceViewHolder.titleView.setText(payInfo.getTitle());
            balanceViewHolder.priceView.setText(payInfo.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever payInfo holds; the choice row hides itself when there are no
        // pay types.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // An unknown type only logs and leaves viewHolder null, but getItemViewType yields only 3,
        // 4 and 11.
        switch (viewType) {
            case THREE: {
                View view = inflater.inflate(R.layout.item_pay_choose, viewGroup, false);
                viewHolder = new PayChooseViewHolder(view);
                break;
            }
            case FOUR: {
                View view = inflater.inflate(R.layout.item_pay_sure, viewGroup, false);
                viewHolder = new PaySureViewHolder(view);
                break;
            }
            case 11: {
                View view = inflater.inflate(R.layout.item_pay_balance, viewGroup, false);
                viewHolder = new BalanceViewHolder(view);

                break;
            }
            default: {
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives 11 (header), 1 gives 3 (choices) and 2 gives 4 (pay button); any other
        // position also gets 11.
        if (position == 2) {
            return 4;
        } else if (position == 1) {
            return 3;
        } else {
            return 11;
        }
    }


    public class PayChooseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout payWayLayout;
        public RelativeLayout payLayout;
        public RelativeLayout wechatLayout;
        public RelativeLayout balanceLayout;
        public RelativeLayout balanceNoLayout;
        public TextView arrowView;
        public TextView balanceNoDetailView;
        public TextView balanceDetailView;
        /**
         * Slots 0, 1 and 2 hold the check icons of payLayout, wechatLayout and balanceLayout, the
         * same indexes selectedIndex uses.
         */
        public ImageView[] choiceIcons = new ImageView[3];

        public PayChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            payWayLayout = (LinearLayout) itemView.findViewById(R.id.ll_pay_way);
            payLayout = (RelativeLayout) itemView.findViewById(R.id.rl_pay);
            wechatLayout = (RelativeLayout) itemView.findViewById(R.id.rl_wx);
            balanceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_balance);
            balanceNoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_balance_no);
            arrowView = (TextView) itemView.findViewById(R.id.tv_blue_arrow);
            balanceNoDetailView = (TextView) itemView.findViewById(R.id.tv_balance_no_detail);
            balanceDetailView = (TextView) itemView.findViewById(R.id.tv_balance_detail);

            choiceIcons[0] = (ImageView) itemView.findViewById(R.id.iv_pay_choose);
            choiceIcons[1] = (ImageView) itemView.findViewById(R.id.iv_wx_choose);
            choiceIcons[2] = (ImageView) itemView.findViewById(R.id.iv_balance_choose);
        }
    }

    public class PaySureViewHolder extends RecyclerView.ViewHolder {
        public Button payButton;

        public PaySureViewHolder(@NonNull View itemView) {
            super(itemView);
            payButton = (Button) itemView.findViewById(R.id.btn_pay);
        }
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView priceView;


        public BalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.goodName);
            priceView = (TextView) itemView.findViewById(R.id.goodPrice);
        }
    }

}
