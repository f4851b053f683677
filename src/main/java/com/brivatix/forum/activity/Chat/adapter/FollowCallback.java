/*
 * Handles the response to the follow request sent by FollowClickListener, reaching the adapter,
 * views and holder through that listener. On a zero ret it hides the follow button and divider,
 * raises the stored follower count by one, marks the data as followed and redraws the record line.
 * Whatever the outcome, onAfter closes the progress dialog that was opened before the request.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;
import android.widget.Toast;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.SettingAlertUtils;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * 关注回调
 */
public class FollowCallback extends EntityCallback<BaseEntity<String>> {
    public final FollowClickListener listener;

    public FollowCallback(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAfter() {
        listener.adapter.dismissProgress();
    }

    @Override
    public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {

    }

    @Override
    public void onOtherRet(BaseEntity<String> data, int id) {

    }

    @Override
    public void onSuc(BaseEntity<String> data) {
        // Only ret 0 counts as success here; any other value changes no view or data.
        if (data.getRet() == 0) {
            listener.dividerView.setVisibility(View.GONE);
            listener.followView.setVisibility(View.GONE);
            Toast.makeText(listener.adapter.context, "关注成功", Toast.LENGTH_SHORT).show();
            int fans = listener.adapter.getData().getFollowers() + 1;
            listener.adapter.getData().setFollowers(fans);
            listener.adapter.getData().setIsFollow(1);
            listener.adapter.bindRecordInfo(listener.holder, listener.entity);

            SettingAlertUtils.INSTANCE.showAlert(listener.adapter.context, 2);

        }

    }
}
