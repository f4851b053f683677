package com.brivatix.forum.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;

import com.brivatix.forum.activity.Forum.ForumPublishSelectActivity;

/**
 * The left column of the "choose a section to post in" page: the parent sections as on the all-sections page;
 * a tap tells the page's handler (EVENT_CLICK_PARENT_FORUM with the position).
 */
public class Publish_ParentForumSelectAdapter extends ParentForumAdapter {

    public Publish_ParentForumSelectAdapter(Context context, Handler handler) {
        super(context, handler);
    }

    public void clear() {
        clearData();
    }

    @Override
    protected int clickMessage() {
        return ForumPublishSelectActivity.EVENT_CLICK_PARENT_FORUM;
    }
}
