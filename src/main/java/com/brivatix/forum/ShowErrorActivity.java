/*
 * Shows an error message and its location, both taken from intent extras, and offers a restart
 * button. Restart relaunches the package's launch activity in a fresh task and then ends the
 * process. Pressing back opens LoginActivity before this screen finishes.
 */
package com.brivatix.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.qfui.rlayout.RTextView;

public class ShowErrorActivity extends BaseActivity {


    @BindView(R.id.rv_restart)
    RTextView rvRestart;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_error_location)
    TextView tvErrorLocation;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_error);
        ButterKnife.bind(this);

        String error = getIntent().getStringExtra("error");

        String location = getIntent().getStringExtra("location");
        // Concatenating with an empty string means a missing extra is shown as the text "null"
        // instead of passing null to setText.
        tvError.setText("" + error);
        tvErrorLocation.setText("" + location);

        rvRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relaunchApp(ShowErrorActivity.this);
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    public static void relaunchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // Without a launch intent there is nothing to restart, so the method returns and the
        // process keeps running.
        if (intent == null) {
            return;
        }

        // makeRestartActivityTask clears the existing task so the launch activity starts as a new
        // root; System.exit then ends this process.
        context.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        System.exit(0);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        // LoginActivity is started first, then super.onBackPressed finishes this error screen.
        super.onBackPressed();
    }

}
