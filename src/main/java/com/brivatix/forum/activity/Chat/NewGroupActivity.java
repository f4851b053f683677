/*
 * Creates a group chat from a name, an introduction and an optional cover. create checks the two
 * fields and sends them to the server. A cover that is already an http(s) URL goes with that
 * request; a local file is uploaded afterwards by UpLoadService, because the upload needs the gid
 * that only the create response supplies. On success the stored cover is cleared, the new group's
 * chat opens and this screen closes.
 */
package com.brivatix.forum.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.R;
import com.brivatix.forum.service.UpLoadService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ChatGroup;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import preference.PreferenceHelper;
import retrofit2.Call;

/**
 * Makes a group chat (reached after friend-api/check-can-create-group; extras limit, max, now:
 * the user's group count). Name and introduction go to friend-api/create-group; a cover picked
 * from the phone (kept under "tempGroupAvatar") is uploaded after by UpLoadService (type 15).
 * The new group's chat opens.
 */
public class NewGroupActivity extends BaseActivity {

    public EditText etName;
    public EditText etDesc;
    public Button btnCreate;

    @Override
    public void setAppTheme() {
        // No full-screen loading view here; the form is usable at once, and the button's enabled
        // state is the only progress sign.
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_group_name);
        etDesc = findViewById(R.id.et_group_desc);
        btnCreate = findViewById(R.id.btn_create);
        Bundle extras = getIntent().getExtras();
        // The count line appears only when the max extra is present; for example now 2 and max 5
        // give "已创建 2 / 5 个群".
        if (extras != null && extras.get("max") != null) {
            ((TextView) findViewById(R.id.tv_group_count)).setText("已创建 " + extras.get("now") + " / " + extras.get("max") + " 个群");
        }
        btnCreate.setOnClickListener(v -> create());
    }

    public void create() {
        final String name = etName.getText().toString().trim();
        final String desc = etDesc.getText().toString().trim();
        // Both fields are trimmed and both are required, so a name or introduction of only spaces
        // is rejected with a toast.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入群名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(mContext, "请输入群介绍", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cover is read from preferences under "tempGroupAvatar", where another screen must
        // have stored it; an empty value means no cover.
        final String avatar = PreferenceHelper.getInstance().getString("tempGroupAvatar", "");
        // An http(s) value is already hosted and is sent as the cover; any other non-empty value
        // is treated as a local file, and "" is sent in its place.
        final boolean remoteCover = avatar != null && (avatar.startsWith("http://") || avatar.startsWith("https://"));
        // Disabled so repeated taps cannot send duplicate create requests; onAfter enables it
        // again.
        btnCreate.setEnabled(false);
        ApiClient.getInstance().create(FriendApi.class).createGroup(name, desc, remoteCover ? avatar : "")
                .enqueue(new EntityCallback<BaseEntity<ChatGroup>>() {
                    @Override
                    public void onSuc(BaseEntity<ChatGroup> response) {
                        ChatGroup group = response.getData();
                        // With no group in the reply nothing further happens: the stored cover is
                        // kept and the form stays open.
                        if (group == null) {
                            return;
                        }
                        // The local cover is uploaded only now, because the upload needs the new
                        // group's gid; name and introduction are sent again with it.
                        if (!TextUtils.isEmpty(avatar) && !remoteCover) {
                            Intent upload = new Intent(mContext, UpLoadService.class);
                            upload.putExtra("type", 15);
                            upload.putExtra("gid", group.getGid());
                            upload.putExtra("name", name);
                            upload.putExtra("cover", avatar);
                            upload.putExtra("desc", desc);
                            startService(upload);
                        }
                        // Cleared so the next group created does not pick up this cover.
                        PreferenceHelper.getInstance().putString("tempGroupAvatar", "");
                        Intent chat = new Intent(mContext, ChatActivity.class);
                        chat.putExtra("chatType", ChatActivity.chatTypeGroup);
                        chat.putExtra("uid", group.getIm_group_id());
                        chat.putExtra("nickname", group.getName());
                        chat.putExtra("headimagename", group.getCover());
                        startActivity(chat);
                        // Finishing means Back from the new chat does not return to the filled-in
                        // form.
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ChatGroup>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ChatGroup> response, int ret) {
                        // A non-success reply, such as a refused name, is shown to the user as the
                        // server's text.
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        btnCreate.setEnabled(true);
                    }
                });
    }
}
