/*
 * Dialog for entering the claim code of one red packet and checking it against the server. The
 * caller opens it through showForRedPacket, which stores the packet id that is later sent with the
 * code. Tapping confirm with a non-empty code calls checkRealCode through DialogRequestUtil, using
 * the spinner built in initView. A zero ret closes the dialog, shows a toast and posts a
 * RedPacketStateEvent on the application bus.
 */
package com.brivatix.forum.wedgit.dialog.RedPacketDialog;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.DialogRequestUtil;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.RedPacketStateEvent;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * <p>des:检查验证暗号</p>
 **/
public class CheckCodeDialog extends BaseRedPacketDialog implements View.OnClickListener {

    public ProgressDialog progressDialog;
    /**
     * Stays 0 unless showForRedPacket sets it before the dialog is shown.
     */
    public int redPacketId;
    /**
     * Filled by CheckCodeDialog_ViewBinding from the inflated layout. setListener dereferences
     * these views, so they must be bound first.
     */
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.imv_close)
    ImageView imvClose;


    @Override
    public int getLayoutId() {
        return R.layout.layout_check_code_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        tvConfirm.setOnClickListener(this);
        imvClose.setOnClickListener(this);


    }

    @Override
    public void initView() {
        // The spinner is built once here, handed to DialogRequestUtil for each check, and hidden
        // in onAfter.
        progressDialog = DialogFactory.createProgressDialog(getContext());
        progressDialog.setMessage("正在验证...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void showForRedPacket(int id, FragmentManager fragmentManager, String tag) {
        // The id is stored before show so that the confirm request sends the right packet.
        this.redPacketId = id;
        show(fragmentManager, tag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            final String code = etCode.getText().toString();
            // An empty code shows a toast and sends no request.
            if (StringUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请先输入领奖暗号", Toast.LENGTH_SHORT).show();
                return;
            }
            UserService userService = DialogRequestUtil.requestService(progressDialog, UserService.class);
            userService.checkRealCode(redPacketId, code).enqueue(new EntityCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> entity) {
                    // Only ret 0 counts as success here; any other ret in onSuc leaves the dialog
                    // open with the typed code.
                    if (entity.getRet() == 0) {
                        dismiss();
                        Toast.makeText(getContext(), "验证成功", Toast.LENGTH_SHORT).show();
                        RedPacketStateEvent redPacketStateEvent = new RedPacketStateEvent();
                        redPacketStateEvent.setId(redPacketId);
                        // Subscribers receive this packet id with state 5 and can refresh that
                        // packet.
                        redPacketStateEvent.setState(5);
                        MyApplication.getBus().post(redPacketStateEvent);
                        dismiss();
                    }

                }

                @Override
                public void onOtherRet(BaseEntity<String> entity, int flag) {

                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int flag) {

                }

                @Override
                public void onAfter() {
                    progressDialog.dismiss();
                }
            });
        }
    }
}
