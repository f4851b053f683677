package com.brivatix.forum.activity.Chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.Pai.MapLauncher;
import com.brivatix.forum.activity.Pai.VideoPlayActivity;
import com.brivatix.forum.activity.photo.PhotoSeeAndSaveChatActivity;
import com.brivatix.forum.util.SmileUtils;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.dialog.DisplayTextDialog;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.quadalio.qfim.http.download.DownloadListener;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.photo.PhotoPreviewEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.SaveImageUtils;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.entity.ExpressionCollectionState;
import com.cyrofen.base.wedgit.expression.service.SmileDataApi;
import com.wangjing.utilslibrary.ActivityUtils;
import app.forum.support.MessageSummary;
import app.download.VoiceDownloader;
import app.http2.EntityCallback;
import logger.AppLogger;
import user.UserManager;
import app.http.ApiClient;
import audio.AudioHelper;
import retrofit2.Call;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for chat messages. It binds each message type and builds the long-press
 * popup entries and the click actions for quoted messages.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Popup entry that hands the pressed message to the QuoteListener.
     */
    public class QuoteItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public QuoteItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Selection helpers are refreshed before the listener is told about the quote.
                    // The quote is dropped silently when no messageListener is set.
                    ChatActivityAdapter.this.refreshSelectTextHelpers();
                    //处理引用过程



                    QuoteListener l = ChatActivityAdapter.this.messageListener;
                    if (l != null) {
                        l.onQuote(message);
                    }
                }
            };
        }
    }

    /**
     * Asks the server whether picPath is already collected, then builds the image long-press popup
     * anchored at anchor.
     */
    public final void showExpressionMenu(View anchor, String picPath, QfMessage message) {
        ApiClient.getInstance().create(SmileDataApi.class).collectStatus(picPath).enqueue(new EntityCallback<BaseEntity<ExpressionCollectionState>>() {
            @Override
            public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable throwable, int i) {

            }

            @Override
            public void onSuc(BaseEntity<ExpressionCollectionState> collectionStateEntity) {
                List<ChatLongClickPopupWindow> listTemp = new ArrayList<>();

                // The popup opens only after the collect-status request succeeds with data. On
                // failure, another return code or null data, the long press shows nothing.
                if (collectionStateEntity.getData() != null) {
                    // Status 0 adds the "添加到表情" entry first. Every other status shows only quote,
                    // save and copy.
                    if (collectionStateEntity.getData().getStatus() == 0) {
                        ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getContext17());
                        window.setDirection(1);
                        window.addItem(new AddEmojiMenuItem(picPath));
                        window.addItem(new ChatActivityAdapter.QuoteItem(message));
                        window.addItem(new SaveFileMenuItem(picPath));
                        window.addItem(new CopyItem2(message));
                        window.show(anchor);
                    } else {
                        ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getContext17());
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
     * Popup entry for an image; it hands picPath to openImage.
     */
    public class AddEmojiMenuItem implements ChatLongClickPopupWindow.Item {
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
                    ChatActivityAdapter.openImage(ChatActivityAdapter.this, picPath);
                }
            };
        }
    }

    /**
     * Popup entry labelled "保存"; it hands picPath to openVideo.
     */
    public class SaveFileMenuItem implements ChatLongClickPopupWindow.Item {
        public final String picPath;

        public SaveFileMenuItem(String picPath) {
            this.picPath = picPath;
        }

        @Override
        @NonNull
        public String getText() {
            return "保存";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.openVideo(ChatActivityAdapter.this, picPath);
                }
            };
        }
    }
    /**
     * Popup entry that recalls the message through ImCore, choosing single or group recall by
     * conversation type.
     */
    public class RecallItem implements ChatLongClickPopupWindow.Item {
        public final QfMessage message;

        public RecallItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // Recall does nothing when getConversation returns null. Conversation type 1
                    // uses single-chat recall; every other type uses group recall.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.this.conversation.getType() == 1) {
                            ImCore.Companion.recallSingleMessage(message);
                        } else {
                            ImCore.Companion.recallGroupMessage(message);
                        }
                    }
                }

            };
        }
    }
    /**
     * Binds a sent red packet row: timestamp, avatar, send status, message text, the status label
     * and tint, and the click and long-press actions.
     */
    public final void bindRedPacket(RecyclerView.ViewHolder holder, int position, QfMessage message) {
            String msg = "";
            // Any exception in this block ends binding silently, including the holder not being a
            // SendRedPacketHolder. Views set before the failure keep their new values; the rest
            // keep the recycled ones.
            try {
                ChatActivityAdapter.SendRedPacketHolder viewHolder = (ChatActivityAdapter.SendRedPacketHolder) holder;
                bindTimestamp(viewHolder.timeText, position);
                bindAvatar(viewHolder.userHeadImage);
                updateSendStatus(position, viewHolder.sendingProgress, viewHolder.statusImage);
                // status and msg start at 0 and "" so that missing keys still produce a full
                // binding. A JSONException leaves whatever was read before it and falls through to
                // the same defaults.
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
                    AppLogger.log("绑定红包状态 -->"+red_packet.toString());

                } catch (JSONException e) {
                }
                viewHolder.messageText.setText(msg);
                // Red packet statuses 2, 3 and 4 use the faded tint. Any other value, including
                // the default 0 when the ext or key is missing, shows "查看红包" with the full colour.
                // Every branch sets both the text and the tint, so a recycled holder never keeps
                // the previous packet's look.
                if (status==2){
                    viewHolder.statusText.setText("已领取");
                    viewHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                }else if (status==3){
                    viewHolder.statusText.setText("红包已领完");
                    viewHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                }else if (status==4){
                    viewHolder.statusText.setText("红包已失效");
                    viewHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                }else{
                    viewHolder.statusText.setText("查看红包");
                    viewHolder.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));

                }
                viewHolder.packetLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadMessage(ChatActivityAdapter.this,message);

                    }
                });

                //弹出层
                viewHolder.packetLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getContext17());
                        window.setDirection(2);
                        window.addItem(new CopyItem2(message));
                        window.addItem(new RecallItem(message));
                        window.show(viewHolder.packetLayout);
                        return true;
                    }
                });
            } catch (Exception e) {
            }




    }


    /**
     * Asks for confirmation before resending the message at position.
     */
    public final void showResendDialog(QfMessage message,int position) {
        // One dialog is created lazily and then reused. Its button listeners are replaced on every
        // call, so they always refer to the latest message and position.
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog first. The ok button then resends with the
                // message and position captured for this call.
                getDialog(ChatActivityAdapter.this).dismiss();
                resendMessage(message,position);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(ChatActivityAdapter.this).dismiss();
            }
        });
    }


    /**
     * Shows or hides the quoted-message block in ll and wires its click by the quoted message
     * type: 1 text or share, 2 image, 3 voice, 4 video, 5 location.
     */
    public final void bindReference(ViewGroup ll, QfMessage message) {
        // A recycled row may still show an older quote, so the else branch must hide the container
        // when this message has no reference.
        if (message.containsKey("reference_message")) {
           // The quoted message is stored as a JSON string ext and is rebuilt with fastjson into a
           // QfMessage. Both the summary text and the click handling below read from this copy.
           QfMessage reference = JSON.parseObject(message.getStringExt("reference_message"), QfMessage.class);

            ll.setVisibility(View.VISIBLE);
            TextView tv = ll.findViewById(R.id.tv_reference);
            String content = reference.getStringExt("from_nickname")+"："+MessageSummary.describe(reference);

            tv.setText(SmileUtils.getSmiledText(appContext, content, tv,R.color.color_15bfff));

            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (reference.getType()){
                        case 2:
                            QfImageMessageContent imageMessageContent = (QfImageMessageContent) reference.getContentObject();
                            String path = imageMessageContent.getUrl();
                            // The preview gets a one-entry list and starts at index 0, so only the
                            // quoted image is shown.
                            ArrayList pre = new ArrayList<PhotoPreviewEntity>();
                            PhotoPreviewEntity photoPreviewEntity = new PhotoPreviewEntity();
                            photoPreviewEntity.src=path;
                            pre.add(photoPreviewEntity);
                            PhotoSeeAndSaveChatActivity.navToActivity(getContext17(),pre, 0,true);


                            break;
                        case 1:
                            // For type 1, classify_info is checked before shareInfo. A message
                            // carrying both is routed by classify_info_direct, and its share data
                            // is ignored.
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



                                            UrlRouter.open(getContext17(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }


                            } else if (!reference.containsKey("shareInfo")) {
                                DisplayTextDialog dialog = new DisplayTextDialog();
                                dialog.text = reference.getContent();

                                dialog.show(getActivity(ChatActivityAdapter.this).getSupportFragmentManager(), "");
                            } else if (reference.getFastJsonObjectExt("shareInfo").getInteger("shareType").intValue() == 5) {
                                if (reference.containsKey("shareInfo")) {
                                    JSONObject jsonObject = reference.getJsonObjectExt("shareInfo");
                                    String direct = "";
                                    try {
                                        if (jsonObject.has("shareDirect")) {
                                            direct = jsonObject.getString("shareDirect");
                                        }
                                        UrlRouter.open(getContext17(), direct, false);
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


                                            // For other shares, an empty shareDirect falls back to
                                            // shareURL, so either key alone is enough to navigate.
                                            if (TextUtils.isEmpty(direct)) {
                                                direct = url;
                                            }

                                            UrlRouter.open(getContext17(), direct, false);
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                            }

                            break;
                        case 3:
                            // A voice that already has a player in downloadTasks plays from that
                            // player. Otherwise it is downloaded, and a fresh MediaPlayer is
                            // created each time the download succeeds.
                            if (downloadTasks.containsKey(reference.getId())){
                                VoicePlayer voicePlayer = downloadTasks.get(reference.getId());
                                voicePlayer.setPlaying(true);
                                voicePlayer.start();
                            }else {
                                VoiceDownloader.Companion.downloadVoice(reference, new DownloadListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onProgress(int i) {

                                    }

                                    @Override
                                    public void onSuccess(@NonNull String s) {
                                        // Audio focus is requested on the current top activity
                                        // before playback, not on this adapter's activity.
                                        AudioHelper.INSTANCE.requestAudioFocus(ActivityUtils.getTopActivity());
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(s);
                                            mediaPlayer.prepare();
                                            mediaPlayer.start(); // Start playback

                                            // Release the player when playback completes
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mediaPlayer) {
                                                    // Each player created here is released once playback
                                                    // completes. The player is not stored in
                                                    // downloadTasks, so a later tap downloads again.
                                                    mediaPlayer.release();

                                                }
                                            });


                                        } catch (IOException e) {
                                            // A failure to set the data source or prepare is
                                            // rethrown as an unchecked exception on the download
                                            // callback's thread.
                                            throw new RuntimeException(e);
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
                            // Coordinates are passed as strings with latitude first, then
                            // longitude.
                            MapLauncher.chooseLocation(getContext17(), lat + "", lng + "", address, true, "聊天发送位置信息", new GetDataListener() {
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
                            Intent intent = new Intent(getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);

                            // Width, height and cover come from the quoted video content. The
                            // long-click dialog is turned off for this player.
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

    /**
     * Holder for hint rows with a title and a content line.
     */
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
     * Fills a hint row from the sensitive_hint ext.
     */
    public final void bindSensitiveHint(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ChatActivityAdapter.ItemHint_ViewHolder viewHolder;
        viewHolder = (ChatActivityAdapter.ItemHint_ViewHolder) holder;
        // sensitive_hint is a JSON string ext; its title and des fields fill the two hint views.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject( message.getStringExt("sensitive_hint"));
        viewHolder.title.setText(jsonObject.getString("title"));
        viewHolder.content.setText(jsonObject.getString("des"));
    }


    /**
     * Sorts in place by send time, oldest first. Collections.sort is stable, so messages with
     * equal send times keep their current relative order. For example, send times 30, 10, 20, 10
     * become 10, 10, 20, 30, and the two 10s stay in their original order.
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


    /**
     * Hashtable synchronizes each call, so single timer lookups and puts can come from other
     * threads.
     */
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> idList = new ArrayList<>();
    public final List<String> extraIdList = new ArrayList<>();
    public Map<String, VoicePlayer> downloadTasks = new HashMap<>();
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String chatId2;
    public final String targetId;
    public final String avatarUrl;
    public final String targetName;
    public boolean enabled;
    public final float scale;
    public final Handler handler2;
    public final ClipboardManager clipboardManager;
    public final static int TYPE_2 = 2;
    public final static int TYPE_SERVICE_PUSH = 11;

    public final static int TYPE_12 = 12;

    public Custom2btnDialog confirmDialog;
    /**
     * Loads avatarUrl into the image and opens a profile page on tap.
     */
    public final void bindAvatar(ImageView userHeadImage) {
        // The empty-string concatenation turns a null avatarUrl into the text "null" instead of
        // passing null to Uri.parse.
        ImageLoader.INSTANCE.load(userHeadImage, Uri.parse(""+avatarUrl));
        userHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext17(), PersonHomeActivity.class);
                // The profile opened is for the uid from UserManager, converted to a String extra,
                // not for targetId.
                intent.putExtra("uid", ""+UserManager.getInstance().getUid());
                appContext.startActivity(intent);
            }
        });

    }
    /**
     * Adds url to the user's collected expressions. Only success gives feedback; failures are
     * silent.
     */
    public final void collectExpression(String url) {
        ApiClient.getInstance().create(SmileDataApi.class).collect(url).enqueue(new EntityCallback<BaseEntity<EveryBigSmileExpression>>() {
            @Override
            public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable throwable, int i) {

            }

            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> everyBigSmileExpressionBaseEntity) {
                Toast.makeText(getContext17(),"收藏成功",Toast.LENGTH_SHORT).show();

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
     * Static, so it is shared by every adapter instance. It is used for resources, dialogs and
     * starting activities.
     */
    public static Context appContext;


    /**
     * Saves the image at url and shows either the success toast or the reason from the save
     * utility.
     */
    public final void saveImageToAlbum(String url) {
        SaveImageUtils.saveImage(url, new SaveImageUtils.SaveImageListenerCallBack() {
            @Override
            public void onSuccess(String string) {
                Toast.makeText(getContext17(),"保存成功",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String reason) {
                Toast.makeText(getContext17(),reason,Toast.LENGTH_LONG).show();
            }
        });

    }

}
