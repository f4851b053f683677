/*
 * Handles a tap on an entry's like control. A signed-out user is sent to the login screen, and an
 * entry already liked is ignored. An unliked entry plays the like animation on its icon, after
 * which LikeAnimationListener applies the like.
 */
package com.brivatix.forum.fragment.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.entity.my.ResultUserDynamicEntity;

import user.UserManager;

public class LikeClickListener implements View.OnClickListener {
        public final UserDynamicAdapter adapter;
        public final ResultUserDynamicEntity.UserDynamicEntity entity;
        public final UserDynamicAdapter.DynamicItemHolder holder;
        /**
         * Adapter position captured when the row was bound; used later to find the entry in the
         * adapter's list.
         */
        public final int position;

        public LikeClickListener(UserDynamicAdapter adapter, ResultUserDynamicEntity.UserDynamicEntity entity, UserDynamicAdapter.DynamicItemHolder holder, int i) {
            this.adapter = adapter;
            this.entity = entity;
            this.holder = holder;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            if (UserManager.getInstance().isLogin()) {
                if (this.entity.getIs_liked() == 0) {
                    // Disabled so repeated taps during the animation cannot start a second like;
                    // LikeAnimationListener re-enables it when the animation ends.
                    this.holder.likeOperation.setClickable(false);
                    AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(UserDynamicAdapter.getContext(this.adapter), R.animator.btn_like_click);
                    animatorSet.setTarget(this.holder.likeIcon);
                    animatorSet.start();
                    animatorSet.addListener(new LikeAnimationListener(this));
                    return;
                }
                return;
            }
            Intent intent = new Intent(UserDynamicAdapter.getContext(this.adapter), LoginActivity.class);
            this.adapter.context.startActivity(intent);
        }
    }
