/*
 * Binds one red-packet entry into a list row and handles the row's two actions. bindData shows
 * each optional text row only when its value is non-empty. It then chooses the state icon, the
 * buttons and the colored time note from the entry's status. The receive row opens a
 * SchemeChooseDialog for the entry's envelope. The confirm button either asks for confirmation and
 * then calls checkRealCode, or opens a CheckCodeDialog when the entry's real code is nonzero.
 * checkRealCode sends the request through a service obtained with this holder's progress dialog.
 * On a zero ret it posts a RedPacketStateEvent with state 5 on the application bus, and it
 * dismisses the progress dialog in onAfter.
 */
package com.brivatix.forum.activity.My.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.brivatix.forum.wedgit.dialog.RedPacketDialog.CheckCodeDialog;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.RedPacketStateEvent;
import com.cyrofen.base.entity.my.RedPacketListEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.ConfirmDialog2;
import app.share.DialogFactory;
import app.share.SchemeChooseDialog;

import app.http2.EntityCallback;

import retrofit2.Call;

public class RedPacketListViewHolder extends BaseViewHolder {

    /**
     * Created once per holder and reused across binds; checkRealCode's onAfter dismisses it.
     */
    public ProgressDialog progressDialog;

    public RedPacketListViewHolder(View itemView, Context context) {
        super(itemView);
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void bindData(Context context, RedPacketListEntity.RedPacketEntity data) {
        ImageView imv_state = getView(R.id.imv_state);
        TextView tv_active_label = getView(R.id.tv_active_label);
        // An item id of 0 labels the time as the claim period; any other id labels it as the
        // prize-redemption period.
        if (data.getItem_id() == 0) {
            tv_active_label.setText("领取有效时间:");
        } else {
            tv_active_label.setText("兑奖有效时间:");
        }
        LinearLayout ll_receive = getView(R.id.ll_receive);
        RRelativeLayout reach_account = getView(R.id.reach_account);
        TextView tv_confirm_receive = getView(R.id.tv_confirm_receive);
        LinearLayout ll_name = getView(R.id.ll_name);
        TextView tv_name = getView(R.id.tv_name);
        LinearLayout ll_source = getView(R.id.ll_source);
        TextView tv_source = getView(R.id.tv_source);
        LinearLayout ll_time = getView(R.id.ll_time);
        TextView tv_time = getView(R.id.tv_time);
        LinearLayout ll_open_time = getView(R.id.ll_open_time);
        TextView tv_open_time = getView(R.id.tv_open_time);
        LinearLayout ll_reward = getView(R.id.ll_reward);
        TextView tv_reward = getView(R.id.tv_reward);
        LinearLayout ll_active_time = getView(R.id.ll_active_time);
        TextView tv_active_time = getView(R.id.tv_active_time);

        LinearLayout ll_contacts = getView(R.id.ll_contacts);
        TextView tv_contacts = getView(R.id.tv_contacts);
        LinearLayout ll_phone = getView(R.id.ll_phone);
        TextView tv_phone = getView(R.id.tv_phone);
        LinearLayout ll_address = getView(R.id.ll_address);
        TextView tv_address = getView(R.id.tv_address);

        // Each row is hidden as a whole when its value is empty, so a recycled holder never shows
        // the previous entry's text.
        bindOptionalField(data.getName(), ll_name, tv_name);// 红包名称
        bindOptionalField(data.getSource(), ll_source, tv_source);// 来源
        bindOptionalField(data.getGet_time(), ll_time, tv_time);// 获得时间
        bindOptionalField(data.getOpen_time(), ll_open_time, tv_open_time);// 拆包时间
        bindOptionalField(data.getReward(), ll_reward, tv_reward);// 奖励
        bindOptionalField(data.getActive_time(), ll_active_time, tv_active_time);// 奖励兑换有效期
        bindOptionalField(data.getReal_linkman(), ll_contacts, tv_contacts);// 联系人
        bindOptionalField(data.getReal_tel(), ll_phone, tv_phone);// 电话
        bindOptionalField(data.getReal_address(), ll_address, tv_address);// 地址

        // Set again on every bind, which replaces the previous listener, so a recycled row always
        // acts on the entry bound last.
        ll_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("llReceive");
                // Copies the entry's source onto its envelope object before the dialog receives
                // it; this changes the envelope held by the entry.
                data.getEnvelope().setSource(data.getSource());
                // Uses the top activity rather than the context passed to bindData.
                SchemeChooseDialog schemeChooseDialog = new SchemeChooseDialog(ActivityUtils.getTopActivity(), data.getEnvelope());
                schemeChooseDialog.type = 1;
                schemeChooseDialog.show();
            }
        });
        // A fresh listener captures this entry and context, for the same reason as the receive row
        // above.
        tv_confirm_receive.setOnClickListener(new ConfirmReceiveListener(this, data, context));
        // These colors and the hidden reach_account reset whatever a previous bind set. Status 1
        // turns the open time red and status 3 shows reach_account, so without the reset a reused
        // holder would keep that look.
        tv_open_time.setTextColor(context.getResources().getColor(R.color.color_333333));
        tv_active_time.setTextColor(context.getResources().getColor(R.color.color_333333));
        reach_account.setVisibility(View.GONE);
        // Every case sets the icon, receive-row and confirm-button visibility. Statuses 4 to 7
        // also overwrite the active-time text that bindOptionalField set above, while the other
        // statuses keep it.
        switch (data.getStatus()) {
            case 1:// 未抽奖
                imv_state.setVisibility(View.GONE);
                ll_receive.setVisibility(View.VISIBLE);
                tv_confirm_receive.setVisibility(View.GONE);
                tv_open_time.setTextColor(context.getResources().getColor(R.color.color_FE3737));
                break;
            case 2:// 获得感谢参与
                imv_state.setVisibility(View.VISIBLE);
                imv_state.setImageResource(R.mipmap.icon_thank_join);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            case 3:
                imv_state.setVisibility(View.GONE);
                reach_account.setVisibility(View.VISIBLE);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            case 4:// 待兑奖
                imv_state.setVisibility(View.GONE);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.VISIBLE);
                // Builds two lines: the active time, a newline, then the unredeemed note.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(data.getActive_time() + "\n");
                spanUtils.append("奖品未兑");
                spanUtils.foregroundColor = Color.parseColor("#FE3737");
                tv_active_time.setText(spanUtils.create());
                break;
            case 5:// 已兑奖
                imv_state.setVisibility(View.VISIBLE);
                imv_state.setImageResource(R.mipmap.icon_received_red_packet);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                SpanUtils spanUtilsReceived = new SpanUtils();
                // Unlike statuses 4, 6 and 7, this case puts the open time on the first line, not
                // the active time.
                spanUtilsReceived.append(data.getOpen_time() + "\n");
                spanUtilsReceived.append("奖品已兑");
                spanUtilsReceived.foregroundColor = Color.parseColor("#29BF9B");
                tv_active_time.setText(spanUtilsReceived.create());
                break;
            case 6:// 已过期
                imv_state.setVisibility(View.VISIBLE);
                imv_state.setImageResource(R.mipmap.icon_red_packet_shixiao);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                SpanUtils spanUtilsExchangeExpire = new SpanUtils();
                spanUtilsExchangeExpire.append(data.getActive_time() + "\n");
                spanUtilsExchangeExpire.append("奖品过期未兑");
                spanUtilsExchangeExpire.foregroundColor = Color.parseColor("#FE3737");
                tv_active_time.setText(spanUtilsExchangeExpire.create());
                break;
            case 7:// 红包过期
                imv_state.setVisibility(View.VISIBLE);
                imv_state.setImageResource(R.mipmap.icon_red_packet_expire);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                SpanUtils spanUtilsExpire = new SpanUtils();
                spanUtilsExpire.append(data.getActive_time() + "\n");
                spanUtilsExpire.append("红包过期未拆");
                spanUtilsExpire.foregroundColor = Color.parseColor("#FE3737");
                tv_active_time.setText(spanUtilsExpire.create());
                break;
            // Unknown statuses hide the icon and both actions but leave the optional rows as
            // bound.
            default:
                imv_state.setVisibility(View.GONE);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the holder, entry and context so the click can confirm this entry without depending on
     * the holder being rebound.
     */
    public static class ConfirmReceiveListener implements View.OnClickListener {
        private final RedPacketListViewHolder holder;

        private final RedPacketListEntity.RedPacketEntity entity;

        private final Context context;

        public ConfirmReceiveListener(RedPacketListViewHolder holder, RedPacketListEntity.RedPacketEntity data, Context context) {
            this.holder = holder;
            this.entity = data;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // A real code of 0 asks for confirmation and then calls checkRealCode directly. Any
            // other value hands the envelope id to a CheckCodeDialog shown with tag "list".
            if (entity.getReal_code() == 0) {
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                confirmDialog.cancelView.setOnClickListener(new DismissDialogListener(confirmDialog));
                confirmDialog.confirmView.setOnClickListener(new ConfirmClickListener(confirmDialog));
                confirmDialog.showMessage("提示", "确认领取？一旦确认，无法修改", "确定", "取消");
            } else {
                CheckCodeDialog checkCodeDialog = new CheckCodeDialog();
                // The cast requires the top activity to be a FragmentActivity, whose support
                // fragment manager hosts the dialog.
                checkCodeDialog.showForRedPacket(entity.getUser_envelope_id(), ((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), "list");
            }
        }

        public static class DismissDialogListener implements View.OnClickListener {
            private final ConfirmDialog2 dialog;

            public DismissDialogListener(ConfirmDialog2 dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }

        /**
         * A non-static inner class, so it can reach the enclosing listener's holder and entity.
         */
        public class ConfirmClickListener implements View.OnClickListener {
            private final ConfirmDialog2 dialog;

            public ConfirmClickListener(ConfirmDialog2 dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // The request starts before the confirmation dialog closes; the waiting state is
                // left to the holder's progress dialog.
                checkRealCodeFor(holder, entity.getUser_envelope_id());
                dialog.dismiss();
            }
        }
    }

    /**
     * Static bridge that lets the nested listeners start the request on the given holder.
     */
    public static void checkRealCodeFor(RedPacketListViewHolder holder, int userEnvelopeId) {
        holder.checkRealCode(userEnvelopeId);
    }

    /**
     * Sets text only when the value is non-empty; otherwise it hides the row and leaves the old
     * text in the hidden view.
     */
    public final void bindOptionalField(String field, LinearLayout layout, TextView textView) {
        if (!StringUtils.isEmpty(field)) {
            layout.setVisibility(View.VISIBLE);
            textView.setText(field);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    public final void checkRealCode(final int id) {
        UserService userService = DialogRequestUtil.requestService(progressDialog, UserService.class);
        userService.checkRealCode(id, "").enqueue(new EntityCallback<BaseEntity<String>>() {
            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                // State 5 is the status that bindData draws as redeemed. The event carries the
                // envelope id so that listeners on the bus can update the matching entry.
                if (data != null && data.getRet() == 0) {// 确认领取成功
                    RedPacketStateEvent stateEvent = new RedPacketStateEvent();
                    stateEvent.setId(id);
                    stateEvent.setState(5);
                    MyApplication.getBus().post(stateEvent);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {

            }

            @Override
            public void onAfter() {
                // Reads the dialog through the static accessor and closes it once the request
                // finishes.
                getProgressDialog(RedPacketListViewHolder.this).dismiss();
            }
        });
    }

    public static ProgressDialog getProgressDialog(RedPacketListViewHolder holder) {
        return holder.progressDialog;
    }
}
