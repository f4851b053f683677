/*
 * Finishes a like tap on a regular card once the icon animation ends. It moves the entity's count
 * by one according to the flag captured at tap time, swaps between the plain and tinted icon, and
 * stores the flipped flag. It then calls the adapter's requestLike with the pre-tap count text so
 * a rejected request can be undone on screen.
 */
package com.brivatix.forum.fragment.adapter.column;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.content.ContextCompat;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Pai.ImageTintUtil;

public class VideoLikeAnimationListener extends AnimatorListenerAdapter {
    /**
     * Like flag captured at tap time; the direction of the change is based on it.
     */
    public final int isLiked;
    public final VideoLikeClickListener clickListener;

    public VideoLikeAnimationListener(VideoLikeClickListener clickListener, int isLiked) {
        this.clickListener = clickListener;
        this.isLiked = isLiked;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Pre-tap count text, used by requestLike to restore the display if the server rejects the
        // change.
        String num = "" + clickListener.entity.getLike_num();
        try {
            if (!("" + clickListener.entity.getLike_num()).contains("w")) { // 数量含“w”时不改变点赞数
                int like_num = clickListener.entity.getLike_num();
                // Example: flag 1 with count 5 shows 4; any flag other than 0 or 1 changes nothing
                // locally.
                if (isLiked == 1) {
                    like_num -= 1;
                } else if (isLiked == 0) {
                    like_num += 1;
                }
                clickListener.entity.setLike_num(like_num);
                clickListener.holder.likeNum.setText(like_num + "");
            }
        } catch (Exception e) {

        }
        // Unlike the compact listener, only the icon changes here; the count color stays the same.
        if (isLiked == 1) {
            clickListener.holder.likeIcon.setImageResource(R.mipmap.icon_short_video_list_like);
            clickListener.entity.setIs_liked(0);
        } else if (isLiked == 0) {
            ImageTintUtil.tintImageWithMainColor(clickListener.adapter.context, ContextCompat.getDrawable(clickListener.adapter.context, R.mipmap.icon_short_video_list_like), clickListener.holder.likeIcon);
            clickListener.entity.setIs_liked(1);
        }
        // Sent after the local flip, so requestLike's success logging sees the new flag.
        clickListener.adapter.requestLike(clickListener.entity, clickListener.holder.likeLayout, clickListener.holder.likeNum, num, clickListener.position);
    }
}
