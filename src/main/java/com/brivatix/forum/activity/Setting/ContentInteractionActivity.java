/*
 * Presents a menu of the user's own content records and sends each row tap to a separate screen.
 * init inflates the layout, looks up the close row and five record rows, and registers the
 * activity itself as the one click listener for all of them. onClick then dispatches on the
 * clicked view's id: the close row finishes this screen, and each record row starts its own
 * activity.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.MessageCommentNoticeActivity;
import com.brivatix.forum.activity.Chat.MessageLikeActivity;
import com.brivatix.forum.activity.My.MyCollectionActivity;
import com.brivatix.forum.activity.My.myforums.MyForumActivity;
import com.brivatix.forum.activity.ViewHistoryActivity;
import com.cyrofen.base.base.BaseActivity;

public class ContentInteractionActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout rlFinish;
    public LinearLayout rlPublishRecord;
    public LinearLayout rlViewHistory;
    public LinearLayout rlCommentRecord;
    public LinearLayout rlLikeRecord;
    public LinearLayout rlCollectRecord;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_content_interaction);
        rlFinish = findViewById(R.id.rl_finish);
        rlPublishRecord = findViewById(R.id.rl_publish_record);
        rlViewHistory = findViewById(R.id.rl_view_history);
        rlCommentRecord = findViewById(R.id.rl_comment_record);
        rlLikeRecord = findViewById(R.id.rl_like_record);
        rlCollectRecord = findViewById(R.id.rl_collect_record);

        // All six rows share this single listener, so a new row also needs a matching id branch in
        // onClick, or its taps do nothing.
        rlFinish.setOnClickListener(this);
        rlPublishRecord.setOnClickListener(this);
        rlViewHistory.setOnClickListener(this);
        rlCommentRecord.setOnClickListener(this);
        rlLikeRecord.setOnClickListener(this);
        rlCollectRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that matches no branch falls through without any action.
        int id = v.getId();
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.rl_publish_record) {
            startActivity(new Intent(mContext, MyForumActivity.class));
        } else if (id == R.id.rl_view_history) {
            startActivity(new Intent(mContext, ViewHistoryActivity.class));
        } else if (id == R.id.rl_comment_record) {
            startActivity(new Intent(mContext, MessageCommentNoticeActivity.class));
        } else if (id == R.id.rl_like_record) {
            startActivity(new Intent(mContext, MessageLikeActivity.class));
        } else if (id == R.id.rl_collect_record) {
            startActivity(new Intent(mContext, MyCollectionActivity.class));
        }
    }

    /**
     * Empty override, so this screen adds no theme handling of its own.
     */
    @Override
    public void setAppTheme() {
    }
}
