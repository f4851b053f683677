/*
 * Shows the current user's uid and the device's Android ID in two text views; tapping rl_finish
 * closes the screen.
 */
package com.brivatix.forum.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import user.UserManager;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.util.AndroidIdUtils;
import com.wangjing.utilslibrary.StringUtils;

public class PlatformInfoActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout finishLayout;
    public TextView uidView;
    public TextView deviceIdView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_platform_info);
        finishLayout = findViewById(R.id.rl_finish);
        uidView = findViewById(R.id.tv_uid);
        deviceIdView = findViewById(R.id.tv_device_id);
        finishLayout.setOnClickListener(this);
        int uid = UserManager.getInstance().getUid();
        // Only positive uids are written; otherwise the view keeps whatever the layout gives it.
        if (uid > 0) {
            uidView.setText(String.valueOf(uid));
        }
        String deviceId = AndroidIdUtils.getAndroidId();
        // A null or empty device id leaves the view untouched.
        if (!StringUtils.isEmpty(deviceId)) {
            deviceIdView.setText(deviceId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            this.finish();
        }
    }

    @Override
    public void setAppTheme() {

    }
}
