package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.os.Bundle;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.forum.ForumPlateFragment;
import com.cyrofen.base.base.BaseActivity;

/**
 * A forum section: hosts ForumPlateFragment, which reads the section (fid, FNAME, or the fid/typeid/
 * sortid of a VIEW link) from this screen's intent, lists its threads and opens them.
 */
public class ForumPlateActivity extends BaseActivity {

    public boolean goToMain = false;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_plate);
        setSlideBack();
        Intent intent = getIntent();
        String fid = null;
        String pageTitle = "";
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                goToMain = isTaskRoot();
                if (intent.getData() != null) {
                    fid = intent.getData().getQueryParameter(ForumPlateFragment.FID_KEY);
                }
            } else {
                goToMain = intent.getBooleanExtra("isGoToMain", false);
                fid = intent.getStringExtra(ForumPlateFragment.FID_KEY);
                String name = intent.getStringExtra(ForumPlateFragment.FNAME_KEY);
                pageTitle = name == null ? "" : name;
            }
        }
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, ForumPlateFragment.newInstance(fid, false, pageTitle));
        }
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }
}
