/*
 * Runs when GroupUtils.joinGroup reports a full group. It disables the row's join button, tints
 * the adapter's join icon gray and shows a short toast. It reaches the views and colors through
 * the JoinClickListener that created it.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.widget.Toast;

import com.cyrofen.base.util.GroupUtils;
import com.cyrofen.base.util.DrawableUtils;

public class GroupFullCallback implements GroupUtils.GroupFullListener {
    public final JoinClickListener joinClickListener;

    public GroupFullCallback(JoinClickListener joinClickListener) {

        this.joinClickListener = joinClickListener;
    }

    @Override
    public void groupFull() {
        joinClickListener.holder.joinImage.setEnabled(false);
        joinClickListener.holder.joinImage.setImageDrawable(DrawableUtils.tintDrawable(joinClickListener.adapter.joinIcon, joinClickListener.adapter.grayColor));

        Toast.makeText(joinClickListener.adapter.context, "啊哦~你来晚了一步，看看别的群吧！", Toast.LENGTH_SHORT).show();
    }
}
