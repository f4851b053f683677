/*
 * Lets a user edit a group's announcement and publish it to the server. The starting text and
 * group id come from the launching intent, and a text watcher tracks whether anything was typed
 * and whether the commit button may be pressed. Pressing commit opens a confirmation dialog;
 * confirming calls submitAnnouncement, which sends the text through FriendApi. On success it posts
 * a GroupAnnouncementEvent on the application bus and closes the screen. Back presses after an
 * edit go through the same dialog to ask before leaving.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.chat.GroupAnnouncementEvent;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;
import retrofit2.Call;

public class GroupAnnouncementEditActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public EditText noticeInput;
    public TextView commitButton;

    public String announcement;
    public int groupId;

    public ProgressDialog progressDialog;
    //编辑
    public boolean isEdit = false;
    /**
     * Created lazily and shared by the back flow and the commit flow. Each flow reattaches its own
     * button listeners before showing it, which replaces whatever the other flow set.
     */
    public Custom2btnDialog dialog;

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_announcement_edit);
        setSlideBack();
        bindViews();

        if (getIntent() != null) {
            // A missing "groupId" extra falls back to 0.
            groupId = getIntent().getIntExtra("groupId", 0);
            announcement = getIntent().getStringExtra("announcement");
            // The text is set before initView adds the watcher, so prefilling does not mark the
            // screen as edited. With no starting announcement the commit button starts disabled.
            if (!TextUtils.isEmpty(announcement)) {
                noticeInput.setText(announcement);
            } else {
                setCommitEnabled(false);
            }
        }
        initView();
    }

    private void initView() {
        setBaseBackToolbar(toolbar, "群公告");
        commitButton.setOnClickListener(this);
        noticeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change counts as an edit for the back-press prompt, even one that restores
                // the starting text.
                isEdit = true;
                // Empty input disables commit only when there was no announcement to begin with.
                // With an existing announcement, deleting everything leaves the button enabled so
                // the announcement can be cleared. For example, with a starting text of "Hello",
                // deleting all five characters keeps the button enabled, and commit then asks to
                // clear.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(announcement)) {
                    setCommitEnabled(false);
                } else {
                    setCommitEnabled(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (isEdit) {
            // The flag is reset before the prompt. If the user keeps editing and presses back
            // again without typing, the activity finishes with no second prompt.
            isEdit = false;
            if (dialog == null) {
                dialog = new Custom2btnDialog(mContext);
            }
            dialog.showInfo("退出此次编辑？", "继续编辑", "退出");
            // The confirm button only dismisses the dialog, so the user stays on the screen; the
            // cancel button dismisses it and finishes.
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                hideKeyboard();
                // The text is captured when commit is pressed, so the dialog's confirm action
                // submits this snapshot even if the field changes before confirming.
                final String text = noticeInput.getText().toString();
                if (dialog == null) {
                    dialog = new Custom2btnDialog(mContext);
                }
                // Empty text means the announcement will be cleared, so the prompt wording
                // differs. Both paths submit the same way.
                if (TextUtils.isEmpty(text)) {
                    dialog.showInfo("确定要清空群公告？", "确定", "取消");
                } else {
                    dialog.showInfo("该公告会通知全部群成员，是否发布？", "发布", "取消");
                }
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is only started here; the activity finishes from the success
                        // callback, not from this click.
                        submitAnnouncement(text);
                        dialog.dismiss();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                break;
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        noticeInput = findViewById(R.id.et_notice);
        commitButton = findViewById(R.id.btn_commit);
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(noticeInput.getWindowToken(), 0);
        }
    }

    public final void setCommitEnabled(boolean enabled) {
        if (enabled) {
            commitButton.setEnabled(true);
            commitButton.setAlpha(1.0f);
        } else {
            commitButton.setEnabled(false);
            // The disabled state is shown by dimming the button to 60% opacity as well as blocking
            // clicks.
            commitButton.setAlpha(0.6f);
        }
    }

    public final void submitAnnouncement(final String text) {
        // The call is enqueued and runs asynchronously. Only onSuc acts: it posts the event with
        // groupId and the submitted text for listeners on the bus, shows a toast that depends on
        // whether the text was empty, and finishes. The other overrides are empty, so on failure
        // the screen stays open.
        ApiClient.getInstance().create(FriendApi.class).updateGroupAnnouncement(groupId, text).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    MyApplication.getBus().post(new GroupAnnouncementEvent(groupId, text));
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(mContext, "清空群公告成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                    }

                    finish();
                } catch (Exception e) {

                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int type) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {

            }

        });
    }

}
