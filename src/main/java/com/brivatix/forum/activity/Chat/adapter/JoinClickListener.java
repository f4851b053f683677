/*
 * Handles a tap on a group's join button. A user who is not logged in is sent to LoginActivity and
 * nothing else happens. Otherwise GroupUtils.joinGroup gets the group's ids, name and cover, plus
 * a GroupFullCallback holding this listener. Through it the callback can reach the same holder and
 * adapter to disable that button.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Intent;
import android.view.View;

import user.UserManager;

import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.chat.GroupsEntity;
import com.cyrofen.base.util.GroupUtils;

public class JoinClickListener implements View.OnClickListener {
    public final GroupsAdapter.MyViewHolder holder;
    public final GroupsAdapter adapter;
    public final GroupsEntity.GroupsList.GroupsData data;

    public JoinClickListener(GroupsAdapter adapter, GroupsEntity.GroupsList.GroupsData data, GroupsAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
            return;
        }

        GroupUtils.joinGroup(adapter.context, data.getGid(), data.getIm_group_id(), data.getName(), data.getCover(), new GroupFullCallback(this));
    }

}
