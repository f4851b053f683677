/*
 * Lets the user edit a group's description and hands the result back to the calling screen instead
 * of saving it. The starting text arrives in the intent. A watcher keeps a "length/300" counter
 * and the confirm button state in step with the field. Confirming returns the text as the
 * "groupDescription" extra with RESULT_OK, and backing out after any edit asks for confirmation
 * first.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

public class GroupDescriptionActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * The group id is read as a string extra here, while the announcement screen reads it as an
     * int.
     */
    public String groupId;

    public EditText descriptionInput;
    public Button confirmButton;
    public TextView countText;

    public ProgressDialog progressDialog;
    //编辑
    public boolean isEdit = false;
    public Custom2btnDialog dialog;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_description);
        setSlideBack();
        bindViews();
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            String description = getIntent().getStringExtra("description");
            // Prefilling happens before initView adds the watcher, so it neither marks the screen
            // as edited nor changes the button. The counter is therefore set by hand; for example,
            // a 42-character description shows "42/300".
            if (!TextUtils.isEmpty(description)) {
                descriptionInput.setText(description);
                countText.setText(description.length() + "/300");
            }
        }
        initView();
    }

    private void initView() {
        setBaseBackToolbar(toolbar, "群介绍");
        confirmButton.setOnClickListener(this);
        // The button starts disabled even when a description was prefilled. It only becomes
        // enabled after the user changes the text and leaves it non-empty.
        setConfirmEnabled(false);
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEdit = true;
                if (s.length() == 0) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(true);
                }
                // The counter shows the raw character count after every change, including
                // deletions down to "0/300".
                countText.setText(s.toString().length() + "/300");
            }
        });
    }

    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.6f);
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        confirmButton = findViewById(R.id.btn_sure);
        descriptionInput = findViewById(R.id.et_group_description);
        countText = findViewById(R.id.tv_description_num);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            // The flag resets before prompting, so a second back press without new typing finishes
            // directly. The confirm button keeps the user editing and the cancel button leaves.
            isEdit = false;
            if (dialog == null) {
                dialog = new Custom2btnDialog(mContext);
            }
            dialog.showInfo("退出此次编辑？", "继续编辑", "退出");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String text = descriptionInput.getText().toString();
                // Empty text gets a toast asking for a description and nothing is returned. The
                // disabled button normally prevents reaching this case.
                if (!TextUtils.isEmpty(text)) {
                    Intent intent = getIntent();
                    // The incoming intent is returned, so the caller gets its own extras back plus
                    // "groupDescription".
                    setResult(RESULT_OK, intent.putExtra("groupDescription", text));
                    finish();
                } else {
                    Toast.makeText(mContext, "请输入群介绍", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
