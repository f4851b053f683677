/*
 * Keeps its own copy of the recent chats and a list of ticked uids, and draws each row from both;
 * the tick only appears while multi-choice mode is on. A tap changes nothing here and only posts
 * the row's chat to the screen's handler. The handler then calls addChoose, removeChoose or
 * switchMultiChoose back on the adapter, and each of those redraws every row. The order is
 * therefore tap, handler, adapter update, redraw.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent chats to share to: avatar and name, and in multi-choice mode a tick for the chosen
 * ones. A tap sends message 3 with the chat to the screen's handler (which shares at once, or in
 * multi-choice mode toggles the chat and calls addChoose / removeChoose).
 */
public class ChatRecentlyAdapter extends RecyclerView.Adapter<ChatRecentlyAdapter.RecentlyHolder> {

    private final Activity activity;
    private final Handler handler;
    private final List<ChatRecentlyEntity> chosenList;
    private final ShareEntity shareEntity;
    private final List<ChatRecentlyEntity> recentList = new ArrayList<>();
    /**
     * Uids of the ticked chats; both add methods skip uids already present, so each uid is held
     * once and a single removeChoose unticks it.
     */
    private final List<String> chosenUids = new ArrayList<>();
    private boolean multiChoose;

    public ChatRecentlyAdapter(Activity activity, Handler handler, List<ChatRecentlyEntity> chosenList, ShareEntity shareEntity) {
        this.activity = activity;
        this.handler = handler;
        this.chosenList = chosenList;
        this.shareEntity = shareEntity;
    }

    /** Shows these recent chats. */
    public void setData(List<ChatRecentlyEntity> list) {
        // Copies the list so the caller's later changes don't reach the rows; null shows no rows.
        recentList.clear();
        if (list != null) {
            recentList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean isMultiChoose() {
        return multiChoose;
    }

    /** Turns multi-choice mode on or off; leaving it unticks every chat. */
    public void switchMultiChoose() {
        // Turning the mode on keeps any earlier ticks; only turning it off clears them, so the
        // next multi-choice session starts with nothing ticked.
        multiChoose = !multiChoose;
        if (!multiChoose) {
            chosenUids.clear();
        }
        notifyDataSetChanged();
    }

    public void addChoose(String uid) {
        if (!chosenUids.contains(uid)) {
            chosenUids.add(uid);
        }
        notifyDataSetChanged();
    }

    /**
     * Ticks every chat in the list in one pass with the same duplicate check as addChoose, then
     * redraws once; a null list only redraws.
     */
    public void addChooseList(List<ChatRecentlyEntity> list) {
        if (list != null) {
            for (ChatRecentlyEntity entity : list) {
                if (!chosenUids.contains(entity.getUid())) {
                    chosenUids.add(entity.getUid());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void removeChoose(String uid) {
        // List.remove(Object) drops the uid by equality; an unknown uid changes nothing but still
        // triggers a redraw.
        chosenUids.remove(uid);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentlyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentlyHolder(LayoutInflater.from(activity).inflate(R.layout.item_chat_recently, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentlyHolder holder, int position) {
        final ChatRecentlyEntity entity = recentList.get(position);
        holder.name.setText(entity.getNickname());
        ImageLoader.loadImage(holder.avatar, entity.getAvatar());
        // With multi-choice off the tick is GONE, so the row keeps no empty space for it.
        holder.choose.setVisibility(multiChoose ? View.VISIBLE : View.GONE);
        holder.choose.setImageResource(chosenUids.contains(entity.getUid()) ? R.mipmap.ic_selected_blue : R.mipmap.icon_checkbox_unselect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message.obtain reuses a pooled message when one is free; what 3 is the code the
                // screen's handler switches on, and obj carries this row's chat.
                Message message = Message.obtain();
                message.what = 3;
                message.obj = entity;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

    public static class RecentlyHolder extends RecyclerView.ViewHolder {
        final ImageView choose;
        final ImageView avatar;
        final TextView name;

        RecentlyHolder(View itemView) {
            super(itemView);
            choose = itemView.findViewById(R.id.iv_choose_chat_recently);
            avatar = itemView.findViewById(R.id.iv_avatar_chat_recently);
            name = itemView.findViewById(R.id.tv_name_chat_recently);
        }
    }
}
