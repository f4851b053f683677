/*
 * Finishes a like tap on a compact card once the icon animation ends. It uses the like flag
 * captured at tap time to move the entity's count by one, swap the icon and count color, and store
 * the flipped flag. It then hands the pre-tap count text to the adapter's requestLike, which can
 * restore the display if the server rejects the change.
 */
package com.brivatix.forum.fragment.adapter.column;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Pai.ImageTintUtil;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

public class CompactLikeAnimationListener extends AnimatorListenerAdapter {
    /**
     * Like flag as it was at tap time, not as it is when the animation ends.
     */
    public final int isLiked;
    public final CompactLikeClickListener clickListener;

    public CompactLikeAnimationListener(CompactLikeClickListener clickListener,int isLiked) {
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
        // Count text from before the change, passed to requestLike so a rejected request can
        // restore it.
        String num = "" + clickListener.entity.getLike_num();
        try {
            if (!("" + clickListener.entity.getLike_num()).contains("w")) { // 数量含“w”时不改变点赞数
                int like_num = clickListener.entity.getLike_num();
                // A flag of 1 removes a like and 0 adds one; any other value leaves the count and
                // icon unchanged but still sends the request. Example: count 12 with flag 0 shows
                // 13.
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
        int textColorInt;
        if (isLiked == 1) {
            int iconInt;
            // Uses the same style-based colors as bindCompactVideoHolder, so a rebind draws the
            // card the same way.
            if (clickListener.adapter.styleId == 2) { // 新鲜动
                textColorInt = Color.parseColor("#888888");
                iconInt = R.mipmap.icon_like_small_normal;
            } else {
                textColorInt = Color.parseColor("#FFFFFF");
                iconInt = R.mipmap.icon_like_small_white;
            }
            clickListener.holder.likeIcon.setImageResource(iconInt);
            clickListener.entity.setIs_liked(0);
            clickListener.holder.likeNum.setTextColor(textColorInt);
        } else if (isLiked == 0) {
            ImageTintUtil.tintImageWithMainColor(clickListener.adapter.context, ContextCompat.getDrawable(clickListener.adapter.context, R.mipmap.icon_short_video_list_like), clickListener.holder.likeIcon);
            clickListener.entity.setIs_liked(1);
            clickListener.holder.likeNum.setTextColor(ConfigHelper.getColorMainInt(clickListener.adapter.context));
        }

        // Called only after the local state has been flipped; requestLike keeps the like area
        // disabled until the call finishes.
        clickListener.adapter.requestLike(clickListener.entity, clickListener.holder.likeLayout, clickListener.holder.likeNum, num, clickListener.position);
    }
}
