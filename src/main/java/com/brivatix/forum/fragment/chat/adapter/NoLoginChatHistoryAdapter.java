/*
 * Fills a RecyclerView of chat conversations for the no-login state, with fixed notification
 * entries always listed. `setConversations` rebuilds the list from `buildDefaultConversations`
 * plus the supplied list, then sorts it by last-message timestamp. Any daily-topic conversation is
 * folded into the first default entry. Each row is bound according to the last message's sender
 * id, which picks both the avatar and the screen a tap opens.
 */
package com.brivatix.forum.fragment.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.ServiceDetailActivity;
import com.brivatix.forum.activity.Forum.HomeHotActivity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.chat.NoLoginConversation;
import com.cyrofen.base.entity.event.chat.RefreshChatEvent;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UMengInfoEntity;

import timeutil.TimeFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Reuses `ConversationViewHolder` from `ChatAllHistoryFragmentAdapter` and the same item layout,
 * so the row views match the logged-in history list.
 */
public class NoLoginChatHistoryAdapter extends RecyclerView.Adapter<ChatAllHistoryFragmentAdapter.ConversationViewHolder>{

    public List<NoLoginConversation> conversations= new ArrayList<>();
    public Context context;
    public NoLoginChatHistoryAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // Guards the public, reassignable `conversations` field, which can be set to null from
        // outside.
        if (conversations == null) {
            return 0;
        } else {
            return conversations.size(); //conversations为list集合，记录会话
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ChatAllHistoryFragmentAdapter.ConversationViewHolder holder, int position) {
        // Rows whose entity list is null are left as bound earlier; the holder is not reset.
        if (conversations.get(position).getuMengInfoEntities() == null){
           return;
        }
        if (conversations.size()>0){
            NoLoginConversation noLoginConversation = conversations.get(position);
            // Views are recycled, so the unread badge is shown or hidden on every bind.
            if (noLoginConversation.getUnReadCount() > 0) {
                holder.unreadCountView.setVisibility(View.VISIBLE);
                holder.unreadCountView.setText(String.valueOf(noLoginConversation.getUnReadCount()));
            } else {
                holder.unreadCountView.setVisibility(View.GONE);
            }
            final UMengInfoEntity lastMessage = noLoginConversation.getLastMessage();

            // When the push extra JSON holds a non-null `em_push_title`, that title replaces the
            // message text. If the key is absent or null, the plain text is used.
            if (lastMessage.getEm_apns_ext() != null) {
                JSONObject jsonObject=JSON.parseObject(lastMessage.getEm_apns_ext());
                if (jsonObject.containsKey("em_push_title") && (jsonObject.get("em_push_title") != null)){
                    String em_push_title = Objects.requireNonNull(jsonObject.get("em_push_title")).toString();
                    holder.messageView.setText(em_push_title);
                }else {
                    // Concatenating with an empty string makes a null value show as the text
                    // "null" instead of throwing.
                    holder.messageView.setText("" + lastMessage.getText());
                }
            } else {
                holder.messageView.setText("" + lastMessage.getText());
            }

            holder.nameView.setText("" + lastMessage.getFrom_nick());
            holder.timeView.setText("" + TimeFormatUtil.formatTime(new Date(lastMessage.getTimestamp())));

            // The sender id picks the avatar. The at, like, comment and wallet ids use fixed
            // drawables and hide the time. The default case loads the sender image URL and shows
            // the time.
            switch (lastMessage.getFromId()) {
                case "quadalio_at":
                    holder.avatarView.setImageDrawable(ConfigHelper.getChatAtDrawable(context));
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                case "like":
                    holder.avatarView.setImageDrawable(ConfigHelper.getChatLikeDrawable(context));
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                case "comment":
                    holder.avatarView.setImageDrawable(ConfigHelper.getChatCommentDrawable(context));
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                case "quadalio_daily_topic":
                    // A daily topic with exactly one entity uses the fixed drawable. With more
                    // than one, it loads the sender image and shows the time. An empty list
                    // changes neither view.
                    if(noLoginConversation.getuMengInfoEntities().size() == 1){
                        holder.avatarView.setImageDrawable(ConfigHelper.getChatTodayHotDrawable(context));
                        holder.timeView.setVisibility(View.INVISIBLE);
                    }else if(noLoginConversation.getuMengInfoEntities().size() > 1){
                        ImageLoader.INSTANCE.loadImage(holder.avatarView, Uri.parse(lastMessage.getFrom_imag()));
                        holder.timeView.setVisibility(View.VISIBLE);
                    }

                    break;
                case "quadalio_wallet_notice":
                    holder.avatarView.setImageDrawable(ConfigHelper.getChatWalletDrawable(context));
                    holder.timeView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    ImageLoader.INSTANCE.loadImage(holder.avatarView, Uri.parse(lastMessage.getFrom_imag()));
                    holder.timeView.setVisibility(View.VISIBLE);
                    break;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A refresh event is posted on the bus before navigating, on every tap.
                    MyApplication.getBus().post(new RefreshChatEvent());
                    if (lastMessage.getFromId().equals("quadalio_daily_topic")) {
                        Intent intent = new Intent(context, HomeHotActivity.class);
                        context.startActivity(intent);
                    } else if (lastMessage.getFromId().equals("quadalio_at") || lastMessage.getFromId().equals("like") || lastMessage.getFromId().equals("quadalio_wallet_notice") || lastMessage.getFromId().equals("comment")) {
                        UrlRouter.openUrl(context, "", true);
                    } else {
                        Intent intent = new Intent(context, ServiceDetailActivity.class);
                        // `getServiceId` must hold an integer string here, because
                        // `Integer.parseInt` is applied to it.
                        intent.putExtra("service_id", Integer.parseInt(lastMessage.getServiceId()));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Builds a one-message conversation whose uid and sender id are both `fromID`. The message is
     * marked read (`isRead` 1), so these entries carry no unread state of their own.
     */
    public final NoLoginConversation createConversation(String fromID, String nick,String msg,
                                                   long timeStamp) {
        NoLoginConversation conversation=new NoLoginConversation();
        UMengInfoEntity uMengInfoEntity=new UMengInfoEntity();
        uMengInfoEntity.setIsRead(1);
        conversation.setUid(fromID);
        uMengInfoEntity.setFromId(fromID);
        uMengInfoEntity.setFrom_nick(nick);
        uMengInfoEntity.setText(msg);
        uMengInfoEntity.setTimestamp(timeStamp);
        ArrayList<UMengInfoEntity> list = new ArrayList<>();
        list.add(uMengInfoEntity);
        conversation.setuMengInfoEntities(list);
        return conversation;
    }
    public final List<NoLoginConversation> buildDefaultConversations() {
        List<NoLoginConversation> result = new ArrayList();

        try {
            // The four default timestamps differ only in their last digit. This orders them among
            // themselves under the ascending sort: at (…001), wallet (…002), like (…003), comment
            // (…004).
            NoLoginConversation atConversation = this.createConversation("quadalio_at", "@我的",
                    "点击查看@你的通知",946656000001L);
            NoLoginConversation likeConversation = this.createConversation(
                    "like", "点赞通知", "点击查看别人给你的赞哦",946656000003L);
            NoLoginConversation commentConversation = this.createConversation(
                    "comment", "评论通知", "点击查看别人给你的评论哦", 946656000004L);
            result.add(atConversation);
            // The wallet entry is added only when the wallet status is 0, so the list holds three
            // or four entries.
            if(BaseSettingUtils.getInstance().getWalletStatus() == 0){
                NoLoginConversation walletConversation = this.createConversation("quadalio_wallet_notice", "钱包通知", "点击查看记录",946656000002L);
                result.add(walletConversation);
            }

            result.add(likeConversation);
            result.add(commentConversation);
        } catch (Exception e) {
        }

        return result;
    }
    public void setConversations(List<NoLoginConversation> conversations) {
        // Clears the list first, so each call replaces the previous contents instead of appending.
        this.conversations.clear();
        List<NoLoginConversation> defaultConversations = buildDefaultConversations();
        if (conversations != null && conversations.size() > 0) {
            for(int i = 0; i < conversations.size(); ++i) {
                NoLoginConversation conversation = conversations.get(i);
                // A daily-topic conversation is removed from the caller's list. Its entities are
                // appended to `defaultConversations.get(0)`, which is the at entry, because that
                // entry is added first.
                if (conversation.getUid().equals("quadalio_daily_topic")) {
                    conversations.remove(conversation);
                    defaultConversations.get(0).getuMengInfoEntities().addAll(conversation.getuMengInfoEntities());
                }
            }
        } else {
            // A null or empty input becomes an empty list, so the `addAll` below always gets a
            // non-null list.
            conversations = new ArrayList();
        }

        this.conversations.addAll(defaultConversations);
        this.conversations.addAll(conversations);
        sortConversations(this.conversations);
        this.notifyDataSetChanged();
    }
    /**
     * Sorts in place and skips null or empty lists; `synchronized` serializes calls made on this
     * adapter instance.
     */
    public final synchronized void sortConversations(List<NoLoginConversation> list) {
        if (list != null && list.size() != 0) {
            Collections.sort(list, NoLoginChatHistoryAdapter::compareByTimestamp);
        }
    }
    /**
     * Ascending by last-message timestamp, so older conversations come first. For example,
     * timestamps 5 and 9 compare as -1, placing the 5 entry before the 9 entry.
     */
    public static int compareByTimestamp(NoLoginConversation c1, NoLoginConversation c2) {
        return c1.getLastMessage().getTimestamp() > c2.getLastMessage().getTimestamp() ? 1 : (c1.getLastMessage().getTimestamp() == c2.getLastMessage().getTimestamp() ? 0 : -1);
    }
    @NonNull
    @Override
    public ChatAllHistoryFragmentAdapter.ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_chatallhistoryfragment, parent, false);
        return new ChatAllHistoryFragmentAdapter.ConversationViewHolder(itemView);
    }
}
