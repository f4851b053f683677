/*
 * Boots the app the way a device would, against a local Backend started once for the class.
 * Launch.boot agrees to the privacy dialog on the way. The test then checks that the top screen is
 * MainTabActivity and that its visible texts include two of the tab labels.
 */
package com.brivatix.forum;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The app's start: MyApplication, the launcher screen, the privacy consent, then the main tabs (the consent's refusal: MainTabJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the whole class and stopped after it, so every test in the class shares
        // the Backend's data.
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
}
