package com.brivatix.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.activity.basefunction.BaseFunctionSettingActivity;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog2;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The app's start: MyApplication, the launcher screen, the privacy consent, then the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheMainTabs() {
        Activity top = Launch.boot();
        assertTrue(top.getClass().getName(), top instanceof MainTabActivity);
        String shown = Host.texts(top.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("社区") && shown.contains("我的"));
    }

    @Test
    public void consentNeedsTheTickAndDeclineOffersTheBasicMode() {
        Activity start = Host.start(Host.launcherIntent());
        PrivacyPolicyDialog2 consent = (PrivacyPolicyDialog2) Host.latestDialog();
        consent.getPositiveButton().performClick();
        Host.idle();
        assertTrue("agree without the tick keeps asking", consent.isShowing());
        assertFalse(BaseSettingUtils.isAgreePrivacy);

        consent.getNegativeButton().performClick();
        Host.idle();
        Dialog exit = Host.latestDialog();
        assertTrue(String.valueOf(exit), exit instanceof PrivacyPolicyDialog && exit.isShowing());
        ((PrivacyPolicyDialog) exit).getNegativeButton().performClick();
        Host.idle();
        assertEquals(BaseFunctionSettingActivity.class.getName(), Host.nextStarted(start).getComponent().getClassName());
        assertFalse(BaseSettingUtils.isAgreePrivacy);
    }
}
