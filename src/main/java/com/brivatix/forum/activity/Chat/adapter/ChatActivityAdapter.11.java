package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Pai.MapLauncher;
import com.brivatix.forum.util.LatLng;
import com.brivatix.forum.wedgit.FullyLinearLayoutManager;
import com.brivatix.forum.wedgit.MaxWidthRecyclerView;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ClickUtils;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

import dao.MessageDao;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance shares one value. The mixed, template and keyword holders
     * build their inner adapters and the divider from it, so it must be set before any of those
     * holders is constructed.
     */
    public static Context appContext1;

    public QuoteListener messageListener;

    /**
     * What-code for a scroll request. The target position travels in arg1, as DeleteItem sends it.
     */
    public static final int MSG_SCROLL_TO_POSITION = 2;

    public static class ItemSentText_ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead;
        public TextView timestamp;
        public TextView msg;
        public ImageView msgStatus;
        public TextView ack;
        public TextView delivered;
        public LinearLayout sentPicRow;
        public ProgressBar sendingProgress;
        public ImageView avatar;
        public TextView userName;


        /**
         * findViewById returns null for any id not in the inflated layout, so a field stays null
         * when its view is absent.
         */
        public ItemSentText_ViewHolder(View convertView) {
            super(convertView);
            msg = (TextView) convertView.findViewById(R.id.tv_msg);
            timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            userHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
            msgStatus = (ImageView) convertView.findViewById(R.id.msg_status);
            ack = (TextView) convertView.findViewById(R.id.tv_ack);
            delivered = (TextView) convertView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            sentPicRow = (LinearLayout) convertView.findViewById(R.id.row_sent_pic);
            avatar = (ImageView) convertView.findViewById(R.id.smv_avatar);
            userName = (TextView) convertView.findViewById(R.id.tv_user_name);
        }
    }

    public static class ItemSentButton_ViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;
        public ImageView image;
        public TextView content;
        public Button sendButton;

        public ItemSentButton_ViewHolder(View convertView) {
            super(convertView);
            timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            msgStatus = (ImageView) convertView.findViewById(R.id.msg_status);
            ack = (TextView) convertView.findViewById(R.id.tv_ack);
            delivered = (TextView) convertView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            image = (ImageView) convertView.findViewById(R.id.imageView);
            content = (TextView) convertView.findViewById(R.id.tv_content);
            sendButton = (Button) convertView.findViewById(R.id.btn_send);
        }
    }

    public static class ItemReceivedPicture_ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead;
        public TextView userName;
        public TextView receiveName;
        public TextView timestamp;
        public LinearLayout picRow;
        public ImageView avatar;
        public TextView msg;


        public ItemReceivedPicture_ViewHolder(View view) {
            super(view);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.smv_avatar);
            receiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            picRow = (LinearLayout) view.findViewById(R.id.row_recv_pic);
            msg = (TextView) view.findViewById(R.id.tv_msg);
        }
    }

    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView classifyImage;
        public TextView content;
        public LinearLayout classifyRow;

        public ClassifyViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            avatar = (ImageView) view.findViewById(R.id.iv_userhead);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            content = (TextView) view.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) view.findViewById(R.id.row_recv_classify);
        }
    }


    public class ItemRecall_ViewHolder extends BaseView {
        public ItemRecall_ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            recall = (TextView) itemView.findViewById(R.id.tv_recall);
        }

        public TextView time;
        public TextView recall;
    }

    public static class ItemTips_ViewHolder extends BaseView {

        public ItemTips_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.tv_tips1);
        }

        public TextView tips;
    }

    //添加到表情的按钮
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.Item {
        public final String emojiText;

        public AddEmojiMenuItem(String emojiText) {
            this.emojiText = emojiText;
        }

        @Override
        public @NonNull
        String getText() {
            return "添加到表情";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        ChatActivityAdapter.addToEmoji(ChatActivityAdapter.this, emojiText);
                }
            };
        }
    }

    public static class ItemSentShare_ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead;
        public TextView timestamp;
        public ImageView msgStatus;
        public TextView shareTitle;
        public TextView shareContent;
        public TextView ack;
        public TextView delivered;
        public LinearLayout sentPicRow;

        public ProgressBar sendingProgress;
        public ImageView image;

        public ItemSentShare_ViewHolder(View convertView) {
            super(convertView);
            timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            userHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
            msgStatus = (ImageView) convertView.findViewById(R.id.msg_status);
            ack = (TextView) convertView.findViewById(R.id.tv_ack);
            delivered = (TextView) convertView.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            sentPicRow = (LinearLayout) convertView.findViewById(R.id.row_sent_pic);
            shareTitle = (TextView) convertView.findViewById(R.id.tv_share_title);
            shareContent = (TextView) convertView.findViewById(R.id.tv_share_content);
            // No cast is needed here, since the generic findViewById infers ImageView from the
            // field.
            image = convertView.findViewById(R.id.smv_image);
        }
    }

    public class RecallItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull
        String getText() {
            return "撤回";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QfConversation qfConversation = ChatActivityAdapter.getConversation(ChatActivityAdapter.this);
                    if (qfConversation != null) {
                        // A type of 1 on the conversation field takes the group recall path, and
                        // every other type is recalled as a private message. Nothing is recalled
                        // when getConversation returns null.
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        } else {
                            ImCore.INSTANCE.recallPrivateMessage(message);
                        }
                    }
                }
            };
        }
    }

    public static class ItemHint_ViewHolder extends BaseView {
        public ItemHint_ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_hint_title);
            content = (TextView) itemView.findViewById(R.id.tv_hint_content);
        }

        public TextView title;
        public TextView content;
    }

    /**
     * Not static, because the constructor calls getContext17() on the enclosing adapter.
     */
    public class ItemMixed_ViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView topImage;
        public TextView topInnerTitle;
        public TextView topOuterTitle;
        public RecyclerView recyclerView;
        public MixedItemAdapter mixedAdapter;

        public ItemMixed_ViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            topImage = (ImageView) itemView.findViewById(R.id.sdv_top);
            topInnerTitle = (TextView) itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = (TextView) itemView.findViewById(R.id.tv_top_outer_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext17()));
            // One inner adapter is made per holder and kept for every later bind of that holder.
            mixedAdapter = new MixedItemAdapter(appContext1);
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(appContext1));
            // Stops this inner list from dispatching nested-scroll events to its parents.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    public static class ItemSentClassify_ViewHolder extends RecyclerView.ViewHolder {
        public ImageView userHead;
        public TextView timestamp;
        public LinearLayout classifyRow;
        public ImageView msgStatus;
        public TextView ack;
        public TextView delivered;
        public ProgressBar sendingProgress;
        public ImageView classifyImage;
        public TextView content;

        public ItemSentClassify_ViewHolder(View view) {
            super(view);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            userHead = (ImageView) view.findViewById(R.id.iv_userhead);
            classifyRow = (LinearLayout) view.findViewById(R.id.row_sent_classify);
            classifyImage = (ImageView) view.findViewById(R.id.sdv_classify);
            content = (TextView) view.findViewById(R.id.tv_content);
            msgStatus = (ImageView) view.findViewById(R.id.msg_status);
            ack = (TextView) view.findViewById(R.id.tv_ack);
            delivered = (TextView) view.findViewById(R.id.tv_delivered);
            sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
        }

    }


    /**
     * Not static, because the constructor calls getContext17() on the enclosing adapter.
     */
    public class ItemTemplate_ViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public TextView title;
        public TextView date;
        public RecyclerView recyclerView;
        public TextView content;
        public RelativeLayout detailRow;
        public final TemplateItemAdapter templateAdapter;
        public View divider;

        public ItemTemplate_ViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            detailRow = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext17()));
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(appContext1);
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }

    public class SaveVideoItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public SaveVideoItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull
        String getText() {
            return "保存";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the message content to be a QfVideoMessageContent. Any
                    // other content type throws ClassCastException here.
                    QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) message.getContentObject();
                    String videoUrl = videoMessageContent.getUrl();
                    // The name is the prefix followed by the current epoch millisecond count, with
                    // no extension added here. Two saves in the same millisecond produce the same
                    // name.
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, videoUrl, fileName);
                }
            };
        }
    }

    public class CopyItem implements ChatLongClickPopupWindow.Item {

        @Override
        public @NonNull
        String getText() {
            return "复制";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.copyToClipboard(ChatActivityAdapter.this);
                }
            };
        }
    }


    public interface AvatarLongClickListener {
        void onPair(String pandoraAccountId, String uid);
    }


    /**
     * Not static, because the constructor calls getContext17() on the enclosing adapter.
     */
    public class ItemKeyWordReply_ViewHolder extends BaseView {
        public ItemKeyWordReply_ViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) getView(R.id.timestamp);
            userHead = (ImageView) getView(R.id.iv_userhead);
            receiveName = (TextView) getView(R.id.tv_receive_name);
            picRow = (RelativeLayout) getView(R.id.row_recv_pic);
            messageLayout = (LinearLayout) getView(R.id.ll_received_message);
            keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
            layoutManager = new LinearLayoutManager(getContext17());
            keywordList.setLayoutManager(layoutManager);
            keywordAdapter = new KeyWordReplyAdapter(appContext1);
            keywordList.setAdapter(keywordAdapter);
        }


        public ImageView userHead;
        public TextView timestamp;
        public TextView receiveName;
        public RelativeLayout picRow;
        public LinearLayout messageLayout;
        public MaxWidthRecyclerView keywordList;
        public KeyWordReplyAdapter keywordAdapter;
        public LinearLayoutManager layoutManager;
    }

    public interface QuoteListener {
        void onQuote(QfMessage qfMessage);
    }

    public final AppCompatActivity activity;
    public final Handler handler2;
    public final float leftPadding;
    public final float bubbleMargin;
    public boolean copyEnabled;

    /**
     * Hashtable synchronizes every call, unlike the HashMap fields below, which have no locking of
     * their own. Each String key maps to its own Timer.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final String chatId2;
    public final QfConversation conversation;
    /**
     * Not final, so these maps can be replaced outright, unlike timers.
     */
    public Map<String, VoiceMessagePlayer> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();

    public class FloatPoint {
        public float width, height;
    }

    /**
     * 位置点击
     */
    public class LocationClickListener implements View.OnClickListener {

        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Taps inside ClickUtils' fast-click window are ignored, so a burst of taps opens the
            // map chooser once.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Coordinates are passed as strings built by concatenation, so 31.5 becomes "31.5".
            // The result callback is empty, so the address picked there is not used here.
            MapLauncher.chooseLocation(getContext17(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {
                }
            });
        }
    }


    public class QuoteItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull
        String getText() {
            return "引用";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before the listener check, so the selection helpers are reset even when
                    // no listener is set.
                    refreshSelectTextHelpers();
                    // The field is copied to a local so the null check and the call see the same
                    // value.
                    QuoteListener messageListener = ChatActivityAdapter.this.messageListener;
                    if (messageListener != null) {
                        messageListener.onQuote(message);
                    }
                }
            };
        }
    }

    public class DeleteItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public DeleteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        public @NonNull
        String getText() {
            return "删除";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception in this block is caught and dropped, so the steps after the
                    // failing one do not run.
                    try {

                        // A null message skips both deletes, but the refresh and scroll messages
                        // below are still sent.
                        if (message != null) {
                            // The row is removed from the in-memory list before the count is read
                            // below, so the scroll target already reflects the deletion. If the
                            // database delete then throws, the row is still gone from the list,
                            // and no refresh or scroll message is sent.
                            ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                            MessageDao.INSTANCE.deleteMessage(message);
                        }
                        // 更新界面
                        handler.sendEmptyMessage(0);
                        // Both messages go to the same handler with no delay, so the what-0
                        // refresh is handled before this scroll request.
                        Message msg1 = handler.obtainMessage(MSG_SCROLL_TO_POSITION);
                        // This is the index of the last row after removal. With 10 rows before the
                        // delete, 9 remain and arg1 is 8. If the list is now empty, arg1 is -1.
                        msg1.arg1 = getItemCount() - 1;
                        handler.sendMessage(msg1);
                    } catch (Exception e) {
                    }
                }
            };
        }
    }

    public class SaveFileMenuItem implements ChatLongClickPopupWindow.Item {

        public final String fileUrl;

        public SaveFileMenuItem(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        @Override
        public @NonNull
        String getText() {
            return "保存";
        }

        @Override
        public @NonNull
        View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        ChatActivityAdapter.saveFile(ChatActivityAdapter.this, fileUrl);
                }
            };
        }
    }

    // 链接颜色但不带下划线
    public class NoUnderlineSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        /**
         * Keeps the paint's link color but drops the underline. Because onClick above is empty,
         * the span only styles the text and does nothing on tap.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

}
