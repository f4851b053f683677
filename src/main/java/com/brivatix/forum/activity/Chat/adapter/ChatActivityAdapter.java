/*
 * Drives the message list of a chat screen as a RecyclerView adapter. A what 0 message to the
 * inner handler reloads the conversation from ConversationManager, sorts it by send time, inserts
 * the meet-mode tip, rebuilds the picture preview list and the unread voice list, then redraws
 * every row. The callers shown always queue that refresh before the what 1 or what 2 scroll, so
 * the list is current when it moves. getItemViewType turns each message's type, direction and
 * extension keys into a view type number, onCreateViewHolder inflates one layout per number, and
 * onBindViewHolder picks a bind method by holder class. Long presses open ChatLongClickPopupWindow
 * menus built from the small Item classes, and quote, @-mention, keyword send and resend reach the
 * chat screen through listeners, the chat handler or MessageSender. Download and send callbacks
 * mostly post their view work through runOnUiThread or the handler.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.quadalio.qfim.core.ConversationManager;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.quadalio.qfim.http.download.DownloadListener;
import com.cyrofen.base.entity.chat.ServicePushImageEntity;
import com.cyrofen.base.util.VideoSaveHelper;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.dialog.videodownload.DownloadCallback;
import com.cyrofen.base.wedgit.dialog.videodownload.VideoDownloader;
import com.cyrofen.base.wedgit.freecopy.SelectTextHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.jetbrains.annotations.NotNull;
import config.AppConfig;
import dao.MessageDao;
import app.share.DialogFactory;
import app.download.VoiceDownloader;
import storage.FileUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import user.UserManager;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.StringUtils;
import image.ImageLoader;
import image.ImageOptions;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.Chat.TextAppendUtil;
import com.quadalio.qfim.core.MessageSender;
import com.cyrofen.base.entity.chat.KeyWordReplyEntity;
import com.cyrofen.base.entity.event.chat.SendClassifyEvent;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import fileprovider.UriUtils;
import imageloader.ImageHelper;
import java.io.File;
import android.text.Html;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import com.brivatix.forum.activity.Pai.MapLauncher;
import com.brivatix.forum.util.LatLng;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.chat.ServicePushMixedEntity;
import java.util.Date;
import format.DateFormatter;
import image.ImageDisplayer;
import time.TimeFormatter;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.brivatix.forum.entity.chat.ChatAdminDirectEntity;
import com.brivatix.forum.util.SmileUtils;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.chat.ChatRedPacketEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.util.RedPacketUtil;
import com.cyrofen.base.util.SpanLinkUtil;
import imtype.MessageTypeUtil;
import listener.NoDoubleClickListener;
import org.json.JSONArray;
import android.media.MediaPlayer;
import com.brivatix.forum.activity.Pai.VideoPlayActivity;
import com.brivatix.forum.wedgit.dialog.DisplayTextDialog;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.entity.ExpressionCollectionState;
import com.cyrofen.base.wedgit.expression.service.SmileDataApi;
import app.forum.support.MessageSummary;
import app.http2.EntityCallback;
import com.orhanobut.logger.Logger;
import app.http.ApiClient;
import audio.AudioHelper;
import retrofit2.Call;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import com.brivatix.forum.activity.Chat.ServiceDetailActivity;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.cyrofen.base.entity.chat.ServicePushTemplateEntity;
import com.cyrofen.base.entity.chat.ServicePushTextEntity;
import com.cyrofen.base.util.AvatarLoader;
import com.wangjing.utilslibrary.ResUtils;
import file.FileSizeFormatter;
import limit.LimitedMessageChecker;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import photo.ImageUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.Button;
import com.brivatix.forum.wedgit.FullyLinearLayoutManager;
import com.brivatix.forum.wedgit.MaxWidthRecyclerView;

/**
 * The handler field is built with the no-argument Handler constructor while the adapter is being
 * constructed, so it runs on the looper of the thread that creates the adapter. Build the adapter
 * on the main thread, because that handler calls notifyDataSetChanged and scrolls the list.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    /**
     * Every constructor sets this to the context it is given. That is the same object the
     * constructor casts to AppCompatActivity and keeps in activity. Toasts, intents, resources,
     * dialogs and popups all read it.
     */
    public static Context appContext;
    /**
     * Names for some view type numbers. getItemViewType returns bare numbers and
     * onCreateViewHolder switches on those numbers, so that switch decides which layout a number
     * gets, whatever these names say. For example, 8 builds SendMediaHolder.
     */
    public static final int VIEW_TYPE_RECEIVED_TEXT = 0;
    public static final int VIEW_TYPE_SENT_TEXT = 1;
    public static final int VIEW_TYPE_RECEIVED_PICTURE = 3;
    public static final int VIEW_TYPE_SENT_LOCATION = 4;
    public static final int VIEW_TYPE_RECEIVED_LOCATION = 5;
    public static final int VIEW_TYPE_SENT_VOICE = 6;
    public static final int VIEW_TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_RECEIVE_LOCATION = 8;
    public static final int TYPE_SEND_LOCATION = 9;
    public static final int TYPE_RECEIVE_ENCOUNTER = 10;
    public static final int TYPE_SERVICE_PUSH = 11;

    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_12 = 12;
    public static final int ITEM_TYPE_13 = 13;
    public static final int ITEM_TYPE_20 = 20;
    public static final int ITEM_TYPE_14 = 14;
    public static final int ITEM_TYPE_21 = 21;
    public static final int ITEM_TYPE_15 = 15;
    public static final int ITEM_TYPE_22 = 22;
    public static final int ITEM_TYPE_16 = 16;
    public static final int ITEM_TYPE_23 = 23;
    public static final int ITEM_TYPE_17 = 17;
    public static final int ITEM_TYPE_24 = 24;
    public static final int ITEM_TYPE_25 = 25;
    public static final int ITEM_TYPE_26 = 26;
    public static final int ITEM_TYPE_28 = 28;
    public static final int ITEM_TYPE_29 = 29;
    public static final int ITEM_TYPE_30 = 30;
    public static final int ITEM_TYPE_31 = 31;
    public static final int ITEM_TYPE_18 = 18;
    public static final int ITEM_TYPE_27 = 27;
    public static final int ITEM_TYPE_32 = 32;
    public static final int ITEM_TYPE_33 = 33;
    public static final int ITEM_TYPE_34 = 34;
    public static final int ITEM_TYPE_35 = 35;
    public static final int ITEM_TYPE_36 = 36;
    public static final int ITEM_TYPE_37 = 37;
    public static final int ITEM_TYPE_38 = 38;
    public static final int ITEM_TYPE_39 = 39;
    public static final int ITEM_TYPE_40 = 40;
    public static final int ITEM_TYPE_19 = 19;
    public static final int ITEM_TYPE_41 = 41;
    public static final int ITEM_TYPE_42 = 42;

    /**
     * Returns the static context, which stays null until the first adapter has been constructed.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The hosting screen. Background callbacks post to it through runOnUiThread, the video paths
     * start activities from it, saveVideoFile checks isFinishing on it, and its fragment manager
     * shows the quoted-text dialog.
     */
    public final AppCompatActivity activity;
    /**
     * Read only by the constructor, which uses it with the chat type to fetch the conversation.
     */
    public final String chatId;
    /**
     * Uid put into the profile intent when a received say-hi or encounter card or its avatar is
     * tapped, and when a sent encounter card with no redirect is tapped.
     */
    public final String chatId2;
    /**
     * The other side's avatar. saveRedPacket puts it into the packet entity for packets received
     * in a single chat.
     */
    public final String chatAvatar;
    /**
     * The signed-in user's avatar. bindAvatar(ImageView) and bindPairCard load it on sent rows,
     * and saveRedPacket uses it for packets this user sent.
     */
    public final String avatarUrl;
    /**
     * Name saveRedPacket uses for packets received in a single chat.
     */
    public final String chatTitle;
    /**
     * Copied into every red packet entity as its eid.
     */
    public final String extraId;
    /**
     * Replaced on each refresh by the instance ConversationManager holds at that moment. Code that
     * keeps the old instance sees a list the adapter no longer shows.
     */
    public QfConversation conversation;
    /**
     * The last text picked in a text selection. The selection listener writes it and
     * copyToClipboard reads it; it starts empty.
     */
    public String copyContent = "";
    /**
     * Called by QuoteItem with the long-pressed message. While it is null, choosing quote only
     * clears the text selection.
     */
    public OnQuoteListener messageListener;

    /**
     * Passed to every MessageSender call in sendMessage, so send results go to whoever supplied
     * it, not to this adapter.
     */
    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public final LayoutInflater inflater;
    /**
     * Taken from the system service. The copy paths check it for null before use.
     */
    public final ClipboardManager clipboardManager;
    public final Map<String, Timer> timers = new Hashtable<>();  //计时器集合
    /**
     * Cleared at the start of every refresh.
     */
    public final List<String> pendingIds = new ArrayList<String>();
    /**
     * Despite its name, this is the source list for the picture viewer. Each refresh refills it in
     * row order with one entry per picture, either a remote URL or a local path. It also stores
     * each message's index in the list with setImagePosition, and openImagePreview later reads
     * both.
     */
    public final List<String> failedIds = new ArrayList<String>();
    /**
     * Grey rounded placeholder, loaded once. Picture, say-hi and video-cover loads share this one
     * Drawable instance.
     */
    public final Drawable placeholderDrawable;
    /**
     * Fully transparent placeholder with alpha 00, used on the say-hi and pair cards so nothing
     * shows until the picture arrives.
     */
    public final ColorDrawable transparentDrawable;
    public int selectedPosition = -1;
    /**
     * Standard bubble edge in pixels, taken from 145dp.
     */
    public final float baseSize;
    /**
     * Width used for very wide pictures, the base times 1.094.
     */
    public final float maxWidth;
    /**
     * Height used for very tall pictures, the base times 1.25.
     */
    public final float maxHeight;
    /**
     * Lowest height allowed for a very wide picture, maxWidth divided by 2.5.
     */
    public final float leftPadding;
    /**
     * Lowest width allowed for a very tall picture, maxHeight divided by 2.5.
     */
    public final float bubbleMargin;
    /**
     * bindAvatar calls this when an avatar in a chat whose chat_type is not 1 is long-pressed. It
     * passes that sender's from_uid and from_nickname.
     */
    public interface OnAtListener {
        void onAt(String id, String name);

    }
    public OnAtListener actionListener;
    public boolean loading = false;
    /**
     * Created by saveVideoFile on first use and reused for later downloads. The download callbacks
     * update its percent and dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives the message a user chose to quote from a long-press menu.
     */
    public interface OnQuoteListener {
        void onQuote(QfMessage message);

    }

    /**
     * Voice player read by getVoicePlayer, isVoicePlaying and stopVoice. While it is null they
     * return null, report false and do nothing.
     */
    public VoiceMessagePlayer currentPlayer = null;

    public String cachedText;

    /**
     * Receives the keyword a user taps in a keyword-reply row, through notifyStringCallback.
     */
    public OnSendTextListener stringCallback;
    public interface OnSendTextListener {
        void onSendText(String value);

    }
    /**
     * Voice player per message id. Each voice bind stores a fresh player under its message's id,
     * and bindReference replays a quoted voice through this entry when one exists.
     */
    public Map<String, VoiceMessagePlayer> downloadTasks = new HashMap<>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * Rebuilt on every refresh with the received voice messages that are not yet listened. Each
     * refresh makes a new list, so earlier references keep the old contents.
     */
    public List<QfMessage> unreadVoiceMessages;

    /**
     * Mutable width and height pair. fitBubbleSize writes its result into the instance it receives
     * and returns that same instance.
     */
    public class FloatPoint {
        public float width;
        public float height;
    }

    public static final int ITEM_TYPE_2_B = 2;

    /**
     * Created once by showResendDialog and reused. Its button listeners are set again on every
     * show, so they act on the current message.
     */
    public Custom2btnDialog confirmDialog;

    /**
     * Rows shown by the list. It starts empty, so nothing shows until the first what 0 refresh.
     * From then on it is the conversation's own message list, not a copy, so removing from
     * getConversation().getMessageList() also removes the row here.
     */
    public List<QfMessage> messages = new ArrayList<>();

    /**
     * Static and shared by every adapter. A selection helper is added when its text is
     * long-pressed, hidePopup resets each one, and a helper's reset or onPageExit empties the
     * list.
     */
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();

    public static List<SelectTextHelper> getSelectTextHelpers() {
        return selectTextHelpers;
    }

    /**
     * Drops the references to the helpers without resetting them. Call hidePopup first if their
     * highlights and handles must also go away.
     */
    public void onPageExit() {
        if (!selectTextHelpers.isEmpty()) {
            selectTextHelpers.clear();
        }
    }

    /**
     * Puts copyContent on the clipboard as plain text and shows a toast. It then clears every text
     * selection, even when no clipboard service was found.
     */
    public final void copyToClipboard() {
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, copyContent + "");
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
      hidePopup();
    }

    /**
     * Deletes the row at position from the conversation list and from storage. position must index
     * the conversation's list; after a refresh that matches the adapter position, because messages
     * is that same list. It then queues a refresh followed by a scroll to the new last row. Any
     * exception, such as a stale position, is swallowed, and then no refresh is queued.
     */
    public final void removeMessage(QfMessage message, int position) {
        try {
            if (message != null) {
                this.conversation.getMessageList().remove(position);
                MessageDao.Companion.deleteMessage(message);
            }
            this.handler.sendEmptyMessage(0);
            // 删除成功后定位到底部
            Message msg = handler.obtainMessage(MSG_SCROLL_TO_POSITION);
            // Computed now, after the removal, because the list is shared: 10 rows minus one
            // leaves 9, so the scroll target is row 8.
            msg.arg1 = getItemCount() - 1;
            handler.sendMessage(msg);
            this.hidePopup();
        } catch (Exception e) {
        }
    }

    /**
     * Downloads a video and saves it to the gallery while a spinner shows the percent. If a file
     * already exists at VIDEO_DIR plus fileName plus .mp4, the call ends at once with the success
     * toast. Every callback posts its dialog and toast work through runOnUiThread, so that work
     * runs on the main thread whichever thread the downloader calls from.
     */
    public final void saveVideoFile(String url, String fileName) {
        String videoPath = AppConfig.VIDEO_DIR + fileName + ".mp4";
        if(FileUtils.exists(videoPath)){
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }

        if(progressDialog == null){
            progressDialog = DialogFactory.createProgressDialog(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        // Reset to 0% before each download, because the dialog is reused and would otherwise still
        // show the last run's percent.
        progressDialog.setMessage("正在下载中0%");
        VideoDownloader.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onStartDownload(okhttp3.Call call) {
                // 开始下载时显示弹窗
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing activity cannot host a new dialog, so the spinner is skipped
                        // then; the download itself goes on.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDownloadSuccess(final String path) {
                // 下载成功后保存视频，并关闭弹窗
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloaded file at path goes into the gallery. The spinner closes
                        // only once that save reports success or failure, so it stays up for the
                        // whole save.
                        VideoSaveHelper.saveToGallery(getAppContext(), path, new VideoUtils.SaveCallback() {
                            @Override
                            public void onFailure() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownloadFailure(String errorMsg) {
                // 下载失败 弹窗提示 并关闭弹窗
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may not exist or may already be closed when a failure
                        // arrives, so it is dismissed only when it is showing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onDownloadProgress(final long current, final long total, boolean isDownloading) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent as a float share of total, truncated to a whole number. For
                        // example, 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99.
                        progressDialog.setMessage("正在下载中" + (int) (current * 1.0f / total * 100)+"%");
                    }
                });
            }

        });

    }


    /**
     * Starts a VoiceDownloader download for the message. On success it rebinds the row at the
     * position captured when the call was made, so that row reads the new download state; progress
     * and failure are ignored. bindReceivedVoiceViewHolder calls it for download_status 0 and 3.
     */
    public final void downloadImage(QfMessage message, int position) {
        VoiceDownloader.INSTANCE.downloadVoice(message, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NotNull String path) {
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNull String errorMsg) {
            }
        });
    }

    /**
     * The context must be the hosting AppCompatActivity, because it is cast to one. The order
     * inside matters: the conversation is fetched before it is marked read, and meetIndex is taken
     * from the conversation's list before the meet tip is added to it.
     */
    public ChatActivityAdapter(Context context, String chatId, String chatId2, String chatTitle,
                               String chatAvatar, String avatarUrl, int chatType, String extraId,
                               Handler chatHandler, ImCore.ImSendMessageStatusListener listener,boolean meetMode) {
        this.inflater = LayoutInflater.from(context);
        // This is static, so the most recently constructed adapter's context is the one used by
        // getAppContext and the toasts.
        appContext = context;
        this.activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.chatId2 = chatId2;
        this.chatAvatar = chatAvatar;
        this.avatarUrl = avatarUrl;
        // the cards' "my avatar" field: the signed-in user's avatar the chat screen hands in
        this.myAvatarUrl = avatarUrl;
        // the other side's name and avatar (the avatar comes in as the fifth argument)
        this.targetNickname = chatTitle;
        this.targetAvatar = chatAvatar;
        this.chatHandler = chatHandler;
        this.chatTitle = chatTitle;
        this.extraId = extraId;
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, chatType);
        this.meetMode = meetMode;
        // Opening the screen marks every message of the conversation read.
        conversation.markAllMessageRead(MessageDao.READ_MARK);
        this.sendStatusListener = listener;

        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The placeholder comes from the app-wide context that ActivityUtils provides, not from
        // the constructor argument.
        this.placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
        this.transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

        this.density = context.getResources().getDisplayMetrics().density;
        // Bubble limits in pixels. At density 2 the base is 290, maxWidth 317.26, maxHeight 362.5,
        // leftPadding 126.9 and bubbleMargin 145.
        baseSize= DensityUtils.dp2px(context, 145f);
        maxWidth = baseSize * 1.094f;
        maxHeight = baseSize * 1.25f;
        leftPadding = maxWidth / 2.5f;
        bubbleMargin = maxHeight / 2.5f;
        List<QfMessage> allMessages = conversation.getMessageList();
        // The tip goes after the messages stored when the screen opened. With 12 stored messages
        // meetIndex is 12, so the tip becomes the 13th row and messages that arrive later follow
        // it.
        if(allMessages == null){
            allMessages = new ArrayList<>();
            meetIndex = 0;
        } else {
            meetIndex = allMessages.size();
        }
        // Here the tip goes into the conversation's list while messages is still empty. The first
        // refresh adopts that list, removes this tip and places it again.
        addMeetTipsIfNeeded(allMessages);

    }

    /**
     * Insert index of the meet tip, fixed at construction. If deletions later leave the list
     * shorter than this, the insert in addMeetTipsIfNeeded throws, the exception is swallowed, and
     * no tip shows.
     */
    public int meetIndex;
    /**
     * Whether the tip row is shown. removeMeetTips turns it off, and nothing shown here turns it
     * back on.
     */
    public boolean meetMode;


    // 相遇模式下，在 meetIndex 处插入唯一的提示项
    public final synchronized void addMeetTipsIfNeeded(List<QfMessage> allMessages) {
        synchronized (allMessages) {
            try {
                if (meetMode) {
                    QfMessage temp = new QfMessage();
                    temp.putExt("meet_tips", "tips");
                    // Messages are equal by id, so the tip has a fixed one. This runs on every
                    // refresh. Removing the previous tip before adding keeps at most one tip in the list.
                    temp.setId("meet_tips");
                    if (allMessages.contains(temp)) {
                        allMessages.remove(temp);
                    }
                    allMessages.add(meetIndex, temp);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets every registered selection helper, which clears its highlight and handles. Any
     * failure while doing so is swallowed.
     */
    public void hidePopup() {
        try {
            if (!selectTextHelpers.isEmpty() && selectTextHelpers.size() > 0) {
                for (SelectTextHelper selectTextHelper : selectTextHelpers) {
                    selectTextHelper.reset();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Only forwards to updateReadStatus. bindSentPicture's Glide listener calls it to set the read
     * labels once the remote picture is on screen.
     */
    public final void bindTimeLabels(@Nullable TextView tvTime, @Nullable TextView tvReadStatus, QfMessage message) {
        updateReadStatus(tvTime, tvReadStatus, message);
    }

    /**
     * Single chats (chat_type 1) hide the name, and other chats show the from_nickname extension.
     * A null message leaves the view as the recycled row had it.
     */
    public final void bindNickname(QfMessage message, TextView mNicknameText) {
        if (message != null && message.getChat_type() == 1) {
            mNicknameText.setVisibility(View.GONE);
        } else if (message != null) {
            mNicknameText.setVisibility(View.VISIBLE);
            mNicknameText.setText(message.getStringExt("from_nickname"));
        }
    }

    /**
     * The chat screen's handler. This class only sends it what 4, from saveRedPacket.
     */
    public final Handler chatHandler;

    /**
     * Callers post to this handler rather than calling the refresh directly. That way work started
     * from any thread ends up on the adapter's looper, and queued refreshes and scrolls run in the
     * order they were queued.
     */
    public Handler handler = new Handler() {
        // Rebuilds all derived state from the conversation and redraws. Any exception, such as a
        // content object of the wrong class, stops the loop and skips notifyDataSetChanged. The
        // screen then keeps its last drawing while the preview list is only partly rebuilt.
        private void refreshMessages() {   //刷新消息
            try {
                // The preview list is refilled from scratch below, so paths of deleted pictures
                // drop out.
                pendingIds.clear();
                failedIds.clear();

                unreadVoiceMessages = new ArrayList<>();

                // With no conversation, messages keeps its previous list, and only the tip and the
                // derived lists are rebuilt from it.
                if (conversation != null) {
                    // the IM's sign-in reloads the conversations: this chat's is the one the manager holds now
                    conversation = ConversationManager.INSTANCE.getConversation(conversation.getImId(), conversation.getType());
                    // messages becomes the conversation's own list and is sorted in place, so the
                    // conversation's order changes too.
                    messages = conversation.getMessageList();
                    sortMessages(messages);
                    // Marking read is skipped once the activity is destroyed; the rest of the
                    // refresh still runs.
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageDao.READ_MARK);
                    }
                }


                // Runs after sorting, so the tip keeps its fixed index instead of moving by send
                // time.
                addMeetTipsIfNeeded(messages);

                // One pass builds the preview list and the unread voice list in display order, so
                // preview indexes follow the order of rows on screen.
                for (QfMessage message : messages) {

                    if (message.getType() == 2) { //图片
                        QfImageMessageContent qfImageMessageContent = (QfImageMessageContent) message.getContentObject();

                        // Received pictures, and sent ones the server confirmed (send_status 2),
                        // are previewed from the remote URL. Sent pictures still pending or failed
                        // use the local file. Example: a received picture followed by one still
                        // sending gives [remote URL, local path].
                        if (message.getDirect() == 0 || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                            failedIds.add(qfImageMessageContent.getUrl());
                        } else {
                            failedIds.add(qfImageMessageContent.getLocal_path());
                        }

                        // The picture's index in the preview list, 0 for the first picture of the
                        // chat.
                        message.setImagePosition(failedIds.size() - 1);
                    }
                    // Type 1 rows with showType 200 add their pushed icon to the list. Every type
                    // 1 row then takes the index of the newest entry: for showType 200 that is its
                    // own icon, otherwise the previous picture's index, or -1 if no picture came
                    // before.
                    if (message.getType() == 1) {
                        if (message.containsKey("showType") && message.getIntExt("showType") == 200) {
                            ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                            failedIds.add(entity.getIcon());
                        }
                        message.setImagePosition(failedIds.size() - 1);
                    }

                    // A received voice (direct 0) that has not been listened is added to the
                    // unread list.
                    if (message.getType() == 3 && message.getDirect() == 0) {
                        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) message.getContentObject();
                        if (!qfVoiceMessageContent.getListened()) {
                            unreadVoiceMessages.add(message);
                        }
                    }
                }
                // A full redraw, because the sort and the tip can move any row.
                notifyDataSetChanged();
            } catch (Exception ex) {

            }
        }


        // 0：刷新消息；1：滚动到底部；2：滚动到 arg1 指定的位置
        @Override
        public void handleMessage(Message msg) {
            // Unknown what codes are ignored.
            switch (msg.what) {
                case 0:
                    refreshMessages();
                    break;
                case 1:
                    try {
                        // Both scroll codes act only when the host is ChatActivity, whose layout
                        // manager they fetch, and they swallow failures. An empty list skips the
                        // bottom scroll.
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager linearLayoutManager = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                linearLayoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                    }

                    break;
                case MSG_SCROLL_TO_POSITION:
                    try {
                        if (activity instanceof ChatActivity) {
                            // arg1 carries the target row, set by whoever built the message.
                            int position = msg.arg1;
                            ((ChatActivity) activity).getListView().scrollToPosition(position);
                        }
                    } catch (Exception e) {
                    }
                    break;

            }

        }
    };

    /**
     * Throws IndexOutOfBoundsException while no rows are loaded.
     */
    public QfMessage getFirstMessage() {
        return messages.get(0);
    }

    /**
     * Returns pendingMessage. The voice binders compare it with each message id and run the
     * playing animation on the row that matches.
     */
    public String getTitle() {
        return this.pendingMessage;
    }

    public QfConversation getConversation() {
        return this.conversation;
    }

    /**
     * Value the voice binders compare with message ids to pick the row drawn as playing; while it
     * is null, no row matches.
     */
    public String pendingMessage;


    // 按宽高比把气泡尺寸限制在预设范围内
    public FloatPoint fitBubbleSize(FloatPoint limits) {
        float width = limits.width;
        float height = limits.height;

        // A missing edge counts as the base. At density 2, 0x600 becomes 290x600, a tall ratio of
        // 2.07, so it ends at 175.2x362.5; 0x0 becomes a 290 square.
        if (width == 0f) {
            width = baseSize;
        }
        if (height == 0f) {
            height = baseSize;
        }

        if (width > height) {
            float ratio = width / height;
            if (ratio <= 2f) {
                width = baseSize;
                height = width / ratio;
            } else {
                width = maxWidth;
                height = width / ratio;
                if (height < leftPadding) {
                    height = leftPadding;
                }
            }
        } else {
            float ratio = height / width;
            // The tall test uses less-than where the wide test uses less-or-equal. At density 2 an
            // exact 2:1 wide picture gets 290x145, while an exact 1:2 tall one goes to the tall
            // cap, 181.25x362.5.
            if (ratio < 2f) {
                height = baseSize;
                width = height / ratio;
            } else {
                height = maxHeight;
                width = height / ratio;
                if (width < bubbleMargin) {
                    width = bubbleMargin;
                }
            }
        }

        limits.height = height;
        limits.width = width;
        return limits;
    }

    public VoiceMessagePlayer getVoicePlayer() {
        return currentPlayer;
    }

    public boolean isVoicePlaying() {
        return currentPlayer != null && currentPlayer.isPlaying();
    }

    /**
     * Stops the current voice player if there is one.
     */
    public void stopVoice() {
        if (currentPlayer != null) {
            currentPlayer.stopPlay();
        }
    }
    public static final int VIEW_TYPE_OTHER = 2;
	public String chatId3;
    public boolean copyEnabled;
	
	/**
	 * Quote entry: clears any text selection, then passes the message to the quote listener if one
	 * is set.
	 */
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
					hidePopup();
					if (messageListener != null) {
						messageListener.onQuote(message);
					}
				}
			};
		}
	}

    /**
     * Recall entry. Single conversations (type 1) use recallSingleMessage and other conversations
     * recallGroupMessage; with no conversation the tap does nothing.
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
                    if (getConversation() != null) {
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
     * Sent classify card (view type 32). The classify_info extension supplies the text, picture
     * and link, and each key is optional. Without that extension, the text, picture and click keep
     * what the recycled row showed. The long-press menu uses popup type 2, as other sent rows do,
     * and includes recall.
     */
    public final void bindClassifyOwnMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ItemSentClassify_ViewHolder holder_send_classify = (ItemSentClassify_ViewHolder) holder;
            bindTimestamp(holder_send_classify.timestamp, position);
            bindAvatar(holder_send_classify.userHead);
            updateReadStatus(holder_send_classify.ack, holder_send_classify.delivered, message);
            updateSendStatus(position, holder_send_classify.sendingProgress, holder_send_classify.msgStatus);
            String content = "";
            String image = "";
            String directUrl = "";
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
                        directUrl = voiceJson.getString("classify_info_direct");
                    }
                    holder_send_classify.content.setText(content);
                    // An empty image key loads the bundled no-image picture instead, with the same
                    // grey placeholder and error colour.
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
                    // Copied into a final local for the click listener; an empty link is passed to
                    // UrlRouter as it is.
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


            // Replaces the listener bindAvatar just set, with the same result: the signed-in
            // user's own profile.
            holder_send_classify.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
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
     * Received classify card (view type 33). It parses classify_info the same way as the sent
     * card, shows a type 1 menu, and has no recall entry.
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
     * Received say-hi card (view type 20). The sayHi object must hold age, distance, height, image
     * and msg: they are read with getString, which throws on a missing key, and the outer catch
     * then ends the bind before the picture, clicks and text are set. Only redirect_url is
     * optional.
     */
    public final void bindSayHiMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        String hiMsg = "";
        String imagePath = "";
        String redirectUrl = "";
        ReceivePictureHolder holder_pic = (ReceivePictureHolder) holder;
        try {
            bindTimestamp(holder_pic.timestamp, position);
            bindAvatar(message, holder_pic.userhead);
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
                // A '#' would start a URL fragment and cut the path, so it is percent-encoded. A
                // null image becomes an empty string.
                imagePath = imagePath.replace("#", "%23");
            } else {
                imagePath = "";
            }
            final String url = imagePath;
            ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
            options.placeholder = transparentDrawable;
            options.placeholderRes = 0;
            options.errorRes = R.mipmap.icon_pai_friend_failure;
            options.error = null;
            ImageLoader.INSTANCE.loadUrl(holder_pic.iv, url, options.build());
            final String redirect = redirectUrl;
            // Tapping the card opens the redirect when there is one; otherwise it opens the other
            // user's profile with enter_type enter_jiayou.
            holder_pic.receiveMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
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
            holder_pic.userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + chatId2);
                    appContext.startActivity(intent);
                }
            });
            // Tags the progress bar with the row position.
            holder_pic.loading.setTag(position);
            holder_pic.tv.setText(hiMsg);

        } catch (Exception e) {
        }
    }

    /**
     * True when the base setting flag equals 1.
     */
    public final boolean isSettingEnabled() {
        return BaseSettingUtils.getInstance().getSettingFlag() == 1;
    }

    /**
     * Opens the picture viewer on the whole chat's pictures from the last refresh, starting at the
     * index that refresh stored on imMessage. Nothing opens when the list is empty or the stored
     * index is -1. Example: with a preview list [A, B, C], a tapped message with index 1 opens the
     * viewer on B.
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
     * Received card (view type 23). Every key in the card extension is optional, with an empty or
     * zero default. A missing card object throws NullPointerException, which the outer catch
     * takes, so the row stays unbound. A type of 1 shows the buy-gift frame.
     */
    public final void bindCardMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceiveGiftHolder holderGift = (ReceiveGiftHolder) holder;
            bindTimestamp(holderGift.timestamp, position);
            bindAvatar(message, holderGift.userhead);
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
                // Holds the card's type key; only the value 1 changes the layout.
                day = card.has("type") ? card.getInt("type") : 0;
            } catch (JSONException e) {

            }

            ImageOptions.Builder options = ImageOptions.DEFAULT.newBuilder();
            options.placeholderRes = R.color.color_c3c3c3;
            options.placeholder = null;
            options.errorRes = R.color.color_c3c3c3;
            options.error = null;
            ImageLoader.INSTANCE.loadUrl(holderGift.iv, imagePath, options.build());

            holderGift.giftName.setText(title);
            holderGift.giftHot.setText(desc);
            holderGift.giftValue.setText(right);
            // The detail text and its divider line show only when there is bottom text.
            if (!TextUtils.isEmpty(bottom)) {
                holderGift.detail.setVisibility(View.VISIBLE);
                holderGift.detail.setText(bottom);
                holderGift.line.setVisibility(View.VISIBLE);
            } else {
                holderGift.detail.setVisibility(View.GONE);
                holderGift.line.setVisibility(View.GONE);
            }
            final String responseUrl = url;
            holderGift.receiveMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.route(getAppContext(), responseUrl, false);
                }
            });
            if (day == 1) {
                holderGift.buygift.setVisibility(View.VISIBLE);
                holderGift.gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the gift button only queues a coalesced refresh.
                        refreshData();
                    }
                });
            } else {
                holderGift.buygift.setVisibility(View.GONE);
            }
            holderGift.receiveMessageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow popup = ChatLongClickPopupWindow.create(getAppContext());
                    popup.setType(1);
                    popup.addItem(new CopyItem2(message));
                    popup.show(holderGift.receiveMessageLayout);
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Sent card (view type 24). It reads the same fields as the received card and adds the send
     * status. The type key is read but does not change the layout, and the long-press menu adds
     * recall.
     */
    public final void bindCardMessageAlt(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendGiftHolder holderSendGift = (SendGiftHolder) holder;
            bindTimestamp(holderSendGift.timestamp, position);
            bindAvatar(holderSendGift.userhead);
            updateSendStatus(position, holderSendGift.loadingBar, holderSendGift.statusImageView);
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
            ImageLoader.INSTANCE.loadUrl(holderSendGift.iv, imagePath, options.build());
            holderSendGift.giftName.setText(title);
            holderSendGift.giftHot.setText(desc);
            holderSendGift.giftValue.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                holderSendGift.more.setVisibility(View.VISIBLE);
                holderSendGift.line.setVisibility(View.VISIBLE);
                holderSendGift.more.setText(bottom);
            } else {
                holderSendGift.more.setVisibility(View.GONE);
                holderSendGift.line.setVisibility(View.GONE);
            }
            final String responseUrl = url;
            holderSendGift.receiveMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.route(getAppContext(), responseUrl, false);
                }
            });
            holderSendGift.receiveMessageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow popup = ChatLongClickPopupWindow.create(getAppContext());
                    popup.setType(2);
                    popup.addItem(new CopyItem2(message));
                    popup.addItem(new RecallItem(message));
                    popup.show(holderSendGift.receiveMessageLayout);
                    return true;
                }
            });

        } catch (Exception e) {
        }
    }

    public boolean hasPendingMessage() {
        return pendingMessage != null;
    }

    /**
     * Forwards to the send-text listener when one is set.
     */
    public final void notifyStringCallback(String value) {
        OnSendTextListener callback = stringCallback;
        if (callback != null) {
            callback.onSendText(value);
        }
    }

    /**
     * Sends a read receipt for single-chat messages whose status is not 2. The test runs on every
     * call, so a receipt goes out again each time a qualifying row is rebound while its status is
     * still not 2.
     */
    public final void markMessageRead(QfMessage message) {
        if (message != null && message.getStatus() != 2 && message.getChat_type() == 1) {
            ImCore.INSTANCE.sendReadReceipt(message);
        }
    }

    /**
     * Holder for view type 33, the received classify card.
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
	public static final int VIEW_TYPE_SENT_PICTURE = 2;
	/**
	 * Display density, read once at construction.
	 */
	public final float density;
	public List<QfMessage> tipMessages = new ArrayList<>();

	/**
	 * Holder for view types 3 (received picture) and 36 (pushed picture).
	 */
	public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView receiveName;
		public ImageView avatar;
		public ImageView picture;
		public ProgressBar progressBar;
		public TextView percentage;
		
		public ReceivedPictureViewHolder(View itemView) {
			super(itemView);
			timestamp = itemView.findViewById(R.id.timestamp);
			receiveName = itemView.findViewById(R.id.tv_receive_name);
			avatar = itemView.findViewById(R.id.iv_userhead);
			picture = itemView.findViewById(R.id.iv_receive_Picture);
			progressBar = itemView.findViewById(R.id.progressBar);
			percentage = itemView.findViewById(R.id.percentage);
		}
	}
	
	/**
	 * Holder for view type 22, group notices.
	 */
	public static class GroupHintViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView groupNotice;
		
		public GroupHintViewHolder(View itemView) {
			super(itemView);
			timestamp = itemView.findViewById(R.id.timestamp);
			groupNotice = itemView.findViewById(R.id.tv_group_notice);
		}
	}
	
	/**
	 * Sent say-hi card (view type 21). Like the received card, it needs age, distance, height,
	 * image and msg in sayHi. It loads the signed-in user's avatar, and a tap without a redirect
	 * opens the signed-in user's profile.
	 */
	public final void bindPairCard(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		SendPictureHolder holder = (SendPictureHolder) vh;
		try {
			bindTimestamp(holder.timestamp, position);
			updateSendStatus(position, holder.loading, holder.statusImageView);
			updateReadStatus(holder.ackTextView, holder.deliveredTextView, message);
			JSONObject sayHi = message.getJsonObjectExt("sayHi");
			String photo = "";
			String redirect = "";
			if (sayHi != null) {
				sayHi.getString("age");
				sayHi.getString("distance");
				sayHi.getString("height");
				photo = sayHi.getString("image");
				sayHi.getString("msg");
				if (sayHi.has("redirect_url")){
					redirect = sayHi.getString("redirect_url");
				}
				if (null==photo){photo="";}
			
			}
			
			ImageLoader.INSTANCE.loadAvatar(holder.userhead, Uri.parse(avatarUrl + ""));
			
			
			final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builder();
			options.placeholderDrawable = transparentDrawable;
			options.placeholderRes = 0;
			options.errorRes = R.mipmap.icon_pai_friend_failure;
			options.listener = null;
			ImageOptions imageOptions = options.build();
			// '#' is percent-encoded so that it is not read as the start of a URL fragment.
			ImageHelper.INSTANCE.loadUrl(holder.iv, photo.replace("#", "%23"), imageOptions);
			
			String finalRedirect = redirect;
			holder.receiveMessageLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (StringUtils.isEmpty(finalRedirect)){
							Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
							intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
							intent.putExtra("enter_type", "enter_jiayou");
							appContext.startActivity(intent);
						}else {
							UrlRouter.open(getAppContext(),finalRedirect,false);
						}
					}catch (Exception e){
					
					}
				}
			});
			
			holder.userhead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
					intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
					appContext.startActivity(intent);
				}
			});
			
		} catch (Exception e) {
		
		}
	}
	
	public final void bindEmpty(QfMessage message) {
	
	}
	
	/**
	 * Shows the message's plain content under the time label.
	 */
	public final void bindGroupHint(RecyclerView.ViewHolder vh, int position,  QfMessage message) {
		
		try {
			GroupHintViewHolder holder = (GroupHintViewHolder) vh;
			bindTimestamp(holder.timestamp, position);
			String content = message.getContent();
			holder.groupNotice.setText(content);
		} catch (Exception e) {
			
		}
	}
	
	
	
	/**
	 * Queues a what 0 refresh unless one is already waiting, so bursts collapse. For example,
	 * three send-progress callbacks that arrive before the handler runs cause one refresh.
	 */
	public void refreshData() {
		if (!handler.hasMessages(0)) {
			Message message = handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}
	
	/**
	 * Picture from either of two sources. View type 3 reads the image content and uses the full
	 * URL when there is no cover. Type 36 reads the pushed showData, whose icon serves as both
	 * cover and full picture. The bubble size comes from fitBubbleSize applied to the stated width
	 * and height.
	 */
	public final void bindReceivedPicture(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		ReceivedPictureViewHolder holder = (ReceivedPictureViewHolder) vh;
		try {
			bindTimestamp(holder.timestamp, position);
			bindAvatar(message, holder.avatar);
			bindNickname(message, holder.receiveName);
			holder.progressBar.setTag(position);
			
			int width = 0;
			int height = 0;
			String cover = "";
			String url = "";
			
			if (getItemViewType(position) == VIEW_TYPE_RECEIVED_PICTURE) {
				QfImageMessageContent ic = (QfImageMessageContent) message.getContentObject();
				width = ic.getWidth();
				height = ic.getHeight();
				cover = ic.getCover();
				url = ic.getUrl();
				if (StringUtils.isEmpty(cover)) {
					cover = url;
				}
				
			} else {
				ServicePushImageEntity serviceModelEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
				width = serviceModelEntity.getWidth();
				height = serviceModelEntity.getHeight();
				cover = serviceModelEntity.getIcon();
				url = serviceModelEntity.getIcon();
			}
			
			FloatPoint size = new FloatPoint();
			size.width = width;
			size.height = height;
			
			FloatPoint bounds = fitBubbleSize(size);
			// Float sizes are truncated to whole pixels, so 126.9 becomes 126.
			RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams((int) bounds.width, (int) bounds.height);
			holder.picture.setLayoutParams(imageParam);
			
			
			Uri data = Uri.parse(cover + "");
			final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builder();
			options.cornerRadius(3);
			options.placeholderDrawable = placeholderDrawable;
			options.placeholderRes = 0;
			options.errorRes = R.color.color_c3c3c3;
			options.listener = null;
			ImageOptions imageOptions = options.build();
			ImageHelper.INSTANCE.loadUri(holder.picture, data, imageOptions);
			
			
			String finalUrl = url;
			holder.picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the viewer on this message's preview index.
					openImagePreview(finalUrl, message);
				}
			});
			
			holder.picture.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
					// URLs containing bigface get the expression menu, which is built only after a
					// server check. Other pictures get save, quote and copy at once.
					if (finalUrl.contains("bigface")) {
						showExpressionMenu(holder.picture, finalUrl, message);
					} else {
						ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getAppContext());
						popupWindow.setType(1);
						
						popupWindow.addItem(new SaveFileMenuItem(finalUrl));
						popupWindow.addItem(new QuoteItem(message));
						popupWindow.addItem(new CopyItem2(message));
						popupWindow.showAt(holder.picture);
					}
					
					return true;
				}
			});
			
			
		} catch (Exception e) {
		
		}
	}
	
	public void scrollToPosition(int position) {
		// Unlike refreshData this always enqueues what=0, even when one is pending. It is
		// queued before the what=2 message carrying the position, so the general refresh is
		// handled first.
		handler.sendMessage(handler.obtainMessage(0));
		Message msg = handler.obtainMessage(MSG_SCROLL_TO_POSITION);
		msg.arg1 = position;
		handler.sendMessage(msg);
	}
	
	/**
	 * Sent picture (view type 2). A local file that still exists is shown from disk at its decoded
	 * size; otherwise Glide loads the remote cover at the stated size. While the message is
	 * sending (send_status 1), a percent label follows the upload through the message's send
	 * listener.
	 */
	public final void bindSentPicture(RecyclerView.ViewHolder vh, int position,  QfMessage message) {
		try {
			SentPictureViewHolder holder = (SentPictureViewHolder) vh;
			bindTimestamp(holder.timeText, position);
			bindAvatar(holder.headImage);
			updateReadStatus(holder.ackText, holder.deliveredText, message);
			QfImageMessageContent ic = (QfImageMessageContent) message.getContentObject();
			final String filePath = ic.getLocal_path();
			
			if (filePath != null && new File(filePath).exists()) {
				//显示本地图片
				LogUtils.e("图片", "文件存在");
				// inJustDecodeBounds reads only the image header for width and height; it does not
				// build a bitmap.
				BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
				boundsOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, boundsOptions);
				FloatPoint size = new FloatPoint();
				size.width = boundsOptions.outWidth;
				size.height = boundsOptions.outHeight;
				LogUtils.e("bitmap", "bitmapWidth==>" + size.width);
				LogUtils.e("bitmap", "bitmapHeight==>" + size.height);
				// An unreadable header yields sizes of -1, so the bubble falls back to 200x200
				// pixels.
				if (boundsOptions.outWidth > 0 && boundsOptions.outHeight > 0) {
					size = fitBubbleSize(size);
				} else {
					size.width = 200;
					size.height = 200;
				}
				
				// Keeps the picture right-aligned in its row.
				holder.pictureLayout.setGravity(Gravity.RIGHT);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
				holder.sendPictureImage.setLayoutParams(params);
				Uri fileUri = UriUtils.fromFilePath(appContext, filePath);
				final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builder();
				options.errorRes = R.color.color_c3c3c3;
				options.listener = null;
				options.cornerRadius(3);
				options.placeholderDrawable = placeholderDrawable;
				options.placeholderRes = 0;
				ImageOptions imageOptions = options.build();
				ImageHelper.INSTANCE.loadUri(holder.sendPictureImage, fileUri, imageOptions);
				holder.sendPictureImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openImagePreview(filePath, message);
					}
				});
				
				updateReadStatus(holder.ackText, holder.deliveredText, message);
			} else {
				//显示网络图片
				String url = ic.getUrl();
				String cover = ic.getCover();
				if (StringUtils.isEmpty(cover)) {
					cover = url;
				}
				FloatPoint size = new FloatPoint();
				size.width = ic.getWidth();
				size.height = ic.getHeight();
				// The return value is not used, because fitBubbleSize already changes size.
				fitBubbleSize(size);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
				holder.sendPictureImage.setLayoutParams(params);
				Glide.with(holder.sendPictureImage).load(Uri.parse(cover)).placeholder(placeholderDrawable) //站位图
						.error(R.color.color_c3c3c3).listener(new RequestListener<Drawable>() {
					
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}
					
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						
						// Sets the read labels once the picture is on screen; returning false lets
						// Glide put the drawable into the view as usual.
						bindTimeLabels(holder.ackText, holder.deliveredText, message);
						return false;
					}
				}).transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(appContext, 3f))))
						.into(holder.sendPictureImage);
				holder.sendPictureImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openImagePreview(url, message);
					}
				});
			}
			
			holder.sendPictureImage.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getAppContext());
					popupWindow.addItem(new CopyItem2(message));
					popupWindow.addItem(new QuoteItem(message));
					popupWindow.addItem(new RecallItem(message));
					popupWindow.setType(2);
					popupWindow.showAt(holder.sendPictureImage);
					
					return true;
				}
			});
			
			updateSendStatus(position, holder.progressBar, holder.statusImage);
			
			// Only a message that is still sending gets the percent label and a listener. The
			// label starts at 0%, and each callback posts its view changes to the main thread.
			if (message.getSend_status() == 1) {
				holder.percentageText.setVisibility(View.VISIBLE);
				holder.percentageText.setText("0%");
				message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
					@Override
					public void onError(int status, String message) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								holder.progressBar.setVisibility(View.GONE);
								holder.percentageText.setVisibility(View.GONE);
								holder.statusImage.setVisibility(View.VISIBLE);
							}
						});
					}
					
					@Override
					public void onProgress(final int progress) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								
								// Writes the progress followed by %, so 42 shows as 42%.
								TextAppendUtil.appendAndSet(new StringBuilder(), progress, "%", holder.percentageText);
							}
						});
					}
					
					@Override
					public void onSuccess() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								holder.progressBar.setVisibility(View.GONE);
								holder.percentageText.setVisibility(View.GONE);
							}
						});
					}
				});
			} else {
				holder.percentageText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		
		}
	}
	
	/**
	 * Debounces scrolling to the bottom. Pending refreshes and bottom scrolls are dropped, and one
	 * of each is posted 50 ms later. The refresh is posted first, with an equal or earlier due
	 * time, so it runs first. Five calls within 50 ms therefore give one refresh and one scroll.
	 */
	public void scrollToBottom() {
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(0, 50L);
		handler.sendEmptyMessageDelayed(1, 50L);
	}
	
	/**
	 * Keyword reply bubble (view type 39). showData is a JSON array of keywords, and tapping one
	 * sends its text through the send-text listener. An empty or missing array leaves the nested
	 * list as the recycled row had it.
	 */
	public final void bindKeyWordReply(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		ItemKeyWordReply_ViewHolder holder = (ItemKeyWordReply_ViewHolder) vh;
		List<KeyWordReplyEntity> models = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
		bindTimestamp(holder.timestamp, position);
		bindAvatar(message, holder.userHead);
		bindNickname(message, holder.receiveName);
		if (models != null && models.size() > 0) {
			holder.keywordAdapter.setKeyWords(models);
			holder.keywordAdapter.setOnKeywordClickListener(text -> notifyStringCallback(text));
		}
	}
	
	//脉聊模式下，移除提示
	public void removeMeetTips() {
		// The probe message has the tip's fixed id, by which messages are equal. The tip leaves the
		// shown messages, and meet mode ends so that no refresh adds it again.
		if (meetMode) {
			meetMode = false;
			QfMessage meetTipsMsg = new QfMessage();
			meetTipsMsg.putExt("meet_tips", "tips");
			meetTipsMsg.setId("meet_tips");
			if (messages != null && messages.contains(meetTipsMsg)) {
				messages.remove(meetTipsMsg);
				notifyDataSetChanged();
			}
		}
		
	}
	
	/**
	 * Local classify prompt (view type 34), built from the classify_temp extension with its
	 * picture centre-cropped. The send button posts SendClassifyEvent on the app bus, and taps
	 * that ClickUtils counts as too fast are ignored.
	 */
	public final void bindClassify(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		ItemSentButton_ViewHolder holder = (ItemSentButton_ViewHolder) vh;
		bindTimestamp(holder.timestamp, position);
		try {
			JSONObject jsonObject = null;
			if (message.containsKey("classify_temp")) {
				jsonObject = message.getJsonObjectExt("classify_temp");
			}
			if (jsonObject != null) {
				String classify_info_content = "";
				String classify_info_image = "";
				if (jsonObject.has("classify_info_content")) {
					classify_info_content = jsonObject.getString("classify_info_content");
				}
				
				if (jsonObject.has("classify_info_image")) {
					classify_info_image = jsonObject.getString("classify_info_image");
				}
				
				if (jsonObject.has("classify_info_direct")) {
					jsonObject.getString("classify_info_direct");
				}
				
				holder.content.setText("" + classify_info_content);
				
				final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builderWithPlaceholder(R.mipmap.bg_classify_noimage);
				options.errorRes = R.mipmap.bg_classify_noimage;
				options.listener = null;
				options.centerCrop = true;
				ImageOptions imageOptions = options.build();
				ImageHelper.INSTANCE.loadUrl(holder.image, classify_info_image, imageOptions);
				
				holder.sendButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!ClickUtils.isFastClick()) {
							MyApplication.getBus().post(new SendClassifyEvent());
						}
					}
				});
			}
		} catch (Exception e) {
		
		}
		
	}
	
	public final void sendMessage(QfMessage message, int position) {
		// The message is marked as sending before it is dispatched, so a rebind triggered by
		// scrollToPosition shows the progress state. Types outside 1 to 5 are not sent but still get the
		// status and the update.
		message.setSend_status(1);
		
		
		switch (message.getType()) {
			case 1:
				MessageSender.INSTANCE.sendTextMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 2:
				MessageSender.INSTANCE.sendImageMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 3:
				MessageSender.INSTANCE.sendPairMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 4:
				MessageSender.INSTANCE.sendInteractMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 5:
				MessageSender.INSTANCE.sendCardMessage(conversation.getType(), message, sendStatusListener);
				break;
		}
		scrollToPosition(position);
	}
	
	/**
	 * Save entry. The held value goes to saveImageToAlbum, and the callers shown fill it with a
	 * picture URL.
	 */
	public class SaveFileMenuItem implements ChatLongClickPopupWindow.Item {
		public final String filePath;
		
		public SaveFileMenuItem(String fileUrl) {
			this.filePath = fileUrl;
		}
		
		@NonNull
		@Override
		public String getText() {
			return "保存";
		}
		
		@NonNull
		@Override
		public View.OnClickListener getClickListener() {
			return new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveImageToAlbum(filePath);
				}
			};
		}
	}

    public static final int TYPE_TEXT = 2;
    public String pendingText;
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> messageIds = new ArrayList<>();
    public final List<String> handledMessageIds = new ArrayList<>();
    public VoiceMessagePlayer currentTask = null;
    public Map<String, VoiceMessagePlayer> taskMap = new HashMap<>();
    public final String myAvatarUrl;
    public final String targetNickname;
    public boolean isActive;
    public int offset;

    public void setOnQuoteListener(OnQuoteListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setOnAtListener(OnAtListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Holder for view type 5, a received location.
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
     * Received location: the address text, a tap that opens the map, and a quote and copy menu.
     * This bind has no try block, so a content object that is not a location throws out of it.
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
        // LatLng takes latitude first, while the content values were read as longitude then
        // latitude.
        LatLng latLng = new LatLng(latitude, longitude);

        holder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));

        holder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                popupWindow.setType(1);
                popupWindow.addItem(new QuoteItem(message));
                popupWindow.addItem(new CopyItem2(message));

                popupWindow.show(holder.locationLayout);

                return true;
            }
        });

    }

    /**
     * 位置点击
     */
    public class LocationClickListener implements View.OnClickListener {

        /**
         * Click handler for a location bubble. It skips taps ClickUtils counts as too fast, then
         * calls MapLauncher.chooseLocation with the coordinates as strings; its result callback
         * does nothing.
         */
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            MapLauncher.chooseLocation(getAppContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new GetDataListener<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {
                }
            });
        }
    }


    /**
     * Copy entry of the text-selection menu; it copies the current selection through
     * copyToClipboard.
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
                    copyToClipboard();

                }
            };
        }
    }

    /**
     * Sent location (view type 4): the same bubble as a received one, plus read labels, send
     * status and a recall entry.
     */
    public final void bindSendLocation(RecyclerView.ViewHolder viewHolder, final int position, final QfMessage message) {
        final SendLocationHolder holder = (SendLocationHolder) viewHolder;
        bindTimestamp(holder.timestamp, position);
        bindAvatar(holder.userhead);
        updateReadStatus(holder.ackTextView, holder.deliveredTextView, message);

        final QfLocationMessageContent content = (QfLocationMessageContent) message.getContentObject();
        String address = content.getAddress();
        double longitude = content.getLng();
        double latitude = content.getLat();
        holder.tv.setText(address);
        LatLng latLng = new LatLng(latitude, longitude);

        holder.rel.setOnClickListener(new LocationClickListener(latLng, address));
        holder.rel.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                popupWindow.setType(2);
                popupWindow.addItem(new QuoteItem(message));
                popupWindow.addItem(new CopyItem2(message));
                popupWindow.addItem(new RecallItem(message));

                popupWindow.show(holder.rel);

                return true;
            }
        });
        updateSendStatus(position, holder.loadingBar, holder.statusImageView);

    }

    // Hides the time label when this message was sent close enough to the previous one.
    public final void bindTimestamp(TextView timestamp, int position) {

        // The label shows on the first row, and on any row that TimeFormatter.isWithinInterval
        // does not place close to the row above. The row above can be the meet tip, and then the
        // tip's own send time is the one compared.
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
     * Attaches a SelectTextHelper to a text bubble on each bind. Its listener keeps copyContent
     * current, adds the helper to the shared list when the text is long-pressed so hidePopup can
     * clear it later, and empties that list on reset. When the helper asks for its menu, a popup
     * shows copy selection, quote and CopyItem2, plus recall for sent text. The messages parameter
     * is this row's single message. A failure is swallowed and leaves the bubble without
     * selection.
     */
    public void setupTextSelection(QfMessage messages, TextView textView, int position, boolean isSend) {
        try {
            SelectTextHelper.Builder builder = new SelectTextHelper.Builder(textView);
            builder.handleColor = ContextCompat.getColor(appContext, R.color.color_ff5964);
            builder.handleSize = 12.0F;
            builder.selectionColor = ContextCompat.getColor(appContext, R.color.label_unselected);
            // A long press selects the whole text at once.
            builder.selectAllOnStart = true;
            builder.showMagnifier = false;
            builder.showWhileScrolling = false;
            builder.skipPopOnSelectAll = false;
            builder.popupColumns = 2;
            final SelectTextHelper selectTextHelper = new SelectTextHelper(builder);

            selectTextHelper.selectListener = new SelectTextHelper.OnSelectListener() {
                @Override
                public void onTextSelected(@Nullable String content) {
                    copyContent = "" + content;
                }

                @Override
                public void onReset() {
                    LogUtils.debug("====", "onReset--" + getSelectTextHelpers().size());
                    // One helper's reset empties the whole shared list, not only its own entry.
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
                    ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                    // Sent text uses popup type 2 and received text type 1, the same split the
                    // other long-press menus use.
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
        // At density 3: a length of 10 gives 60 + 10 x 2 = 80dp (240px), 60 gives 180dp, 61 or
        // more stays at 180dp, and 2 or less stays at 60dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voiceLayout.getLayoutParams();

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
     * Same as updateSendStatus.
     */
    public final void bindSendStatus(int position, ProgressBar sendingProgress, ImageView statusImage) {
        updateSendStatus(position, sendingProgress, statusImage);
    }

    public void setOnSendTextListener(OnSendTextListener callback) {
        stringCallback = callback;
    }

    public void setChatId3(String chatId3) {
        this.chatId3 = chatId3;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCurrentTask(VoiceMessagePlayer currentTask) {
        this.currentTask = currentTask;
    }

    /**
     * Unlike refreshData, this queues a refresh even when one is already waiting.
     */
    public final void sendRefreshMessage() {
        // what 0: the handler reloads the messages and redraws the list.
        handler.sendEmptyMessage(0);
    }

    /**
     * Mixed push (view type 38). showData is a JSON array: the first entry fills the top picture
     * and title, and the remaining entries go into the nested list. With one entry the title sits
     * outside the picture and the list is hidden; with more, the title sits over the picture. An
     * empty array binds only the time.
     */
    public final void bindServicePush(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        ItemMixed_ViewHolder viewHolder = (ItemMixed_ViewHolder) holder;
        final List<ServicePushMixedEntity> datas = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimestamp(viewHolder.timestamp, position);

        String service_message_id = message.getStringExt("service_message_id");
        // Each entry gets the message's service_message_id, so its click report carries it.
        for (ServicePushMixedEntity item : datas) {
            item.setService_message_id(service_message_id);
        }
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
                    // Reports the click through BuryPointManager with the entry id and service
                    // message id, then opens the entry's link.
                    BuryPointManager.getInstance().toutiaoClick(first.getId(), "" + first.getService_message_id());
                    UrlRouter.openUrl(getContext(), first.getDirect(), false);
                }
            });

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
                // The nested adapter gets entries from the second one on, so 3 entries show 2
                // rows.
                viewHolder.getMixedAdapter().setData(datas.subList(1, datas.size()));
            }
        }
    }

    /**
     * Received encounter card (view type 18). The encounter object must hold age, distance and
     * height; a missing key ends the bind in the catch. from_nickname, from_avatar and
     * redirect_url in it override the defaults, which are the chat title and the message's
     * from_avatar extension.
     */
    public final void bindEncounterReceive(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            PairCardHolder pairCardHolder = (PairCardHolder) viewHolder;

            String age = "";
            String height = "";
            String nickname = targetNickname;
            String redirect = "";

            bindTimestamp(pairCardHolder.timestamp, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String avatar = message.getStringExt("from_avatar");
            if (encounter != null) {
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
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

            // The two headers show the signed-in user's avatar and the sender's.
            ImageLoader.INSTANCE.loadImage(pairCardHolder.myHeader, Uri.parse("" + myAvatarUrl));
            ImageLoader.INSTANCE.loadImage(pairCardHolder.heHeader, Uri.parse("" + avatar));
            // The card's head picture is the sender's avatar, as the other-side header shows it.
            ImageLoader.INSTANCE.loadImage(pairCardHolder.userhead, Uri.parse("" + avatar));
            pairCardHolder.userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + chatId2);
                    appContext.startActivity(intent);
                }
            });
            final String finalUrl = redirect;
            pairCardHolder.receiveMessageLayout.setOnClickListener(new View.OnClickListener() {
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

            // An age of '0岁' (zero years) is hidden like an empty age, together with its
            // separator.
            if ("0岁".equals(age) || StringUtils.isEmpty(age)) {
                pairCardHolder.age.setVisibility(View.GONE);
                pairCardHolder.line1.setVisibility(View.GONE);
            } else {
                pairCardHolder.age.setVisibility(View.VISIBLE);
                pairCardHolder.line1.setVisibility(View.VISIBLE);
                pairCardHolder.age.setText(age);
            }

            // Html.fromHtml renders the nickname in bold.
            String chatText = "你和 <b><font>" + nickname + "</font></b> 互相喜欢了对方";
            Spanned pairDesc = Html.fromHtml(chatText);
            pairCardHolder.pairDes.setText(pairDesc);
            pairCardHolder.tvHeight.setText(height);
        } catch (Exception e) {

        }
    }

    /**
     * Sent encounter card (view type 19). As on the received card, age, distance and height are
     * required. The other header shows the to_avatar extension, and the text names the chat title.
     */
    public final void bindEncounterSend(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        try {
            PairCardSentHolder cardSentHolder = (PairCardSentHolder) viewHolder;

            String age = "";
            String height = "";
            String redirect = "";

            bindTimestamp(cardSentHolder.timestamp, position);
            updateReadStatus(cardSentHolder.ackTextView, cardSentHolder.deliveredTextView, message);
            updateSendStatus(position, cardSentHolder.loadingBar, cardSentHolder.statusImageView);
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

            ImageLoader.INSTANCE.loadImage(cardSentHolder.userhead, Uri.parse("" + myAvatarUrl));
            // On a sent card both userHeadImage and myHeaderImage load myAvatarUrl, and only
            // heHeaderImage uses the to_avatar extra.
            ImageLoader.INSTANCE.loadImage(cardSentHolder.myHeader, Uri.parse("" + myAvatarUrl));
            ImageLoader.INSTANCE.loadImage(cardSentHolder.heHeader, Uri.parse("" + toAvatar));
            cardSentHolder.userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    appContext.startActivity(intent);
                }
            });
            final String finalUrl = redirect;
            cardSentHolder.receiveMessageLayout.setOnClickListener(new View.OnClickListener() {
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
                cardSentHolder.age.setVisibility(View.GONE);
                cardSentHolder.line1.setVisibility(View.GONE);
            } else {
                cardSentHolder.age.setVisibility(View.VISIBLE);
                cardSentHolder.line1.setVisibility(View.VISIBLE);
                cardSentHolder.age.setText(age);
            }

            String chatText = "你和 <b><font>" + targetNickname + "</font></b> 互相喜欢了对方";
            Spanned pairDesc = Html.fromHtml(chatText);
            cardSentHolder.pairDes.setText(pairDesc);
            cardSentHolder.tvHeight.setText(height);
        } catch (
                Exception e) {

        }
    }

    // Read receipts only show for successfully sent single-chat messages when the setting is on.
    public final void updateReadStatus(TextView ackView, TextView deliveredView, QfMessage messages) {
        // With the setting off, both labels hide. With it on, both also hide unless the message is
        // a single-chat message that was sent successfully. Otherwise status 1 shows the delivered
        // label and any other status shows the ack label. INVISIBLE keeps the labels' space, so
        // the bubble does not move when one appears.
        if (BaseSettingUtils.getInstance().getReadStatusSwitch() != 1) {
            if (ackView != null) {
                ackView.setVisibility(View.INVISIBLE);
            }
            if (deliveredView != null) {
                deliveredView.setVisibility(View.INVISIBLE);
            }
            return;
        }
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
        // Reads the message from messages at position, not the message being bound, so the two
        // must be the same. Received rows (direct not 1) leave both views as they are.
        final QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            int sendStatus = message.getSend_status();
            if (sendStatus == 2) {
                sendingProgress.setVisibility(View.GONE);
                statusImage.setVisibility(View.GONE);
            } else if (sendStatus == 3) {
                sendingProgress.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                // In status 3 the icon gets a click listener that calls showResendDialog with this
                // row's message and position.
                statusImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showResendDialog(message, position);
                    }
                });
            } else {
                sendingProgress.setVisibility(View.VISIBLE);
                statusImage.setVisibility(View.GONE);
            }
        }
    }

    public static final int CHAT_TYPE_GROUP = 2;
    public final List<String> idList = new ArrayList<>();
    public final List<String> tagList = new ArrayList<>();
    public float bubblePadding;

    /**
     * Holder for view type 40, the recall notice.
     */
    public class ItemRecall_ViewHolder extends BaseView {
        public TextView time;
        public TextView recall;

        public ItemRecall_ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            recall = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * A recall by this user shows a fixed string resource; a recall by the other side shows the
     * message content.
     */
    public final void bindRecall(RecyclerView.ViewHolder holder, int position, QfMessage model) {
        ItemRecall_ViewHolder recallHolder = (ItemRecall_ViewHolder) holder;
        bindTimestamp(recallHolder.time, position);
        if (model.getDirect() == 1) {
            recallHolder.recall.setText(appContext.getString(R.string.send_recall));
        } else {
            String recallTips = model.getContent();
            recallHolder.recall.setText(recallTips);
        }
    }

    /**
     * Holder for view type 27, system messages carrying sys_msg.
     */
    public static class ItemGroupNoticeSecond_ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView groupNotice;

        public ItemGroupNoticeSecond_ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * System notice. A sys_msg object replaces the text and picks an icon: type 0 has none, and
     * type 1 gets the red packet icon with 14px of padding. type is read before text, so a missing
     * type keeps type 0 and the plain content, while a missing text keeps the content but applies
     * the type. Other types leave the drawables as the recycled row had them.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage model) {
        try {
            ItemGroupNoticeSecond_ViewHolder noticeHolder = (ItemGroupNoticeSecond_ViewHolder) holder;
            bindTimestamp(noticeHolder.time, position);
            String groupNoticeTips = model.getContent();
            int type = 0;
            try {
                if (model.containsKey("sys_msg")) {
                    JSONObject jsonObject = model.getJsonObjectExt("sys_msg");
                    type = jsonObject.getInt("type");
                    groupNoticeTips = jsonObject.getString("text");
                }
            } catch (JSONException e) {
            }
            if (type == 0) {
                noticeHolder.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                noticeHolder.groupNotice.setCompoundDrawables(drawable, null, null, null);
                noticeHolder.groupNotice.setCompoundDrawablePadding(14);
            }
            // Emoji codes become images first, and links are then added to the same builder.
            SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext, groupNoticeTips, noticeHolder.groupNotice, R.color.color_15bfff);
            JSONArray sysRedirctJsonArray = null;
            try {
                sysRedirctJsonArray = model.containsKey("redirct") ? model.getJsonArrayExt("redirct") : null;
            } catch (Exception e) {
            }
            if (sysRedirctJsonArray != null) {
                // Each entry's redirect_name text becomes a link to its redirct_url, in the link
                // colour.
                List<ChatAdminDirectEntity> chatAdminDirectEntities = JSON.parseArray(sysRedirctJsonArray.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity chatAdminDirectEntity : chatAdminDirectEntities) {
                    SpanLinkUtil.addLink(appContext, noticeHolder.groupNotice, spannableStringBuilder, chatAdminDirectEntity.getRedirect_name(), chatAdminDirectEntity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            noticeHolder.groupNotice.setText(spannableStringBuilder);

        } catch (Exception e) {
        }
    }

    /**
     * Popup for the message at position. type picks the first button: 1 copies the content, 2
     * cancels, 3 adds bigface URLs to expressions and saves other pictures, 4 saves the video, 5
     * and 6 have no button, and other values cancel. Sent messages also get recall, and every
     * popup has delete by position.
     */
    public final void showPopupMenu(View view, final String image_url, final int type, final int position) {
        hidePopup();
        final QfMessage copyMsg = messages.get(position);
        LayoutInflater layoutInflater = LayoutInflater.from(appContext);
        View viewPop = layoutInflater.inflate(R.layout.chat_popwindow_choose, null);
        final TextView copy = (TextView) viewPop.findViewById(R.id.tv_copy);
        TextView delete = (TextView) viewPop.findViewById(R.id.tv_delete);
        TextView tv_add_smile = (TextView) viewPop.findViewById(R.id.tv_add_smile);// 添加到表情
        View add_smile_divier = viewPop.findViewById(R.id.add_smile_divier);// 添加到表情分隔线

        tv_add_smile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        View divier = viewPop.findViewById(R.id.divier);

        //参数分别是:实际显示的视图，宽度，高度
        final PopupWindow popupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //点击外部popueWindow消失
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //控件在屏幕中的位置
        view.getLocationOnScreen(location);
        switch (type) {
            case 1:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clipboardManager != null) {
                            try {
                                if (copyMsg != null) {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "" + copyMsg.getContent()));
                                    Toast.makeText(copy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                            }
                        }
                        popupWindow.dismiss();
                    }
                });

                break;
            case 2:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("取消");
                copy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 3:
                if (image_url.contains("bigface")) {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("添加到表情");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectExpression(image_url);
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    copy.setText("保存");
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveImageToAlbum(image_url);
                            popupWindow.dismiss();
                        }
                    });
                }
                break;
            case 4:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("保存");
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The file name carries the current time, so each tap saves under a new
                        // name.
                        String url = ((QfVideoMessageContent) copyMsg.getContentObject()).getUrl();
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        saveVideoFile(url, fileName);
                    }
                });

                break;
            case 5:
                copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            case 6:
                copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            default:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setText("取消");
                copy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }

        View divier_recall = viewPop.findViewById(R.id.divier_recall);
        TextView tv_recall = (TextView) viewPop.findViewById(R.id.tv_recall);
        if (copyMsg.getDirect() == 1) {
            divier_recall.setVisibility(View.VISIBLE);
            tv_recall.setVisibility(View.VISIBLE);
            tv_recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getConversation().getType() == 1) {
                        ImCore.INSTANCE.recallChatMessage(copyMsg);
                    } else {
                        ImCore.INSTANCE.recallGroupMessage(copyMsg);
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            divier_recall.setVisibility(View.GONE);
            tv_recall.setVisibility(View.GONE);
        }

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (copyMsg != null) {
                        // Removes by position from the conversation list and deletes through
                        // MessageDao.INSTANCE.delete. The refresh and then the scroll are queued
                        // in that order.
                        getConversation().getMessageList().remove(position);
                        MessageDao.INSTANCE.delete(copyMsg);
                    }
                    handler.sendEmptyMessage(0);
                    Message scrollMsg = handler.obtainMessage(MSG_SCROLL_TO_POSITION);
                    scrollMsg.arg1 = getItemCount() - 1;
                    handler.sendMessage(scrollMsg);
                    popupWindow.dismiss();
                } catch (Exception ex) {
                }
            }
        });

        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());

    }

    /**
     * 红包
     */
    public final void bindRedPacket(RecyclerView.ViewHolder holder, int position, QfMessage model) {
        // Received red packet (view type 25), read from the red_packet extension with fastjson.
        // red_packet_status picks the label and tint: 2 claimed, 3 all claimed and 4 expired show
        // a faded tint, while 0, 1 and any other value show the view label at full colour. A tap
        // opens the packet through saveRedPacket.
        try {
            ReceiveRedPacketHolder redPacketHolder = (ReceiveRedPacketHolder) holder;
            bindTimestamp(redPacketHolder.timestamp, position);
            bindAvatar(model, redPacketHolder.userhead);
            bindNickname(model, redPacketHolder.receiveName);
            com.alibaba.fastjson.JSONObject redPacketObject = model.getFastJsonObjectExt("red_packet");
            String msg = redPacketObject.getString("red_packet_msg");
            int status = 0;
            // A missing status counts as 0.
            if (redPacketObject.containsKey("red_packet_status")) {
                status = redPacketObject.getIntValue("red_packet_status");
            }
            redPacketHolder.msg.setText(msg);
            switch (status) {
                case 0:
                    redPacketHolder.status.setText("查看红包");
                    redPacketHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 1:
                    redPacketHolder.status.setText("查看红包");
                    redPacketHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 2:
                    redPacketHolder.status.setText("已领取");
                    redPacketHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    redPacketHolder.status.setText("红包已领完");
                    redPacketHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    redPacketHolder.status.setText("红包已失效");
                    redPacketHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    redPacketHolder.status.setText("查看红包");
                    redPacketHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }

            redPacketHolder.clbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveRedPacket(model);
                }
            });
            redPacketHolder.clbg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow simplePopupWindow = ChatLongClickPopupWindow.create(getAppContext());
                    simplePopupWindow.setMode(1);
                    simplePopupWindow.addItem(new CopyItem2(model));
                    simplePopupWindow.show(redPacketHolder.clbg);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Sent red packet (view type 26). getItemViewType only sends rows here when the red_packet key
     * exists, so red_packet is null only when that value is not a JSON object. That case throws
     * past the JSONException catch into the outer one, and the row stays unbound. The status
     * labels and tints match the received row.
     */
    public final void bindSendRedPacket(RecyclerView.ViewHolder holder, int position, QfMessage message) {
            String msg = "";
            try {
                ChatActivityAdapter.SendRedPacketHolder viewHolder = (ChatActivityAdapter.SendRedPacketHolder) holder;
                bindTimestamp(viewHolder.timestamp, position);
                bindAvatar(viewHolder.userhead);
                updateSendStatus(position, viewHolder.loadingBar, viewHolder.statusImageView);
                int status = 0;
                JSONObject red_packet = null;
                try {
                    if (message.containsKey("red_packet")) {
                        red_packet = message.getJsonObjectExt("red_packet");
                    }
                    if (red_packet.has("red_packet_msg")) {
                        msg = red_packet.getString("red_packet_msg");
                    }
                    if (red_packet.has("red_packet_status")){
                        status = red_packet.getInt("red_packet_status");
                    }
                    Logger.d("绑定红包状态 -->"+red_packet.toString());

                } catch (JSONException e) {
                }
                viewHolder.msg.setText(msg);
                if (status==2){
                    viewHolder.status.setText("已领取");
                    viewHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                }else if (status==3){
                    viewHolder.status.setText("红包已领完");
                    viewHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                }else if (status==4){
                    viewHolder.status.setText("红包已失效");
                    viewHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                }else{
                    viewHolder.status.setText("查看红包");
                    viewHolder.clbg.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));

                }
                viewHolder.clbg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveRedPacket(message);

                    }
                });

                //弹出层
                viewHolder.clbg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getAppContext());
                        window.setDirection(2);
                        window.addItem(new CopyItem2(message));
                        window.addItem(new RecallItem(message));
                        window.show(viewHolder.clbg);
                        return true;
                    }
                });
            } catch (Exception e) {
            }




    }

    /**
     * Builds a ChatRedPacketEntity from the red_packet extension and shows it through
     * RedPacketUtil. The user fields name the packet's sender: the signed-in user for this user's
     * packets, the chat's other side for packets received in a single chat, and the from_
     * extensions for packets received in a group. A uid that is not a number throws
     * NumberFormatException, caught here, so no packet shows. Without the extension nothing shows.
     */
    public final void saveRedPacket(QfMessage msg) {
        // Message 4 goes to chatHandler before the fast-click check, so it is sent on every tap,
        // including rapid repeats that are ignored below.
        chatHandler.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) return;
        try {
            JSONObject jsonObject = null;
            int redPacketId = 0;
            String redPacketMsg = "", redPacketFailureMsg = "";
            int status = 0;
            if (msg.containsKey("red_packet")) {
                jsonObject = msg.getJsonObjectExt("red_packet");
            }
            if (jsonObject != null) {
                // Every key is optional, with a 0 or empty default.
                if (jsonObject.has("red_packet_id")) {
                    redPacketId = jsonObject.getInt("red_packet_id");
                }
                if (jsonObject.has("red_packet_msg")) {
                    redPacketMsg = jsonObject.getString("red_packet_msg");
                }
                if (jsonObject.has("red_packet_status")) {
                    status = jsonObject.getInt("red_packet_status");
                }
                if (jsonObject.has("red_packet_failure_msg")) {
                    redPacketFailureMsg = jsonObject.getString("red_packet_failure_msg");
                }
                ChatRedPacketEntity chatRedPacketEntity = new ChatRedPacketEntity();
                chatRedPacketEntity.setEmMessageId(msg.getId());
                chatRedPacketEntity.setEid(extraId);
                // chat_type 1 marks a single chat; any other value is treated as a group.
                if (msg.getChat_type() == 1) {
                    chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                    if (msg.getDirect() == 1) {
                        chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                        chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                        chatRedPacketEntity.setUserAvatar(avatarUrl);
                    } else {
                        // The other side's uid comes from a static field on ChatActivity as a
                        // string and is parsed here.
                        chatRedPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                        chatRedPacketEntity.setUserName(chatTitle);
                        chatRedPacketEntity.setUserAvatar(chatAvatar);
                    }
                } else {
                    chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                    if (msg.getDirect() == 1) {
                        chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                        chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                        chatRedPacketEntity.setUserAvatar(avatarUrl);
                    } else {
                        chatRedPacketEntity.setUid(Integer.parseInt(msg.getStringExt("from_uid")));
                        chatRedPacketEntity.setUserName(msg.getStringExt("from_nickname"));
                        chatRedPacketEntity.setUserAvatar(msg.getStringExt("from_avatar"));
                    }
                }
                chatRedPacketEntity.setPid(redPacketId);
                chatRedPacketEntity.setStatus(status);
                chatRedPacketEntity.setMsg(redPacketMsg);
                chatRedPacketEntity.setFailureMsg(redPacketFailureMsg);
                RedPacketUtil.showRedPacket(chatRedPacketEntity);
            }
        } catch (JSONException | NumberFormatException e) {
        }
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        List<QfMessage> list = messages;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages.get(position);
        // A null entry yields -1, which onCreateViewHolder sends to its default and returns null.
        if (message == null) {
            return -1;
        }
        // The order of checks settles ties. The meet tip wins over everything; then comes
        // MessageTypeUtil's text check, then the message type, then the extension keys from
        // sensitive_hint down to group_notice. So a message with both red_packet and card is drawn
        // as a red packet.
        try {
            // The meet tip is recognised by its meet_tips extension, not by its id.
            if (!StringUtils.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
        }
        if (MessageTypeUtil.shouldShowAsText(message)) {
            return message.getDirect() == 0 ? 0 : 1;
        }
        // Types 2 to 5 map straight to view types, received (direct 0) first: 2 gives 3 or 2, 3
        // gives 7 or 6, 4 gives 9 or 8, and 5 gives 5 or 4. -1 is a recall. Types 0 and 1 go on to
        // the extension checks, and unknown types are drawn as plain text.
        switch (message.getType()) {
            case -1:
                return 40;
            case 0:
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            case 2:
                return message.getDirect() == 0 ? 3 : 2;
            case 3:
                return message.getDirect() == 0 ? 7 : 6;
            case 4:
                return message.getDirect() == 0 ? 9 : 8;
            case 5:
                return message.getDirect() == 0 ? 5 : 4;
            default:
                return message.getDirect() == 0 ? 0 : 1;
        }
        // text messages: the view type depends on the extension fields
        if (message.containsKey("sensitive_hint")) {
            return 42;
        }
        if (message.containsKey("red_packet")) {
            return message.getDirect() == 0 ? 25 : 26;
        }
        if (message.containsKey("card")) {
            return message.getDirect() == 0 ? 23 : 24;
        }
        // sayHi counts only when its string value is not empty.
        if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {
            return message.getDirect() == 0 ? 20 : 21;
        }
        // encounter counts only when it parses to a non-empty object.
        if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null
                && message.getJsonObjectExt("encounter").length() > 0) {
            return message.getDirect() == 0 ? 18 : 19;
        }
        if (message.containsKey("sys_msg")) {
            return 27;
        }
        // In a group chat, a message with no sender uid is drawn as a group notice (22).
        if (message.getChat_type() == CHAT_TYPE_GROUP && TextUtils.isEmpty(message.getStringExt("from_uid"))) {
            return 22;
        }
        // showType maps pushes to holders: 100 to 35 (received text holder), 101 to 37, 200 to 36
        // (received picture holder), 201 to 38 and 300 to 39. Other values go on to the later
        // checks.
        if (message.containsKey("showType")) {
            int showType = message.getIntExt("showType");
            if (showType == 100) {
                return 35;
            }
            if (showType == 101) {
                return 37;
            }
            if (showType == 200) {
                return 36;
            }
            if (showType == 201) {
                return 38;
            }
            if (showType == 300) {
                return 39;
            }
        }
        if (message.containsKey("classify_temp")) {
            return 34;
        }
        if (message.containsKey("classify_info")) {
            return message.getDirect() == 0 ? 33 : 32;
        }
        if (message.containsKey("shareInfo")) {
            // shareType 5 gets the business card layout (30 or 31); any other share type gets the
            // plain share layout (28 or 29).
            if (message.getFastJsonObjectExt("shareInfo").getInteger("shareType").intValue() == 5) {
                return message.getDirect() == 0 ? 30 : 31;
            }
            return message.getDirect() == 0 ? 28 : 29;
        }
        // In a group chat, a group_notice value of 1 also gives a notice row.
        if (message.getChat_type() == CHAT_TYPE_GROUP && message.getIntExt("group_notice") == 1) {
            return 22;
        }
        return message.getDirect() == 0 ? 0 : 1;
    }

    /**
     * Asks the server whether picPath is already collected, then builds the menu from the reply.
     * Status 0 puts an add-to-expressions entry first; any other status shows quote, save and copy
     * only. A failure, or a reply without data, shows no menu.
     */
    public final void showExpressionMenu(View anchor, String picPath, QfMessage message) {
        ApiClient.getInstance().create(SmileDataApi.class).collectStatus(picPath).enqueue(new EntityCallback<BaseEntity<ExpressionCollectionState>>() {
            @Override
            public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable throwable, int i) {

            }

            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> collectionStateEntity) {
                List<ChatLongClickPopupWindow> listTemp = new ArrayList<>();

                if (collectionStateEntity.getData() != null) {
                    if (collectionStateEntity.getData().getStatus() == 0) {
                        ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getAppContext());
                        window.setDirection(1);
                        window.addItem(new AddEmojiMenuItem(picPath));
                        window.addItem(new ChatActivityAdapter.QuoteItem(message));
                        window.addItem(new SaveFileMenuItem(picPath));
                        window.addItem(new CopyItem2(message));
                        window.show(anchor);
                    } else {
                        ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getAppContext());
                        window.setDirection(1);
                        window.addItem(new ChatActivityAdapter.QuoteItem(message));
                        window.addItem(new SaveFileMenuItem(picPath));
                        window.addItem(new CopyItem2(message));
                        window.show(anchor);
                    }

                }

            }

            @Override
            public void onOtherRet(BaseEntity<ExpressionCollectionState> collectionStateEntity, int i) {

            }

            @Override
            public void onAfter() {

                
            }
        });


    }

    /**
     * Popup entry for an image; it hands picPath to collectExpression.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.Item {
        /**
         * Address handed to collectExpression when the entry is tapped.
         */
        public final String picPath;

        public AddEmojiMenuItem(String picPath) {
            this.picPath = picPath;
        }

        @Override
        @NonNull
        public String getText() {
            return "添加到表情";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectExpression(picPath);
                }
            };
        }
    }


    /**
     * Asks before resending. The dialog is shared, so both button listeners are set again each
     * time and act on this call's message and position; confirming runs sendMessage.
     */
    public final void showResendDialog(QfMessage message,int position) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                sendMessage(message,position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }


    /**
     * Shows the quoted-message strip when reference_message exists. The extension is parsed into a
     * QfMessage and shown as its from_nickname, a full-width colon, and MessageSummary's
     * description. A tap opens the quoted content according to its type; without the extension the
     * strip is hidden.
     */
    public final void bindReference(ViewGroup ll, QfMessage message) {
        if (message.containsKey("reference_message")) {
           QfMessage reference = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);

            ll.setVisibility(View.VISIBLE);
            TextView tv = ll.findViewById(R.id.tv_reference);
            String content = reference.getStringExt("from_nickname")+"："+MessageSummary.describe(reference);

            tv.setText(SmileUtils.getSmiledText(appContext, content, tv,R.color.color_15bfff));

            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type 2 opens the viewer on that one picture, 1 opens a classify link, a text
                    // dialog or a share link, 3 plays the voice, 5 opens the map, and 4 plays the
                    // video.
                    switch (reference.getType()){
                        case 2:
                            QfImageMessageContent imageMessageContent = (QfImageMessageContent) reference.getContentObject();
                            String path = imageMessageContent.getUrl();
                            ArrayList pre = new ArrayList<PhotoPreviewEntity>();
                            PhotoPreviewEntity photoPreviewEntity = new PhotoPreviewEntity();
                            photoPreviewEntity.src=path;
                            pre.add(photoPreviewEntity);
                            PhotoSeeAndSaveChatActivity.navToActivity(getAppContext(),pre, 0,true);


                            break;
                        case 1:
                            // Within type 1 the checks run in this order: classify_info first,
                            // then no shareInfo (the plain text dialog), then shareType 5, then
                            // any other share.
                            if (reference.containsKey("classify_info")) {
                                if (reference.containsKey("classify_info")) {
                                    JSONObject jsonObject = reference.getJsonObjectExt("classify_info");
                                    if (jsonObject != null) {
                                        String content = ""; //内容
                                        String imageUrl = "";
                                        String direct = "";
                                        try {
                                            if (jsonObject.has("classify_info_content")) {
                                                content = jsonObject.getString("classify_info_content");
                                            }
                                            if (jsonObject.has("classify_info_image")) {
                                                imageUrl = jsonObject.getString("classify_info_image");
                                            }
                                            if (jsonObject.has("classify_info_direct")) {
                                                direct = jsonObject.getString("classify_info_direct");
                                            }



                                            UrlRouter.open(getAppContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }


                            } else if (!reference.containsKey("shareInfo")) {
                                DisplayTextDialog dialog = new DisplayTextDialog();
                                dialog.text = reference.getContent();

                                dialog.show(activity.getSupportFragmentManager(), "");
                            } else if (reference.getFastJsonObjectExt("shareInfo").getInteger("shareType").intValue() == 5) {
                                if (reference.containsKey("shareInfo")) {
                                    JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                    String direct = "";
                                    try {
                                        if (jsonObject.has("shareDirect")) {
                                            direct = jsonObject.getString("shareDirect");
                                        }
                                        UrlRouter.open(getAppContext(), direct, false);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            } else if (reference.containsKey("shareInfo")) {
                                    JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                    if (jsonObject != null) {
                                        String title = ""; //标题
                                        String content = ""; //内容
                                        String imageUrl = "";
                                        String direct = "";
                                        String url = "";

                                        try {
                                            if (jsonObject.has("shareTitle")) {
                                                title = jsonObject.getString("shareTitle");
                                            }
                                            if (jsonObject.has("shareContent")) {
                                                content = jsonObject.getString("shareContent");
                                            }
                                            if (jsonObject.has("shareImageURL")) {
                                                imageUrl = jsonObject.getString("shareImageURL");
                                            }
                                            if (jsonObject.has("shareDirect")) {
                                                direct = jsonObject.getString("shareDirect");
                                            }
                                            if (jsonObject.has("shareURL")) {
                                                url = jsonObject.getString("shareURL");
                                            }
                                            if (!TextUtils.isEmpty(content)) {
                                                title = content;
                                            }


                                            // Other shares open shareDirect, falling back to
                                            // shareURL when it is empty.
                                            if (TextUtils.isEmpty(direct)) {
                                                direct = url;
                                            }

                                            UrlRouter.open(getAppContext(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                            }

                            break;
                        case 3:
                            // The quoted voice replays through its row's player when that row has
                            // been bound. Otherwise it is downloaded and played once by a separate
                            // MediaPlayer.
                            if (downloadTasks.containsKey(reference.getId())){
                                VoiceMessagePlayer voicePlayer = downloadTasks.get(reference.getId());
                                // The stored player is marked playing and then started directly.
                                voicePlayer.setPlaying(true);
                                voicePlayer.start();
                            }else {
                                VoiceDownloader.INSTANCE.downloadVoice(reference, new DownloadListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onProgress(int i) {

                                    }

                                    @Override
                                    public void onSuccess(@NonNull String s) {
                                        // Audio focus is requested for the top activity before
                                        // playback starts.
                                        AudioHelper.INSTANCE.requestAudioFocus(ActivityUtils.getTopActivity());
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(s);
                                            // prepare runs synchronously, so playback starts only
                                            // once the file is ready.
                                            mediaPlayer.prepare();
                                            mediaPlayer.start(); // Start playback

                                            // Release the player when playback completes
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mediaPlayer) {
                                                    mediaPlayer.release();

                                                }
                                            });


                                        } catch (IOException e) {
                                            // A file that cannot be set as the data source or
                                            // prepared is not played, and its player is released.
                                            mediaPlayer.release();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull String s) {

                                    }
                                });

                            }
                            break;
                        case 5:
                            QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) reference.getContentObject();
                            String address = locationMessageContent.getAddress();
                            double lng = locationMessageContent.getLng();
                            double lat = locationMessageContent.getLat();
                            // The quoted location opens the map chooser with latitude then
                            // longitude as strings; the callback ignores the result.
                            MapLauncher.chooseLocation(getAppContext(), lat + "", lng + "", address, true, "聊天发送位置信息", new GetDataListener() {
                                @Override
                                public void getData(Object o) {
                                    MapAddressResultData data = (MapAddressResultData) o;
                                }

                                public void onAddressResult(MapAddressResultData data) {
                                }
                            });
                            break;
                        case 4:
                            QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) reference.getContentObject();
                            // Opens the quoted video with the same extras the video rows use.
                            Intent intent = new Intent(activity, VideoPlayActivity.class);

                            intent.putExtra("video_path", qfVideoMessageContent.getUrl());
                            intent.putExtra("show_long_click_dialog", false);
                            intent.putExtra("cover_url", qfVideoMessageContent.getCover());
                            intent.putExtra("width", qfVideoMessageContent.getWidth());
                            intent.putExtra("height", qfVideoMessageContent.getHeight());
                            intent.putExtra("no_loop", false);
                            activity.startActivity(intent);
                            break;

                    }



                }
            });





        } else {
            ll.setVisibility(View.GONE);
        }



    }

    public static class ItemHint_ViewHolder extends BaseView {
        public TextView title;
        public TextView content;

        public ItemHint_ViewHolder(@NonNull View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_hint_title);
            content = (TextView) view.findViewById(R.id.tv_hint_content);
        }
    }

    /**
     * Sensitive-content hint (view type 42), showing the title and des keys of the sensitive_hint
     * JSON.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ChatActivityAdapter.ItemHint_ViewHolder viewHolder;
        viewHolder = (ChatActivityAdapter.ItemHint_ViewHolder) holder;
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject( message.getStringExt("sensitive_hint"));
        viewHolder.title.setText(jsonObject.getString("title"));
        viewHolder.content.setText(jsonObject.getString("des"));
    }


    /**
     * Sorts in place by send time, oldest first. Collections.sort is stable, so messages with
     * equal send times keep their current order.
     */
    public void sortMessages(List<QfMessage> list) {
        Collections.sort(list, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage o1, QfMessage o2) {
                if (o1.getSend_time() > o2.getSend_time()) {
                    return 1;
                } else if (o1.getSend_time() == o2.getSend_time()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });


    }
    public final List<String> extraIdList = new ArrayList<>();
    public String targetId;
    public String targetName;
    public boolean enabled;
    public float scale;
    public final static int TYPE_2 = 2;

    public final static int TYPE_12 = 12;
    /**
     * Loads the signed-in user's avatar and makes a tap open that user's profile. Most sent rows
     * use this, and most received rows use the two-argument overload.
     */
    public final void bindAvatar(ImageView userHeadImage) {
        com.cyrofen.base.util.ImageLoader.INSTANCE.load(userHeadImage, Uri.parse(""+avatarUrl));
        userHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                intent.putExtra("uid", ""+UserManager.getInstance().getUid());
                appContext.startActivity(intent);
            }
        });

    }
    /**
     * Adds the picture URL to the user's expression collection. Success shows a toast; failures
     * show nothing.
     */
    public final void collectExpression(String url) {
        ApiClient.getInstance().create(SmileDataApi.class).collect(url).enqueue(new EntityCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable throwable, int i) {

            }

            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> everyBigSmileExpressionBaseEntity) {
                Toast.makeText(getAppContext(),"收藏成功",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> baseEntity, int i) {

            }

            @Override
            public void onAfter() {

                
            }
        });
    }


    /**
     * Saves the picture through SaveImageUtils, which handles the storage permission. Success and
     * error both show a toast, the error with its reason.
     */
    public final void saveImageToAlbum(String url) {
        SaveImageUtils.saveImageWithPermission(url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String string) {
                Toast.makeText(getAppContext(),"保存成功",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String reason) {
                Toast.makeText(getAppContext(),reason,Toast.LENGTH_LONG).show();
            }
        });

    }
    public static final int TYPE_RECEIVE_TEXT = 0;
    public static final int TYPE_SEND_TEXT = 1;
    public static final int TYPE_SEND_PICTURE = 2;
    public static final int TYPE_RECEIVE_PICTURE = 3;
    public static final int TYPE_SEND_VIDEO = 4;
    public static final int TYPE_RECEIVE_VIDEO = 5;
    public static final int TYPE_SEND_VOICE = 6;
    public static final int TYPE_RECEIVE_VOICE = 7;

    /**
     * Holds a notice text and its time label.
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
     * Received share (view type 28). The shareInfo keys are optional; an empty content shows
     * 点击查看详情 (tap for details), and a missing picture shows the launcher icon. The quote and copy
     * menu is set even when shareInfo is missing.
     */
    public final void bindReceivedChatShare(RecyclerView.ViewHolder holder, final int pos, final QfMessage message) {
        ImageOptions iconOptions;
        ImageOptions imageOptions;
        try {
            ReceiveShareHolder shareHolder = (ReceiveShareHolder) holder;
            bindTimestamp(shareHolder.timestamp, pos);
            bindAvatar(message, shareHolder.userhead);
            bindNickname(message, shareHolder.receiveName);
            String shareTitle = "";
            String shareContent = "";
            String shareImageUrl = "";
            String shareDirect = "";
            String shareUrl = "";
            try {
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
                    shareHolder.tvShareTitle.setText(shareTitle);
                    shareHolder.tvShareContent.setText(shareContent);
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = shareHolder.smvImage;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        imageOptions = newBuilder.build();
                        imageLoader.displayImage(imageView, shareImageUrl, imageOptions);
                    } else {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = shareHolder.smvImage;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        iconOptions = newBuilder.build();
                        imageLoader.displayImageResource(imageView, R.mipmap.ic_launcher, iconOptions);
                    }
                    final String directLink = shareDirect;
                    final String shareLink = shareUrl;
                    shareHolder.cl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The direct link wins over the share URL when present
                            if (TextUtils.isEmpty(directLink)) {
                                UrlRouter.openUrl(getAppContext(), shareLink, false);
                                return;
                            }
                            UrlRouter.openUrl(getAppContext(), directLink, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }
            shareHolder.cl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getAppContext());
                    window.setSide(1);
                    window.addItem(new QuoteItem(message));
                    window.addItem(new CopyItem2(message));
                    window.showAt(shareHolder.cl);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sent share (view type 29). It parses like the received share and adds read labels, the send
     * status, an avatar tap that opens the signed-in user's profile, and recall in the menu.
     */
    public final void bindSentChatShare(RecyclerView.ViewHolder holder, final int pos, final QfMessage message) {
        ImageOptions iconOptions;
        ImageOptions imageOptions;
        try {
            ItemSentShare_ViewHolder shareHolder = (ItemSentShare_ViewHolder) holder;
            bindTimestamp(shareHolder.timestamp, pos);
            bindAvatar(shareHolder.userHead);
            updateReadStatus(shareHolder.ack, shareHolder.delivered, message);
            updateSendStatus(pos, shareHolder.sendingProgress, shareHolder.msgStatus);
            String shareTitle = "";
            String shareContent = "";
            String shareImageUrl = "";
            String shareDirect = "";
            String shareUrl = "";
            try {
                JSONObject shareInfo = null;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                if (shareInfo != null) {
                    shareTitle = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    shareContent = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                    shareImageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";
                    shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    shareUrl = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";
                    if (TextUtils.isEmpty(shareContent)) {
                        shareContent = "点击查看详情";
                    }
                    shareHolder.shareTitle.setText(shareTitle);
                    shareHolder.shareContent.setText(shareContent);
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = shareHolder.image;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        imageOptions = newBuilder.build();
                        imageLoader.displayImage(imageView, shareImageUrl, imageOptions);
                    } else {
                        ImageLoader imageLoader = ImageLoader.INSTANCE;
                        ImageView imageView = shareHolder.image;
                        ImageOptions.ImageOptionsBuilder newBuilder = ImageOptions.DEFAULT.newBuilder();
                        newBuilder.errorRes = R.color.color_c3c3c3;
                        newBuilder.errorDrawable = null;
                        newBuilder.placeholderRes = R.color.color_c3c3c3;
                        newBuilder.placeholderDrawable = null;
                        iconOptions = newBuilder.build();
                        imageLoader.displayImageResource(imageView, R.mipmap.ic_launcher, iconOptions);
                    }
                    final String directLink = shareDirect;
                    final String shareLink = shareUrl;
                    shareHolder.sentPicRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The direct link wins over the share URL when present
                            if (TextUtils.isEmpty(directLink)) {
                                UrlRouter.openUrl(getAppContext(), shareLink, false);
                                return;
                            }
                            UrlRouter.openUrl(getAppContext(), directLink, false);
                        }
                    });
                }
            } catch (JSONException e) {
            }
            shareHolder.userHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                    appContext.startActivity(intent);
                }
            });
            shareHolder.sentPicRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getAppContext());
                    window.setSide(2);
                    window.addItem(new QuoteItem(message));
                    window.addItem(new CopyItem2(message));
                    window.addItem(new RecallItem(message));
                    window.showAt(shareHolder.sentPicRow);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches on the holder class rather than the view type. No holder class here extends
     * another, so each holder reaches exactly one binder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QfMessage message = this.messages.get(position);
        // The meet tip shows a fixed HTML warning in grey with its key phrase in red. This branch
        // does not return, but no later branch matches this holder.
        if (holder instanceof ItemTips_ViewHolder) {
            ItemTips_ViewHolder itemTips_ViewHolder = (ItemTips_ViewHolder) holder;
            Spanned spanned = Html.fromHtml("<font color='#666666'>在交友过程中，" +
                    "需注意</font><font color='#FF3939'>资金财产安全</font><font color='#666666'>。" +
                    "若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！" +
                    "</font>");
            itemTips_ViewHolder.tips.setText(spanned);
        }
        if (holder instanceof SentTextViewHolder) {
            bindSentTextMessage(holder, position, message);
            return;
        }
        if (holder instanceof ReceivedMessageViewHolder) {
            bindTextMessage(holder, position, message);
            // Most received kinds call markMessageRead after binding. Sent kinds, received voice
            // and video, recall, group, push and hint rows do not.
            markMessageRead(message);
            return;
        }
        if (holder instanceof SentPictureViewHolder) {
            bindSentPicture(holder, position, message);
            return;
        }
        if (holder instanceof ReceivedPictureViewHolder) {
            bindReceivedPicture(holder, position, message);
            markMessageRead(message);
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
            markMessageRead(message);
            return;
        }
        if (holder instanceof ItemRecall_ViewHolder) {
            bindRecall(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveRedPacketHolder) {
            bindRedPacket(holder, position, message);
            markMessageRead(message);
            return;
        }
        if (holder instanceof SendRedPacketHolder) {
            bindSendRedPacket(holder, position, message);
            return;
        }
        if (holder instanceof ReceivePictureHolder) {
            bindSayHiMessage(holder, position, message);
            markMessageRead(message);
            return;
        }
        if (holder instanceof SendPictureHolder) {
            bindPairCard(holder, position, message);
            return;
        }
        if (holder instanceof PairCardHolder) {
            bindEncounterReceive(holder, position, message);
            markMessageRead(message);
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
        if (holder instanceof ItemGroupNoticeSecond_ViewHolder) {
            bindGroupNotice(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveGiftHolder) {
            bindCardMessage(holder, position, message);
            markMessageRead(message);
            return;
        }
        if (holder instanceof SendGiftHolder) {
            bindCardMessageAlt(holder, position, message);
            return;
        }
        if (holder instanceof ReceiveShareHolder) {
            bindReceivedChatShare(holder, position, message);
            markMessageRead(message);
            return;
        }
        if (holder instanceof ItemSentShare_ViewHolder) {
            bindSentChatShare(holder, position, message);
            return;
        }
        if (holder instanceof ItemReceivedPicture_ViewHolder) {
            bindShareCardLeft(holder, position, message);
            markMessageRead(message);
            return;
        }
        if (holder instanceof ItemSentText_ViewHolder) {
            bindShareCardRight(holder, position, message);
            return;
        }
        if (holder instanceof ItemSentButton_ViewHolder) {
            bindClassify(holder, position, message);
            return;
        }
        if (holder instanceof ClassifyViewHolder) {
            bindClassifyMessage(holder, position, message);
            markMessageRead(message);
            return;
        }
        if (holder instanceof ItemSentClassify_ViewHolder) {
            bindClassifyOwnMessage(holder, position, message);
            return;
        }
        if (holder instanceof ItemTemplate_ViewHolder) {
            bindServicePushTemplate(holder, position, message);
            return;
        }
        if (holder instanceof ItemMixed_ViewHolder) {
            bindServicePush(holder, position, message);
            return;
        }
        if (holder instanceof ItemKeyWordReply_ViewHolder) {
            bindKeyWordReply(holder, position, message);
        } else if (holder instanceof ItemHint_ViewHolder) {
            bindSensitiveHint(holder, position, message);
        }
    }

    /**
     * Inflates the layout for a view type number without attaching it to parent, as RecyclerView
     * requires. 16, 17, -1 and any unlisted number return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            // Text pushes (showType 100) reuse the received text layout; bindTextMessage tells the
            // two apart by view type.
            case 35:
                return new ReceivedMessageViewHolder(this.inflater.inflate(R.layout.row_received_message, parent, false));
            case 1:
                return new SentTextViewHolder(this.inflater.inflate(R.layout.row_sent_message, parent, false));
            case 2:
                return new SentPictureViewHolder(this.inflater.inflate(R.layout.row_sent_picture, parent, false));
            case 3:
            // Picture pushes (showType 200) reuse the received picture layout.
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
                return new ItemGroupNoticeSecond_ViewHolder(this.inflater.inflate(R.layout.row_hint_red_packet, parent, false));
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
    public static final int VIEW_TYPE_TWO = 2;
    public String currentUid;
    public final String targetAvatar;
    public String targetUid;
    /**
     * -1 means a user chat. A value of 0 or more makes tapping a received avatar open
     * ServiceDetailActivity for this id.
     */
    public int serviceId = -1;

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Save entry for a video: saveVideoFile downloads the content's URL under a new timestamped
     * name.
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
                    QfVideoMessageContent mediaContent = (QfVideoMessageContent) message.getContentObject();
                    String videoUrl = mediaContent.getUrl();
                    String fileName = "qf_im_video_" + System.currentTimeMillis();
                    saveVideoFile(videoUrl, fileName);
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
     * Received business card (view type 30) from shareInfo. is_user 1, or a missing key, labels it
     * a personal card, and any other value a company card. A tap opens shareDirect, and the menu
     * offers quote and delete.
     */
    public final void bindShareCardLeft(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            ItemReceivedPicture_ViewHolder contentHolder = (ItemReceivedPicture_ViewHolder) holder;
            bindTimestamp(contentHolder.timestamp, pos);
            bindAvatar(message, contentHolder.userHead);
            bindNickname(message, contentHolder.receiveName);

            try{
                if(message.containsKey("shareInfo")){

                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");

                    if(shareInfo!=null){
                        String shareTitle = shareInfo.has("shareTitle")?shareInfo.getString("shareTitle") : "";
                        String shareImageURL = shareInfo.has("shareImageURL")?shareInfo.getString("shareImageURL") : "";
                        int is_user = shareInfo.has("is_user")?shareInfo.getInt("is_user") : 1; //1为个人名片 2为企业名片
                        if (is_user == 1){
                            contentHolder.userName.setText("个人名片");
                        }else {
                            contentHolder.userName.setText("企业名片");
                        }
                        String shareDirect = shareInfo.has("shareDirect")?shareInfo.getString("shareDirect") : "";
                        contentHolder.msg.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadUrl(contentHolder.avatar, shareImageURL, options.build());
                        }else {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            ImageLoader.INSTANCE.loadResource(contentHolder.avatar, R.mipmap.ic_launcher, options.build());
                        }
                        contentHolder.picRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.open(getContext(),shareDirect,false);
                            }
                        });
                    }
                }
            } catch (JSONException jsonException) {
            }
            contentHolder.picRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                    popupWindow.setDirection(1);
                    popupWindow.addItem(new QuoteItem(message));
                    popupWindow.addItem(new DeleteItem(message));
                    popupWindow.show(contentHolder.picRow);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sent business card (view type 31): parsed like the received one, plus the send status and
     * recall.
     */
    public final void bindShareCardRight(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            ItemSentText_ViewHolder textContentHolder = (ItemSentText_ViewHolder) holder;
            bindTimestamp(textContentHolder.timestamp, pos);
            bindAvatar(textContentHolder.userHead);
            updateSendStatus(pos, textContentHolder.sendingProgress, textContentHolder.msgStatus);
            try{
                if(message.containsKey("shareInfo")){

                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");

                    if(shareInfo!=null){
                        String shareTitle = shareInfo.has("shareTitle")?shareInfo.getString("shareTitle") : "";
                        String shareImageURL = shareInfo.has("shareImageURL")?shareInfo.getString("shareImageURL") : "";
                        int is_user = shareInfo.has("is_user")?shareInfo.getInt("is_user") : 1; //1为个人名片 2为企业名片
                        if (is_user == 1){
                            textContentHolder.userName.setText("个人名片");
                        }else {
                            textContentHolder.userName.setText("企业名片");
                        }
                        String shareDirect = shareInfo.has("shareDirect")?shareInfo.getString("shareDirect") : "";
                        textContentHolder.msg.setText(shareTitle);
                        if (!TextUtils.isEmpty(shareImageURL)) {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            ImageLoader.INSTANCE.loadUrl(textContentHolder.avatar, shareImageURL, options.build());
                        }else {
                            ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                            options.errorResId = R.color.color_c3c3c3;
                            options.errorDrawable = null;
                            options.placeholderResId = R.color.color_c3c3c3;
                            options.placeholderDrawable = null;
                            ImageLoader.INSTANCE.loadResource(textContentHolder.avatar, R.mipmap.ic_launcher, options.build());
                        }
                        textContentHolder.sentPicRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.open(getContext(),shareDirect,false);
                            }
                        });
                    }
                }
            } catch (JSONException jsonException) {
            }
            textContentHolder.sentPicRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                    popupWindow.setDirection(2);
                    popupWindow.addItem(new QuoteItem(message));
                    popupWindow.addItem(new DeleteItem(message));
                    popupWindow.addItem(new RecallItem(message));
                    popupWindow.show(textContentHolder.sentPicRow);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Pushed template (view type 37) from showData. Its settings fill the nested list, which is
     * hidden when there are none. The content's top margin is 0 when the list is hidden and the
     * dimension value otherwise. With a url, the divider and detail row show and a tap anywhere on
     * the item opens it.
     */
    public final void bindServicePushTemplate(RecyclerView.ViewHolder viewHolder, int pos, QfMessage message) {
        ItemTemplate_ViewHolder templateHolder = (ItemTemplate_ViewHolder) viewHolder;
        bindTimestamp(templateHolder.timestamp, pos);
        String showData = message.getStringExt("showData");

        ServicePushTemplateEntity template = JSON.parseObject(showData, ServicePushTemplateEntity.class);
        templateHolder.title.setText(template.getTitle());
        templateHolder.date.setText(template.getDate());
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            templateHolder.recyclerView.setVisibility(View.VISIBLE);
            templateHolder.getTemplateAdapter().setData(template.getSetting());
        } else {
            templateHolder.recyclerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(template.getContent())) {
            templateHolder.content.setVisibility(View.VISIBLE);
            templateHolder.content.setText(template.getContent());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) templateHolder.content.getLayoutParams();
            if (templateHolder.recyclerView.getVisibility() == View.GONE) {
                params.topMargin = 0;
            } else {
                params.topMargin = (int) (ResUtils.getDimension(R.dimen.template_content_margin_top));
            }
        } else {
            templateHolder.content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(template.getUrl())) {
            templateHolder.divider.setVisibility(View.VISIBLE);
            templateHolder.detailRow.setVisibility(View.VISIBLE);
            templateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open(getContext(), template.getUrl(), false);

                }
            });
        } else {
            templateHolder.divider.setVisibility(View.GONE);
            templateHolder.detailRow.setVisibility(View.GONE);
        }
    }

    /**
     * Received text (view types 0 and 35). A message LimitedMessageChecker flags shows limitedStr,
     * or the fallback 暂不支持此类型消息 (message type not yet supported), instead of its text. Names in
     * the redirct array then become links, and text selection and the quote strip are attached.
     */
    public final void bindTextMessage(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            ReceivedMessageViewHolder textHolder = (ReceivedMessageViewHolder) holder;
            bindTimestamp(textHolder.timestampText, pos);
            bindAvatar(message, textHolder.userHeadImage);
            bindNickname(message, textHolder.receiveNameText);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String text = "";
            // view type 0 is a plain text message, the others carry a service push text
            if (getItemViewType(pos) == 0) {
                // Content that is not text leaves the text empty.
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    QfTextMessageContent textContent = (QfTextMessageContent) message.getContentObject();
                    text = textContent.getMessageText();
                }
            } else {
                String showData = message.getStringExt("showData");
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(showData, ServicePushTextEntity.class);
                text = servicePushTextEntity.getContent();
            }
            if (LimitedMessageChecker.isLimited(message)) {
                String limitedText = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedText)) {
                    limitedText = "暂不支持此类型消息";
                }
                // Limited text gets emoji only, without the link colour.
                spannable = SmileUtils.getSmiledText(appContext, limitedText);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, text, textHolder.contentText, R.color.color_15bfff);
            }
            JSONArray redirct = null;
            try {
                redirct = message.getJsonArrayExt("redirct");
            } catch (Exception exception) {
            }
            if (redirct != null) {
                try {
                    List<ChatAdminDirectEntity> chatAdminDirectEntities = JSON.parseArray(redirct.toString(), ChatAdminDirectEntity.class);
                    for (ChatAdminDirectEntity chatAdminDirectEntity : chatAdminDirectEntities) {
                        SpanLinkUtil.addLink(appContext, textHolder.contentText, spannable, chatAdminDirectEntity.getRedirect_name(), chatAdminDirectEntity.getRedirct_url(), R.color.color_15bfff);
                    }
                } catch (Exception e) {
                }
            }

            // SPANNABLE keeps the text as a Spannable, so the selection helper can add spans to it
            // later.
            textHolder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            setupTextSelection(message, textHolder.contentText, pos, false);
            bindReference(textHolder.referenceLayout, message);
        } catch (Exception e) {
        }
    }

    /**
     * Sent text (view type 1). Text that matches one of the file, map, picture, voice or video
     * resource strings, read as a whole-string regular expression, has that string replaced by the
     * replace_chat_error resource. Limited messages show limitedStr or the fallback, and other
     * text gets emoji and links in the sent-bubble colour. The content is cast without a check, so
     * content that is not text ends the bind in the catch.
     */
    public final void bindSentTextMessage(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            SentTextViewHolder sendTextViewHolder = (SentTextViewHolder) holder;
            bindTimestamp(sendTextViewHolder.timeText, pos);
            bindAvatar(sendTextViewHolder.headImage);
            updateReadStatus(sendTextViewHolder.ackText, sendTextViewHolder.deliveredText, message);
            updateSendStatus(pos, sendTextViewHolder.sendingProgress, sendTextViewHolder.sendFailImage);
            bindReference(sendTextViewHolder.referenceLayout, message);
            SpannableStringBuilder spannable;
            String originText = "";
            QfTextMessageContent textMessageContent = (QfTextMessageContent) message.getContentObject();
            originText = textMessageContent.getMessageText();
            if (originText.matches(appContext.getResources().getString(R.string.chat_file))) {
                String replacedText = originText.replace(appContext.getResources().getString(R.string.chat_file), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, replacedText);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_map))) {
                String replacedText = originText.replace(appContext.getResources().getString(R.string.chat_map), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, replacedText);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_picture))) {
                String replacedText = originText.replace(appContext.getResources().getString(R.string.chat_picture), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, replacedText);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_voice))) {
                String replacedText = originText.replace(appContext.getResources().getString(R.string.chat_voice), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, replacedText);
            } else if (originText.matches(appContext.getResources().getString(R.string.chat_video))) {
                String replacedText = originText.replace(appContext.getResources().getString(R.string.chat_video), appContext.getResources().getString(R.string.replace_chat_error));
                spannable = SmileUtils.getSmiledText(appContext, replacedText);
            } else if (LimitedMessageChecker.isLimited(message)) {
                String limitedText = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedText)) {
                    limitedText = "暂不支持此类型消息";
                }
                spannable = SmileUtils.getSmiledText(appContext, limitedText);
            } else {
                spannable = SmileUtils.getSmiledText(appContext, originText, sendTextViewHolder.contentText, R.color.color_b0edff);
            }
            sendTextViewHolder.contentText.setText(spannable, TextView.BufferType.SPANNABLE);
            setupTextSelection(message, sendTextViewHolder.contentText, pos, true);
        } catch (Exception e) {
        }
    }

    public final void bindTimeView(TextView view, int pos) {
        bindTimestamp(view, pos);
    }

    /**
     * Avatar of a received row: single chats with a known target avatar show it, and other rows
     * show the message's from_avatar. A tap opens the sender's profile, or the service page when
     * serviceId is 0 or more. A long press in a chat that is not single passes the sender to the @
     * listener, and the press is always consumed.
     */
    public final void bindAvatar(QfMessage message, ImageView target) {
        String from_avatar = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(targetAvatar) && message.getChat_type() == 1) {
            AvatarLoader.INSTANCE.loadAvatar(target, Uri.parse("" + targetAvatar));
        } else {
            AvatarLoader.INSTANCE.loadAvatar(target, Uri.parse("" + from_avatar));
        }
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a negative service id means an ordinary user chat
                if (serviceId < 0) {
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
                if (message.getChat_type() != 1) {
                    String nickname = message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (actionListener != null) {
                        actionListener.onAt(uid, nickname);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Received video (view type 9). The cover loads into tv, which is shown while iv is hidden;
     * the duration and size are set only when positive. A tap calls markMessageRead and opens
     * VideoPlayActivity without looping, and the menu offers save, quote and delete.
     */
    public final void bindVideoMessage(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        ReceiveMediaHolder mediaHolder = (ReceiveMediaHolder) holder;
        bindTimestamp(mediaHolder.timestamp, pos);
        bindAvatar(message, mediaHolder.userhead);
        bindNickname(message, mediaHolder.receiveName);
        mediaHolder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getContext());
                popupWindow.setDirection(1);
                popupWindow.addItem(new SaveVideoItem(message));
                popupWindow.addItem(new QuoteItem(message));
                popupWindow.addItem(new DeleteItem(message));
                popupWindow.show(mediaHolder.iv);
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
        // The length is truncated to whole units before formatting, so 12.7 formats as 12.
        if (videoTimeLength > 0) {
            String duration = TimeFormatter.formatDuration((int) (videoTimeLength));
            mediaHolder.durationTextView.setText(duration);
        }
        if (size > 0) {
            String binarySize = FileSizeFormatter.formatSize(size);
            mediaHolder.sizeTextView.setText(binarySize);
        }

        mediaHolder.iv.setVisibility(View.GONE);
        mediaHolder.tv.setVisibility(View.VISIBLE);

        videoCoverUrl = Uri.parse(cover);
        ImageOptions.Builder options = ImageOptions.Companion.withPlaceholder(placeholderDrawable);
        options.errorDrawable = placeholderDrawable;
        options.errorResId = 0;
        options.cornerRadius(3);
        ImageLoader.INSTANCE.loadUri(mediaHolder.tv, videoCoverUrl, options.build());

        mediaHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", url);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", cover);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                markMessageRead(message);
                activity.startActivity(intent);
            }
        });
    }
    public static final int MESSAGE_VIEW_TYPE = 2;


    public final void bindVideoViewHolder(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        SendMediaHolder sendMediaHolder = (SendMediaHolder) holder;
        bindTimestamp(sendMediaHolder.timestamp, position);
        bindAvatar(sendMediaHolder.userhead);
        updateReadStatus(sendMediaHolder.ackTextView, sendMediaHolder.deliveredTextView, message);

        QfVideoMessageContent qfVideoMessageContent = (QfVideoMessageContent) message.getContentObject();

        String localPath = qfVideoMessageContent.getLocal_path();
        String localCover = qfVideoMessageContent.getLocal_cover();
        String url = qfVideoMessageContent.getUrl();
        String cover = qfVideoMessageContent.getCover();
        float videoLength = qfVideoMessageContent.getLength();
        long videoSize = qfVideoMessageContent.getSize();

        sendMediaHolder.iv.setVisibility(View.GONE);
        sendMediaHolder.tv.setVisibility(View.VISIBLE);

        Uri coverUri;
        if (!TextUtils.isEmpty(localCover)) {
            coverUri = Uri.parse("file://" + ImageUtils.escapeHash(localCover));
        } else {
            coverUri = Uri.parse(cover);
        }
        ImageOptions.Builder optionsBuilder = ImageOptions.Companion.withPlaceholder(placeholderDrawable);
        optionsBuilder.errorDrawable = placeholderDrawable;
        optionsBuilder.fadeDuration = 0;
        optionsBuilder.radius(3);
        ImageLoader.INSTANCE.loadImage(sendMediaHolder.tv, coverUri, optionsBuilder.build());

        sendMediaHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = localPath;
                String fallbackCoverUri = localCover;

                if (TextUtils.isEmpty(path)) {
                    path = url;
                }

                if (TextUtils.isEmpty(fallbackCoverUri)) {
                    fallbackCoverUri = cover;
                }

                Intent videoActivity = new Intent(activity, VideoPlayActivity.class);
                videoActivity.putExtra("video_path", path);
                videoActivity.putExtra("show_long_click_dialog", false);
                videoActivity.putExtra("cover_url", fallbackCoverUri);
                videoActivity.putExtra("width", qfVideoMessageContent.getWidth());
                videoActivity.putExtra("height", qfVideoMessageContent.getHeight());
                videoActivity.putExtra("no_loop", false);

                activity.startActivity(videoActivity);
            }
        });

        if (videoLength > 0) {
            String lengthString = TimeFormatter.formatDuration((int) videoLength);
            sendMediaHolder.durationTextView.setText(lengthString);
        }

        if (videoSize > 0) {
            String sizeString = FileSizeFormatter.formatSize(videoSize);
            sendMediaHolder.sizeTextView.setText(sizeString);
        }

        sendMediaHolder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow chatLongClickPopupWindow = ChatLongClickPopupWindow.create(getAppContext());
                chatLongClickPopupWindow.setType(2);
                chatLongClickPopupWindow.addItem(new QuoteItem(message));
                chatLongClickPopupWindow.addItem(new CopyItem2(message));
                chatLongClickPopupWindow.addItem(new RecallItem(message));
                chatLongClickPopupWindow.show(sendMediaHolder.iv);

                return true;
            }
        });

        updateSendStatus(position, sendMediaHolder.loadingBar, sendMediaHolder.statusImageView);

        if (message.getSend_status() == 1) {
            sendMediaHolder.read.setVisibility(View.VISIBLE);
            sendMediaHolder.read.setText("0%");

            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String message) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMediaHolder.loadingBar.setVisibility(View.GONE);
                            sendMediaHolder.read.setVisibility(View.GONE);
                            sendMediaHolder.statusImageView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(final int progress) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextAppendUtil.appendAndSet(new StringBuilder(), progress, "%", sendMediaHolder.read);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMediaHolder.loadingBar.setVisibility(View.GONE);
                            sendMediaHolder.read.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            sendMediaHolder.read.setVisibility(View.GONE);
        }
    }


    /**
     * Received voice (view type 7). Each bind makes a fresh VoiceMessagePlayer, stores it under
     * the message id for quote replays, and sets it as the bubble's click handler. The bubble
     * animates when getTitle equals this id, and the unread dot shows until the content is
     * listened. download_status 0 or 3 starts a download, 1 shows the spinner, and other values
     * leave the spinner as the recycled row had it.
     */
    public final void bindReceivedVoiceViewHolder(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final ItemVoice_ReceivedViewHolder msgHolder = (ItemVoice_ReceivedViewHolder) holder;

        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), msgHolder);
        }

        bindTimestamp(msgHolder.timestampText, position);
        bindAvatar(message, msgHolder.userHeadImage);
        bindNickname(message, msgHolder.receiveNameText);

        // The avatar moves down 7dp when the sender's name shows above the bubble, and back to 0
        // when the name is hidden.
        if (msgHolder.receiveNameText.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) msgHolder.userHeadImage.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 7f);
        } else {
            ((RelativeLayout.LayoutParams) msgHolder.userHeadImage.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 0f);
        }

        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) message.getContentObject();
        int length = qfVoiceMessageContent.getLength();

        if (length > 0) {
            // The length is shown with a trailing double quote mark, so 12 shows as 12".
            ChatTimeFormatter.setTextWithSuffix(length, "\"", msgHolder.lengthText);
            msgHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            msgHolder.lengthText.setVisibility(View.INVISIBLE);
        }

        boolean listened = qfVoiceMessageContent.getListened();
        // The player's last argument is true only for a voice that has not been listened yet.
        boolean manualPositioning = !listened;
        VoiceMessagePlayer myOnClick = new VoiceMessagePlayer(message, msgHolder.voiceImage, msgHolder.unreadVoiceImage, ChatActivityAdapter.this, manualPositioning);
        // Removing and then putting leaves this bind's player as the map entry.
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

        if (getTitle() != null && getTitle().equals(message.getId())) {
            msgHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
            AnimationDrawable voicePlay = (AnimationDrawable) msgHolder.voiceImage.getDrawable();
            voicePlay.start();
        } else {
            msgHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }

        if (qfVoiceMessageContent.getListened()) {
            msgHolder.unreadVoiceImage.setVisibility(View.INVISIBLE);
        } else {
            msgHolder.unreadVoiceImage.setVisibility(View.VISIBLE);
        }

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
     * Sent voice (view type 6). setVoiceBubbleWidth sets the bubble width from the length, and a
     * fresh VoiceMessagePlayer per bind replaces the map entry for this id.
     */
    public final void bindSentVoiceViewHolder(RecyclerView.ViewHolder holder, int position, final QfMessage message) {
        final SentVoiceViewHolder sentVoiceViewHolder = (SentVoiceViewHolder) holder;

        bindTimestamp(sentVoiceViewHolder.timeText, position);
        bindAvatar(sentVoiceViewHolder.headImage);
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

        if (getTitle() != null && getTitle().equals(message.getId())) {
            sentVoiceViewHolder.voiceImage.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            AnimationDrawable voicePlay = (AnimationDrawable) sentVoiceViewHolder.voiceImage.getDrawable();

            voicePlay.start();
        } else {
            sentVoiceViewHolder.voiceImage.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }

        updateSendStatus(position, sentVoiceViewHolder.sendingProgress, sentVoiceViewHolder.statusImage);

        // refreshData collapses requests, so rapid progress ticks cost at most one waiting
        // refresh.
        if (message.getSend_status() == 1) {
            // Every callback, including each progress tick, only calls refreshData and never
            // touches this holder's views directly.
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String message) {
                    refreshData();
                }

                @Override
                public void onProgress(int progress) {
                    refreshData();
                }

                @Override
                public void onSuccess() {
                    refreshData();
                }
            });
        }
    }


    /**
     * 静态类 文本消息
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 1, sent text.
         */
        public TextView timeText;
        public ImageView headImage;
        public TextView contentText;
        public ImageView sendFailImage;
        public TextView ackText;
        public TextView deliveredText;
        public ProgressBar sendingProgress;
        public FrameLayout referenceLayout;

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
     * Holder for view type 13.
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
        /**
         * Holder for view types 0 and 35.
         */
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
     * 静态类  接收语音
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 7.
         */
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
        /**
         * Holder for view type 6.
         */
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
        /**
         * Holder for view type 2.
         */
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

    /**
     * Holder for view type 15.
     */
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
     * Holder for view type 12.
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

    /**
     * Holder for view type 14.
     */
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

    /**
     * 接收视频
     */
    public static class ReceiveMediaHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 9. tv is the cover image, and binding hides iv.
         */
        public TextView receiveName;
        public TextView timestamp;
        public ImageView userhead;

        public ImageView iv;
        public ImageView tv;
        public TextView sizeTextView;
        public TextView durationTextView;
        public ImageView playImageView;

        public ReceiveMediaHolder(View itemView) {
            super(itemView);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            iv = (ImageView) itemView.findViewById(R.id.chatting_content_iv);
            sizeTextView = (TextView) itemView.findViewById(R.id.chatting_size_iv);
            durationTextView = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            playImageView = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            tv = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * 发送视频
     */
    public static class SendMediaHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 8.
         */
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
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            tv = (ImageView) itemView.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * 发送位置
     */
    public static class SendLocationHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 4.
         */
        public TextView timestamp;
        public ImageView userhead;

        public TextView tv;
        public ProgressBar loadingBar;
        public ImageView statusImageView;
        public TextView ackTextView;
        public TextView deliveredTextView;
        public RelativeLayout rel;

        public SendLocationHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_time);
            userhead = (ImageView) itemView.findViewById(R.id.sdv_head);
            tv = (TextView) itemView.findViewById(R.id.tv_location);
            statusImageView = (ImageView) itemView.findViewById(R.id.msg_status);
            ackTextView = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredTextView = (TextView) itemView.findViewById(R.id.tv_delivered);
            loadingBar = (ProgressBar) itemView.findViewById(R.id.pb_sending);
            rel = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * 接收文件
     */
    public static class ReceiveFileHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 11.
         */
        public TextView chatTime;
        public TextView userName;
        public ImageView ivUserHead;
        public LinearLayout receiveMessageLayout;
        public TextView fileNameTextView;
        public TextView fileSizeTextView;
        public TextView fileStateTextView;
        public ProgressBar loadingBar;
        public ImageView gifIv;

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

        /**
         * Holder for view type 10.
         */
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
            contentLayout = (LinearLayout) itemView.findViewById(R.id.fl_gif);
            gifIv = (ImageView) itemView.findViewById(R.id.sdv_gif);
        }
    }

    //接收红包
    public static class ReceiveRedPacketHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 25. clbg is the tinted packet body that takes taps and long
         * presses.
         */
        public TextView receiveName, msg, status;
        public TextView timestamp;
        public ImageView userhead;
        public LinearLayout receiveMessageLayout;
        public ConstraintLayout clbg;

        public ReceiveRedPacketHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            msg = (TextView) itemView.findViewById(R.id.tv_msg);
            receiveMessageLayout = (LinearLayout) itemView.findViewById(R.id.row_rec_pic);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            clbg = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    //发送红包
    public static class SendRedPacketHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 26.
         */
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
        /**
         * Holder for view type 23. buygift is the frame shown for card type 1.
         */
        public TextView receiveName, msg, giftValue;
        public TextView timestamp, detail, giftName, giftHot, gift;
        public View line;
        public ImageView userhead, iv;
        public LinearLayout receiveMessageLayout;
        public LinearLayout ll;
        public FrameLayout buygift;

        public ReceiveGiftHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            msg = (TextView) itemView.findViewById(R.id.tv_chatcontent);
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
        /**
         * Holder for view type 24.
         */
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
        /**
         * Holder for view type 28.
         */
        public TextView timestamp;
        public ImageView userhead;
        public TextView receiveName;
        public LinearLayout cl;
        public TextView tvShareTitle;
        public TextView tvShareContent;
        public ImageView smvImage;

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
         * Holder for view type 18.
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
            receiveMessageLayout = (RelativeLayout) itemView.findViewById(R.id.row_sent_pic);
        }
    }

    //发送配对信息
    public class PairCardSentHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for view type 19.
         */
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
        /**
         * Holder for view type 20, the received say-hi card.
         */
        public TextView timestamp;
        public ImageView userhead;
        public ImageView iv;
        public TextView tv;
        public TextView name;
        public VariableStateButton bt;
        public ProgressBar loading;
        public TextView read;
        public RelativeLayout receiveMessageLayout;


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
        /**
         * Holder for view type 21, the sent say-hi card.
         */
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

    public static Context appContext1;

    /**
     * The what code the handler reads as a scroll to arg1; it shares the value 2 with no other
     * code.
     */
    public static final int MSG_SCROLL_TO_POSITION = 2;

    /**
     * Holder for view type 31, the sent business card.
     */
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

    /**
     * Holder for view type 34.
     */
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

    /**
     * Holder for view type 30, the received business card.
     */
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

    /**
     * Holder for view type 41, the meet tip.
     */
    public static class ItemTips_ViewHolder extends BaseView {

        public ItemTips_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tips = (TextView) itemView.findViewById(R.id.tv_tips1);
        }

        public TextView tips;
    }

    /**
     * Holder for view type 29.
     */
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
            image = convertView.findViewById(R.id.smv_image);
        }
    }

    /**
     * Not static, because the constructor calls getAppContext() on the enclosing adapter.
     */
    public class ItemMixed_ViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView topImage;
        public TextView topInnerTitle;
        public TextView topOuterTitle;
        public RecyclerView recyclerView;
        public MixedItemAdapter mixedAdapter;

        /**
         * Each holder builds its nested list and adapter once, so bindServicePush only swaps the
         * data on a rebind.
         */
        public ItemMixed_ViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            topImage = (ImageView) itemView.findViewById(R.id.sdv_top);
            topInnerTitle = (TextView) itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = (TextView) itemView.findViewById(R.id.tv_top_outer_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
            mixedAdapter = new MixedItemAdapter(appContext1);
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(appContext1));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(mixedAdapter);
        }

        public MixedItemAdapter getMixedAdapter() {
            return mixedAdapter;
        }
    }

    /**
     * Holder for view type 32.
     */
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
     * Not static, because the constructor calls getAppContext() on the enclosing adapter.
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

        /**
         * The nested list and its adapter are created once here, and bindServicePushTemplate only
         * refills the data.
         */
        public ItemTemplate_ViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.tv_timestamp);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            detailRow = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            templateAdapter = new TemplateItemAdapter(appContext1);
            recyclerView.setAdapter(templateAdapter);
        }

        public TemplateItemAdapter getTemplateAdapter() {
            return templateAdapter;
        }
    }


    /**
     * Not static, because the constructor calls getAppContext() on the enclosing adapter.
     */
    public class ItemKeyWordReply_ViewHolder extends BaseView {
        /**
         * Holder for view type 39. The keyword adapter is made once per holder and refilled on
         * each bind.
         */
        public ItemKeyWordReply_ViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = (TextView) getView(R.id.timestamp);
            userHead = (ImageView) getView(R.id.iv_userhead);
            receiveName = (TextView) getView(R.id.tv_receive_name);
            picRow = (RelativeLayout) getView(R.id.row_recv_pic);
            messageLayout = (LinearLayout) getView(R.id.ll_received_message);
            keywordList = (MaxWidthRecyclerView) getView(R.id.rlv_keyword_list);
            layoutManager = new LinearLayoutManager(getAppContext());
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

    /**
     * Delete entry. It removes the message from the conversation list by equality, deletes it from
     * storage, and queues a refresh followed by a scroll to the new last row.
     */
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
                    try {

                        if (message != null) {
                            getConversation().getMessageList().remove(message);
                            MessageDao.INSTANCE.deleteMessage(message);
                        }
                        // 更新界面
                        handler.sendEmptyMessage(0);
                        Message scrollMsg = handler.obtainMessage(MSG_SCROLL_TO_POSITION);
                        // Computed after the removal, so it already counts one row fewer.
                        scrollMsg.arg1 = getItemCount() - 1;
                        handler.sendMessage(scrollMsg);
                    } catch (Exception e) {
                    }
                }
            };
        }
    }

    // 链接颜色但不带下划线
    public class NoUnderlineSpan extends ClickableSpan {
        /**
         * Keeps the link colour but drops the underline; a tap does nothing.
         */
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }}
