/*
 * Lists the groups given to setData and keeps the screen's chosen list (chatList, shared by
 * reference and changed in place) in step with taps. A row is ticked when chatList holds an entry
 * whose uid equals the group's im group id. In multi-choice, each change redraws every row and
 * sends message 1. In single choice, a tap leaves chatList alone and sends message 100 instead.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.MyGroupEntity;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups to share to: cover and name. In single choice a tap sends message 100 with the
 * group to the screen's handler (it shares at once); in multi-choice a tap ticks or unticks the
 * group in the screen's chosen list (groups whose ids were passed in start ticked; with the chats
 * chosen elsewhere at most 9 in all) and sends message 1 so the done button updates.
 */
public class ShareGroupAdapter extends RecyclerView.Adapter<ShareGroupAdapter.GroupHolder> {

    /**
     * The cap applies to chooseNum plus the size of chatList, not to this adapter's groups alone.
     */
    private static final int MAX_CHOOSE = 9;

    private final Activity activity;
    private final boolean multiChoose;
    private final Handler handler;
    /**
     * Owned by the screen. This adapter adds and removes entries directly, so the screen reads the
     * current choice from its own list.
     */
    private final List<ChatRecentlyEntity> chatList;
    /**
     * Null becomes an empty list, so the contains check in setData always has a list to search.
     */
    private final List<String> entityIds;
    /**
     * Read once at construction; later changes to the count made elsewhere are not seen by the
     * limit check.
     */
    private final int chooseNum;
    private final List<MyGroupEntity.MyGroupList.MyGroupData> groups = new ArrayList<>();

    public ShareGroupAdapter(Activity activity, boolean multiChoose, Handler handler, List<ChatRecentlyEntity> chatList, List<String> entityIds, int chooseNum) {
        this.activity = activity;
        this.multiChoose = multiChoose;
        this.handler = handler;
        this.chatList = chatList;
        this.entityIds = entityIds == null ? new ArrayList<String>() : entityIds;
        this.chooseNum = chooseNum;
    }

    /** Shows these groups; those passed in as chosen start ticked. */
    public void setData(List<MyGroupEntity.MyGroupList.MyGroupData> list) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
            for (MyGroupEntity.MyGroupList.MyGroupData group : list) {
                // The indexOf check stops duplicates: calling setData twice with id "a" pre-chosen
                // adds "a" to chatList only once.
                if (entityIds.contains(group.getIm_group_id()) && indexOf(group.getIm_group_id()) < 0) {
                    chatList.add(toChat(group));
                }
            }
        }
        notifyDataSetChanged();
        // Sent even when nothing was added, so the done button reflects any pre-ticked groups
        // after the first load.
        handler.sendEmptyMessage(1);
    }

    private ChatRecentlyEntity toChat(MyGroupEntity.MyGroupList.MyGroupData group) {
        return new ChatRecentlyEntity(group.getIm_group_id(), group.getName(), group.getCover(), 1);
    }

    /**
     * Linear scan comparing uid to the group id. Entries with a null uid never match; it returns
     * the first match or -1.
     */
    private int indexOf(String id) {
        for (int i = 0; i < chatList.size(); i++) {
            if (chatList.get(i).getUid() != null && chatList.get(i).getUid().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(activity).inflate(R.layout.item_chat_recently, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        final MyGroupEntity.MyGroupList.MyGroupData group = groups.get(position);
        holder.name.setText(group.getName());
        ImageLoader.loadImage(holder.avatar, group.getCover());
        holder.choose.setVisibility(multiChoose ? View.VISIBLE : View.GONE);
        // The tick is derived from chatList on each bind rather than stored per row, so additions
        // and removals show after the next refresh.
        holder.choose.setImageResource(indexOf(group.getIm_group_id()) >= 0 ? R.mipmap.ic_selected_blue : R.mipmap.icon_checkbox_unselect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice wraps the group in a new entry for the handler and never changes
                // chatList or the ticks.
                if (!multiChoose) {
                    Message message = Message.obtain();
                    message.what = 100;
                    message.obj = toChat(group);
                    handler.sendMessage(message);
                    return;
                }
                int index = indexOf(group.getIm_group_id());
                // Unticking is checked first, so a chosen group can always be removed, even at the
                // cap.
                if (index >= 0) {
                    chatList.remove(index);
                } else {
                    // Example: with chooseNum 3 and 6 entries, 3 + 6 = 9 ≥ 9, so a toast shows and
                    // nothing is added; with 5 entries, 8 < 9, so the group is added, making 9.
                    if (chooseNum + chatList.size() >= MAX_CHOOSE) {
                        Toast.makeText(activity, "一次最多只能选" + MAX_CHOOSE + "个", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    chatList.add(toChat(group));
                }
                // All rows redraw because only the tapped row's tick changed, and binding rereads
                // chatList.
                notifyDataSetChanged();
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        final ImageView choose;
        final ImageView avatar;
        final TextView name;

        GroupHolder(View itemView) {
            super(itemView);
            choose = itemView.findViewById(R.id.iv_choose_chat_recently);
            avatar = itemView.findViewById(R.id.iv_avatar_chat_recently);
            name = itemView.findViewById(R.id.tv_name_chat_recently);
        }
    }
}
