/*
 * Shows one group-join application and lets the group manager agree or reject it. init binds the
 * views, reads the application id from the APPLY_ID extra and calls loadApplyInfo. loadApplyInfo
 * fetches the details through FriendApi, fills the text views, and shows either the agree/reject
 * row (pending) or a result line. The agree and reject buttons open confirm dialogs that call
 * checkApply. On success, checkApply returns APPLY_ID and STATUS to the caller through setResult
 * and finishes. The bound views must exist before loadApplyInfo runs, because its callback writes
 * straight into them.
 */
package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.entity.chat.AddGroupCheckEntity;
import com.brivatix.forum.wedgit.CustomItemDialog;
import com.brivatix.forum.wedgit.InputDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import api.FriendApi;
import app.share.DialogFactory;
import app.http2.EntityCallback;
import app.http.ApiClient;
import retrofit2.Call;

public class AddGroupCheckActivity extends BaseActivity {
    /**
     * Read once in init, with 0 when the extra is missing, and sent both when loading and when
     * deciding.
     */
    public int applyId;

    /**
     * Created on the first checkApply and reused by later calls, so its title and cancelable flag
     * are set again each time.
     */
    public ProgressDialog progressDialog;

    public InputDialog rejectDialog;

    public CustomItemDialog tipDialog;

    public Custom2btnDialog agreeDialog;

    /**
     * The applicant's uid, copied from the loaded data; it stays 0 until a load succeeds, so
     * tapping the name before that opens the profile with "0".
     */
    public int uid;
    @BindView(R.id.btn_agree)
    TextView btn_agree;
    @BindView(R.id.btn_back)
    RelativeLayout btn_back;
    @BindView(R.id.btn_reject)
    TextView btn_reject;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;
    @BindView(R.id.tv_apply_reason)
    TextView tv_apply_reason;
    @BindView(R.id.tv_apply_result)
    TextView tv_apply_result;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;

    /**
     * Shows the loading view, then requests the application by applyId; the callbacks below update
     * the views on the main flow of EntityCallback.
     */
    private void loadApplyInfo() {
        if (this.mLoadingView != null) {
            this.mLoadingView.showLoading();
        }
        ApiClient.getInstance().getService(FriendApi.class).getGroupApplyInfo(this.applyId).enqueue(new EntityCallback<BaseEntity<AddGroupCheckEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<AddGroupCheckEntity.DataEntity> value) {
                try {
                    if (AddGroupCheckActivity.this.mLoadingView != null) {
                        AddGroupCheckActivity.this.mLoadingView.dismissLoadingView();
                    }
                    // Views are filled only when ret is 0 and data is non-null; otherwise this
                    // branch leaves the layout as it is.
                    if (value.getRet() == 0 && value.getData() != null) {
                        AddGroupCheckEntity.DataEntity data = value.getData();
                        AddGroupCheckActivity.this.tv_apply_name.setText(data.getUsername());
                        AddGroupCheckActivity.this.tv_group_name.setText(data.getGroup_name());
                        AddGroupCheckActivity.this.tv_apply_time.setText(data.getTime());
                        // The reason label keeps the default colour and only the reason text sits
                        // inside the grey font tag; Html.fromHtml parses the joined string.
                        AddGroupCheckActivity.this.tv_apply_reason.setText(Html.fromHtml(AddGroupCheckActivity.this.getResources().getString(R.string.text_apply_reason) + "<font color='#666666'>" + data.getReason() + "</font>"));
                        AddGroupCheckActivity.this.uid = data.getUid();
                        // 1 pending, 2 agreed, 3 rejected, 4 rejected automatically
                        int status = data.getStatus();
                        // Status 1 shows the agree/reject row and hides the result line; 2, 3 and
                        // 4 hide the row and show the matching result text. For example, status 3
                        // gives have_rejected. Any other value changes no visibility.
                        if (status != 1) {
                            if (status == 2) {
                                AddGroupCheckActivity.this.ll_check.setVisibility(View.GONE);
                                AddGroupCheckActivity.this.tv_apply_result.setVisibility(View.VISIBLE);
                                AddGroupCheckActivity.this.tv_apply_result.setText(AddGroupCheckActivity.this.getResources().getString(R.string.have_agreed));
                            } else if (status == 3) {
                                AddGroupCheckActivity.this.ll_check.setVisibility(View.GONE);
                                AddGroupCheckActivity.this.tv_apply_result.setVisibility(View.VISIBLE);
                                AddGroupCheckActivity.this.tv_apply_result.setText(AddGroupCheckActivity.this.getResources().getString(R.string.have_rejected));
                            } else if (status == 4) {
                                AddGroupCheckActivity.this.ll_check.setVisibility(View.GONE);
                                AddGroupCheckActivity.this.tv_apply_result.setVisibility(View.VISIBLE);
                                AddGroupCheckActivity.this.tv_apply_result.setText(AddGroupCheckActivity.this.getResources().getString(R.string.have_auto_reject));
                            }
                        } else {
                            AddGroupCheckActivity.this.ll_check.setVisibility(View.VISIBLE);
                            AddGroupCheckActivity.this.tv_apply_result.setVisibility(View.GONE);
                        }
                    }
                } catch (Resources.NotFoundException e) {
                }
            }

            // On a network failure the loading view shows the error code, and tapping it calls
            // loadApplyInfo again, which shows the loading state anew.
            @Override
            public void onFail(Call<BaseEntity<AddGroupCheckEntity.DataEntity>> call, Throwable t, int errorCode) {
                if (AddGroupCheckActivity.this.mLoadingView != null) {
                    AddGroupCheckActivity.this.mLoadingView.showFailed(errorCode);
                    AddGroupCheckActivity.this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddGroupCheckActivity.this.loadApplyInfo();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onOtherRet(BaseEntity<AddGroupCheckEntity.DataEntity> value, int errCode) {
                // A non-zero ret puts the server's text in the loading view in place of the
                // content.
                AddGroupCheckActivity.this.mLoadingView.showMessage(value.getText());
            }
        });
    }

    /**
     * Sends the decision for applyId; status and reason come from onClick (1 with an empty reason,
     * or 2 with the typed reason). The same status is echoed back in the result intent.
     */
    public final void checkApply(int status, String reason) {
        if (this.progressDialog == null) {
            this.progressDialog = DialogFactory.createProgressDialog(this.mContext);
        }
        this.progressDialog.setTitle("正在处理...");
        this.progressDialog.setCancelable(true);
        // The progress dialog goes to DialogRequestUtil along with the service class. Each outcome
        // except onAfter dismisses it: onSuc and onOtherRet inside their try blocks, onFail
        // directly.
        DialogRequestUtil.requestService(this.progressDialog, FriendApi.class).checkGroupApply(this.applyId, status, reason).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> value) {
                try {
                    Toast.makeText(AddGroupCheckActivity.this.mContext, "操作成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    // The caller gets the application id and the chosen status, so it can update
                    // that entry without reloading.
                    intent.putExtra("APPLY_ID", AddGroupCheckActivity.this.applyId);
                    intent.putExtra("STATUS", status);
                    // STATUS carries the value passed in: 1 from agree, 2 from reject.
                    AddGroupCheckActivity.this.setResult(RESULT_OK, intent);
                    AddGroupCheckActivity.this.finish();
                    // finish() only schedules the close, so this dismiss still runs inside the
                    // same callback.
                    AddGroupCheckActivity.this.progressDialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorCode) {
                AddGroupCheckActivity.this.progressDialog.dismiss();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> value, int errCode) {
                try {
                    // Each server-side refusal builds a new tip dialog with the server's message
                    // and an i_know button; the screen stays open so the manager can try again.
                    AddGroupCheckActivity.this.tipDialog = new CustomItemDialog(AddGroupCheckActivity.this.mContext);
                    AddGroupCheckActivity.this.tipDialog.showTwoItems(value.getText(), AddGroupCheckActivity.this.getResources().getString(R.string.i_know));
                    AddGroupCheckActivity.this.progressDialog.dismiss();
                } catch (Resources.NotFoundException e) {
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Layout and ButterKnife binding come first, because loadApplyInfo's callbacks and the
        // toolbar call use the bound fields.
        setContentView(R.layout.activity_add_group_check);
        setSlideBack();
        ButterKnife.bind(this);
        this.toolbar.setContentInsetsAbsolute(0, 0);
        this.applyId = getIntent().getIntExtra("APPLY_ID", 0);
        loadApplyInfo();
        this.btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddGroupCheckActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes without setResult, so the caller receives the default cancelled result and no
        // STATUS.
        finish();
    }

    /**
     * Handles the name, reject and agree taps wired by the binding class.
     */
    @OnClick({R.id.tv_apply_name, R.id.btn_reject, R.id.btn_agree})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {
            this.agreeDialog = new Custom2btnDialog(this);
            // The confirm title is built from the texts currently on screen, so before a load
            // completes it shows whatever the layout holds.
            String agreeTitle = "确定同意" + this.tv_apply_name.getText().toString() + "加入\"" + this.tv_group_name.getText() + "\"?";
            this.agreeDialog.showInfo(agreeTitle, getResources().getString(R.string.sure), getResources().getString(R.string.cancel));
            this.agreeDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddGroupCheckActivity.this.agreeDialog.dismiss();
                }
            });
            this.agreeDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request starts; the progress dialog then
                    // takes over.
                    AddGroupCheckActivity.this.agreeDialog.dismiss();
                    AddGroupCheckActivity.this.checkApply(1, "");
                }
            });
        } else if (id == R.id.btn_reject) {
            this.rejectDialog = new InputDialog(this);
            this.rejectDialog.showButtons(getResources().getString(R.string.sure), getResources().getString(R.string.cancel));
            this.rejectDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddGroupCheckActivity.this.rejectDialog.dismiss();
                }
            });
            this.rejectDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddGroupCheckActivity.this.rejectDialog.dismiss();
                    // The input is read after dismiss and may be empty; it is sent as is as the
                    // reject reason with status 2.
                    String inputText = AddGroupCheckActivity.this.rejectDialog.getInputText();
                    AddGroupCheckActivity.this.checkApply(2, inputText);
                }
            });
        } else if (id == R.id.tv_apply_name) {
            Intent mIntent = new Intent(this.mContext, PersonHomeActivity.class);
            // PersonHomeActivity receives the uid as a string extra under "uid".
            mIntent.putExtra("uid", String.valueOf(this.uid));
            startActivity(mIntent);
        }
    }

    @Override
    public void setAppTheme() {
    }
}
