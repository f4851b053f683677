package com.brivatix.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.View;

import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.follow.InfoFollowEntity;
import com.cyrofen.base.module.ProxyAdapterDelegate;
import com.wangjing.utilslibrary.ClickUtils;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import router.ActivityLauncher;
import user.UserManager;

/**
 * The like button of a post in the follow feed: likes or unlikes it (a thread, target_type 1,
 * through forum/requestPingForum; a feed post through pai/requestPaiLike), then shows the new
 * state and count on the row. A user who is not logged in is sent to login.
 */
public class LikeClickListener implements View.OnClickListener {

    private final Context context;
    private final InfoFollowEntity entity;
    private final InfoFlowFollowAdapter adapter;
    private final InfoFlowFollowViewHolder holder;

    /** delegate: the feed's adapter (the row redraws itself, so it is not told). */
    public LikeClickListener(Context context, InfoFollowEntity entity, InfoFlowFollowAdapter adapter,
                             ProxyAdapterDelegate delegate, InfoFlowFollowViewHolder holder) {
        this.context = context;
        this.entity = entity;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            ActivityLauncher.openLogin(context);
            return;
        }
        final int liked = entity.getIs_like() == 1 ? 0 : 1;
        String targetId = String.valueOf(entity.getTarget_id());
        Call<? extends BaseEntity<?>> call;
        if (entity.getTarget_type() == 1) {
            String title = entity.getFeed() == null ? "" : entity.getFeed().getTitle();
            call = ApiClient.getInstance().create(ForumService.class)
                    .requestPingForum(entity.getIs_like(), String.valueOf(UserManager.getInstance().getUid()), targetId, title, 0);
        } else {
            call = ApiClient.getInstance().create(PaiService.class).requestPaiLike(targetId, 0, 2);
        }
        v.setEnabled(false);
        enqueue(call, v, liked);
    }

    private <T extends BaseEntity<?>> void enqueue(Call<T> call, final View button, final int liked) {
        call.enqueue(new EntityCallback<T>() {
            @Override
            public void onSuc(T response) {
                adapter.updateLike(liked);
                holder.bindLike(context, entity);
            }

            @Override
            public void onOtherRet(T response, int ret) {
            }

            @Override
            public void onFail(Call<T> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
                button.setEnabled(true);
            }
        });
    }
}
