package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import user.UserManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import image.ImageLoader;
import image.ImageOptions;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    /**
     * onCreateViewHolder matches view types as bare numbers, not these names, so renumbering a
     * constant here does not change which layout is inflated.
     */
    public static final int TYPE_RECEIVE_TEXT = 0;
    public static final int TYPE_SEND_TEXT = 1;
    public static final int TYPE_SEND_PICTURE = 2;
    public static final int TYPE_RECEIVE_PICTURE = 3;
    public static final int TYPE_SEND_VIDEO = 4;
    public static final int TYPE_RECEIVE_VIDEO = 5;
    public static final int TYPE_SEND_VOICE = 6;
    public static final int TYPE_RECEIVE_VOICE = 7;
    public static final int TYPE_RECEIVE_LOCATION = 8;
    public static final int TYPE_SEND_LOCATION = 9;
    public AvatarLongClickListener actionListener;
    public final AppCompatActivity activity;
    /**
     * This is static, so every adapter instance shares it. The avatar handler on sent share rows
     * starts its activity through it.
     */
    public static Context appContext;
    public final String avatarUrl;
    public final String chatId;
    public final String chatId2;
    public final String chatTitle;
    public Custom2btnDialog confirmDialog;
    public boolean copyEnabled;
    public final LayoutInflater inflater;
    public ProgressDialog progressDialog;
    public final Handler handler2;
    /**
     * Hashtable is synchronized and rejects null keys and values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public List<QfMessage> messages = new ArrayList<>();
    public String copyContent = "";

    /**
     * Used for view types 3 and 36. Every id looked up here must exist in row_received_picture, or
     * the matching field stays null.
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameText;
        public TextView percentText;
        public ProgressBar progressBar;
        public ImageView pictureView;
        public TextView timeText;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.timestamp);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_receive_name);
            this.avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            this.pictureView = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            this.percentText = (TextView) itemView.findViewById(R.id.percentage);
        }
    }

    public static class ReceiveLocationHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView locationText;
        public RelativeLayout locationLayout;
        public TextView receiveName;
        public TextView timeText;

        /**
         * Every id looked up here must exist in row_received_location, or the matching field stays
         * null.
         */
        public ReceiveLocationHolder(View itemView) {
            super(itemView);
            this.receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            this.timeText = (TextView) itemView.findViewById(R.id.timestamp);
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            this.locationText = (TextView) itemView.findViewById(R.id.tv_location);
            this.locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Looks up the same two ids as GroupNoticeSecondHolder but is inflated from row_group_hint.
     */
    public static class GroupHintViewHolder extends RecyclerView.ViewHolder {
        public TextView noticeText;
        public TextView timeText;

        public GroupHintViewHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.timestamp);
            this.noticeText = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Looks up the same two ids as GroupHintViewHolder but is inflated from row_hint_red_packet.
     */
    public static class GroupNoticeSecondHolder extends RecyclerView.ViewHolder {
        public TextView noticeText;
        public TextView timeText;

        public GroupNoticeSecondHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.timestamp);
            this.noticeText = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Long-press menu entry that passes its message to the quote callback.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override // com.cyrofen.base.wedgit.ChatLongClickPopupWindow.Item
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text helpers are refreshed before the quote callback. messageListener
                    // may be null, and then the tap only refreshes them.
                    ChatActivityAdapter.this.refreshSelectTextHelpers();
                    if (ChatActivityAdapter.this.messageListener != null) {
                        ChatActivityAdapter.this.messageListener.onQuote(QuoteItem.this.message);
                    }
                }
            };
        }

        @Override // com.cyrofen.base.wedgit.ChatLongClickPopupWindow.Item
        @NonNull
        public String getText() {
            return "引用";
        }
    }

    /**
     * Long-press menu entry that recalls its message. Of the two share binders, only the sent one
     * adds it.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @Override // com.cyrofen.base.wedgit.ChatLongClickPopupWindow.Item
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when there is no conversation. Conversation type 1 uses the
                    // group recall call, and every other type uses the one-to-one call.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.this.conversation.getType() == 1) {
                            ImCore.INSTANCE.recallGroupMessage(RecallItem.this.message);
                        } else {
                            ImCore.INSTANCE.recallMessage(RecallItem.this.message);
                        }
                    }
                }
            };
        }

        @Override // com.cyrofen.base.wedgit.ChatLongClickPopupWindow.Item
        @NonNull
        public String getText() {
            return "撤回";
        }
    }

    /**
     * Binds a received share card: timestamp, sender avatar and nickname, then the card built from
     * shareInfo and its long-press menu.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, final int pos, final QfMessage message) {
        ImageOptions build;
        ImageOptions build2;
        try {
            ReceiveShareHolder holder2 = (ReceiveShareHolder) holder;
            bindTimestamp(holder2.timeText, pos);
            bindAvatar(message, holder2.userHeadImage);
            bindNickname(message, holder2.receiveNameText);
            String shareTitle = "";
            String shareContent = "";
            String shareImageUrl = "";
            String shareDirect = "";
            String shareUrl = "";
            // Parsing has its own try so that a JSONException only skips the share fields. The
            // long-press menu below is still attached.
            try {
                // shareInfo is read only when its key exists. Each field defaults to "" when
                // absent, and empty content falls back to a fixed prompt text.
                JSONObject shareInfo = message.containsKey("shareInfo") ? message.getJsonObjectExt("shareInfo") : null;
                if (shareInfo != null) {
                    shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    shareContent = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                    shareImageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    shareUrl = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = "点击查看详情";
                    }
                    holder2.shareTitleText.setText(shareTitle);
                    holder2.shareContentText.setText(shareContent);
                    // With an image URL, the picture loads with a grey placeholder and error
                    // colour. Without one, the launcher icon is shown with the same options.
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = holder2.shareImage;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        build2 = newBuilder.build();
                        imageLoader.displayImage(imageView, shareImageUrl, build2);
                    } else {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = holder2.shareImage;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        build = newBuilder.build();
                        imageLoader.displayImageResource(imageView, R.mipmap.ic_launcher, build);
                    }
                    // The values are copied into final locals because the anonymous listener can
                    // only capture effectively final variables, and shareDirect and shareUrl are
                    // reassigned above.
                    final String str = shareDirect;
                    final String str2 = shareUrl;
                    // The click handler is attached only when shareInfo was present.
                    holder2.shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The direct link wins over the share URL when present
                            if (TextUtils.isEmpty(str)) {
                                UrlRouter.openUrl(ChatActivityAdapter.getContext(), str2, false);
                                return;
                            }
                            UrlRouter.openUrl(ChatActivityAdapter.getContext(), str, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }
            // Returning true consumes the long press. Received rows open the menu on side 1 and
            // offer only quote and copy.
            holder2.shareLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext());
                    window.setSide(1);
                    window.addItem(new QuoteItem(message));
                    window.addItem(new CopyItem2(message));
                    window.showAt(holder2.shareLayout);
                    return true;
                }
            });
        } catch (Exception e2) {
        }
    }

    /**
     * Binds a sent share card: timestamp, own avatar, read and send status, then the card built
     * from shareInfo, the avatar click and its long-press menu.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, final int pos, final QfMessage message) {
        ImageOptions build;
        ImageOptions build2;
        try {
            ItemSentShare_ViewHolder holder2 = (ItemSentShare_ViewHolder) holder;
            bindTimestamp(holder2.timestamp, pos);
            bindUserHead(holder2.userHead);
            // Read and delivery marks come from the message itself, while the sending progress and
            // status icon are updated by position.
            updateReadStatus(holder2.ack, holder2.delivered, message);
            updateSendStatus(pos, holder2.sendingProgress, holder2.msgStatus);
            String shareTitle = "";
            String shareContent = "";
            String shareImageUrl = "";
            String shareDirect = "";
            String shareUrl = "";
            // Parsing has its own try so that a JSONException only skips the share fields. The
            // avatar and long-press handlers below are still attached.
            try {
                JSONObject shareInfo = null;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                // Each field defaults to "" when absent, and empty content falls back to a fixed
                // prompt text.
                if (shareInfo != null) {
                    shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    shareContent = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                    shareImageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    shareUrl = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = "点击查看详情";
                    }
                    holder2.shareTitle.setText(shareTitle);
                    holder2.shareContent.setText(shareContent);
                    // With an image URL, the picture loads with a grey placeholder and error
                    // colour. Without one, the launcher icon is shown with the same options.
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = holder2.image;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        build2 = newBuilder.build();
                        imageLoader.displayImage(imageView, shareImageUrl, build2);
                    } else {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = holder2.image;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        build = newBuilder.build();
                        imageLoader.displayImageResource(imageView, R.mipmap.ic_launcher, build);
                    }
                    final String str = shareDirect;
                    final String str2 = shareUrl;
                    // The click handler is attached only when shareInfo was present.
                    holder2.sentPicRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The direct link wins over the share URL when present
                            if (TextUtils.isEmpty(str)) {
                                UrlRouter.openUrl(ChatActivityAdapter.getContext(), str2, false);
                                return;
                            }
                            UrlRouter.openUrl(ChatActivityAdapter.getContext(), str, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }
            // The avatar on a sent row is always the current user, so a tap opens that user's
            // profile with the uid passed as a string.
            holder2.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                    appContext.startActivity(intent);
                }
            });
            // Returning true consumes the long press. Sent rows open the menu on side 2 and add
            // recall after quote and copy.
            holder2.sentPicRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext());
                    window.setSide(2);
                    window.addItem(new QuoteItem(message));
                    window.addItem(new CopyItem2(message));
                    window.addItem(new RecallItem(message));
                    window.showAt(holder2.sentPicRow);
                    return true;
                }
            });
        } catch (Exception e2) {
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position must be below messages.size(), otherwise get throws IndexOutOfBoundsException
        // before any holder is bound.
        QfMessage message = this.messages.get(position);
        // This branch has no return. The tips holder matches none of the checks below, so the
        // chain ends without binding anything else. The warning text is rebuilt from HTML on every
        // bind.
        if (holder instanceof ItemTips_ViewHolder) {
            ItemTips_ViewHolder itemTips_ViewHolder = (ItemTips_ViewHolder) holder;
            Spanned spanned = Html.fromHtml("<font color='#666666'>在交友过程中，" +
                    "需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。" +
                    "若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！" +
                    "</font>");
            itemTips_ViewHolder.tips.setText(spanned);
        }
        // Each branch returns as soon as it has bound, so only the first matching instanceof check
        // binds a holder.
        if (holder instanceof SentTextViewHolder) {
            bindSystemTextMessage(holder, position, message);
            return;
        }
        if (holder instanceof ReceivedMessageViewHolder) {
            bindTextMessage(holder, position, message);
            // Most received kinds call sendUnsentMessage after binding. Sent kinds, received voice
            // and video, recall, group, push and hint rows do not.
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof SentPictureViewHolder) {
            bindSentPicture(holder, position, message);
            return;
        }
        if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedPicture(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof SentVoiceViewHolder) {
            bindSentVoiceViewHolder(holder, position, message);
            return;
        }
        if (holder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceivedVoiceViewHolder(holder, position, message);
            return;
        }
        if (holder instanceof SendMediaHolder) {
            bindVideoViewHolder(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveMediaHolder) {
            bindVideoMessage(holder, position, message);
            return;
        }
        if (holder instanceof SendLocationHolder) {
            bindSendLocation(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveLocationHolder) {
            bindReceiveLocation(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof ItemRecall_ViewHolder) {
            bindRecall(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveRedPacketHolder) {
            bindRedPacket(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof SendRedPacketHolder) {
            bindSendRedPacket(holder, position, message);
            return;
        }
        if (holder instanceof ReceivePictureHolder) {
            bindSayHiMessage(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof SendPictureHolder) {
            bindSendPicture(holder, position, message);
            return;
        }
        if (holder instanceof PairCardHolder) {
            bindEncounterReceive(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof PairCardSentHolder) {
            bindEncounterSend(holder, position, message);
            return;
        }
        if (holder instanceof GroupHintViewHolder) {
            bindGroupHint(holder, position, message);
            return;
        }
        if (holder instanceof GroupNoticeSecondHolder) {
            bindGroupNotice(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveGiftHolder) {
            bindCardMessage(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof SendGiftHolder) {
            bindCardMessageAlt(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveShareHolder) {
            bindReceivedChatShare(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof ItemSentShare_ViewHolder) {
            bindSentChatShare(holder, position, message);
            return;
        }
        if (holder instanceof ItemReceivedPicture_ViewHolder) {
            bindShareCardLeft(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof ItemSentText_ViewHolder) {
            bindShareCardRight(holder, position, message);
            return;
        }
        if (holder instanceof ItemSentButton_ViewHolder) {
            bindSentButton(holder, position, message);
            return;
        }
        if (holder instanceof ClassifyViewHolder) {
            bindClassifyMessage(holder, position, message);
            sendUnsentMessage(message);
            return;
        }
        if (holder instanceof ItemSentClassify_ViewHolder) {
            bindClassifyOwnMessage(holder, position, message);
            return;
        }
        if (holder instanceof ItemTemplate_ViewHolder) {
            bindServicePush2(holder, position, message);
            return;
        }
        if (holder instanceof ItemMixed_ViewHolder) {
            bindServicePush(holder, position, message);
            return;
        }
        if (holder instanceof ItemKeyWordReply_ViewHolder) {
            bindKeywordReply(holder, position, message);
        } else if (holder instanceof ItemHint_ViewHolder) {
            bindSensitiveHint(holder, position, message);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 and 35 share the received text layout, and 3 and 36 share the received picture layout.
        switch (viewType) {
            case 0:
            case 35:
                return new ReceivedMessageViewHolder(this.inflater.inflate(R.layout.row_received_message, parent, false));
            case 1:
                return new SentTextViewHolder(this.inflater.inflate(R.layout.row_sent_message, parent, false));
            case 2:
                return new SentPictureViewHolder(this.inflater.inflate(R.layout.row_sent_picture, parent, false));
            case 3:
            case 36:
                return new ReceivedPictureViewHolder(this.inflater.inflate(R.layout.row_received_picture, parent, false));
            case 4:
                return new SendLocationHolder(this.inflater.inflate(R.layout.row_sent_location, parent, false));
            case 5:
                return new ReceiveLocationHolder(this.inflater.inflate(R.layout.row_received_location, parent, false));
            case 6:
                return new SentVoiceViewHolder(this.inflater.inflate(R.layout.row_sent_voice, parent, false));
            case 7:
                return new ItemVoice_ReceivedViewHolder(this.inflater.inflate(R.layout.row_received_voice, parent, false));
            case 8:
                return new SendMediaHolder(this.inflater.inflate(R.layout.row_sent_video, parent, false));
            case 9:
                return new ReceiveMediaHolder(this.inflater.inflate(R.layout.row_received_video, parent, false));
            case 10:
                return new SendFileHolder(this.inflater.inflate(R.layout.row_sent_file, parent, false));
            case 11:
                return new ReceiveFileHolder(this.inflater.inflate(R.layout.row_received_file, parent, false));
            case 12:
                return new SentStatusTextViewHolder(this.inflater.inflate(R.layout.row_sent_voice_call, parent, false));
            case 13:
                return new SimpleTextViewHolder(this.inflater.inflate(R.layout.row_received_voice_call, parent, false));
            case 14:
                return new ReceivedStatusTextViewHolder(this.inflater.inflate(R.layout.row_sent_video_call, parent, false));
            case 15:
                return new PlainTextViewHolder(this.inflater.inflate(R.layout.row_received_video_call, parent, false));
            case 16:
            case 17:
            default:
                // View types 16 and 17, and any value not listed, give null instead of a holder,
                // so whatever supplies view types must never produce them.
                return null;
            case 18:
                return new PairCardHolder(this.inflater.inflate(R.layout.row_received_cmd_pair, parent, false));
            case 19:
                return new PairCardSentHolder(this.inflater.inflate(R.layout.row_sent_cmd_pair, parent, false));
            case 20:
                return new ReceivePictureHolder(this.inflater.inflate(R.layout.row_received_cmd_greet, parent, false));
            case 21:
                return new SendPictureHolder(this.inflater.inflate(R.layout.row_sent_cmd_greet, parent, false));
            case 22:
                return new GroupHintViewHolder(this.inflater.inflate(R.layout.row_group_hint, parent, false));
            case 23:
                return new ReceiveGiftHolder(this.inflater.inflate(R.layout.row_received_gift, parent, false));
            case 24:
                return new SendGiftHolder(this.inflater.inflate(R.layout.row_sent_gift, parent, false));
            case 25:
                return new ReceiveRedPacketHolder(this.inflater.inflate(R.layout.row_received_packet, parent, false));
            case 26:
                return new SendRedPacketHolder(this.inflater.inflate(R.layout.row_sent_packet, parent, false));
            case 27:
                return new GroupNoticeSecondHolder(this.inflater.inflate(R.layout.row_hint_red_packet, parent, false));
            case 28:
                return new ReceiveShareHolder(this.inflater.inflate(R.layout.row_received_chat_share, parent, false));
            case 29:
                return new ItemSentShare_ViewHolder(this.inflater.inflate(R.layout.row_sent_chat_share, parent, false));
            case 30:
                return new ItemReceivedPicture_ViewHolder(this.inflater.inflate(R.layout.row_received_chat_share_user, parent, false));
            case 31:
                return new ItemSentText_ViewHolder(this.inflater.inflate(R.layout.row_sent_chat_share_user, parent, false));
            case 32:
                return new ItemSentClassify_ViewHolder(this.inflater.inflate(R.layout.row_send_classify_item, parent, false));
            case 33:
                return new ClassifyViewHolder(this.inflater.inflate(R.layout.row_recv_classify_item, parent, false));
            case 34:
                return new ItemSentButton_ViewHolder(this.inflater.inflate(R.layout.raw_local_classify_info, parent, false));
            case 37:
                return new ItemTemplate_ViewHolder(this.inflater.inflate(R.layout.row_push_template, parent, false));
            case 38:
                return new ItemMixed_ViewHolder(this.inflater.inflate(R.layout.row_mixed_push, parent, false));
            case 39:
                return new ItemKeyWordReply_ViewHolder(this.inflater.inflate(R.layout.row_keyword_reply, parent, false));
            case 40:
                return new ItemRecall_ViewHolder(this.inflater.inflate(R.layout.row_recall, parent, false));
            case 41:
                return new ItemTips_ViewHolder(this.inflater.inflate(R.layout.row_meet_tips, parent, false));
            case 42:
                return new ItemHint_ViewHolder(this.inflater.inflate(R.layout.row_sensitive_hint, parent, false));
        }
    }

}
