/*
 * Displays a group's announcement, its record line, and an edit button that only admins can see,
 * all taken from the launching Intent's extras. init registers the page on the application bus,
 * looks up the views, fills them, and sets up the toolbar and the edit button. onDestroy
 * unregisters the page from the bus. Tapping edit opens GroupAnnouncementEditActivity with the
 * shown text and the group id. Any GroupAnnouncementEvent from the bus closes this page.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.event.chat.GroupAnnouncementEvent;
import com.cyrofen.base.util.SpanLinkUtil;

public class GroupAnnouncementActivity extends BaseActivity implements View.OnClickListener {

    public TextView noticeText, recordText, editButton;
    /**
     * Read from the Intent (0 when the extra is absent) and passed on to the edit page.
     */
    public int groupId;
    public Toolbar toolBar;

    private void getData() {

    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_announcement);
        setSlideBack();
        // Paired with the unregister in onDestroy.
        MyApplication.getBus().register(this);
        // Must run before the extras are applied, because the code below writes into the views it
        // looks up.
        findViews();
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
            String announcement = getIntent().getStringExtra("announcement");
            String noticeAt = getIntent().getStringExtra("noticeAt");
            int isAdmin = getIntent().getIntExtra("is_admin", 0);
            if (!TextUtils.isEmpty(announcement)) {
                // SpanLinkUtil turns the announcement into text with tappable links. An empty or
                // missing extra leaves the view untouched.
                noticeText.setText(SpanLinkUtil.createLinkText(mContext, noticeText, announcement));
            }
            if (!TextUtils.isEmpty(noticeAt)) {
                recordText.setText(noticeAt);
            }
            // is_admin must be exactly 1 to show the edit button. A missing extra defaults to 0,
            // which hides it.
            if (isAdmin == 1) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
            }
        }
        initView();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Any GroupAnnouncementEvent closes this page, whatever it contains.
     */
    public void onEvent(GroupAnnouncementEvent groupAnnouncementEvent) {
        finish();
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // edit
                Intent i_edit = new Intent(this, GroupAnnouncementEditActivity.class);
                // Passes the text currently shown, converted back to a plain string.
                i_edit.putExtra("announcement", noticeText.getText().toString());
                i_edit.putExtra("groupId", groupId);
                startActivity(i_edit);
                break;
            default:
                break;
        }
    }

    private void initView() {
        setBaseBackToolbar(toolBar, "群公告");
        editButton.setOnClickListener(this);
    }

    private void findViews() {
        toolBar = findViewById(R.id.tool_bar);
        noticeText = findViewById(R.id.tv_notice);
        editButton = findViewById(R.id.btn_edit);
        recordText = findViewById(R.id.tv_record);
    }

}
