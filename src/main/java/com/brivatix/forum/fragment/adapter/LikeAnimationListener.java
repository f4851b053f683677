/*
 * Applies a like once the like button animation ends: the entry is marked liked with its count
 * raised by one, the list is redrawn, the button becomes clickable again, and the server request
 * is sent.
 */
package com.brivatix.forum.fragment.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public class LikeAnimationListener extends AnimatorListenerAdapter {
    public final LikeClickListener likeClickListener;

    public LikeAnimationListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The entry is updated locally before the request; on a non-success return code the
        // adapter undoes both changes at the same position.
        UserDynamicAdapter.getEntities(this.likeClickListener.adapter).get(this.likeClickListener.position).setIs_liked(1);
        this.likeClickListener.adapter.entities.get(this.likeClickListener.position).setPingcount(this.likeClickListener.adapter.entities.get(this.likeClickListener.position).getPingcount() + 1);
        this.likeClickListener.adapter.notifyDataSetChanged();
        this.likeClickListener.holder.likeOperation.setClickable(true);
        // Source 0 uses the forum like request; any other source uses sendPaiLike.
        if (this.likeClickListener.entity.getSource() == 0) {
            this.likeClickListener.adapter.sendForumComment(String.valueOf(this.likeClickListener.entity.getAuthorid()), String.valueOf(this.likeClickListener.entity.getTid()), this.likeClickListener.entity.getSubject(), this.likeClickListener.position, this.likeClickListener.adapter.entities.get(this.likeClickListener.position).getFid());
        } else {
            this.likeClickListener.adapter.sendPaiLike(String.valueOf(this.likeClickListener.entity.getTid()), this.likeClickListener.position, this.likeClickListener.entity.getContent());
        }
    }
}
