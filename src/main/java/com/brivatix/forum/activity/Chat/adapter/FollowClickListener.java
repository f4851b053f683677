/*
 * Handles taps on the follow button in the header. It holds the adapter, header entity, divider,
 * follow view and holder so FollowCallback can update them when the response arrives. A logged-out
 * user is routed through UrlRouter with an empty url instead. Otherwise the adapter's progress
 * dialog is shown and a follow request for the entity's uid is enqueued.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.TextView;

import user.UserManager;

import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.chat.service.ServiceDetailEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import app.http.ApiClient;

/**
 * 关注点击监听器
 */
public class FollowClickListener implements View.OnClickListener {
    public final ServiceDetailAdapter adapter;
    public final ServiceDetailEntity.DataEntity entity;
    public final View dividerView;
    public final TextView followView;
    public final BaseViewHolder holder;

    public FollowClickListener(ServiceDetailAdapter adapter, ServiceDetailEntity.DataEntity ent, View divider, TextView follow, BaseViewHolder baseViewHolder) {
        this.adapter = adapter;
        this.entity = ent;
        this.dividerView = divider;
        this.followView = follow;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View v) {
        //判断登录
        if (!UserManager.getInstance().isLogin()) {
            UrlRouter.openUrl(adapter.context, "", true);
            return;
        }
        // Shown before enqueueing so that FollowCallback.onAfter has a dialog to dismiss.
        adapter.showProgress("关注中...");
        ApiClient.getInstance().create(UserService.class).followUser("" + entity.getUid(), 1).enqueue(new FollowCallback(this));
    }
}
