/*
 * Robolectric tests that drive the app from its own screens to the map, location records and
 * weather, against a local Backend started once for the class and stopped after it. The
 * class-level shadow swaps in the fixed geocoder of MediaJobsTest, so every test here gets the
 * address that deviceIsAt sets. The chat test checks its result in the backend's stored messages
 * rather than on screen; the other two check only the text the screens show.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brivatix.forum.activity.Setting.LocationRecordListActivity;
import com.brivatix.forum.activity.weather.WeatherDetailActivity;
import com.brivatix.forum.activity.Chat.FreeMapActivityWithNavigation;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** Map and location (G), weather (WE): as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaJobsTest.DeviceGeocoder.class)
public class MapJobsTest {
    /**
     * Shared by all tests of the class and read by lastMessage, so it must be started before any
     * test runs.
     */
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /**
     * All text in the screen's view tree as one string; it serves both as a check and as the
     * failure message of the asserts.
     */
    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void placePickedOnTheMapIsSentInAChat() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        MediaJobsTest.deviceIsAt(30.25, 120.16, "杭州市");
        UrlRouter.openUrl(main, "forum://chat?uid=2&name=bob", false);
        Activity chat = WebJobsTest.start(Host.nextStarted(main));
        View root = chat.getWindow().getDecorView();
        // The chat adapter must exist before the "+" panel can be tapped; waiting up to 5 s avoids
        // tapping a half-built screen.
        assertTrue(shown(chat), Host.waitFor(() -> ((com.brivatix.forum.activity.Chat.ChatActivity) chat).getChatAdapter() != null, 5000));
        WalletJobsTest.tapText(root, "+");
        assertTrue(shown(chat), Host.waitFor(() -> WalletJobsTest.find(root, "位置") != null, 5000));
        WalletJobsTest.tapText(root, "位置");
        // The location row starts the map screen from the chat, so the next started intent is
        // taken from the chat, not from main.
        Activity map = Host.start(Host.nextStarted(chat));
        assertTrue(map.getClass().getName(), map instanceof FreeMapActivityWithNavigation);
        assertTrue(shown(map), Host.waitFor(() -> shown(map).contains("知味观"), 8000)); // the nearest place comes first
        WalletJobsTest.tapText(map.getWindow().getDecorView(), "知味观");
        Host.view(map.getWindow().getDecorView(), "btn_location_send").performClick();
        assertTrue(map.isFinishing());
        // lastMessage is null until a message is stored, and String.valueOf turns that into
        // "null", so the wait keeps polling instead of throwing.
        assertTrue(Host.waitFor(() -> String.valueOf(lastMessage()).contains("杭州市上城区仁和路83号"), 5000));
        assertTrue(String.valueOf(lastMessage()), lastMessage().getString("content").contains("知味观"));
    }

    /**
     * Locks the store, which the server side also uses, so the list is not read while it changes;
     * gives the most recently added message, or null when there is none.
     */
    static com.alibaba.fastjson.JSONObject lastMessage() {
        synchronized (backend.store) {
            java.util.List<Object> all = backend.store.list("messages");
            return all.isEmpty() ? null : (com.alibaba.fastjson.JSONObject) all.get(all.size() - 1);
        }
    }

    @Test
    public void weatherOfTheSitesCityOpensFromTheMyPage() {
        Activity main = Launch.boot();
        View root = main.getWindow().getDecorView();
        ForumJobsTest.tap(root, "我的");
        assertTrue(Host.waitFor(() -> ForumJobsTest.find(root, "天气") != null, 5000));
        ForumJobsTest.tap(root, "天气");
        Activity weather = WebJobsTest.start(Host.nextStarted(main));
        assertTrue(weather instanceof WeatherDetailActivity);
        assertTrue(shown(weather), Host.waitFor(() -> shown(weather).contains("杭州市") && shown(weather).contains("晴"), 8000));
    }

    @Test
    public void locationRecordsLinkListsWhereTheDeviceWasLocated() {
        Activity main = Launch.boot();
        MediaJobsTest.deviceIsAt(30.25, 120.16, "杭州市");
        // The callback is empty because only the locating matters here: opening the map with the
        // device's fix is what the records screen is later expected to list.
        com.brivatix.forum.activity.Pai.MapLauncher.chooseLocationWithCallback(main, "", "", "发布位置", data -> { });
        Activity map = Host.start(Host.nextStarted(main));
        assertTrue(shown(map), Host.waitFor(() -> shown(map).contains("知味观"), 8000));
        // range=7 is passed through the url; the assert then expects the latitude 30.25 of the fix
        // set above and no empty-list text.
        Activity records = WebJobsTest.open(main, "forum://locationrecord?range=7");
        assertTrue(records instanceof LocationRecordListActivity);
        assertTrue(shown(records), shown(records).contains("30.25") && !shown(records).contains("暂无收集记录"));
    }
}
