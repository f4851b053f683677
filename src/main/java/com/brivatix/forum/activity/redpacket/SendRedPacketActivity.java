package com.brivatix.forum.activity.redpacket;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.chat.sendGroupRedPacketFragment;
import com.brivatix.forum.fragment.chat.sendPersonRedPacketFragment;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.packet.SendPacketEntity;

/**
 * Sends a red packet (extra red_packet_entity, a SendPacketEntity): to one person in a chat the
 * single-packet form, to a group, thread or feed post the form with lucky and even packets.
 */
public class SendRedPacketActivity extends BaseActivity {

    public SendPacketEntity packetEntity;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        packetEntity = getIntent() == null ? null : (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        if (packetEntity == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);
            Fragment fragment = packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
                    ? sendPersonRedPacketFragment.newInstance(bundle)
                    : sendGroupRedPacketFragment.newInstance(bundle);
            loadRootFragment(R.id.fl_container, fragment);
        }
    }
}
