/*
 * Handles the confirm button of the area-confirmation dialog. It closes the dialog, shows the
 * activity's loading view and sends the chosen area code to the user service. On success it writes
 * the code, the name and an editable flag of zero into the activity's user record, refreshes the
 * area row and shows a one-button notice. A non-success return code or a failed request only shows
 * a toast. The loading view is hidden in onAfter in every case.
 */
package com.brivatix.forum.activity.Setting;

import android.view.View;
import android.widget.Toast;

import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;

import app.http2.EntityCallback;

import user.UserManager;

import app.http.ApiClient;

import retrofit2.Call;

public class SetUserAreaClickListener implements View.OnClickListener {
    /**
     * The activity whose shared dialog, loading view and userDataEntity fields this listener reads
     * and writes.
     */
    private final SettingAccountActivity activity;
    private final String areaCode;
    private final String areaName;

    public SetUserAreaClickListener(final SettingAccountActivity activity, final String areaCode, final String areaName) {
        this.activity = activity;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (activity.getLoadingView() != null) {
            activity.getLoadingView().showLoading();
        }

        // 调用API设置用户归属地
        ApiClient.getInstance().create(UserService.class).setUserArea(areaCode).enqueue(new EntityCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(BaseEntity<Object> entity) {
                // The activity's own user request may not have filled the record yet, so the
                // cached user from UserManager is used instead.
                if (null == activity.userDataEntity) {
                    activity.userDataEntity = UserManager.getInstance().getUserDataEntity();
                }
                if (null != activity.userDataEntity) {
                    activity.userDataEntity.setUser_area_code(areaCode);
                    activity.userDataEntity.setUser_area_name(areaName);
                    // Editable 0, together with a non-empty name, makes the activity's area row
                    // show the already-set notice instead of opening the picker again.
                    activity.userDataEntity.setUser_area_editable(0);
                }
                activity.refreshAreaText();
                activity.dialog.showOneButton("您的归属地已设置", "归属地仅允许设置一次，暂不支持修改。", "知道了");
                activity.dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.dialog.dismiss();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<Object> entity, int ret) {
                Toast.makeText(activity.getContext(), "设置失败: " + entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                if (activity.getLoadingView() != null) {
                    activity.getLoadingView().dismissLoadingView();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<Object>> call, Throwable throwable, int code) {
                Toast.makeText(activity.getContext(), "设置失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
