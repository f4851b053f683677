/*
 * Edits a group's avatar, name and description and submits them through a background upload
 * service. Current values come from the intent and are shown with live character counters. Tapping
 * the avatar opens a single-image picker with cropping and swaps in the cropped file. Commit
 * validates the trimmed fields, shows a progress dialog and starts UpLoadService. The activity
 * registers on the application bus so that onEvent receives a GroupInfoEvent; that event ends the
 * wait and either tells the user the change awaits approval and closes, or shows the failure text.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.service.UpLoadService;
import com.quadalio.qfim.qiniu.uploadtoken.Position;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.event.chat.GroupInfoEvent;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtils;
import app.share.DialogFactory;
import preference.PreferenceHelper;

import java.io.File;
import java.util.List;

public class GroupEditInfoActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public ImageView avatarView;
    public EditText nameInput;
    public EditText descriptionInput;
    public TextView nameCountText;
    public TextView descriptionCountText;
    public VariableStateButton commitButton;
    public LinearLayout backLayout;

    public ProgressDialog progressDialog;
    /**
     * Fetched lazily by hideKeyboard on first use and kept for later calls.
     */
    public InputMethodManager imm;

    public int groupId;
    /**
     * Holds either the image string from the intent or, after picking, a local crop file path.
     * Whichever value is current is sent as the "cover" extra.
     */
    public String avatarPath;

    public static final int CODE_CAPTURE = 100;
    public static final int CODE_SELECT_IMAGE = 202;

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Back always hides the keyboard and closes at once; unlike the other edit screens, it shows
     * no unsaved-changes prompt.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        finish();
    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_group_edit_info);
        setSlideBack();
        // Registration happens before any submission can start, so the result event reaches
        // onEvent.
        MyApplication.getBus().register(this);
        bindViews();
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
            avatarPath = getIntent().getStringExtra("groupImage");
            String name = getIntent().getStringExtra("groupName");
            String description = getIntent().getStringExtra("groupDescription");
            // The intent's image string is parsed as a Uri, while a picked image is later loaded
            // from a file Uri in setAvatarPath.
            ImageLoader.ImageLoader.loadImage(avatarView, Uri.parse(avatarPath));

            // Text is set before initView adds the watchers, so the counters are filled here by
            // hand; for example, a 5-character name shows "5/16".
            if (!TextUtils.isEmpty(name)) {
                nameInput.setText(name);
                nameCountText.setText(name.length() + "/16");
            }
            if (!TextUtils.isEmpty(description)) {
                descriptionInput.setText(description);
                descriptionCountText.setText(description.length() + "/300");
            }
        }
        initView();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.tool_bar);
        toolbar = findViewById(R.id.tool_bar);
        avatarView = findViewById(R.id.iv_group_avatar);
        nameInput = findViewById(R.id.et_group_name);
        descriptionInput = findViewById(R.id.et_group_description);
        commitButton = findViewById(R.id.btn_commit);
        nameCountText = findViewById(R.id.tv_name_num);
        descriptionCountText = findViewById(R.id.tv_description_num);
        backLayout = findViewById(R.id.ll_back);
    }

    private void initView() {
        setBaseBackToolbar(toolbar, "编辑资料");
        commitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        //获得焦点
        nameInput.requestFocus();

        // The counters show untrimmed lengths, while commit trims before validating. A name made
        // only of spaces therefore shows a nonzero count but is rejected as empty.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameCountText.setText(s.toString().length() + "/16");
            }
        });
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                descriptionCountText.setText(s.toString().length() + "/300");
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                hideKeyboard();
                // Rapid repeat taps are filtered by ClickUtils.isFastDoubleClick. The keyboard is
                // hidden first, whether or not the tap is accepted.
                if (!ClickUtils.isFastDoubleClick()) {
                    String name = EditTextUtil.getTrimmedText(nameInput);
                    String description = EditTextUtil.getTrimmedText(descriptionInput);
                    PreferenceHelper.getInstance().getString("tempGroupAvatar", "");

                    // Checks run in order: name, then description, then avatar. The first failure
                    // shows its toast and stops the submission.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(mContext, "请输入群名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(description)) {
                        Toast.makeText(mContext, "请输入群描述", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(avatarPath)) {
                        Toast.makeText(mContext, "请选择群头像", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button stays disabled until onEvent re-enables it, so a second tap while
                    // the upload is pending does nothing.
                    commitButton.setEnabled(false);
                    if (progressDialog == null) {
                        progressDialog = DialogFactory.createProgressDialog(mContext);
                    }
                    progressDialog.setMessage("正在加载中");
                    progressDialog.show();
                    // The service receives everything as extras: the numeric type 16, the group id
                    // as "gid", and the trimmed name, avatar path and trimmed description.
                    Intent upLoadIntent = new Intent(mContext, UpLoadService.class);
                    upLoadIntent.putExtra("type", 16);
                    upLoadIntent.putExtra("gid", groupId);
                    upLoadIntent.putExtra("name", name);
                    upLoadIntent.putExtra("cover", avatarPath);
                    upLoadIntent.putExtra("desc", description);
                    startService(upLoadIntent);
                }
                break;
            case R.id.iv_group_avatar:
                hideKeyboard();
                // Opens the picker for one image with cropping enabled, upload type 0 and position
                // USER. Only the first returned file's crop path is used, and an empty result
                // shows a failure toast.
                PictureSelector.getInstance()
                        .setUploadType(0)
                        .setMaxCount(1)
                        .setCropEnabled(true)
                        .setUploadPosition(Position.USER)
                        .start(new OnResultCallbackListener() {
                            @Override
                            public void onResult(List<FileEntity> files) {
                                if (files.size() > 0) {
                                    FileEntity fileEntity = files.get(0);
                                    setAvatarPath(fileEntity.getCropPath());
                                } else {
                                    Toast.makeText(mContext, "获取图片失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            // Tapping this area only hides the keyboard.
            case R.id.ll_back:
                hideKeyboard();
                break;
        }
    }

    public void onEvent(GroupInfoEvent event) {
        // Runs for both outcomes. The progress dialog closes and the button is re-enabled before
        // the result is checked, so a failed attempt can be retried.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        commitButton.setEnabled(true);
        if (event.isSuccess()) {
            // On success the stored "tempGroupAvatar" value is cleared. The activity finishes from
            // the dismiss listener, so closing the approval notice by its button or any other
            // dismissal ends the screen.
            PreferenceHelper.getInstance().putString("tempGroupAvatar", "");
            final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
            dialog.showSingleInfo("你修改的群资料已提交审核，修改的内容会在审核通过后更新显示", "知道了");
            dialog.singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            // On failure the screen stays open with the entered values and shows the event's own
            // text.
            Toast.makeText(mContext, event.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus. HIDE_NOT_ALWAYS leaves open a keyboard that was explicitly forced open.
        if (imm != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Called from the picker callback. The crop path replaces whatever avatarPath held and is
     * displayed through a file Uri.
     */
    public final void setAvatarPath(String cropPath) {
        avatarPath = cropPath;
        ImageLoader.ImageLoader.loadImage(avatarView, Uri.fromFile(new File(cropPath)));
    }

}
