package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import user.UserManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import image.ImageLoader;
import image.ImageOptions;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for chat rows. Each bind method casts the holder to the type it expects and wraps the
 * work in a catch-all, so a mismatched holder or malformed message data leaves that row partly
 * bound instead of crashing the list.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    public static final int VIEW_TYPE_RECEIVED_TEXT = 0;
    public static final int VIEW_TYPE_SENT_TEXT = 1;
    public static final int VIEW_TYPE_OTHER = 2;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId2;
    public final String avatarUrl;
    public String chatTitle;
    public final String chatId;
    public final String chatId3;
    /**
     * Only ever read, never filled, by the code here.
     */
    public final List<String> pendingIds = new ArrayList<>();
    /**
     * openImagePreview uses these strings as image sources, in list order, so a message's image
     * position must index into this list.
     */
    public final List<String> failedIds = new ArrayList<>();
    /**
     * Fully transparent placeholder, used for the say-hi picture while it loads.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Static, so it is shared by every adapter instance. Intents are built with getAppContext()
     * but started on this field.
     */
    public static Context appContext;
    public AvatarLongClickListener actionListener;
    public ProgressDialog progressDialog;
    public String pendingMessage;
    public StringCallback stringCallback;


    public final ClipboardManager clipboardManager;
    public final Handler handler2;
    public boolean copyEnabled;
    public Custom2btnDialog confirmDialog;
    /**
     * Hashtable is synchronized and throws on null keys or values.
     */
    public final Map<String, Timer> timers = new Hashtable<>();

    public String copyContent = "";

    public interface StringCallback {
        void onResult(String value);
    }

    /**
     * Popup item that first calls refreshSelectTextHelpers, then hands the message to
     * messageListener. Nothing is passed on when no listener is set.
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
                    refreshSelectTextHelpers();
                    QuoteListener quoteListener = messageListener;
                    if (quoteListener != null) {
                        quoteListener.onQuote(message);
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
     * Popup item that recalls the message. It does nothing when getConversation returns null.
     * Conversation type 1 goes through the single-chat recall, and every other type goes through
     * the group recall.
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
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallSingleMessage(message);
                        } else {
                            ImCore.INSTANCE.recallGroupMessage(message);
                        }
                    }
                }
            };
        }
    }


    /**
     * Binds a classify card sent by the current user. Sent rows also get read and send status.
     * Their long-press popup uses type 2 and includes recall; the received variant uses type 1 and
     * has no recall.
     */
    public final void bindClassifyOwnMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ItemSentClassify_ViewHolder holder_send_classify = (ItemSentClassify_ViewHolder) holder;
            bindTimestamp(holder_send_classify.timestamp, position);
            bindUserHead(holder_send_classify.userHead);
            updateReadStatus(holder_send_classify.ack, holder_send_classify.delivered, message);
            updateSendStatus(position, holder_send_classify.sendingProgress, holder_send_classify.msgStatus);
            String content = "";
            String image = "";
            String directUrl = "";
            try {
                JSONObject voiceJson = null;
                // When classify_info is absent or not an object, the text, image and row click
                // listener are not set here and keep whatever this holder was last given.
                if (message.containsKey("classify_info")) {
                    voiceJson = message.getJsonObjectExt("classify_info");
                }

                if (voiceJson != null) {
                    if (voiceJson.has("classify_info_content")) {
                        content = voiceJson.getString("classify_info_content");
                    }
                    if (voiceJson.has("classify_info_image")) {
                        image = voiceJson.getString("classify_info_image");
                    }
                    if (voiceJson.has("classify_info_direct")) {
                        directUrl = voiceJson.getString("classify_info_direct");
                    }
                    holder_send_classify.content.setText(content);
                    // An empty image falls back to the local no-image resource, so the slot is
                    // never left blank.
                    if (!TextUtils.isEmpty(image)) {
                        ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
                        options.errorRes = R.color.color_c3c3c3;
                        options.error = null;
                        options.placeholderRes = R.color.color_c3c3c3;
                        options.placeholder = null;
                        ImageLoader.INSTANCE.loadUrl(holder_send_classify.classifyImage, image, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
                        options.errorRes = R.color.color_c3c3c3;
                        options.error = null;
                        options.placeholderRes = R.color.color_c3c3c3;
                        options.placeholder = null;
                        ImageLoader.INSTANCE.loadResource(holder_send_classify.classifyImage, R.mipmap.bg_classify_noimage, options.build());
                    }
                    // A final copy is needed for capture by the click listener. It is "" when
                    // classify_info_direct is missing.
                    final String url = directUrl;
                    holder_send_classify.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.route(getAppContext(), url, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }


            holder_send_classify.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    // Opens the current user's own home. The "" + turns the uid into a String
                    // extra.
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    appContext.startActivity(intent);
                }
            });

            //长按点击
            holder_send_classify.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow popup = ChatLongClickPopupWindow.create(getAppContext());
                    popup.setType(2);
                    popup.addItem(new QuoteItem(message));
                    popup.addItem(new CopyItem2(message));
                    popup.addItem(new RecallItem(message));
                    popup.show(holder_send_classify.classifyRow);
                    return true;
                }
            });


        } catch (Exception e) {
        }

    }

    /**
     * Binds a received classify card. The avatar comes from the message, and no send or read
     * status is shown.
     */
    public final void bindClassifyMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ClassifyViewHolder holderReceiveText = (ClassifyViewHolder) holder;
            bindTimestamp(holderReceiveText.timestamp, position);
            bindAvatar(message, holderReceiveText.avatar);
            String content = "";
            String image = "";
            String url = "";

            try {
                JSONObject voiceJson = null;
                if (message.containsKey("classify_info")) {
                    voiceJson = message.getJsonObjectExt("classify_info");
                }

                if (voiceJson != null) {
                    if (voiceJson.has("classify_info_content")) {
                        content = voiceJson.getString("classify_info_content");
                    }
                    if (voiceJson.has("classify_info_image")) {
                        image = voiceJson.getString("classify_info_image");
                    }
                    if (voiceJson.has("classify_info_direct")) {
                        url = voiceJson.getString("classify_info_direct");
                    }
                    holderReceiveText.content.setText(content);
                    if (!TextUtils.isEmpty(image)) {
                        ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
                        options.placeholderRes = R.color.color_c3c3c3;
                        options.placeholder = null;
                        options.errorRes = R.color.color_c3c3c3;
                        options.error = null;
                        ImageLoader.INSTANCE.loadUrl(holderReceiveText.classifyImage, image, options.build());
                    } else {
                        ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
                        options.placeholderRes = R.color.color_c3c3c3;
                        options.placeholder = null;
                        options.errorRes = R.color.color_c3c3c3;
                        options.error = null;
                        ImageLoader.INSTANCE.loadResource(holderReceiveText.classifyImage, R.mipmap.bg_classify_noimage, options.build());
                    }

                    final String classifyUrl = url;
                    holderReceiveText.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.route(getAppContext(), classifyUrl, false);
                        }
                    });


                }
            } catch (JSONException e) {
            }


            //长按点击
            holderReceiveText.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow popup = ChatLongClickPopupWindow.create(getAppContext());
                    popup.setType(1);
                    popup.addItem(new QuoteItem(message));
                    popup.addItem(new CopyItem2(message));

                    popup.show(holderReceiveText.classifyRow);
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * The cast is outside the try, so a wrong holder type throws out of this method. Anything
     * thrown after the cast is swallowed.
     */
    public final void bindSayHiMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        String hiMsg = "";
        String imagePath = "";
        String redirectUrl = "";
        ReceivePictureHolder holder_pic = (ReceivePictureHolder) holder;
        try {
            bindTimestamp(holder_pic.timeText, position);
            bindAvatar(message, holder_pic.userHeadImage);
            // getString throws when a key is missing. If any of age, distance, height, image or
            // msg is absent, the outer catch skips the rest of the binding. Only redirect_url is
            // optional.
            JSONObject sayHi = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            if (sayHi != null) {
                sayHi.getString("age");
                sayHi.getString("distance");
                sayHi.getString("height");
                imagePath = sayHi.getString("image");
                hiMsg = sayHi.getString("msg");
                if (sayHi.has("redirect_url")) {
                    redirectUrl = sayHi.getString("redirect_url");
                }
                if (hiMsg == null) {
                    hiMsg = "";
                }
            }
            if (imagePath != null) {
                // Escapes '#' so the loader does not read it as the start of a URL fragment. For
                // example, "a#b.jpg" becomes "a%23b.jpg".
                imagePath = imagePath.replace("#", "%23");
            } else {
                imagePath = "";
            }
            final String url = imagePath;
            ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
            options.placeholder = transparentDrawable;
            // 0 means no resource placeholder, so the transparent drawable is used.
            options.placeholderRes = 0;
            options.errorRes = R.mipmap.icon_pai_friend_failure;
            options.error = null;
            ImageLoader.INSTANCE.loadUrl(holder_pic.pictureImage, url, options.build());
            final String redirect = redirectUrl;
            holder_pic.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no redirect, this opens the chat partner's home with enter_type
                        // "enter_jiayou". Otherwise the redirect is routed as a URL.
                        if (StringUtils.isEmpty(redirect)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", chatId2);
                            intent.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(intent);
                        } else {
                            UrlRouter.route(getAppContext(), redirect, false);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            holder_pic.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + chatId2);
                    appContext.startActivity(intent);
                }
            });
            holder_pic.sendingProgress.setTag(position);
            holder_pic.contentText.setText(hiMsg);

        } catch (Exception e) {
        }
    }

    /**
     * True only when the setting flag equals 1.
     */
    public final boolean isSettingEnabled() {
        return BaseSettingUtils.getInstance().getSettingFlag() == 1;
    }

    /**
     * Opens the preview only when failedIds is non-empty and the message's image position is 0 or
     * more. That position is used as the starting index into the list built from failedIds.
     */
    public final void openImagePreview(String src, QfMessage imMessage) {
        if (failedIds.size() > 0) {
            if (imMessage.getImagePosition() >= 0) {
                ArrayList<PhotoPreviewEntity> previewEntityList = new ArrayList<>();
                for (int i = 0; i < failedIds.size(); i++) {
                    PhotoPreviewEntity previewEntity = new PhotoPreviewEntity();
                    previewEntity.src = failedIds.get(i);
                    previewEntityList.add(previewEntity);
                }
                if (previewEntityList.size() > 0) {
                    PhotoSeeAndSaveChatActivity.navToActivity(appContext, previewEntityList, imMessage.getImagePosition(), true);
                }

            }
        }
    }

    /**
     * Binds a received card. Every card field is optional and defaults to "" (type defaults to 0).
     * If the card object is null, the outer catch skips everything after the avatar.
     */
    public final void bindCardMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceiveGiftHolder holderGift = (ReceiveGiftHolder) holder;
            bindTimestamp(holderGift.timeText, position);
            bindAvatar(message, holderGift.userHeadImage);
            String url = "";
            String title = "";
            String imagePath = "";
            String desc = "";
            String right = "";
            String bottom = "";
            int day = 0;
            try {
                JSONObject card = message.getJsonObjectExt("card");//根据key取出对应的JSON对象
                imagePath = card.has("icon") ? card.getString("icon") : "";
                title = card.has("title") ? card.getString("title") : "";
                desc = card.has("desc") ? card.getString("desc") : "";
                right = card.has("right") ? card.getString("right") : "";
                bottom = card.has("bottom") ? card.getString("bottom") : "";
                url = card.has("url") ? card.getString("url") : "";
                // Read last, so a non-numeric type leaves day at 0 while the strings keep their
                // values.
                day = card.has("type") ? card.getInt("type") : 0;
            } catch (JSONException e) {

            }

            ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
            options.placeholderRes = R.color.color_c3c3c3;
            options.placeholder = null;
            options.errorRes = R.color.color_c3c3c3;
            options.error = null;
            ImageLoader.INSTANCE.loadUrl(holderGift.pictureImage, imagePath, options.build());

            holderGift.giftNameText.setText(title);
            holderGift.giftHotText.setText(desc);
            holderGift.giftValueText.setText(right);
            // An empty bottom hides both the detail text and its divider line.
            if (!TextUtils.isEmpty(bottom)) {
                holderGift.detailText.setVisibility(View.VISIBLE);
                holderGift.detailText.setText(bottom);
                holderGift.detailLine.setVisibility(View.VISIBLE);
            } else {
                holderGift.detailText.setVisibility(View.GONE);
                holderGift.detailLine.setVisibility(View.GONE);
            }
            final String responseUrl = url;
            holderGift.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.route(getAppContext(), responseUrl, false);
                }
            });
            // Type 1 shows the buy button, which refreshes the list when tapped.
            if (day == 1) {
                holderGift.buyGiftLayout.setVisibility(View.VISIBLE);
                holderGift.buyGiftText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshList(ChatActivityAdapter.this);
                    }
                });
            } else {
                holderGift.buyGiftLayout.setVisibility(View.GONE);
            }
            holderGift.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow popup = ChatLongClickPopupWindow.create(getAppContext());
                    popup.setType(1);
                    popup.addItem(new CopyItem2(message));
                    popup.show(holderGift.pictureLayout);
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Binds a card sent by the current user. It reads the same fields as the received card but
     * never shows the buy button. Its long-press popup adds recall.
     */
    public final void bindCardMessageAlt(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendGiftHolder holderSendGift = (SendGiftHolder) holder;
            bindTimestamp(holderSendGift.timeText, position);
            bindUserHead(holderSendGift.userHeadImage);
            updateSendStatus(position, holderSendGift.sendingProgress, holderSendGift.statusImage);
            String url = "";
            String title = "";
            String imagePath = "";
            String desc = "";
            String right = "";
            String bottom = "";
            try {
                JSONObject card = message.getJsonObjectExt("card");//根据key取出对应的JSON对象
                imagePath = card.has("icon") ? card.getString("icon") : "";
                title = card.has("title") ? card.getString("title") : "";
                desc = card.has("desc") ? card.getString("desc") : "";
                right = card.has("right") ? card.getString("right") : "";
                bottom = card.has("bottom") ? card.getString("bottom") : "";
                url = card.has("url") ? card.getString("url") : "";
                if (card.has("type")) {
                    card.getInt("type");
                }
            } catch (JSONException e) {

            }
            ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
            options.errorRes = R.color.color_c3c3c3;
            options.error = null;
            options.placeholderRes = R.color.color_c3c3c3;
            options.placeholder = null;
            ImageLoader.INSTANCE.loadUrl(holderSendGift.pictureImage, imagePath, options.build());
            holderSendGift.giftNameText.setText(title);
            holderSendGift.giftHotText.setText(desc);
            holderSendGift.giftValueText.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                holderSendGift.sendMoreText.setVisibility(View.VISIBLE);
                holderSendGift.detailLine.setVisibility(View.VISIBLE);
                holderSendGift.sendMoreText.setText(bottom);
            } else {
                holderSendGift.sendMoreText.setVisibility(View.GONE);
                holderSendGift.detailLine.setVisibility(View.GONE);
            }
            final String responseUrl = url;
            holderSendGift.pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.route(getAppContext(), responseUrl, false);
                }
            });
            holderSendGift.pictureLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow popup = ChatLongClickPopupWindow.create(getAppContext());
                    popup.setType(2);
                    popup.addItem(new CopyItem2(message));
                    popup.addItem(new RecallItem(message));
                    popup.show(holderSendGift.pictureLayout);
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * True once any pending message is set, including an empty string.
     */
    public boolean hasPendingMessage() {
        return pendingMessage != null;
    }

    public final void notifyStringCallback(String value) {
        StringCallback callback = stringCallback;
        if (callback != null) {
            callback.onResult(value);
        }
    }

    /**
     * Sends a read receipt only for a non-null message whose chat type is 1 and whose status is
     * not 2.
     */
    public final void markMessageRead(QfMessage message) {
        if (message != null && message.getStatus() != 2 && message.getChat_type() == 1) {
            ImCore.INSTANCE.sendReadReceipt(message);
        }
    }

    /**
     * Holds the views of a received classify row. classifyRow is the target for both the click and
     * the long-press listeners.
     */
    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView classifyImage;
        public TextView content;
        public LinearLayout classifyRow;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            classifyImage = itemView.findViewById(R.id.sdv_classify);
            content = itemView.findViewById(R.id.tv_content);
            classifyRow = itemView.findViewById(R.id.row_recv_classify);
        }
    }

}
