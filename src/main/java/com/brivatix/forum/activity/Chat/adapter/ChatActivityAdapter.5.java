package com.brivatix.forum.activity.Chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.entity.chat.ChatAdminDirectEntity;
import com.brivatix.forum.util.SmileUtils;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.chat.ChatRedPacketEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.cyrofen.base.util.RedPacketUtil;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import user.UserManager;

import dao.MessageDao;

import imtype.MessageTypeUtil;

import listener.NoDoubleClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matches the chat_type value 2 that getItemViewType treats as a group chat.
     */
    public static final int CHAT_TYPE_GROUP = 2;
    /**
     * Static, so every adapter instance and getContext share the same context.
     */
    public static Context appContext;
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> idList = new ArrayList<>();
    public final List<String> tagList = new ArrayList<>();
    public final ClipboardManager clipboardManager;
    public final QfConversation conversation;
    public final String chatType;
    public final String chatId;
    public final String chatId2;
    public final String chatTitle;
    public final String avatarUrl;
    public final Handler handler2;
    public List<QfMessage> messages = new ArrayList<>();
    public Map<String, VoiceMessagePlayer> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public final String extraId;
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;

    public final float leftPadding;
    public final float bubbleMargin;
    public final float bubblePadding;
    public boolean copyEnabled;

    public class ItemRecall_ViewHolder extends BaseView {
        public TextView time;
        public TextView recall;

        public ItemRecall_ViewHolder(@NonNull View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            recall = (TextView) itemView.findViewById(R.id.tv_recall);
        }
    }

    public final void bindRecall(RecyclerView.ViewHolder holder, int position, QfMessage model) {
        ItemRecall_ViewHolder holder1 = (ItemRecall_ViewHolder) holder;
        bindTimestamp(holder1.time, position);
        // direct 1 shows the local recall string. Any other value shows the message content as
        // stored.
        if (model.getDirect() == 1) {
            holder1.recall.setText(appContext.getString(R.string.send_recall));
        } else {
            String recallTips = model.getContent();
            holder1.recall.setText(recallTips);
        }
    }

    public static class ItemGroupNoticeSecond_ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView groupNotice;

        public ItemGroupNoticeSecond_ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            groupNotice = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage model) {
        try {
            ItemGroupNoticeSecond_ViewHolder holder1 = (ItemGroupNoticeSecond_ViewHolder) holder;
            bindTimestamp(holder1.time, position);
            String groupNoticeTips = model.getContent();
            // Type 0 means no icon. If sys_msg is present, its type and text replace these. Type
            // is read before text, so if reading the text fails, the type is still applied while
            // the content stays as the text.
            int type = 0;
            try {
                if (model.containsKey("sys_msg")) {
                    JSONObject jsonObject = model.getJsonObjectExt("sys_msg");
                    type = jsonObject.getInt("type");
                    groupNoticeTips = jsonObject.getString("text");
                }
            } catch (JSONException e) {
            }
            // Only types 0 and 1 touch the drawables. Any other type leaves the drawables
            // unchanged.
            if (type == 0) {
                holder1.groupNotice.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // setCompoundDrawables uses the drawable's bounds as given, so without explicit
                // bounds the icon would not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder1.groupNotice.setCompoundDrawables(drawable, null, null, null);
                holder1.groupNotice.setCompoundDrawablePadding(14);
            }
            SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext, groupNoticeTips, holder1.groupNotice, R.color.color_15bfff);
            JSONArray sysRedirctJsonArray = null;
            try {
                sysRedirctJsonArray = model.containsKey("redirct") ? model.getJsonArrayExt("redirct") : null;
            } catch (Exception e) {
            }
            // Each redirect entry turns its name, where found in the smiled text, into a link. A
            // missing or unreadable redirct array leaves plain text.
            if (sysRedirctJsonArray != null) {
                List<ChatAdminDirectEntity> chatAdminDirectEntities = JSON.parseArray(sysRedirctJsonArray.toString(), ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity chatAdminDirectEntity : chatAdminDirectEntities) {
                    SpanLinkUtil.addLink(appContext, holder1.groupNotice, spannableStringBuilder, chatAdminDirectEntity.getRedirect_name(), chatAdminDirectEntity.getRedirct_url(), R.color.color_15bfff);
                }
            }
            holder1.groupNotice.setText(spannableStringBuilder);

        } catch (Exception e) {
        }
    }

    public final void showPopupMenu(View view, final String image_url, final int type, final int position) {
        refreshSelectTextHelpers();
        // The message is fetched once here, so every click handler below acts on the message that
        // was at this position when the menu opened.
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
        // A background drawable lets touches outside the window dismiss it. It is transparent so
        // nothing visible is drawn behind the menu.
        popupWindow.setBackgroundDrawable(dw);
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //控件在屏幕中的位置
        view.getLocationOnScreen(location);
        // The type argument decides what the first menu item does. 1 copies the text. 2 and
        // unknown values only dismiss. 3 adds an image to the emoji set if its url contains
        // "bigface" and saves it otherwise. 4 saves the video. 5 and 6 hide the item and its
        // divider.
        switch (type) {
            case 1:
                copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The copy runs only when getClipboard returns non-null. The menu closes
                        // either way.
                        if (ChatActivityAdapter.getClipboard(ChatActivityAdapter.this) != null) {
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
                            ChatActivityAdapter.openImage(ChatActivityAdapter.this, image_url);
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
                            ChatActivityAdapter.openVideo(ChatActivityAdapter.this, image_url);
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
                        // Assumes the content object is a video content. Type 4 is meant only for
                        // video messages.
                        String url = ((QfVideoMessageContent) copyMsg.getContentObject()).getUrl();
                        // The file name is the prefix followed by the current millisecond count,
                        // so two saves get distinct names unless they fall in the same
                        // millisecond.
                        String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.saveVideo(ChatActivityAdapter.this, url, fileName);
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
        // Recall is offered only when direct is 1. Conversation type 1 uses the one-to-one recall
        // and every other type uses the group recall.
        if (copyMsg.getDirect() == 1) {
            divier_recall.setVisibility(View.VISIBLE);
            tv_recall.setVisibility(View.VISIBLE);
            tv_recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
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
                        // Removes by the index captured when the menu opened, not by the message
                        // object. The list must not be reordered between showing the menu and
                        // tapping delete. The database row is then deleted by the message itself.
                        ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        MessageDao.INSTANCE.delete(copyMsg);
                    }
                    // Handler message 0 is sent first. Message 2 then carries the last adapter
                    // index in arg1, using the count read after the removal above.
                    handler.sendEmptyMessage(0);
                    Message msg2 = handler.obtainMessage(2);
                    // For example, 10 items before the delete leave 9, so arg1 is 8.
                    msg2.arg1 = getItemCount() - 1;
                    handler.sendMessage(msg2);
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
        try {
            ReceiveRedPacketHolder holder1 = (ReceiveRedPacketHolder) holder;
            bindTimestamp(holder1.timeText, position);
            bindAvatar(model, holder1.userHeadImage);
            bindNickname(model, holder1.receiveNameText);
            com.alibaba.fastjson.JSONObject redPacketObject = model.getFastJsonObjectExt("red_packet");
            String msg = redPacketObject.getString("red_packet_msg");
            // A missing red_packet_status counts as 0.
            int status = 0;
            if (redPacketObject.containsKey("red_packet_status")) {
                status = redPacketObject.getIntValue("red_packet_status");
            }
            holder1.messageText.setText(msg);
            // Statuses 0, 1 and any unknown value draw an openable packet in full colour. Statuses
            // 2, 3 and 4 (claimed, all taken, expired) use the faded colour.
            switch (status) {
                case 0:
                    holder1.statusText.setText("查看红包");
                    holder1.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 1:
                    holder1.statusText.setText("查看红包");
                    holder1.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
                case 2:
                    holder1.statusText.setText("已领取");
                    holder1.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 3:
                    holder1.statusText.setText("红包已领完");
                    holder1.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                case 4:
                    holder1.statusText.setText("红包已失效");
                    holder1.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));
                    break;
                default:
                    holder1.statusText.setText("查看红包");
                    holder1.packetLayout.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }

            holder1.packetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivityAdapter.downloadMessage(ChatActivityAdapter.this, model);
                }
            });
            // The long-press menu offers only copying. Returning true consumes the press so the
            // click handler does not also run.
            holder1.packetLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow simplePopupWindow = ChatLongClickPopupWindow.create(ChatActivityAdapter.getAppContext());
                    simplePopupWindow.setMode(1);
                    simplePopupWindow.addItem(new CopyItem2(model));
                    simplePopupWindow.show(holder1.packetLayout);
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    public final void saveRedPacket(QfMessage msg) {
        // Message 4 goes to handler2 before the fast-click check, so it is sent on every tap,
        // including rapid repeats that are ignored below.
        handler2.sendEmptyMessage(4);
        if (ClickUtils.isFastClick()) return;
        try {
            JSONObject jsonObject = null;
            int redPacketId = 0;
            String redPacketMsg = "", redPacketFailureMsg = "";
            int status = 0;
            // Missing fields keep their defaults: id 0, status 0 and empty strings. With no
            // red_packet object at all, nothing is shown.
            if (msg.containsKey("red_packet")) {
                jsonObject = msg.getJsonObjectExt("red_packet");
            }
            if (jsonObject != null) {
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
                // chat_type 1 is a one-to-one chat. A received packet there takes its sender uid
                // from ChatActivity.toUserUid. In a group, it is read from the from_uid extension
                // instead.
                if (msg.getChat_type() == 1) {
                    chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                    if (msg.getDirect() == 1) {
                        chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                        chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                        chatRedPacketEntity.setUserAvatar(avatarUrl);
                    } else {
                        chatRedPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                        chatRedPacketEntity.setUserName(chatTitle);
                        chatRedPacketEntity.setUserAvatar(chatType);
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
        List<QfMessage> list = messages;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Picks the layout for each row, and the order of the checks decides the result. A non-empty
     * meet_tips wins over everything, then text-style messages, then the message type, then the
     * extension keys. A null message gives -1. If meet_tips cannot be read, the exception is
     * swallowed and the checks go on.
     */
    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages.get(position);
        if (message == null) {
            return -1;
        }
        try {
            if (!StringUtils.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
        }
        if (MessageTypeUtil.shouldShowAsText(message)) {
            return message.getDirect() == 0 ? 0 : 1;
        }
        switch (message.getType()) {
            // For each type case, direct 0 and any other direct value get a fixed pair of view
            // types, so adding a layout means adding a new number pair rather than reusing one.
            case -1:
                return 40;
            case 0:
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                // Type 0 without sys_msg and type 1 both fall through to the extension checks
                // below. Any type not listed is drawn as plain text.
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
        // sayHi needs a non-empty value. A present but empty key is treated as ordinary text.
        if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt("sayHi"))) {
            return message.getDirect() == 0 ? 20 : 21;
        }
        if (message.containsKey("encounter") && message.getJsonObjectExt("encounter") != null
                && message.getJsonObjectExt("encounter").length() > 0) {
            return message.getDirect() == 0 ? 18 : 19;
        }
        if (message.containsKey("sys_msg")) {
            return 27;
        }
        // In a group chat (chat_type 2, the same value as CHAT_TYPE_GROUP), a message with no
        // sender uid is drawn as a group notice (22).
        if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt("from_uid"))) {
            return 22;
        }
        // Only showType 100, 101, 200, 201 and 300 have layouts. Any other value falls through to
        // the checks below.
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
            if (message.getFastJsonObjectExt("shareInfo").getInteger("shareType").intValue() == 5) {
                return message.getDirect() == 0 ? 30 : 31;
            }
            return message.getDirect() == 0 ? 28 : 29;
        }
        if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {
            return 22;
        }
        return message.getDirect() == 0 ? 0 : 1;
    }

}
