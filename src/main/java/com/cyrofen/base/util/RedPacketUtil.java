package com.cyrofen.base.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyrofen.base.apiservice.PackageService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ChatRedPacketEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.router.QfRouterClass;

import app.http.ApiClient;
import app.share.CashResultDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import router.Router;

/**
 * Sending red packets: {@link #sendRedPacket} creates the packet's order on the server
 * ({@code package/sendRedPacket}) and opens the pay page for it (extras {@code pay_info} = order id,
 * {@code red_packet_entity} = the packet, which the pay page hands back to the chat once paid);
 * {@link #showRedPacket} shows a packet of a chat message.
 */
public final class RedPacketUtil {

    /** Packet kinds: to one person, lucky (random shares), equal shares. */
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_LUCKY = 1;
    public static final int TYPE_AVERAGE = 2;

    private RedPacketUtil() {
    }

    /**
     * Creates a red packet of kind {@code type}: {@code num} packets worth {@code money} yuan in
     * total ("10.00"), for the target and with the wish of {@code packet}, and opens its payment.
     */
    public static void sendRedPacket(final Activity activity, int type, int num, String money, final SendPacketEntity packet) {
        if (activity == null || packet == null) {
            return;
        }
        ApiClient.getInstance().create(PackageService.class)
                .sendRedPacket(type, num, money, packet.getTargetType(), packet.getTargetId(), packet.getPacketMsg())
                .enqueue(new Callback<BaseEntity<Integer>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<Integer>> call, Response<BaseEntity<Integer>> response) {
                        BaseEntity<Integer> body = response.body();
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (body == null) {
                            Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
                        } else if (body.getRet() != 0 || body.getData() == null || body.getData() <= 0) {
                            Toast.makeText(activity, body.getText() == null ? "红包创建失败" : body.getText(), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(activity, Router.getTargetClass(QfRouterClass.PayActivity));
                            intent.putExtra("pay_info", body.getData().intValue());
                            intent.putExtra("red_packet_entity", packet);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<Integer>> call, Throwable t) {
                        if (!activity.isFinishing()) {
                            Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows the red packet of a chat message on the top screen: who sent it and the wish, or why it
     * can no longer be opened (its failure message); the button opens the packet's details (who took
     * how much).
     */
    public static void showRedPacket(final ChatRedPacketEntity entity) {
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || entity == null) {
            return;
        }
        final CashResultDialog dialog = new CashResultDialog(activity);
        String message = TextUtils.isEmpty(entity.getFailureMsg()) ? entity.getMsg() : entity.getFailureMsg();
        dialog.showInfo(entity.getUserName() + "的红包", message, "查看详情");
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, Router.getTargetClass(QfRouterClass.RedPacketDetailsActivity));
                intent.putExtra("pid", entity.getPid());
                activity.startActivity(intent);
            }
        });
    }
}
