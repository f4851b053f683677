/*
 * Hosts the all-forums fragment under a page title taken from a deep-link parameter or an intent
 * extra, and decides whether back should return to the main screen. The flag starts from the
 * isGoToMain extra, but a VIEW intent overrides it: it is true only when this activity is the
 * task's root.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.home.HomeAllForumFragment;
import com.cyrofen.base.base.BaseActivity;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * @Description:全部主题
 */
public class Forum_AllActivity extends BaseActivity {
    public boolean goToMain = false;
    public String pageTitle = "";

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_all_forum);
        setSlideBack();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                goToMain = intent.getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                goToMain = false;
            }
            Intent data = getIntent();
            String action = data.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                pageTitle = getValueFromScheme("pagettitle");
                if (isTaskRoot()) {
                    goToMain = true;
                } else {
                    goToMain = false;
                }
            } else {
                try {
                    pageTitle = getIntent().getStringExtra("pagettitle");
                } catch (Exception e) {
                    pageTitle = null;
                }
            }
        }
        // A missing title, or the literal text null from a link, becomes an empty string before it
        // reaches the fragment.
        if (TextUtils.isEmpty(pageTitle) || pageTitle.equals("null")) {
            pageTitle = "";
        }
        loadRootFragment(R.id.fl_container, HomeAllForumFragment.newInstance(pageTitle));
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            // With goToMain set, back simply finishes while other activities remain in the list,
            // and only the last one goes to the main screen instead.
            if (ActivityUtils.getActivityList().size() > 1) {
                finish();
            } else {
                finishAndGoToMain();
            }
        } else {
            finish();
        }
    }
}
