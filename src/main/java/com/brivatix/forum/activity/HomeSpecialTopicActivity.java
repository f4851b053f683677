/*
 * Reads the topic id and title either from a VIEW link's parameters or from the intent's extras.
 * It puts HomeSpecialTopicFragment into fl_container only on first creation. The activity is
 * registered on the app bus from init until onDestroy. onEvent acts only while the static
 * needShowFullAd flag is set and clears it, so each time the flag is set, at most one
 * StartActivity is opened. Back either finishes or, when a link opened this screen as the root of
 * its task, goes through finishAndGoToMain.
 */
package com.brivatix.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.home.HomeSpecialTopicFragment;
import com.cyrofen.base.base.BaseActivity;

import event.ShowFullAdEvent;

/**
 * A special topic on its own screen (extra or link parameter sid, title pagettitle): hosts
 * HomeSpecialTopicFragment. While it is on top, the start ad shown again after a long stay in
 * the background arrives as ShowFullAdEvent (needShowFullAd set) and is opened from here.
 */
public class HomeSpecialTopicActivity extends BaseActivity {

    /** Set when the start ad is due again. */
    public static boolean needShowFullAd = false;

    /**
     * Stays 0 when the id is missing or is not a number.
     */
    public int sid;
    /**
     * True only when a link opened this screen as the root of its task; back then goes through
     * finishAndGoToMain instead of finish.
     */
    public boolean goToMain;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_special_topic);
        setSlideBack();
        // Paired with the unregister in onDestroy, so events arrive only while this activity
        // exists.
        MyApplication.getBus().register(this);
        String title;
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            goToMain = isTaskRoot();
            String value = getValueFromScheme("sid");
            try {
                // "12" gives 12, while an empty value or "abc" gives 0.
                sid = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                sid = 0;
            }
            title = getValueFromScheme("pagettitle");
        } else {
            // The extra is read as an Object and then converted through String.valueOf, so both an
            // Integer 7 and a String "7" give 7.
            Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get("sid");
            try {
                sid = value == null ? 0 : Integer.parseInt(String.valueOf(value));
            } catch (NumberFormatException e) {
                sid = 0;
            }
            title = getIntent().getStringExtra("pagettitle");
        }
        // An empty title leaves the text set in the layout.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        // On re-creation the fragment already in the container is restored, so adding it again
        // would give two.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, HomeSpecialTopicFragment.newInstance(0, 0, sid, false, null));
        }
    }

    public void onEvent(ShowFullAdEvent event) {
        if (!needShowFullAd) {
            return;
        }
        // The flag is cleared before the start, so later events do nothing until something sets it
        // again.
        needShowFullAd = false;
        Intent intent = new Intent(this, StartActivity.class);
        // Opens StartActivity with again_open_ad set to true.
        intent.putExtra("again_open_ad", true);
        startActivity(intent);
        // No transition animation when the ad screen opens.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            finishAndGoToMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no event reaches a destroyed activity.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
}
