/*
 * Lets the user edit their profile signature. The starting text comes from either a VIEW intent's
 * query parameter or an intent extra, both keyed by SIGNATURE_TAG, with null or empty normalised
 * to "". That original value is kept in the signature field and used twice: the text watcher
 * compares the current input against it to restyle the save button, and it decides the save
 * button's starting style. Saving sends the edited text through requester.updateUserInfo. A
 * success reply with ret 0 updates the cached user record and the database, posts a
 * UserInfoUpdateEvent on the app bus, and closes the screen. The order in init matters: the
 * layout, then binding, then reading the text, then creating the requester, then the listener.
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.UserInfoUpdateEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.SimpleReplyEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.ResultUploadAvatarEntity;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.skinlibrary.resource.ResourcesHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;

import db.DaoManager;

import app.http2.EntityCallback;

import retrofit2.Call;

import user.UserManager;

public class SignatureActivity extends BaseActivity {

    /**
     * Used both as the URI query-parameter name and as the intent-extra key.
     */
    public static final String SIGNATURE_TAG = "signature";
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.edit_signature)
    EditText edit_signature;
    /**
     * The signature as loaded in init and never changed afterwards; submitSignature sends a local
     * copy of the edited text instead.
     */
    public String signature = "";
    public ApiRequest<SimpleReplyEntity> requester;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which searches the window's decor view
        // for the bound ids.
        setContentView(R.layout.activity_signature);
        setSlideBack();
        ButterKnife.bind(this);
        try {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // getQueryParameter returns null when the parameter is absent; the empty check
                    // below turns that into "".
                    signature = uri.getQueryParameter(SIGNATURE_TAG);
                }
            } else {
                Intent intent = getIntent();
                String extra = null;
                // Any failure reading the extra is swallowed, leaving signature null, which the
                // normalisation below then handles.
                try {
                    extra = intent.getStringExtra(SIGNATURE_TAG);
                } catch (Exception e) {
                }
                signature = extra;
            }
        } catch (Exception e) {
        }
        // Guarantees signature is non-null, which the signature.equals(s) call in the text watcher
        // relies on.
        if (StringUtils.isEmpty(signature)) {
            signature = "";
        }
        edit_signature.setText(signature);
        requester = new ApiRequest<>();
        // A non-empty starting signature shows the active button style at once. For an empty
        // start, the layout's default style stays until the user types.
        if (!StringUtils.isEmpty(signature)) {
            btn_save.setBackgroundResource(R.drawable.shape_can_send_btn);
            // The skinned drawable replaces the one set on the line above, so it is the background
            // actually shown.
            btn_save.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.shape_can_send_btn));
            btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        initListener();
    }


    @Override
    public void onBackPressed() {
        // Closes without any prompt, so unsaved edits are dropped.
        finish();
    }

    @OnClick({R.id.rl_finish, R.id.btn_save})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_save) {
            // Blocks repeat submissions while the request is in flight. onFail and onOtherRet make
            // the button clickable again, and a ret-0 success closes the screen.
            btn_save.setClickable(false);
            submitSignature();
            return;
        }
        // Ids other than save and rl_finish are ignored.
        if (id != R.id.rl_finish) {
            return;
        }
        finish();
    }

    public final void submitSignature() {
        // The local copy shadows the signature field, so the callback stores exactly the text that
        // was sent, not the original.
        final String signature = "" + edit_signature.getText().toString();
        requester.updateUserInfo(3, signature, new EntityCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int errorNo) {
                btn_save.setClickable(true);
            }

            @Override
            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity, int ret) {
                btn_save.setClickable(true);
            }

            @Override
            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity) {
                // Only ret 0 counts as success; any other value leaves the screen open with
                // nothing stored.
                if (entity.getRet() != 0)
                    return;
                try {
                    // Updates the in-memory user, persists it, then notifies listeners before the
                    // toast and finish. An exception at any step is swallowed and the screen stays
                    // open.
                    UserDataEntity u = UserManager.getInstance().getUserDataEntity();
                    u.setSign(signature);
                    DaoManager.getInstance().updateUserData(u);
                    MyApplication.getBus().post(new UserInfoUpdateEvent(0));
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }

    private void initListener() {
        edit_signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with an original of "hi", typing "hi!" gives the active style, and
                // deleting back to "hi" restores the grey style. Only the look changes;
                // clickability is untouched here.
                String s = editable.toString();
                // Save button looks disabled while the text still equals the original signature
                if (signature.equals(s)) {
                    btn_save.setBackgroundResource(R.drawable.bg_pai_detail_coner);
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else {
                    btn_save.setBackgroundResource(R.drawable.shape_can_send_btn);
                    btn_save.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.shape_can_send_btn));
                    btn_save.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });
    }
}
