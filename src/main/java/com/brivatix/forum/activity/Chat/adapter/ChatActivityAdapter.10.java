package com.brivatix.forum.activity.Chat.adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brivatix.forum.R;
import com.cyrofen.base.wedgit.button.VariableStateButton;

/**
 * Each holder looks up its child views in its constructor, so the view passed in must come from a
 * layout that has every id it asks for. A missing id leaves the field null, because findViewById
 * returns null and casting null does not throw. The failure then shows only when that field is
 * used. An id bound to a view of a different type throws ClassCastException in the constructor.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 接收视频
     */
    public static class ReceiveMediaHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userhead;

        public ImageView iv;
        public ImageView tv;
        public TextView sizeTextView;
        public TextView durationTextView;
        public ImageView playImageView;

        /**
         * The time and avatar come from timestamp and iv_userhead here, while SendMediaHolder
         * reads them from tv_time and sdv_head. The two media holders therefore cannot be given
         * each other's layouts.
         */
        public ReceiveMediaHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeTextView = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            durationTextView = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            playImageView = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            // sdv_cover and chatting_content_iv must both be ImageViews (or subclasses) in the
            // receive media layout.
            tv = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * 发送视频
     */
    public static class SendMediaHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userhead;

        public ImageView iv;
        public ImageView tv;
        public TextView sizeTextView;
        public TextView durationTextView;
        public ImageView playImageView;
        public ProgressBar loadingBar;
        public TextView read;
        public ImageView statusImageView;
        public TextView ackTextView;
        public TextView deliveredTextView;

        /**
         * Send media layouts supply time and avatar as tv_time and sdv_head. Progress comes from
         * progressBar and percentage, not pb_sending as in SendLocationHolder.
         */
        public SendMediaHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            iv = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeTextView = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            durationTextView = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            playImageView = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            read = (TextView) itemView.findViewById(R.id.percentage);
            // Every send holder looks up these same three ids (msg_status, tv_ack, tv_delivered),
            // so each send layout has to define all of them.
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            tv = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * 接收位置
     */
    public static class ReceiveLocationHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userhead;

        public TextView tv;
        public RelativeLayout rel;

        public ReceiveLocationHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            tv = (TextView) itemView.findViewById(R.id.tv_location);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * 发送位置
     */
    public static class SendLocationHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userhead;

        public TextView tv;
        public ProgressBar loadingBar;
        public ImageView statusImageView;
        public TextView ackTextView;
        public TextView deliveredTextView;
        public RelativeLayout rel;

        /**
         * tv is a TextView bound to tv_location here, whereas in the media holders a field of the
         * same name is an ImageView. rel must be a RelativeLayout in both location layouts.
         */
        public SendLocationHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            tv = (TextView) itemView.findViewById(R.id.tv_location);
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            // Sending progress uses pb_sending here, unlike SendMediaHolder, which uses
            // progressBar.
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * 接收文件
     */
    public static class ReceiveFileHolder extends RecyclerView.ViewHolder {
        public TextView chatTime;
        public TextView userName;
        public ImageView ivUserHead;
        public LinearLayout receiveMessageLayout;
        public TextView fileNameTextView;
        public TextView fileSizeTextView;
        public TextView fileStateTextView;
        public ProgressBar loadingBar;
        public ImageView gifIv;

        /**
         * Both file holders bind receiveMessageLayout to ll_file_container, so the send and
         * receive file layouts share that id.
         */
        public ReceiveFileHolder(View itemView) {
            super(itemView);
            chatTime = (TextView) itemView.findViewById(R.id.timestamp);
            userName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            ivUserHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            fileNameTextView = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSizeTextView = (TextView) itemView.findViewById(R.id.tv_file_size);
            fileStateTextView = (TextView) itemView.findViewById(R.id.tv_file_state);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            gifIv = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * 发送文件
     */
    public static class SendFileHolder extends RecyclerView.ViewHolder {

        public TextView chatTime;
        public ImageView ivUserHead;
        public LinearLayout receiveMessageLayout;
        public TextView fileNameTextView;
        public TextView fileSizeTextView;
        public TextView fileStateTextView;
        public ImageView statusIV;
        public TextView tvAck;
        public TextView tvDelivered;
        public LinearLayout contentLayout;
        public ProgressBar loadingBar;
        public ImageView gifIv;
        public TextView percentageTextView;

        /**
         * Unlike the media and location senders, the file sender takes time and avatar from
         * timestamp and iv_userhead.
         */
        public SendFileHolder(View itemView) {
            super(itemView);
            chatTime = (TextView) itemView.findViewById(R.id.timestamp);
            ivUserHead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.ll_file_container);
            fileNameTextView = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSizeTextView = (TextView) itemView.findViewById(R.id.tv_file_size);
            fileStateTextView = (TextView) itemView.findViewById(R.id.tv_file_state);
            statusIV = (ImageView) itemView.findViewById(R.id.msg_status);
            tvAck = (TextView) itemView.findViewById(R.id.tv_ack);
            tvDelivered = (TextView) itemView.findViewById(R.id.tv_delivered);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            percentageTextView = (TextView) itemView.findViewById(R.id.percentage);
            // contentLayout is cast to LinearLayout, so fl_gif must be a LinearLayout in the send
            // file layout or this constructor throws.
            contentLayout = (LinearLayout) itemView.findViewById(R.id.fl_gif);
            gifIv = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    //接收红包
    public static class ReceiveRedPacketHolder extends RecyclerView.ViewHolder {
        public TextView receiveName, msg, status;
        public TextView timestamp;
        public ImageView userhead;
        public LinearLayout receiveMessageLayout;
        public ConstraintLayout clbg;

        /**
         * Both red packet holders read the background from cl_bg_packet. The receive side takes
         * its container from row_rec_pic and the send side from row_sent_pic.
         */
        public ReceiveRedPacketHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            msg = (TextView) itemView.findViewById(R.id.tv_msg);
            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.row_rec_pic);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            // This line has no explicit cast, but the generic findViewById infers ConstraintLayout
            // from the field. A wrong view type still fails with ClassCastException at this
            // assignment.
            clbg = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    //发送红包
    public static class SendRedPacketHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, ackTextView, deliveredTextView, msg, status;
        public ImageView userhead, statusImageView;
        public LinearLayout receiveMessageLayout;
        public ProgressBar loadingBar;
        public ConstraintLayout clbg;

        public SendRedPacketHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            msg = (TextView) itemView.findViewById(R.id.tv_msg);
            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.row_sent_pic);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            clbg = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    //接收礼物
    public static class ReceiveGiftHolder extends RecyclerView.ViewHolder {
        public TextView receiveName, msg, giftValue;
        public TextView timestamp, detail, giftName, giftHot, gift;
        public View line;
        public ImageView userhead, iv;
        public LinearLayout receiveMessageLayout;
        public LinearLayout ll;
        public FrameLayout buygift;

        /**
         * The receive gift layout has to provide the buy-gift views (tv_buy_gift, fl_buy_gift) and
         * detail_line. SendGiftHolder has no buy-gift views and uses tv_send_more instead.
         */
        public ReceiveGiftHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            msg = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            // ll and receiveMessageLayout are separate containers, read from ll_received_message
            // and row_recv_pic.
            ll = (LinearLayout) itemView.findViewById(R.id.ll_received_message);
            iv = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);

            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detail = itemView.findViewById(R.id.tv_detail);
            gift = itemView.findViewById(R.id.tv_buy_gift);
            line = itemView.findViewById(R.id.detail_line);
            buygift = itemView.findViewById(R.id.fl_buy_gift);
        }
    }

    //发送礼物
    public static class SendGiftHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, giftName, giftHot, ackTextView, deliveredTextView, more, giftValue;
        public ImageView userhead, statusImageView, iv;
        public LinearLayout receiveMessageLayout;
        public ProgressBar loadingBar;
        public View line;

        public SendGiftHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            iv = (ImageView) itemView.findViewById(R.id.iv_send_Picture);

            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            more = itemView.findViewById(R.id.tv_send_more);
            line = itemView.findViewById(R.id.detail_line);
            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }


    //接收分享的信息
    public static class ReceiveShareHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userhead;
        public TextView receiveName;
        public LinearLayout cl;
        public TextView tvShareTitle;
        public TextView tvShareContent;
        public ImageView smvImage;

        /**
         * cl is a LinearLayout bound to row_rec_pic, the same id ReceiveRedPacketHolder uses for
         * its container.
         */
        public ReceiveShareHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            cl = (LinearLayout) itemView.findViewById(R.id.row_rec_pic);
            tvShareTitle = itemView.findViewById(R.id.tv_share_title);
            tvShareContent = itemView.findViewById(R.id.tv_share_content);
            smvImage = itemView.findViewById(R.id.smv_image);
        }
    }

    //接收配对信息
    public class PairCardHolder extends RecyclerView.ViewHolder {
        /**
         * This holder is an inner (non-static) class, so it can only be created through an adapter
         * instance and keeps a reference to it. The same applies to PairCardSentHolder,
         * ReceivePictureHolder and SendPictureHolder; every other holder here is static.
         */
        public TextView timestamp;
        public ImageView userhead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public View line1;
        public TextView tvHeight;
        public TextView pairDes;
        public RelativeLayout receiveMessageLayout;


        public PairCardHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            myHeader = itemView.findViewById(R.id.smv_my_header);
            heHeader = itemView.findViewById(R.id.smv_he_header);
            age = itemView.findViewById(R.id.tv_age);
            line1 = itemView.findViewById(R.id.line1);
            tvHeight = itemView.findViewById(R.id.tv_height);
            pairDes = itemView.findViewById(R.id.tv_pair_des);
            // The container comes from row_sent_pic, as in PairCardSentHolder. Both pair card
            // layouts must therefore give that id to a RelativeLayout.
            receiveMessageLayout = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    //发送配对信息
    public class PairCardSentHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userhead;
        public ImageView myHeader;
        public ImageView heHeader;
        public TextView age;
        public TextView tvHeight;
        public TextView pairDes;
        public ImageView statusImageView;
        public TextView ackTextView;
        public TextView deliveredTextView;
        public ProgressBar loadingBar;
        public View line1;
        public RelativeLayout receiveMessageLayout;


        public PairCardSentHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            myHeader = itemView.findViewById(R.id.smv_my_header);
            heHeader = itemView.findViewById(R.id.smv_he_header);
            age = itemView.findViewById(R.id.tv_age);
            tvHeight = itemView.findViewById(R.id.tv_height);
            pairDes = itemView.findViewById(R.id.tv_pair_des);
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            line1 = itemView.findViewById(R.id.line1);
            receiveMessageLayout = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    //接收图片
    public class ReceivePictureHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userhead;
        public ImageView iv;
        public TextView tv;
        public TextView name;
        public VariableStateButton bt;
        public ProgressBar loading;
        public TextView read;
        public RelativeLayout receiveMessageLayout;


        /**
         * The name comes from tv_name, not the tv_receive_name used by the other receive holders.
         * bt_view must be a VariableStateButton.
         */
        public ReceivePictureHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            name = itemView.findViewById(R.id.tv_name);
            tv = (TextView) itemView.findViewById(R.id.tv_content);
            bt = (VariableStateButton) itemView.findViewById(R.id.bt_view);
            loading = (ProgressBar) itemView.findViewById(R.id.progressBar);
            read = (TextView) itemView.findViewById(R.id.percentage);
            receiveMessageLayout = (RelativeLayout) itemView.findViewById(R.id.row_recv_pic);
        }
    }

    //发送图片
    public class SendPictureHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView userhead;
        public ImageView iv;
        public TextView tv;
        public VariableStateButton bt;
        public ProgressBar loading;
        public TextView read;
        public ImageView statusImageView;
        public TextView ackTextView;
        public TextView deliveredTextView;
        public RelativeLayout receiveMessageLayout;


        /**
         * iv is bound to iv_send_Picture, the same id SendGiftHolder uses. The receive side uses
         * iv_receive_Picture, which it shares with ReceiveGiftHolder.
         */
        public SendPictureHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv = (ImageView) itemView.findViewById(R.id.iv_send_Picture);
            tv = (TextView) itemView.findViewById(R.id.tv_content);
            bt = (VariableStateButton) itemView.findViewById(R.id.bt_view);
            loading = (ProgressBar) itemView.findViewById(R.id.progressBar);
            read = (TextView) itemView.findViewById(R.id.percentage);
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            receiveMessageLayout = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    //群通知
    public static class GroupHintViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tvNotice;

        public GroupHintViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tvNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * This holder has the same two fields, bound to the same ids, as GroupHintViewHolder. Either
     * holder therefore works on any layout that defines timestamp and tv_group_notice as
     * TextViews.
     */
    public static class GroupNoticeSecondHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView tvNotice;

        public GroupNoticeSecondHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tvNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }


}
