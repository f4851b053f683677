/*
 * Lets the user send a join request with a reason to the group whose id arrives in the add_gid
 * extra. If the add_tips extra is non-empty it is shown; otherwise the tips line is hidden. The
 * commit button starts unclickable and becomes clickable only while the reason field holds text.
 * isCommitting is set before the request and cleared in onAfter, and onClick ignores commit taps
 * while it is set. On success a dialog confirms, and tapping its button closes the screen.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.CustomItemDialog;
import com.cyrofen.base.apiservice.ChatService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;
import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;

public class ApplyAddGroupActivity extends BaseActivity {
    /**
     * From the add_gid extra, 0 when absent; sent as the target group of the request.
     */
    public int groupId;

    /**
     * Guards against double submission: set in commitApply and cleared only in the callback's
     * onAfter.
     */
    public boolean isCommitting = false;
    @BindView(R.id.btn_back)
    RelativeLayout btn_back;
    @BindView(R.id.btn_commit)
    VariableStateButton btn_commit;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    private void initView() {
        String tipsText = getIntent().getStringExtra("add_tips");
        this.groupId = getIntent().getIntExtra("add_gid", 0);
        if (!StringUtils.isEmpty(tipsText)) {
            this.tv_tips.setText(tipsText);
        } else {
            this.tv_tips.setVisibility(View.GONE);
        }
        this.et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Re-evaluated on every edit, so clearing the field makes the button unclickable
            // again.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    ApplyAddGroupActivity.this.btn_commit.setClickable(false);
                } else {
                    ApplyAddGroupActivity.this.btn_commit.setClickable(true);
                }
            }
        });
    }

    public final void commitApply() {
        // The reason comes through EditTextUtil.getTrimmedText and is sent with groupId.
        String reason = EditTextUtil.getTrimmedText(this.et_reason);
        this.isCommitting = true;
        ApiClient.getInstance().getService(ChatService.class).requestApplyAdd(this.groupId, reason).enqueue(new EntityCallback<BaseEntity<Void>>() {

            @Override
            public void onSuc(BaseEntity<Void> value) {
                try {
                    // The dialog's second item closes both the dialog and the activity; until it
                    // is tapped the screen stays open.
                    final CustomItemDialog dialog = new CustomItemDialog(ApplyAddGroupActivity.this.mContext);
                    dialog.showTwoItems("申请成功，请等待管理员审核", "好的");
                    dialog.show();
                    dialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ApplyAddGroupActivity.this.finish();
                        }
                    });
                } catch (Exception e) {
                }
            }

            // Failures and non-zero returns add no handling here; commit becomes possible again
            // only once onAfter clears isCommitting.
            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorCode) {
            }

            @Override
            public void onAfter() {
                ApplyAddGroupActivity.this.isCommitting = false;
            }

            @Override
            public void onOtherRet(BaseEntity<Void> value, int errCode) {
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_add_group);
        setSlideBack();
        ButterKnife.bind(this);
        this.toolbar.setContentInsetsAbsolute(0, 0);
        // Starts unclickable because the reason field is empty; initView's watcher enables it
        // later.
        this.btn_commit.setClickable(false);
        initView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_commit})
    public void onClick(View v) {
        int id = v.getId();
        // Back finishes the screen; commit runs only when no request is in flight; any other id is
        // ignored.
        if (id != R.id.btn_back) {
            if (id == R.id.btn_commit && !this.isCommitting) {
                commitApply();
                return;
            }
            return;
        }
        finish();
    }

    @Override
    public void setAppTheme() {
    }
}
