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
import okhttp3.Call;
import storage.FileUtils;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    public static Context appContext;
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

    public static Context getContext17() {
        return appContext;
    }

    public final AppCompatActivity activity;
    public final String chatId;
    public final String chatId2;
    public final String chatType;
    public final String avatarUrl;
    public final String chatTitle;
    public final String extraId;
    public final QfConversation conversation;
    public String copyContent = "";
    public QuoteListener messageListener;

    public final ImCore.ImSendMessageStatusListener sendStatusListener;
    public final LayoutInflater inflater;
    public final ClipboardManager clipboardManager;
    public final Map<String, Timer> timers = new Hashtable<>();  //计时器集合
    public final List<String> pendingIds = new ArrayList<String>();
    public final List<String> failedIds = new ArrayList<String>();
    public final Drawable placeholderDrawable;
    public final ColorDrawable transparentDrawable;
    public int selectedPosition = -1;
    public final float baseSize;
    public final float maxWidth;
    public final float maxHeight;
    public final float leftPadding;
    public final float bubbleMargin;
    public interface AvatarLongClickListener {
        void onPair(String id, String name);

    }
    public AvatarLongClickListener actionListener;
    public boolean loading = false;
    public ProgressDialog progressDialog;
    public interface QuoteListener {
        void onQuote(QfMessage message);

    }

    public VoiceMessagePlayer currentPlayer = null;

    public String cachedText;

    public StringCallback stringCallback;
    public interface StringCallback {
        void onInput(String value);

    }
    public Map<String, VoiceMessagePlayer> downloadTasks = new HashMap<>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public List<QfMessage> unreadVoiceMessages;

    public class FloatPoint {
        public float width;
        public float height;
    }

    /**
     * Same value as ITEM_TYPE_2.
     */
    public static final int ITEM_TYPE_2_B = 2;

    public Custom2btnDialog confirmDialog;

    public List<QfMessage> messages = new ArrayList<>();

    /**
     * This list is static and shared by every adapter instance. Clearing or resetting it affects
     * all of them.
     */
    public static List<SelectTextHelper> selectTextHelpers = new ArrayList<>();

    public static List<SelectTextHelper> getSelectTextHelpers() {
        return selectTextHelpers;
    }

    public void clearSelectTextHelpers() {
        if (!selectTextHelpers.isEmpty()) {
            selectTextHelpers.clear();
        }
    }

    public final void copyToClipboard() {
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, copyContent + "");
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
      // Resets the selection helpers whether or not a clipboard was available.
      refreshSelectTextHelpers();
    }

    public final void removeMessage(QfMessage message, int position) {
        try {
            if (message != null) {
                // This removes by position, so position must index the conversation's list. An
                // out-of-range position is swallowed by the catch, and no refresh is sent.
                this.conversation.getMessageList().remove(position);
                MessageDao.Companion.deleteMessage(message);
            }
            // The refresh is sent even when message is null and nothing was removed.
            this.handler.sendEmptyMessage(0);
            // 删除成功后定位到底部
            Message msg = handler.obtainMessage(2);
            // arg1 is computed now, before the queued refresh (what 0) runs.
            msg.arg1 = getItemCount() - 1;
            handler.sendMessage(msg);
            this.refreshSelectTextHelpers();
        } catch (Exception e) {
        }
    }

    public final void saveVideoFile(String url, String fileName) {
        // If the file already exists, success is reported and no download starts.
        String videoPath = AppConfig.VIDEO_DIR + fileName + ".mp4";
        if(FileUtils.exists(videoPath)){
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }

        // One dialog is created on first use and reused for later saves.
        if(progressDialog == null){
            progressDialog = DialogFactory.createProgressDialog(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage("正在下载中0%");
        // The callbacks post to the UI thread because the dialog and toasts may only be touched
        // there.
        VideoDownloader.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onStartDownload(Call call) {
                // 开始下载时显示弹窗
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not shown while the activity is finishing.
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
                        VideoSaveHelper.saveToGallery(getContext17(), path, new VideoUtils.SaveCallback() {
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
                        // For example, 512 of 2048 bytes shows 25%. When total is 0, the float
                        // division gives NaN or infinity, and the int cast turns that into 0 or
                        // Integer.MAX_VALUE.
                        progressDialog.setMessage("正在下载中" + (int) (current * 1.0f / total * 100)+"%");
                    }
                });
            }

        });

    }


    public final void downloadImage(QfMessage message, int position) {
        // Fetches through VoiceDownloader and, on success, rebinds the item at the position
        // captured when this was called.
        VoiceDownloader.Companion.downloadVoice(message, new DownloadListener() {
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

    public ChatActivityAdapter(Context context, String chatId, String chatId2, String chatTitle,
                               String chatType, String avatarUrl, int mode, String extraId,
                               Handler handler2, ImCore.ImSendMessageStatusListener listener,boolean meetMode) {
        this.inflater = LayoutInflater.from(context);
        // This is static, so the most recently constructed adapter's context is the one used by
        // getContext17 and the toasts.
        appContext = context;
        // The context must be an AppCompatActivity, or this cast throws.
        this.activity = (AppCompatActivity) context;
        this.chatId = chatId;
        this.chatId2 = chatId2;
        this.chatType = chatType;
        this.avatarUrl = avatarUrl;
        this.handler2 = handler2;
        this.chatTitle = chatTitle;
        this.extraId = extraId;
        this.conversation = ConversationManager.INSTANCE.getConversation(chatId, mode);
        this.meetMode = meetMode;
        // Opening the adapter marks every message in the conversation as read.
        conversation.markAllMessageRead(MessageDao.READ_MARK);
        this.sendStatusListener = listener;

        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
        this.transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

        baseSize= DensityUtils.dp2px(context, 145f);
        maxWidth = baseSize * 1.094f;
        maxHeight = baseSize * 1.25f;
        leftPadding = maxWidth / 2.5f;
        bubbleMargin = maxHeight / 2.5f;
        List<QfMessage> allMessages = conversation.getMessageList();
        if(allMessages == null){
            allMessages = new ArrayList<>();
            // meetIndex is the message count at construction, so the meet tip sits right after the
            // messages already loaded. With no list it goes first, and the new empty list is not
            // stored in the conversation.
            meetIndex = 0;
        } else {
            meetIndex = allMessages.size();
        }
        addMeetTipsIfNeeded(allMessages);

    }

    public int meetIndex;
    public boolean meetMode;


    // 相遇模式下，在 meetIndex 处插入唯一的提示项
    public final synchronized void addMeetTipsIfNeeded(List<QfMessage> allMessages) {
        synchronized (allMessages) {
            try {
                if (meetMode) {
                    QfMessage temp = new QfMessage();
                    temp.putExt("meet_tips", "tips");
                    // This runs on every refresh. Removing the previous tip before adding keeps at
                    // most one tip in the list.
                    if (allMessages.contains(temp)) {
                        allMessages.remove(temp);
                    }
                    // If the list is shorter than meetIndex, add throws. The catch below swallows
                    // it, and no tip is inserted.
                    allMessages.add(meetIndex, temp);
                }
            } catch (Exception e) {
            }
        }
    }

    public void refreshSelectTextHelpers() {
        try {
            if (!selectTextHelpers.isEmpty() && selectTextHelpers.size() > 0) {
                for (SelectTextHelper selectTextHelper : selectTextHelpers) {
                    selectTextHelper.reset();
                }
            }
        } catch (Exception e) {
        }

    }

    public final void bindTimeLabels(@Nullable TextView tvTime, @Nullable TextView tvReadStatus, QfMessage message) {
        updateReadStatus(tvTime, tvReadStatus, message);
    }

    public final void bindNickname(QfMessage message, TextView mNicknameText) {
        // Chat type 1 hides the nickname; other types show from_nickname. A null message leaves
        // the view unchanged.
        if (message != null && message.getChat_type() == 1) {
            mNicknameText.setVisibility(View.GONE);
        } else if (message != null) {
            mNicknameText.setVisibility(View.VISIBLE);
            mNicknameText.setText(message.getStringExt("from_nickname"));
        }
    }

    public final Handler handler2;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter.
     */
    public Handler handler = new Handler() {
        private void refreshMessages() {   //刷新消息
            try {
                pendingIds.clear();
                failedIds.clear();

                unreadVoiceMessages = new ArrayList<>();

                if (conversation != null) {
                    messages = conversation.getMessageList();
                    loadMessages(messages);
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(MessageDao.READ_MARK);
                    }
                }


                addMeetTipsIfNeeded(messages);

                for (QfMessage message : messages) {

                    if (message.getType() == 2) { //图片
                        QfImageMessageContent qfImageMessageContent = (QfImageMessageContent) message.getContentObject();

                        // Received images, and sent images whose send_status is 2, use the remote
                        // URL; other sent images use the local path.
                        if (message.getDirect() == 0 || (message.getDirect() == 1 && message.getSend_status() == 2)) {
                            failedIds.add(qfImageMessageContent.getUrl());
                        } else {
                            failedIds.add(qfImageMessageContent.getLocal_path());
                        }

                        // The image position is the index of this message's entry in failedIds,
                        // the image list gathered in message order.
                        message.setImagePosition(failedIds.size() - 1);
                    }
                    if (message.getType() == 1) {
                        if (message.containsKey("showType") && message.getIntExt("showType") == 200) {
                            ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                            failedIds.add(entity.getIcon());
                        }
                        // This runs even when no icon was added. The message then gets the index
                        // of the previous entry, or -1 if there is none.
                        message.setImagePosition(failedIds.size() - 1);
                    }

                    // Collects received voice messages that have not been listened to yet.
                    if (message.getType() == 3 && message.getDirect() == 0) {
                        QfVoiceMessageContent qfVoiceMessageContent = (QfVoiceMessageContent) message.getContentObject();
                        if (!qfVoiceMessageContent.getListened()) {
                            unreadVoiceMessages.add(message);
                        }
                    }
                }
                // Any exception in the loop skips this call, so the list is not redrawn.
                notifyDataSetChanged();
            } catch (Exception ex) {

            }
        }


        // 0：刷新消息；1：滚动到底部；2：滚动到 arg1 指定的位置
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshMessages();
                    break;
                case 1:
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager linearLayoutManager = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                // The last index counts the meet tip when one was inserted.
                                linearLayoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }
                    } catch (Exception e) {
                    }

                    break;
                case 2:
                    try {
                        if (activity instanceof ChatActivity) {
                            int position = msg.arg1;
                            ((ChatActivity) activity).getListView().scrollToPosition(position);
                        }
                    } catch (Exception e) {
                    }
                    break;

            }

        }
    };

    public QfMessage getFirstMessage() {
        // Throws when messages is empty.
        return messages.get(0);
    }

    public String getTitle() {
        return this.pendingMessage;
    }

    public QfConversation getConversationInfo() {
        return this.conversation;
    }

    public String pendingMessage;


    // 按宽高比把气泡尺寸限制在预设范围内
    public FloatPoint fitBubbleSize(FloatPoint limits) {
        float width = limits.width;
        float height = limits.height;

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
            // Square images land here with ratio 1 and come out baseSize × baseSize. Unlike the
            // landscape branch, a ratio of exactly 2 takes the maxHeight path.
            float ratio = height / width;
            if (ratio < 2f) {
                height = baseSize;
                width = height / ratio;
            } else {
                // Tall images get height maxHeight (baseSize × 1.25), and the width is floored at
                // bubbleMargin (maxHeight / 2.5).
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

    public VoiceMessagePlayer getCurrentPlayer() {
        return currentPlayer;
    }
}
