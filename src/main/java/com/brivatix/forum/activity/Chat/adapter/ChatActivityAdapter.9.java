package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.TextAppendUtil;
import com.brivatix.forum.activity.Pai.VideoPlayActivity;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import file.FileSizeFormatter;
import image.ImageLoader;
import image.ImageOptions;
import photo.ImageUtils;
import time.TimeFormatter;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MESSAGE_VIEW_TYPE = 2;


    public static Context appContext;

    public final AppCompatActivity activity;

    /**
     * Hashtable methods are synchronized, and it rejects null keys and null values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public String chatTitle;

    public final String chatId;
    public final String chatId2;
    public final String chatId3;
    public final String avatarUrl;

    public final String extraId;
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public final LayoutInflater inflater;// 将xml描述转换成类实例的方法
    public final ClipboardManager clipboardManager;//剪切板也就是复制
    /**
     * Maps message id to the VoiceMessagePlayer bound to that row. It is a plain HashMap, so it
     * should only be touched from one thread.
     */
    public Map<String, VoiceMessagePlayer> downloadTasks = new HashMap<>();

    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * Loaded once per adapter and shared by every cover load as placeholder and error image.
     */
    public final Drawable placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * A fully transparent color drawable.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public boolean copyEnabled;


    /**
     * Binds a sent video message: timestamp, own avatar, read receipts, cover image, tap to play,
     * long-press menu and upload progress. The holder must be a SendMediaHolder and the content a
     * QfVideoMessageContent, or the casts throw.
     */
    public final void bindVideoViewHolder(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        SendMediaHolder sendMediaHolder = (SendMediaHolder) holder;
        bindTimestamp(sendMediaHolder.timeText, position);
        bindHead(sendMediaHolder.headImage);
        updateReadStatus(sendMediaHolder.ackText, sendMediaHolder.deliveredText, message);

        QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) message.getContentObject();

        String localPath = qfVideoMessageContent.getLocal_path();
        String localCover = qfVideoMessageContent.getLocal_cover();
        String url = qfVideoMessageContent.getUrl();
        String cover = qfVideoMessageContent.getCover();
        float videoLength = qfVideoMessageContent.getLength();
        long videoSize = qfVideoMessageContent.getSize();

        // The video row reuses the media layout: the plain image is hidden and only the cover view
        // is shown.
        sendMediaHolder.contentImage.setVisibility(View.GONE);
        sendMediaHolder.coverImage.setVisibility(View.VISIBLE);

        Uri coverUri;
        if (!TextUtils.isEmpty(localCover)) {
            coverUri = Uri.parse("file://" + ImageUtils.getFilePath(localCover));
        } else {
            coverUri = Uri.parse(cover);
        }
        // One shared placeholder drawable serves as both the loading and the error image. The zero
        // fade duration shows the cover at once, and the corners are rounded with radius 3.
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.withPlaceholder(placeholderDrawable);
        optionsBuilder.errorDrawable = placeholderDrawable;
        optionsBuilder.fadeDuration = 0;
        optionsBuilder.radius(3);
        ImageLoader.INSTANCE.loadImage(sendMediaHolder.coverImage, coverUri, optionsBuilder.build());

        sendMediaHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are fresh locals because an anonymous class may only capture effectively
                // final variables, and the fallbacks below reassign them. The fallback is resolved
                // on each click from values captured at bind time.
                String path = localPath;
                String fallbackCoverUri = localCover;

                // A non-empty local video file wins over the remote url.
                if (TextUtils.isEmpty(path)) {
                    path = url;
                }

                if (TextUtils.isEmpty(fallbackCoverUri)) {
                    fallbackCoverUri = cover;
                }

                // The player is started without its long-press dialog and with looping left on
                // ("no_loop" false). The content's width and height are passed so it can size the
                // video.
                Intent videoActivity = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                videoActivity.putExtra("video_path", path);
                videoActivity.putExtra("show_long_click_dialog", false);
                videoActivity.putExtra("cover_url", fallbackCoverUri);
                videoActivity.putExtra("width", qfVideoMessageContent.getWidth());
                videoActivity.putExtra("height", qfVideoMessageContent.getHeight());
                videoActivity.putExtra("no_loop", false);

                activity.startActivity(videoActivity);
            }
        });

        // The float length is truncated to whole units before formatting, e.g. 12.9 becomes 12. A
        // length or size of 0 or less leaves the text view untouched.
        if (videoLength > 0) {
            String lengthString = TimeFormatter.formatDuration((int) videoLength);
            sendMediaHolder.lengthText.setText(lengthString);
        }

        if (videoSize > 0) {
            String sizeString = FileSizeFormatter.formatSize(videoSize);
            sendMediaHolder.sizeText.setText(sizeString);
        }

        sendMediaHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Popup type 2, with recall, is used for this user's own video and voice messages.
                // Received voice uses type 1 and offers only quote and copy.
                ChatLongClickPopupWindow chatLongClickPopupWindow = ChatLongClickPopupWindow.create(getAppContext());
                chatLongClickPopupWindow.setType(2);
                chatLongClickPopupWindow.addItem(new QuoteItem(message));
                chatLongClickPopupWindow.addItem(new CopyItem2(message));
                chatLongClickPopupWindow.addItem(new RecallItem(message));
                chatLongClickPopupWindow.show(sendMediaHolder.contentImage);

                return true;
            }
        });

        updateSendStatus(position, sendMediaHolder.progressBar, sendMediaHolder.statusImage);

        // Send status 1 is the only state that shows the percentage and registers a listener.
        // Other states just hide the percentage text.
        if (message.getSend_status() == 1) {
            sendMediaHolder.percentageText.setVisibility(View.VISIBLE);
            sendMediaHolder.percentageText.setText("0%");

            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String message) {
                    // The send callbacks post their view changes through runOnUiThread, because
                    // views may only be touched on the UI thread.
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On error, the progress bar and percentage are hidden and the status
                            // image is shown. On success, only the first two are hidden.
                            sendMediaHolder.progressBar.setVisibility(View.GONE);
                            sendMediaHolder.percentageText.setVisibility(View.GONE);
                            sendMediaHolder.statusImage.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(final int progress) {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextAppendUtil.appendAndSet(new StringBuilder(), progress, "%", sendMediaHolder.percentageText);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMediaHolder.progressBar.setVisibility(View.GONE);
                            sendMediaHolder.percentageText.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            sendMediaHolder.percentageText.setVisibility(View.GONE);
        }
    }

    /**
     * Single-method callback that receives a piece of text input.
     */
    public interface StringCallback {
        void onInput(String content);
    }


    /**
     * Binds a received voice message: timestamp, sender avatar and nickname, duration, unread dot,
     * play and long-press handlers, playing animation and download state.
     */
    public final void bindReceivedVoiceViewHolder(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder msgHolder = (ItemVoice_ReceivedViewHolder) holder;

        // voiceHolders is keyed by message id, so each message id maps to the holder most recently
        // stored for it.
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), msgHolder);
        }

        bindTimestamp(msgHolder.timestampText, position);
        bindAvatar(message, msgHolder.userHeadImage);
        bindNickname(message, msgHolder.receiveNameText);

        // Both branches assign topMargin so a recycled row never keeps the other case's margin:
        // 7dp when the sender name is shown, 0 when it is hidden. appContext must be set before
        // binding, since dp2px uses it.
        if (msgHolder.receiveNameText.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) msgHolder.userHeadImage.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 7f);
        } else {
            ((RelativeLayout.LayoutParams) msgHolder.userHeadImage.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 0f);
        }

        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) message.getContentObject();
        int length = qfVoiceMessageContent.getLength();

        // A positive length is shown with a trailing double quote. Otherwise the text is INVISIBLE
        // rather than GONE, so the bubble keeps its layout space.
        if (length > 0) {
            ChatTimeFormatter.setTextWithSuffix(length, "\"", msgHolder.lengthText);
            msgHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            msgHolder.lengthText.setVisibility(View.INVISIBLE);
        }

        boolean listened = qfVoiceMessageContent.getListened();
        // An unlistened message passes true and a listened one false. The sent-voice binder always
        // passes false.
        boolean manualPositioning = !listened;
        VoiceMessagePlayer myOnClick = new VoiceMessagePlayer(message, msgHolder.voiceImage, msgHolder.unreadVoiceImage, ChatActivityAdapter.this, manualPositioning);
        // downloadTasks holds one player per message id, so rebinding a row swaps in the player
        // built for this bind.
        downloadTasks.remove(message.getId());
        downloadTasks.put(message.getId(), myOnClick);

        msgHolder.voiceLayout.setOnClickListener(myOnClick);

        msgHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow chatLongClickPopupWindow = ChatLongClickPopupWindow.create(getAppContext());
                chatLongClickPopupWindow.setType(1);
                chatLongClickPopupWindow.addItem(new QuoteItem(message));
                chatLongClickPopupWindow.addItem(new CopyItem2(message));
                chatLongClickPopupWindow.show(msgHolder.voiceLayout);

                return true;
            }
        });

        // Only the message whose id equals getTitle() shows the running animation.
        // R.drawable.voice_from_icon must stay an animation-list, or the cast to AnimationDrawable
        // below throws ClassCastException.
        if (getTitle() != null && getTitle().equals(message.getId())) {
            msgHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            AnimationDrawable voicePlay = (AnimationDrawable) msgHolder.voiceImage.getDrawable();
            voicePlay.start();
        } else {
            msgHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        // The unread dot also uses INVISIBLE, so marking a message listened does not shift the
        // row.
        if (qfVoiceMessageContent.getListened()) {
            msgHolder.unreadVoiceImage.setVisibility(View.INVISIBLE);
        } else {
            msgHolder.unreadVoiceImage.setVisibility(View.VISIBLE);
        }

        // Download statuses 0 and 3 both start downloadImage on every bind that sees them. Status
        // 1 shows the spinner and 2 hides it. Any other value leaves the spinner as the recycled
        // row had it.
        switch (qfVoiceMessageContent.getDownload_status()) {
            case 0:
            case 3:
                msgHolder.sendingProgress.setVisibility(View.GONE);
                downloadImage(message, position);
                break;
            case 1:
                msgHolder.sendingProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                msgHolder.sendingProgress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds a sent voice message. The bubble width follows the length, and the player gets the
     * status image with false as its last argument.
     */
    public final void bindSentVoiceViewHolder(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final SentVoiceViewHolder sentVoiceViewHolder = (SentVoiceViewHolder) holder;

        bindTimestamp(sentVoiceViewHolder.timeText, position);
        bindHead(sentVoiceViewHolder.headImage);
        updateReadStatus(sentVoiceViewHolder.ackText, sentVoiceViewHolder.deliveredText, message);

        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) message.getContentObject();
        int length = qfVoiceMessageContent.getLength();

        if (length > 0) {
            ChatTimeFormatter.setTextWithSuffix(length, "\"", sentVoiceViewHolder.lengthText);
            sentVoiceViewHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            sentVoiceViewHolder.lengthText.setVisibility(View.INVISIBLE);
        }

        setVoiceBubbleWidth(length, sentVoiceViewHolder.voiceLayout);

        VoiceMessagePlayer myOnClick = new VoiceMessagePlayer(message, sentVoiceViewHolder.voiceImage, sentVoiceViewHolder.statusImage, ChatActivityAdapter.this, false);
        // Overwrites any earlier player stored for this message id.
        downloadTasks.put(message.getId(), myOnClick);

        sentVoiceViewHolder.voiceLayout.setOnClickListener(myOnClick);

        sentVoiceViewHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow chatLongClickPopupWindow = ChatLongClickPopupWindow.create(getAppContext());
                chatLongClickPopupWindow.setType(2);
                chatLongClickPopupWindow.addItem(new QuoteItem(message));
                chatLongClickPopupWindow.addItem(new CopyItem2(message));
                chatLongClickPopupWindow.addItem(new RecallItem(message));
                chatLongClickPopupWindow.show(sentVoiceViewHolder.voiceLayout);

                return true;
            }
        });

        // Same rule as received voice: R.drawable.voice_to_icon must be an animation-list, or the
        // cast below fails.
        if (getTitle() != null && getTitle().equals(message.getId())) {
            sentVoiceViewHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            AnimationDrawable voicePlay = (AnimationDrawable) sentVoiceViewHolder.voiceImage.getDrawable();

            voicePlay.start();
        } else {
            sentVoiceViewHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        updateSendStatus(position, sentVoiceViewHolder.sendingProgress, sentVoiceViewHolder.statusImage);

        if (message.getSend_status() == 1) {
            // Every callback, including each progress tick, only calls refreshSendStatus and never
            // touches this holder's views directly.
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String message) {
                    refreshSendStatus();
                }

                @Override
                public void onProgress(int progress) {
                    refreshSendStatus();
                }

                @Override
                public void onSuccess() {
                    refreshSendStatus();
                }
            });
        }
    }

    /**
     * Long-press menu entry that recalls a message. It does nothing while the adapter has no
     * conversation.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        // Conversation type 1 uses the one-to-one recall call. Every other type
                        // goes through the group recall call.
                        if (ChatActivityAdapter.this.conversation.getType() == 1) {
                            ImCore.INSTANCE.recallMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Long-press menu entry that quotes a message. prepareQuote always runs first. The message is
     * handed on only when a quoteListener is set.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.this.prepareQuote();
                    QuoteListener listener = ChatActivityAdapter.this.quoteListener;
                    if (listener != null) {
                        listener.onQuote(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }


    /**
     * 静态类 文本消息
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public TextView contentText;
        public ImageView sendFailImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;

        /**
         * Views are looked up once per holder, so binding never repeats findViewById. A layout
         * that lacks one of these ids leaves that field null.
         */
        public SentTextViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
            sendFailImage = itemView.findViewById(R.id.imv_send_fail);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }


    /**
     * Reads the same three ids as PlainTextViewHolder.
     */
    public static class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView contentText;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
        }
    }


    /**
     * 静态类 接收消息
     */
    public static class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView receiveNameText;
        public TextView contentText;
        public RelativeLayout receivePictureRow;
        public LinearLayout receivedMessageLayout;
        public FrameLayout referenceLayout;

        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);

            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
            receivePictureRow = itemView.findViewById(R.id.row_recv_pic);
            receivedMessageLayout = itemView.findViewById(R.id.ll_received_message);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    /**
     * 静态类  接收图片
     */
    public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView receiveNameText;
        public ImageView userHeadImage;
        public ImageView receivePictureImage;
        public ProgressBar progressBar;
        public TextView percentageText;

        public ReceivedPictureViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            receivePictureImage = itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * 静态类  接收语音
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public TextView receiveNameText;
        public ImageView userHeadImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView unreadVoiceImage;
        public ProgressBar sendingProgress;

        public ItemVoice_ReceivedViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            receiveNameText = itemView.findViewById(R.id.tv_receive_name);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            unreadVoiceImage = itemView.findViewById(R.id.iv_unread_voice);
            sendingProgress = itemView.findViewById(R.id.pb_sending);

        }
    }

    /**
     * 静态类 发送语音
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceImage;
        public TextView lengthText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;

        public SentVoiceViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            voiceLayout = itemView.findViewById(R.id.ll_voice);
            voiceImage = itemView.findViewById(R.id.iv_voice);
            lengthText = itemView.findViewById(R.id.tv_length);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
            sendingProgress = itemView.findViewById(R.id.pb_sending);
        }
    }


    /**
     * 静态类  发送图片
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout sentMessageLayout;
        public TextView timeText;
        public ImageView headImage;
        public LinearLayout pictureLayout;
        public ImageView sendPictureImage;
        public ProgressBar progressBar;
        public TextView percentageText;
        public ImageView statusImage;
        public TextView ackText;
        public TextView deliveredText;

        public SentPictureViewHolder(View itemView) {
            super(itemView);
            sentMessageLayout = itemView.findViewById(R.id.ll_sent_message);
            timeText = itemView.findViewById(R.id.tv_time);
            headImage = itemView.findViewById(R.id.sdv_head);
            pictureLayout = itemView.findViewById(R.id.rl_picture);
            sendPictureImage = itemView.findViewById(R.id.iv_sendPicture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageText = itemView.findViewById(R.id.percentage);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
            deliveredText = itemView.findViewById(R.id.tv_delivered);
        }
    }

    public static class PlainTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView contentText;

        public PlainTextViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Shares its ids with ReceivedStatusTextViewHolder, so both can inflate layouts with the same
     * structure.
     */
    public static class SentStatusTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView contentText;
        public ImageView statusImage;
        public TextView ackText;


        public SentStatusTextViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

    public static class ReceivedStatusTextViewHolder extends RecyclerView.ViewHolder {
        public TextView timestampText;
        public ImageView userHeadImage;
        public TextView contentText;
        public ImageView statusImage;
        public TextView ackText;

        public ReceivedStatusTextViewHolder(View itemView) {
            super(itemView);
            timestampText = itemView.findViewById(R.id.timestamp);
            userHeadImage = itemView.findViewById(R.id.iv_userhead);
            contentText = itemView.findViewById(R.id.tv_chatcontent);
            statusImage = itemView.findViewById(R.id.msg_status);
            ackText = itemView.findViewById(R.id.tv_ack);
        }
    }

}
