/*
 * Hub screen that links to the user's social lists. init looks up four rows and registers the
 * activity as the click listener for each one. onClick dispatches by view id: it closes the screen
 * or opens the follow list, the fans list or the black list.
 */
package com.brivatix.forum.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.BlackListActivity;
import com.brivatix.forum.activity.My.myFriends.MyFriendActivity;
import com.cyrofen.base.base.BaseActivity;

public class SocialRelationActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout finishLayout;
    private LinearLayout followListLayout;
    private LinearLayout fansListLayout;
    private LinearLayout blackListLayout;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_social_relation);
        finishLayout = findViewById(R.id.rl_finish);
        followListLayout = findViewById(R.id.rl_follow_list);
        fansListLayout = findViewById(R.id.rl_fans_list);
        blackListLayout = findViewById(R.id.rl_black_list);
        finishLayout.setOnClickListener(this);
        followListLayout.setOnClickListener(this);
        fansListLayout.setOnClickListener(this);
        blackListLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids from any other view fall through every branch and do nothing.
        if (v.getId() == R.id.rl_finish) {
            finish();
        } else if (v.getId() == R.id.rl_follow_list) {
            // Follow and fans both open MyFriendActivity and differ only in the "toFans" extra.
            startActivity(new Intent(mContext, MyFriendActivity.class));
        } else if (v.getId() == R.id.rl_fans_list) {
            Intent fansIntent = new Intent(mContext, MyFriendActivity.class);
            // Only the fans row sets "toFans" to true; the follow row sends no extra.
            fansIntent.putExtra("toFans", true);
            startActivity(fansIntent);
        } else if (v.getId() == R.id.rl_black_list) {
            startActivity(new Intent(mContext, BlackListActivity.class));
        }
    }
}
