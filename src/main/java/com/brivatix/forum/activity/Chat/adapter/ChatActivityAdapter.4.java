package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.Pai.MapLauncher;
import com.brivatix.forum.util.LatLng;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.chat.ServicePushMixedEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import format.DateFormatter;
import image.ImageDisplayer;
import image.ImageOptions;
import org.json.JSONObject;
import time.TimeFormatter;
import user.UserManager;

/**
 * Binds chat rows for location, encounter-card and service-push messages. It also holds shared
 * helpers for the time label, read receipts, send status and long-press popups.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TEXT = 2;
    public static final int TYPE_RECEIVE_LOCATION = 8;
    public static final int TYPE_SEND_LOCATION = 9;
    public static final int TYPE_RECEIVE_ENCOUNTER = 10;
    public QuoteListener messageListener;

    public AvatarLongClickListener actionListener;

    /**
     * Static and shared by all instances. It is used for colors, dp conversion and starting
     * activities from click handlers.
     */
    public static Context appContext;

    public Custom2btnDialog confirmDialog;
    public String pendingText;
    public ProgressDialog progressDialog;
    /**
     * Hashtable synchronizes each call, so single puts and gets on this map are thread-safe.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> messageIds = new ArrayList<>();
    public final List<String> handledMessageIds = new ArrayList<>();
    /**
     * -1 until setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    public MessageTask currentTask = null;
    public Map<String, MessageTask> taskMap = new HashMap<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId;
    public final String chatId2;
    public final String chatTitle;
    public final String chatId1;
    public final Handler handler;
    public final String targetNickname;
    public boolean isActive;
    public final ClipboardManager clipboardManager;
    public final float density;
    public int offset;

    public void setMessageListener(QuoteListener messageListener) {
        this.messageListener = messageListener;
    }

    public interface QuoteListener {
        void onQuote(QfMessage messages);
    }

    public void setReplyListener(AvatarLongClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface AvatarLongClickListener {
        void onPair(String chatId4, String chatTitle);
    }

    /**
     * Views of a received location row, looked up once per holder.
     */
    public static class ReceiveLocationHolder extends RecyclerView.ViewHolder {

        public TextView receiveName;
        public TextView timeText;
        public ImageView avatar;
        public TextView locationText;
        public RelativeLayout locationLayout;

        public ReceiveLocationHolder(View v) {
            super(v);
            receiveName = (TextView) v.findViewById(R.id.tv_receive_name);
            timeText = (TextView) v.findViewById(R.id.timestamp);
            avatar = (ImageView) v.findViewById(R.id.iv_userhead);
            locationText = (TextView) v.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) v.findViewById(R.id.rel_location);
        }
    }

    /**
     * Fills a received location row, with a tap opening the map and a long press offering quote
     * and copy. The message content must be a QfLocationMessageContent, or the cast throws.
     */
    public final void bindReceiveLocation(final RecyclerView.ViewHolder viewHolder, final int position, final QfMessage message) {
        final ReceiveLocationHolder holder = (ReceiveLocationHolder) viewHolder;
        bindTimestamp(holder.timeText, position);
        bindAvatar(message, holder.avatar);
        bindNickname(message, holder.receiveName);
        final QfLocationMessageContent content = (QfLocationMessageContent) message.getContentObject();
        String address = content.getAddress();
        double longitude = content.getLng();
        double latitude = content.getLat();
        holder.locationText.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);

        holder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));

        holder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                // Popup type 1 is used for received rows and type 2 for sent rows, matching the
                // isSend choice in onShowPopupWindow.
                popupWindow.setType(1);
                popupWindow.addItem(new QuoteItem(message));
                popupWindow.addItem(new CopyItem2(message));

                popupWindow.show(holder.locationLayout);

                return true;
            }
        });

    }

    /**
     * Opens the map chooser at a fixed position and address captured when the row was bound.
     */
    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            // Rapid repeated taps are dropped so that the map chooser opens once.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Coordinates are passed as strings built by double concatenation, for example 31.5
            // becomes "31.5". Neither result callback acts on the returned data.
            MapLauncher.chooseLocation(getContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new GetDataListener() {
                public void onResult(MapAddressResultData enginResultData) {
                }

                @Override
                public void getData(Object paramT) {
                    MapAddressResultData mapAddressResultData = (MapAddressResultData) paramT;
                }
            });
        }
    }


    /**
     * Copies through copyToClipboard on the adapter and carries no message of its own.
     */
    public class CopyItem implements ChatLongClickPopupWindow.Item {

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(ChatActivityAdapter.this);

                }
            };
        }
    }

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
                    // Recall goes ahead only when a conversation is available. Conversation type 1
                    // uses the single-chat recall and every other type uses the group recall.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (conversation.getType() == 1) {
                            ImCore.INSTANCE.recallSingleMessage(message);
                            return;
                        }
                        ImCore.INSTANCE.recallGroupMessage(message);
                    }

                }
            };
        }
    }

    public class QuoteItem implements ChatLongClickPopupWindow.Item {

        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection helpers are refreshed before the quote listener runs. If no
                    // listener is set, only the refresh happens.
                    refreshSelectTextHelpers();

                    if (messageListener != null) {
                        messageListener.onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Same as the received location row, plus the own avatar, read receipts, a recall option and
     * the send status.
     */
    public final void bindSendLocation(RecyclerView.ViewHolder holder1, final int position, final QfMessage message) {
        final SendLocationHolder holder = (SendLocationHolder) holder1;
        bindTimestamp(holder.timeText, position);
        bindMyAvatar(holder.headImage);
        updateReadStatus(holder.ackText, holder.deliveredText, message);

        final QfLocationMessageContent content = (QfLocationMessageContent) message.getContentObject();
        String address = content.getAddress();
        double longitude = content.getLng();
        double latitude = content.getLat();
        holder.locationText.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);

        holder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        holder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                popupWindow.setType(2);
                popupWindow.addItem(new QuoteItem(message));
                popupWindow.addItem(new CopyItem2(message));
                // The recall item is offered only on sent messages, here and in the text-selection
                // popup.
                popupWindow.addItem(new RecallItem(message));

                popupWindow.show(holder.locationLayout);

                return true;
            }
        });
        updateSendStatus(position, holder.sendingProgress, holder.statusImage);

    }

    // Hides the time label when this message was sent close enough to the previous one.
    public final void bindTimestamp(TextView timestamp, int position) {

        // The first row always shows its time. A later row hides it only when the previous message
        // is non-null and isWithinInterval holds for the two send times.
        long time_now = messages.get(position).getSend_time();

        if (position == 0) {
            timestamp.setText(DateFormatter.formatChatTime(new Date(time_now)));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            QfMessage lastMessage = messages.get(position - 1);
            if (lastMessage != null && TimeFormatter.isWithinInterval(time_now, lastMessage.getSend_time())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateFormatter.formatChatTime(new Date(time_now)));
                timestamp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, so helpers recorded by one adapter are visible to and cleared by any other.
     */
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();

    public void setupTextSelection(QfMessage messages, TextView textView, int position, boolean isSend) {
        // Any failure while building the helper is swallowed, leaving the TextView without custom
        // selection.
        try {
            SelectTextHelper.Builder builder = new SelectTextHelper.Builder(textView);
            builder.handleColor = ContextCompat.getColor(appContext, R.color.color_ff5964);
            builder.handleSize = 12.0F;
            builder.selectionColor = ContextCompat.getColor(appContext, R.color.label_unselected);
            builder.selectAllOnStart = true;
            builder.showMagnifier = false;
            builder.showWhileScrolling = false;
            builder.skipPopOnSelectAll = false;
            builder.popupColumns = 2;
            final SelectTextHelper selectTextHelper = new SelectTextHelper(builder);

            selectTextHelper.selectListener = new SelectTextHelper.OnSelectListener() {
                @Override
                public void onTextSelected(@Nullable String content) {
                    // Prefixing with "" stores the text "null" when no content is reported.
                    setCopyContent(ChatActivityAdapter.this, "" + content);
                }

                @Override
                public void onReset() {
                    LogUtils.debug("====", "onReset--" + getSelectTextHelpers().size());
                    // This clears the static list, which is shared by every adapter instance and
                    // not only the helpers of this row.
                    selectTextHelpers.clear();
                }

                @Override
                public void onScrolling() {
                    LogUtils.debug("====", "onScrolling--" + getSelectTextHelpers().size());
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String clickContent) {
                    LogUtils.debug("====", "onClick--" + getSelectTextHelpers().size());
                }

                @Override
                public void onClickUrl(@Nullable String clickContent) {
                    LogUtils.debug("====", "onClickUrl--" + getSelectTextHelpers().size());
                }

                @Override
                public void onLongClick(@Nullable View view, SelectTextHelper helper) {
                    LogUtils.debug("====", "onLongClick--" + getSelectTextHelpers().size());

                    // A helper is added on every long click and only removed by the onReset clear.
                    selectTextHelpers.add(helper);
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtils.debug("====", "onSelectAllShowCustomPop--" + getSelectTextHelpers().size());
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtils.debug("====", "onDismissCustomPop--" + getSelectTextHelpers().size());
                }

                @Override
                public void onShowPopupWindow() {
                    // The popup offers copy, quote and the second copy item for every text row,
                    // and adds recall only when isSend is true.
                    ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                    popupWindow.setType(isSend ? 2 : 1);
                    popupWindow.addItem(new CopyItem());
                    popupWindow.addItem(new QuoteItem(messages));
                    popupWindow.addItem(new CopyItem2(messages));
                    if (isSend) {
                        popupWindow.addItem(new RecallItem(messages));
                    }

                    popupWindow.show(textView);
                }

                @Override
                public void onDismiss() {
                    LogUtils.debug("====", "onDismiss--" + getSelectTextHelpers().size());
                }
            };

        } catch (Exception e) {
        }
    }

    // Bubble grows 2dp per unit above 2, and is fixed at 180dp beyond 60.
    public final void setVoiceBubbleWidth(int size, RelativeLayout voiceLayout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceLayout.getLayoutParams();

        // Width is 60dp plus 2dp for each unit of size, capped at 180dp. For example, size 2 gives
        // 60dp, size 3 gives 66dp, size 10 gives 80dp, size 60 gives 180dp and size 61 or more
        // stays at 180dp.
        int initWidth = DensityUtils.dp2px(appContext, 60);
        int standWidth = DensityUtils.dp2px(appContext, 2);

        int newWidth = initWidth;

        if (size > 2) {
            if (size <= 60) {
                newWidth += size * standWidth;
            } else {
                newWidth = DensityUtils.dp2px(appContext, 180);
            }
        }

        params.width = newWidth;
        voiceLayout.setLayoutParams(params);
    }

    /**
     * Only delegates to updateSendStatus.
     */
    public final void bindSendStatus(int position, ProgressBar sendingProgress, ImageView statusImage) {
        updateSendStatus(position, sendingProgress, statusImage);
    }

    public String chatId3;
    public StringCallback stringCallback;

    public void setStringListener(StringCallback callback) {
        stringCallback = callback;
    }

    public interface StringCallback {
        void onInput(String chatId3);
    }

    public void setChatId3(String chatId3) {
        this.chatId3 = chatId3;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCurrentTask(MessageTask currentTask) {
        this.currentTask = currentTask;
    }

    public final void sendRefreshMessage() {
        // The handler receives an empty message with what set to 2 and no payload.
        handler.sendEmptyMessage(2);
    }

    public final void bindServicePush(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ItemMixed_ViewHolder viewHolder = (ItemMixed_ViewHolder) holder;
        // Every entry is stamped with the message's service_message_id so that the click tracking
        // at the header and title can report it.
        final List<ServicePushMixedEntity> datas = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimestamp(viewHolder.timestamp, position);

        String service_message_id = message.getStringExt("service_message_id");
        for (ServicePushMixedEntity item : datas) {
            item.setService_message_id(service_message_id);
        }
        // With an empty list, none of the header, title or list views is touched by this call.
        if (datas.size() > 0) {
            final ServicePushMixedEntity first = datas.get(0);
            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
            options.errorResId = R.color.color_c3c3c3;
            options.errorDrawable = null;
            options.placeholderResId = R.color.color_c3c3c3;
            options.placeholderDrawable = null;
            options.crossFade = true;
            ImageDisplayer.INSTANCE.display(viewHolder.topImage, first.getIcon(), options.build());

            viewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    UrlRouter.openUrl(getContext(), first.getDirect(), false);
                }
            });

            // A single entry shows only the header image and the outer title. With more entries,
            // the first one fills the header with the inner title and the rest fill the nested
            // list. For example, 4 entries give a header plus 3 rows.
            if (datas.size() == 1) {
                viewHolder.topInnerTitle.setVisibility(View.GONE);
                viewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                viewHolder.topOuterTitle.setText(first.getTitle());
                viewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                        UrlRouter.openUrl(getContext(), first.getDirect(), false);
                    }
                });
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.topOuterTitle.setVisibility(View.GONE);
                viewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                viewHolder.topInnerTitle.setText(first.getTitle());

                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // subList starts at index 1 because the first entry is already shown in the
                // header. It is a view backed by datas, not a separate list.
                viewHolder.getMixedAdapter().setData(datas.subList(1, datas.size()));
            }
        }
    }

    /**
     * Fills a received encounter card. Any exception during binding is swallowed and leaves the
     * card partly filled.
     */
    public final void bindEncounterReceive(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            PairCardHolder pairCardHolder = (PairCardHolder) viewHolder;

            String age = "";
            String height = "";
            String nickname = targetNickname;
            // The card picture is loaded from chatTitle, not from the encounter data.
            String pictureUrl = "" + chatTitle;
            String redirect = "";

            bindTimestamp(pairCardHolder.timeText, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String avatar = message.getStringExt("from_avatar");
            if (encounter != null) {
                // org.json getString throws when the key is absent, so age, distance and height
                // must all be present. Otherwise the outer catch skips the rest of this binding.
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                // Each optional key overrides its default only when present. Without it the
                // nickname stays targetNickname, the avatar stays the from_avatar extra and
                // redirect stays empty.
                if (encounter.has("from_nickname")) {
                    nickname = encounter.getString("from_nickname");
                }
                if (encounter.has("from_avatar")) {
                    avatar = encounter.getString("from_avatar");
                }
                if (encounter.has("redirect_url")) {
                    redirect = encounter.getString("redirect_url");
                }
                age = age == null ? "" : age;
                height = height == null ? "" : height;
            }

            // Prefixing with "" turns a null value into the text "null", so Uri.parse never
            // receives null.
            ImageLoader.INSTANCE.loadImage(pairCardHolder.myHeaderImage, Uri.parse("" + chatId1));
            ImageLoader.INSTANCE.loadImage(pairCardHolder.heHeaderImage, Uri.parse("" + avatar));
            ImageLoader.INSTANCE.loadImage(pairCardHolder.userHeadImage, Uri.parse("" + pictureUrl));
            pairCardHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + chatId2);
                    appContext.startActivity(intent);
                }
            });
            final String finalUrl = redirect;
            pairCardHolder.sentPicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty redirect opens the other user's home page for chatId2 with an
                        // enter_type extra. Otherwise the redirect goes through UrlRouter. Any
                        // exception from either path is swallowed.
                        if (StringUtils.isEmpty(finalUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", chatId2);
                            intent.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(intent);
                        } else {
                            UrlRouter.openUrl(getContext(), finalUrl, false);
                        }
                    } catch (Exception e) {

                    }
                }
            });

            // An age of "0岁" counts the same as no age, and both the age label and its divider are
            // hidden.
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                pairCardHolder.ageText.setVisibility(View.GONE);
                pairCardHolder.dividerLine.setVisibility(View.GONE);
            } else {
                pairCardHolder.ageText.setVisibility(View.VISIBLE);
                pairCardHolder.dividerLine.setVisibility(View.VISIBLE);
                pairCardHolder.ageText.setText(age);
            }

            String chatText = "你和 <b><font>" + nickname + "</font></b> 互相喜欢了对方";
            Spanned pairDesc = Html.fromHtml(chatText);
            pairCardHolder.pairDescText.setText(pairDesc);
            pairCardHolder.heightText.setText(height);
        } catch (Exception e) {

        }
    }

    /**
     * Fills a sent encounter card, with read receipts and send status in addition to the received
     * layout.
     */
    public final void bindEncounterSend(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            PairCardSentHolder cardSentHolder = (PairCardSentHolder) viewHolder;

            String age = "";
            String height = "";
            String redirect = "";

            bindTimestamp(cardSentHolder.timeText, position);
            updateReadStatus(cardSentHolder.ackText, cardSentHolder.deliveredText, message);
            updateSendStatus(position, cardSentHolder.sendingProgress, cardSentHolder.statusImage);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            if (encounter != null) {
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                if (encounter.has("redirect_url")) {
                    redirect = encounter.getString("redirect_url");
                }
                age = age == null ? "" : age;
                height = height == null ? "" : height;
            }
            String toAvatar = message.getStringExt("to_avatar");

            ImageLoader.INSTANCE.loadImage(cardSentHolder.userHeadImage, Uri.parse("" + chatId1));
            // On a sent card both userHeadImage and myHeaderImage load chatId1, and only
            // heHeaderImage uses the to_avatar extra.
            ImageLoader.INSTANCE.loadImage(cardSentHolder.myHeaderImage, Uri.parse("" + chatId1));
            ImageLoader.INSTANCE.loadImage(cardSentHolder.heHeaderImage, Uri.parse("" + toAvatar));
            cardSentHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    // A sent card's head image opens the current user's own home page, not
                    // chatId2's.
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    appContext.startActivity(intent);
                }
            });
            final String finalUrl = redirect;
            cardSentHolder.sentPicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtils.isEmpty(finalUrl)) {
                            Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", chatId2);
                            intent.putExtra("enter_type", "enter_jiayou");
                            appContext.startActivity(intent);
                        } else {
                            UrlRouter.openUrl(getContext(), finalUrl, false);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                cardSentHolder.ageText.setVisibility(View.GONE);
                cardSentHolder.dividerLine.setVisibility(View.GONE);
            } else {
                cardSentHolder.ageText.setVisibility(View.VISIBLE);
                cardSentHolder.dividerLine.setVisibility(View.VISIBLE);
                cardSentHolder.ageText.setText(age);
            }

            // The sent card always names targetNickname. The received card prefers the
            // from_nickname value from the encounter data.
            String chatText = "你和 <b><font>" + targetNickname + "</font></b> 互相喜欢了对方";
            Spanned pairDesc = Html.fromHtml(chatText);
            cardSentHolder.pairDescText.setText(pairDesc);
            cardSentHolder.heightText.setText(height);
        } catch (
                Exception e) {

        }
    }

    // Read receipts only show for successfully sent single-chat messages when the setting is on.
    public final void updateReadStatus(TextView ackView, TextView deliveredView, QfMessage messages) {
        if (BaseSettingUtils.getInstance().getReadStatusSwitch() != 1) {
            if (ackView != null) {
                ackView.setVisibility(View.INVISIBLE);
            }
            if (deliveredView != null) {
                deliveredView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Both receipt views stay invisible unless chat_type is 1 and send_status is 2. Either
        // view may be null, and each is checked before use.
        if (messages.getChat_type() != 1 ||
                messages.getSend_status() != 2
        ) {
            if (ackView != null) {
                ackView.setVisibility(View.INVISIBLE);
            }

            if (deliveredView != null) {
                deliveredView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // When status is 1 the delivered view is shown, and for any other status the ack view is
        // shown, so at most one is ever visible.
        if (messages.getStatus() != 1) {
            if (deliveredView != null) {
                deliveredView.setVisibility(View.INVISIBLE);
            }
            if (ackView != null) {
                ackView.setVisibility(View.VISIBLE);
            }
        } else {
            if (ackView != null) {
                ackView.setVisibility(View.INVISIBLE);
            }

            if (deliveredView != null) {
                deliveredView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Send status 2 hides both views, 3 shows the clickable status icon, any other shows the progress bar.
    public final void updateSendStatus(final int position, ProgressBar sendingProgress, ImageView statusImage) {
        final QfMessage message = messages.get(position);
        // Only messages with direct 1 are updated here. For any other direction the progress bar
        // and status icon keep whatever visibility the recycled holder already had.
        if (1 == message.getDirect()) {
            int sendStatus = message.getSend_status();
            if (sendStatus == 2) {
                sendingProgress.setVisibility(View.GONE);
                statusImage.setVisibility(View.GONE);
            } else if (sendStatus == 3) {
                sendingProgress.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                // In status 3 the icon gets a click listener that calls playVoiceMessage with this
                // row's message and position.
                statusImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoiceMessage(ChatActivityAdapter.this, message, position);
                    }
                });
            } else {
                sendingProgress.setVisibility(View.VISIBLE);
                statusImage.setVisibility(View.GONE);
            }
        }
    }

}
