/*
 * Lays out one grid in which the members come first and up to two action cells follow, all from
 * the same item layout. getItemCount and getItemViewType both derive the action cells from the
 * full and admin flags, so the two must agree. setData replaces everything, including the group id
 * that the action cells pass on. addData appends members, and removeData takes members out; each
 * of them also resets full.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.GroupMemberAddActivity;
import com.brivatix.forum.activity.Chat.GroupMemberDeleteActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The member grid of the group settings screen: each member (a tap opens the member's home page),
 * then an "add" cell unless the group is full, then a "remove" cell for the group's admin; both
 * open their member pickers with the group id.
 */
public class GroupDetailAdapter extends RecyclerView.Adapter<GroupDetailAdapter.MemberHolder> {

    /**
     * Cell kinds are decided by position alone; all three use one holder and layout.
     */
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_DELETE = 2;

    private final Context context;
    private final List<ContactsDetailEntity> members = new ArrayList<>();
    private boolean full;
    private boolean admin;
    /**
     * Sent as the groupId extra by both action cells; only setData sets it, so it stays 0 until
     * setData has run.
     */
    private int gid;

    public GroupDetailAdapter(Context context) {
        this.context = context;
    }

    /** The members; full: the group has reached its maximum; isAdmin 1: the viewer runs the group. */
    public void setData(List<ContactsDetailEntity> users, boolean full, int isAdmin, int gid) {
        members.clear();
        if (users != null) {
            members.addAll(users);
        }
        this.full = full;
        this.admin = isAdmin == 1;
        this.gid = gid;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the members already shown; the admin flag and group id keep the
     * values setData gave them.
     */
    public void addData(List<ContactsDetailEntity> users, boolean full) {
        if (users != null) {
            members.addAll(users);
        }
        this.full = full;
        notifyDataSetChanged();
    }

    /** Takes out the members with these users' ids. */
    public void removeData(List<ContactsDetailEntity> users) {
        if (users != null) {
            for (ContactsDetailEntity user : users) {
                // Walks backwards so that removing at i doesn't shift members still to be checked;
                // every member with a matching uid is removed.
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.get(i).getUid() == user.getUid()) {
                        members.remove(i);
                    }
                }
            }
        }
        // A removal leaves room in the group, so the add cell comes back.
        full = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 5 members, not full, admin gives 5 + 1 + 1 = 7 cells; if the group were full it would be
        // 6.
        return members.size() + (full ? 0 : 1) + (admin ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < members.size()) {
            return TYPE_MEMBER;
        }
        // With 5 members, not full: position 5 is add and 6 is remove. If full, position 5 is
        // already the remove cell.
        return position == members.size() && !full ? TYPE_ADD : TYPE_DELETE;
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MEMBER) {
            final ContactsDetailEntity member = members.get(position);
            // The name falls back from show_name to nickname to username, skipping empty values.
            String name = !TextUtils.isEmpty(member.getShow_name()) ? member.getShow_name()
                    : !TextUtils.isEmpty(member.getNickname()) ? member.getNickname() : member.getUsername();
            holder.name.setText(name);
            ImageLoader.loadImage(holder.avatar, member.getAvatar());
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", String.valueOf(member.getUid()));
                context.startActivity(intent);
            });
            return;
        }
        // Action cells reuse the member layout, so the name is cleared of text left by a recycled
        // member cell.
        holder.name.setText("");
        holder.avatar.setImageResource(type == TYPE_ADD ? R.mipmap.ic_photoboard_add_press : R.mipmap.icon_gift_reduce);
        final Class<?> target = type == TYPE_ADD ? GroupMemberAddActivity.class : GroupMemberDeleteActivity.class;
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, target);
            intent.putExtra("groupId", gid);
            context.startActivity(intent);
        });
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        MemberHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
