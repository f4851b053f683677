/*
 * Handles a like tap on a regular card, matching the compact listener step for step. A logged-in
 * tap starts the icon animation, and VideoLikeAnimationListener then updates the state and sends
 * the request; a logged-out tap opens the login screen. It keeps the adapter, holder, entity and
 * bind-time position for the animation listener to use.
 */
package com.brivatix.forum.fragment.adapter.column;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;

import user.UserManager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.entity.infoflowmodule.ShortVideoEntity;
import com.wangjing.utilslibrary.ClickUtils;

public class VideoLikeClickListener implements View.OnClickListener {
    public final ColumnVideoAdapter adapter;
    public final ColumnVideoAdapter.VideoHolder holder;
    public final ShortVideoEntity entity;
    public final int position;

    public VideoLikeClickListener(ColumnVideoAdapter adapter, ColumnVideoAdapter.VideoHolder holder, ShortVideoEntity entity, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before the login check so a second tap cannot start another animation while this one
        // is handled.
        holder.likeLayout.setClickable(false);
        if (UserManager.getInstance().isLogin()) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            holder.likeLayout.setEnabled(false);
            // Read before the animation so the end listener toggles from the state the user saw
            // when tapping.
            int isLiked = entity.getIs_liked();
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(adapter.context, R.animator.btn_like_click);
            animatorSet.setTarget(holder.likeIcon);
            animatorSet.start();
            animatorSet.addListener(new VideoLikeAnimationListener(this, isLiked));

            // Re-enabled right after the animation starts; the area stays non-clickable until
            // requestLike's onAfter runs.
            holder.likeLayout.setEnabled(true);
        } else {
            // Restores clickability on the login path, since no request is made here.
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
            holder.likeLayout.setClickable(true);
        }
    }
}
