/*
 * Shows the home hot list fragment under a toolbar titled by ConfigHelper.getTodayHotName, where
 * back either finishes or goes to the main screen. goToMain starts from the isGoToMain extra and,
 * for a VIEW intent, is replaced by whether this activity is the task root.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.chat.HomeHotFragment;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.skinlibrary.helper.ConfigHelper;

/**
 * @Description:首页热门列表
 */
public class HomeHotActivity extends BaseActivity {
    public Toolbar toolbar;
    public boolean goToMain = false;

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_home_hot);
        setSlideBack();
        // Any failure while reading the intent is swallowed and goToMain keeps whatever it held,
        // so the screen still opens.
        try {
            Intent intent = getIntent();
            try {
                goToMain = intent.getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                goToMain = false;
            }
            if (getIntent() != null) {
                Intent data = getIntent();
                String action = data.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            }
        } catch (Exception e) {
        }
        toolbar = findViewById(R.id.toolbar);
        setBaseBackToolbar(toolbar, ConfigHelper.getTodayHotName(mContext), goToMain);
        TextView toolbar_title = toolbar.findViewById(R.id.tv_toolbar_title);
        // The title view is optional in the layout, and when present it is shown and styled by
        // setUniversalTitle.
        if (toolbar_title != null) {
            toolbar_title.setVisibility(View.VISIBLE);
            setUniversalTitle(toolbar_title);
        }
        loadRootFragment(R.id.fl_container, HomeHotFragment.newInstance());
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            // Unlike Forum_AllActivity, back here goes to the main screen whenever goToMain is
            // set, without checking how many activities are open.
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
