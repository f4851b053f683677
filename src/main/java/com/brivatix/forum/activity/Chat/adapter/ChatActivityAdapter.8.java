package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ServiceDetailActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.Pai.VideoPlayActivity;
import com.brivatix.forum.entity.chat.ChatAdminDirectEntity;
import com.brivatix.forum.util.SmileUtils;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.cyrofen.base.entity.chat.ServicePushTemplateEntity;
import com.cyrofen.base.entity.chat.ServicePushTextEntity;
import com.cyrofen.base.util.AvatarLoader;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ResUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import file.FileSizeFormatter;
import image.ImageLoader;
import image.ImageOptions;
import limit.LimitedMessageChecker;
import time.TimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for chat messages. Each bind method fills one message kind, with the
 * received ("Left") and sent ("Right") variants kept as separate methods and separate holder
 * types.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_TWO = 2;
    public static final int TYPE_SERVICE_PUSH = 11;
    public static Context appContext;
    public final String currentUid;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public final String targetAvatar;
    /**
     * Alpha 00 in "#00000000" makes this drawable fully transparent.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public final ClipboardManager clipboardManager;
    public final String chatId;
    public final String chatTitle;
    public final String targetUid;
    /**
     * A single placeholder is created per adapter and reused for every video thumbnail, both while
     * loading and on error.
     */
    public final Drawable placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Stays -1 unless set. Any negative value makes avatar taps open the sender's profile instead
     * of the service detail page.
     */
    public int serviceId = -1;
    public String cachedText;
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public AvatarLongClickListener actionListener;
    public boolean copyEnabled;
    public final Handler handler2;

    /**
     * Long-press menu entry that saves the message's video. It is only offered by the
     * received-video binder.
     */
    public class SaveVideoItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public SaveVideoItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This cast assumes a video message. It holds because the item is only built
                    // in bindVideoMessage.
                    QfVideoMessageContent mediaContent = (QfVideoMessageContent) message.getContentObject();
                    String videoUrl = mediaContent.getUrl();
                    // The millisecond timestamp keeps repeated saves from reusing a name. No file
                    // extension is appended here.
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, videoUrl, fileName);
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }
    }

    /**
     * Long-press menu entry that recalls a message. The shown binders add it only to cards on the
     * sent side.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //撤回操作
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        // Conversation type 1 goes to the private-chat recall. Every other type is
                        // recalled as a group message. With no conversation, the tap does nothing.
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallPrivateMessage(message);
                            return;
                        }
                        ImCore.INSTANCE.recallGroupMessage(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }

    /**
     * Long-press menu entry that hands the message to the listener so it can be quoted.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage rawMessage) {
            this.message = rawMessage;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text-selection helpers are refreshed even when no listener is set, so
                    // the refresh runs on every tap.
                    refreshSelectTextHelpers();
                    if (null != messageListener) {
                        messageListener.onQuote(message);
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
     * Binds a received share card. The outer catch swallows any failure, including a holder of the
     * wrong type, so a bad item leaves the row partly bound instead of crashing the list.
     */
    public final void bindShareCardLeft(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            ReceivedCardViewHolder contentHolder = (ReceivedCardViewHolder) holder;
            bindTimestamp(contentHolder.time, pos);
            bindAvatar(message, contentHolder.avatar);
            bindNickname(message, contentHolder.nickname);

            try{
                if(message.containsKey("shareInfo")){

                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");

                    if(shareInfo!=null){
                        // Absent keys fall back to "" instead of letting getString throw, so a
                        // card with only some fields still renders.
                        String shareTitle = shareInfo.has("shareTitle")?shareInfo.getString("shareTitle") : "";
                        String shareImageURL = shareInfo.has("shareImageURL")?shareInfo.getString("shareImageURL") : "";
                        // A missing is_user counts as 1 (personal card). Any value other than 1
                        // shows the enterprise title.
                        int is_user = shareInfo.has("is_user")?shareInfo.getInt("is_user") : 1; //1为个人名片 2为企业名片
                        if (is_user == 1){
                            contentHolder.tvCardTitle.setText("个人名片");
                        }else {
                            contentHolder.tvCardTitle.setText("企业名片");
                        }
                        String shareDirect = shareInfo.has("shareDirect")?shareInfo.getString("shareDirect") : "";
                        contentHolder.tvShareTip.setText(shareTitle);
                        // Without an image URL the launcher icon is shown. Placeholder and error
                        // use the same grey colour in both branches.
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadUrl(contentHolder.pic, shareImageURL, options.build());
                        }else {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadResource(contentHolder.pic, R.mipmap.ic_launcher, options.build());
                        }
                        contentHolder.card_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // shareDirect may be "" when the key is absent. It is passed to
                                // the router unchanged.
                                UrlRouter.open(getContext(),shareDirect,false);
                            }
                        });
                    }
                }
            } catch (JSONException jsonException) {
            }
            contentHolder.card_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                    // Direction 1 is used for received messages and 2 for sent ones, matching the
                    // side of the bubble.
                    popupWindow.setDirection(1);
                    popupWindow.addItem(new QuoteItem(message));
                    popupWindow.addItem(new DeleteItem(message));
                    popupWindow.show(contentHolder.card_layout);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    public final void bindShareCardRight(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            SentCardViewHolder textContentHolder = (SentCardViewHolder) holder;
            bindTimestamp(textContentHolder.time, pos);
            bindSelfAvatar(textContentHolder.avatar);
            // Send progress and failure are looked up by adapter position, not by message.
            updateSendStatus(pos, textContentHolder.loading, textContentHolder.sendFail);
            try{
                if(message.containsKey("shareInfo")){

                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");

                    if(shareInfo!=null){
                        String shareTitle = shareInfo.has("shareTitle")?shareInfo.getString("shareTitle") : "";
                        String shareImageURL = shareInfo.has("shareImageURL")?shareInfo.getString("shareImageURL") : "";
                        int is_user = shareInfo.has("is_user")?shareInfo.getInt("is_user") : 1; //1为个人名片 2为企业名片
                        if (is_user == 1){
                            textContentHolder.tvCardTitle.setText("个人名片");
                        }else {
                            textContentHolder.tvCardTitle.setText("企业名片");
                        }
                        String shareDirect = shareInfo.has("shareDirect")?shareInfo.getString("shareDirect") : "";
                        textContentHolder.tvShareTip.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            ImageLoader.INSTANCE.loadUrl(textContentHolder.pic, shareImageURL, options.build());
                        }else {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            ImageLoader.INSTANCE.loadResource(textContentHolder.pic, R.mipmap.ic_launcher, options.build());
                        }
                        textContentHolder.card_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.open(getContext(),shareDirect,false);
                            }
                        });
                    }
                }
            } catch (JSONException jsonException) {
            }
            textContentHolder.card_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                    // The sent card adds Recall to the menu. The received card offers only Quote
                    // and Delete.
                    popupWindow.setDirection(2);
                    popupWindow.addItem(new QuoteItem(message));
                    popupWindow.addItem(new DeleteItem(message));
                    popupWindow.addItem(new RecallItem(message));
                    popupWindow.show(textContentHolder.card_layout);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Binds a service push template parsed from the "showData" extra. Unlike the neighbouring
     * binders there is no try here, so a parse or cast failure propagates out of binding.
     */
    public final void bindServicePush2(RecyclerView.ViewHolder viewHolder, int pos, QfMessage message) {
        ItemTemplate_ViewHolder templateViewHolder2 = (ItemTemplate_ViewHolder) viewHolder;
        bindTimestamp(templateViewHolder2.time, pos);
        String showData = message.getStringExt("showData");

        ServicePushTemplateEntity template = JSON.parseObject(showData, ServicePushTemplateEntity.class);
        templateViewHolder2.title.setText(template.getTitle());
        templateViewHolder2.date.setText(template.getDate());
        // The settings list is shown only when it has at least one entry.
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            templateViewHolder2.recyclerView.setVisibility(View.VISIBLE);
            templateViewHolder2.getTemplateAdapter().setData(template.getSetting());
        } else {
            templateViewHolder2.recyclerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(template.getContent())) {
            templateViewHolder2.content.setVisibility(View.VISIBLE);
            templateViewHolder2.content.setText(template.getContent());
            // The top margin depends on the settings list's visibility, so the list block above
            // must run first. With no settings the margin is 0. Otherwise it is
            // template_content_margin_top.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) templateViewHolder2.content.getLayoutParams();
            if (templateViewHolder2.recyclerView.getVisibility() == View.GONE) {
                params.topMargin = 0;
            } else {
                params.topMargin = (int) (ResUtils.getDimension(R.dimen.template_content_margin_top));
            }
        } else {
            templateViewHolder2.content.setVisibility(View.GONE);
        }

        // Without a URL the divider and the "detail" row are hidden, and no click listener is set
        // on the item here.
        if (!TextUtils.isEmpty(template.getUrl())) {
            templateViewHolder2.devide.setVisibility(View.VISIBLE);
            templateViewHolder2.detail.setVisibility(View.VISIBLE);
            templateViewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open(getContext(), template.getUrl(), false);

                }
            });
        } else {
            templateViewHolder2.devide.setVisibility(View.GONE);
            templateViewHolder2.detail.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a received text bubble. Any exception is swallowed, which leaves the row as it was.
     */
    public final void bindTextMessage(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            ReceivedMessageViewHolder textHolder = (ReceivedMessageViewHolder) holder;
            bindTimestamp(textHolder.time, pos);
            bindAvatar(message, textHolder.avatar);
            bindNickname(message, textHolder.nickname);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String text = "";
            // view type 0 is a plain text message, the others carry a service push text
            if (getItemViewType(pos) == 0) {
                // A type-0 message whose content is not text keeps the empty string.
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    QfTextMessageContent textContent = (QfTextMessageContent) message.getContentObject();
                    text = textContent.getMessageText();
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(showData, ServicePushTextEntity.class);
                text = servicePushTextEntity.getContent();
            }
            // Limited messages show "limitedStr", or the fallback text when it is empty, instead
            // of the message text. This path calls the two-argument getSmiledText, without the
            // TextView and link colour.
            if (LimitedMessageChecker.isLimited(message)) {
                String str = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(str)) {
                    str = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, str);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, text, textHolder.message, R.color.color_15bfff);
            }
            // The ext key is spelled "redirct" and must stay as is to match the stored data. A
            // missing or unreadable array just means no extra links.
            JSONArray redirct = null;
            try {
                redirct = message.getJsonArrayExt("redirct");
            } catch (Exception exception) {
            }
            if (redirct != null) {
                try {
                    List<ChatAdminDirectEntity> chatAdminDirectEntities = JSON.parseArray(redirct.toString(), ChatAdminDirectEntity.class);
                    for (ChatAdminDirectEntity chatAdminDirectEntity : chatAdminDirectEntities) {
                        // Each entry turns the text matching its redirect name into a link to its
                        // URL, in the same colour as the other received-side links.
                        SpanLinkUtil.addLink(appContext, textHolder.message, spannable, chatAdminDirectEntity.getRedirect_name(), chatAdminDirectEntity.getRedirct_url(), R.color.color_15bfff);
                    }
                } catch (Exception e) {
                }
            }

            textHolder.message.setText(spannable, TextView.BufferType.SPANNABLE);
            // false marks the bubble as received for the selection handling.
            setupTextSelection(message, textHolder.message, pos, false);
            bindQuoteLayout(textHolder.quoteLayout, message);
        } catch (Exception e) {
        }
    }

    /**
     * Binds a sent text bubble. The cast assumes text content, and any failure is swallowed.
     */
    public final void bindSentTextMessage(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            SentTextViewHolder sendTextViewHolder = (SentTextViewHolder) holder;
            bindTimestamp(sendTextViewHolder.time, pos);
            bindSelfAvatar(sendTextViewHolder.avatar);
            updateReadStatus(sendTextViewHolder.read_status, sendTextViewHolder.read_view, message);
            updateSendStatus(pos, sendTextViewHolder.loading, sendTextViewHolder.sendFail);
            bindQuoteLayout(sendTextViewHolder.quoteLayout, message);
            SpannableStringBuilder spannable;
            String originText = "";
            QfTextMessageContent textMessageContent = (QfTextMessageContent) message.getContentObject();
            originText = textMessageContent.getMessageText();
            // matches() treats the resource string as a regular expression that must cover the
            // whole text, while replace() substitutes it literally. The two agree only when the
            // resource has no regex metacharacters.
            if (originText.matches(appContext.getResources().getString(R.string.chat_file))) {
                String message1 = originText.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, message1);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_map))) {
                String message1 = originText.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, message1);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String message1 = originText.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, message1);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String message1 = originText.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, message1);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_video))) {
                String message1 = originText.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, message1);
            } else if (LimitedMessageChecker.isLimited(message)) {
                String str = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(str)) {
                    str = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, str);
            } else {
                // Sent bubbles use the lighter b0edff link colour, while received ones use 15bfff.
                spannable = SmileUtils.getSmiledText(appContext, originText, sendTextViewHolder.chatting_content_itv, R.color.color_b0edff);
            }
            sendTextViewHolder.chatting_content_itv.setText(spannable, TextView.BufferType.SPANNABLE);
            setupTextSelection(message, sendTextViewHolder.chatting_content_itv, pos, true);
        } catch (Exception e) {
        }
    }

    public final void bindTimeView(TextView view, int pos) {
        bindTimestamp(view, pos);
    }

    /**
     * In a private chat (chat_type 1) with a known target avatar, that avatar replaces the
     * per-message "from_avatar".
     */
    public final void bindAvatar(QfMessage message, ImageView target) {
        String from_avatar = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(targetAvatar) && message.getChat_type() == 1) {
            // Prefixing "" turns a null avatar into the text "null", so Uri.parse never receives
            // null.
            AvatarLoader.INSTANCE.loadAvatar(target, Uri.parse("" + targetAvatar));
        } else {
            AvatarLoader.INSTANCE.loadAvatar(target, Uri.parse("" + from_avatar));
        }
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a negative service id means an ordinary user chat
                if (ChatActivityAdapter.getServiceId(ChatActivityAdapter.this) < 0) {
                    // The sender profile is opened with the message's "from_uid", not with
                    // targetUid.
                    Intent intent = new Intent(appContext, PersonHomeActivity.class);
                    intent.putExtra("uid", message.getStringExt("from_uid"));
                    appContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(appContext, ServiceDetailActivity.class);
                    intent.putExtra("service_id", serviceId);
                    appContext.startActivity(intent);
                }
            }
        });
        target.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Pairing by long press is offered only outside private chats. The long press is
                // always consumed, even when nothing happens.
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (ChatActivityAdapter.getAvatarLongClickListener(ChatActivityAdapter.this) != null) {
                        actionListener.onPair(uid, nickname);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Binds a received video. Unlike the text binders, this method has no try.
     */
    public final void bindVideoMessage(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        ReceiveMediaHolder mediaHolder = (ReceiveMediaHolder) holder;
        bindTimestamp(mediaHolder.time, pos);
        bindAvatar(message, mediaHolder.avatar);
        bindNickname(message, mediaHolder.nickname);
        // The menu offers Save, Quote and Delete but never Recall for received videos.
        mediaHolder.thumb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                popupWindow.setDirection(1);
                popupWindow.addItem(new SaveVideoItem(message));
                popupWindow.addItem(new QuoteItem(message));
                popupWindow.addItem(new DeleteItem(message));
                popupWindow.show(mediaHolder.player_layout);
                return true;
            }
        });

        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        content.getLocal_path();
        content.getLocal_cover();
        final String url = content.getUrl();
        String cover = content.getCover();
        float videoTimeLength = content.getLength();
        long size = content.getSize();
        Uri videoCoverUrl;
        // Duration and size are written only when positive, and are formatted by TimeFormatter and
        // FileSizeFormatter.
        if (videoTimeLength > 0) {
            String duration = TimeFormatter.formatDuration((int) (videoTimeLength));
            mediaHolder.duration.setText(duration);
        }
        if (size > 0) {
            String binarySize = FileSizeFormatter.formatSize(size);
            mediaHolder.size.setText(binarySize);
        }

        // Every bind resets the row to thumbnail mode, so a recycled holder never starts with the
        // player visible.
        mediaHolder.player_layout.setVisibility(View.GONE);
        mediaHolder.thumb.setVisibility(View.VISIBLE);

        videoCoverUrl = Uri.parse(cover);
        // The shared placeholder doubles as the error image. errorResId is set to 0 and the
        // corners are rounded by 3.
        ImageOptions.Builder options = ImageOptions.Companion.withPlaceholder(placeholderDrawable);
        options.errorDrawable = placeholderDrawable;
        options.errorResId = 0;
        options.cornerRadius(3);
        ImageLoader.INSTANCE.loadUri(mediaHolder.thumb, videoCoverUrl, options.build());

        mediaHolder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // url and cover are read once at bind time and passed to the player together with
                // the video's width and height.
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", url);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                // The message is reported as opened before the player starts.
                onMessageOpened(message);
                activity.startActivity(intent);
            }
        });
    }

}
