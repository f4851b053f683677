package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.activity.live.LiveLookFinishActivity;
import com.brivatix.forum.activity.live.LookLiveActivity;
import com.brivatix.forum.activity.live.StartLiveActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import live.ui.LiveDialogHelper;
import user.UserManager;

/** Live: going live as an anchor (refused by the app), watching a live room, the viewer's end page. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    @Before
    public void freshProcess() {
        UserManager.getInstance().refreshUserInfo();
    }

    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static Activity signedIn() {
        return Launch.signIn(Launch.boot(), "alice", "alice123");
    }

    /** bob's live, on air since a minute ago, with a bullet from carol. */
    static int bobIsLive() {
        synchronized (backend.store) {
            long now = System.currentTimeMillis() / 1000;
            int id = backend.store.nextId("lives");
            backend.store.list("lives").add(JSON.parseObject("{\"id\":" + id + ",\"room_id\":\"" + (100000 + id) + "\",\"user_id\":2,\"title\":\"修车直播\","
                    + "\"cover\":\"\",\"introduce\":\"教你补胎\",\"city\":\"杭州\",\"type\":0,\"status\":1,\"start_time\":" + (now - 60) + ",\"created_at\":" + (now - 60)
                    + ",\"push_at\":" + now + ",\"goods\":[],\"likes\":[]}"));
            backend.store.list("live_bullets").add(JSON.parseObject("{\"id\":" + backend.store.nextId("live_bullets") + ",\"live_id\":" + id
                    + ",\"user_id\":3,\"content\":\"老师好\",\"play_time\":5}"));
            return id;
        }
    }

    @Test
    public void goingLiveShowsTheAppsRefusal() {
        Activity main = signedIn();
        Shadows.shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveDialogHelper.INSTANCE.ensureCameraPermission(main);
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted(main)) != null, 5000));
        assertEquals(StartLiveActivity.class.getName(), next[0].getComponent().getClassName());
        synchronized (backend.log) {
            assertTrue(backend.log.toString(), backend.log.toString().contains("live/live/start"));
        }
        Activity start = Host.start(next[0]);
        assertEquals("暂不支持开启直播功能", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());

        ShadowToast.reset();
        UrlRouter.openUrl(main, "forum://create_live", false);
        Host.idle();
        assertEquals("暂不支持开启直播功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchingALiveShowsTheAnchorStateAndBullets() {
        int live = bobIsLive();
        Activity main = signedIn();
        Activity look = Host.start(new Intent(main, LookLiveActivity.class).putExtra("live_id", String.valueOf(live)));
        assertTrue(shown(look), Host.waitFor(() -> shown(look).contains("bob") && shown(look).contains("直播中") && shown(look).contains("老师好"), 8000));
        Host.view(look.getWindow().getDecorView(), "tv_close_looklive").performClick();
        assertTrue(look.isFinishing());
    }

    @Test
    public void endedLiveLetsTheViewerFollowTheAnchor() {
        Activity main = signedIn();
        synchronized (backend.store) {
            backend.store.find("users", "user_id", 1).getJSONArray("follows").remove((Object) 2);
        }
        Activity end = Host.start(new Intent(main, LiveLookFinishActivity.class)
                .putExtra("username", "bob").putExtra("looknum", "12").putExtra("isfollow", 0).putExtra("uid", 2));
        assertTrue(shown(end), shown(end).contains("12人看过"));
        View follow = Host.view(end.getWindow().getDecorView(), "btn_follow_livelookfinish");
        follow.performClick();
        assertTrue(Host.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, follow.getVisibility());
        JSONObject alice = backend.store.find("users", "user_id", 1);
        assertTrue(alice.getJSONArray("follows").contains(2));
    }
}
