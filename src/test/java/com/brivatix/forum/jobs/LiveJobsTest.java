/*
 * Robolectric tests of the live-streaming screens: refusing to go live as an anchor, watching a
 * live room, and the viewer's end page. They run against one local Backend, started before the
 * class and stopped after it. Before each test, the same reset that PaiJobsTest uses runs against
 * it. Each test signs in through Launch, starts screens with Host, polls for text or intents with
 * time limits, and then checks the screen and the backend's store or request log. aliceGives sends
 * a gift over plain HTTP, so the open viewer screen has to pick it up from the backend as it would
 * any other user's gift.
 */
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

/** Live: going live as an anchor (refused by the app), watching a live room, the viewer's end page. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * One instance is shared by every test in the class; tests change its store and read its
     * request log.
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

    @Before
    public void freshProcess() throws Exception {
        PaiJobsTest.fresh(backend);
    }

    static String shown(Activity a) {
        // Joins all texts Host collects from the whole window into one string, so assertions can
        // use contains and print the screen when they fail.
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static Activity signedIn() {
        // Boots the app and signs in as alice; later intents are started from the activity this
        // returns.
        return Launch.signIn(Launch.boot(), "alice", "alice123");
    }

    @Test
    public void goingLiveShowsTheAppsRefusal() {
        Activity main = signedIn();
        // Both permissions are granted first, so the permission check can go straight on to
        // starting the anchor screen.
        Shadows.shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveDialogHelper.INSTANCE.ensureCameraPermission(main);
        // A one-element array lets the polling lambda keep the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted(main)) != null, 5000));
        assertEquals(StartLiveActivity.class.getName(), next[0].getComponent().getClassName());
        // The log is read while holding its lock; if the check fails, the message prints the whole
        // log.
        synchronized (backend.log) {
            assertTrue(backend.log.toString(), backend.log.toString().contains("live/live/start"));
        }
        // Starting the anchor screen should show the refusal toast and finish the screen at once.
        Activity start = Host.start(next[0]);
        assertEquals("暂不支持开启直播功能", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());

        // Cleared so the next check sees the toast from the router, not the one left by the screen
        // above.
        ShadowToast.reset();
        UrlRouter.openUrl(main, "forum://create_live", false);
        Host.idle();
        assertEquals("暂不支持开启直播功能", ShadowToast.getTextOfLatestToast());
    }

    /** alice gives bob this gift (gift/send, as her gift dialog would). */
    static void aliceGives(int giftId) throws Exception {
        synchronized (backend.store) {
            // The session is added only once, so repeated calls in one test do not add duplicate
            // tokens.
            if (backend.store.find("sessions", "token", "alice-gifts") == null) {
                backend.store.list("sessions").add(JSON.parseObject("{\"token\":\"alice-gifts\",\"user_id\":1}"));
            }
        }
        // toUid 2 is bob and token alice-gifts belongs to user 1, alice; 18080 is the local
        // backend's port.
        okhttp3.Request send = new okhttp3.Request.Builder().url("http://127.0.0.1:18080/gift/send?token=alice-gifts")
                .post(new okhttp3.FormBody.Builder().add("toUid", "2").add("giftId", String.valueOf(giftId)).build()).build();
        // The call is synchronous; the response is only closed, and its status is not checked.
        new okhttp3.OkHttpClient().newCall(send).execute().close();
    }

    /** Carol watches bob's live (seeded, on air): his state, a bullet, alice's gifts as they come, the popularity ranking. */
    @Test
    public void watchingALiveShowsTheAnchorBulletsGiftsAndRanking() throws Exception {
        // This gift is sent before carol opens the room, so the ranking already holds one giver
        // when it loads.
        aliceGives(2);
        Activity main = Launch.signIn(Launch.boot(), "carol", "carol123");
        Activity look = Host.start(new Intent(main, LookLiveActivity.class).putExtra("live_id", "1"));
        assertTrue(shown(look), Host.waitFor(() -> shown(look).contains("bob") && shown(look).contains("直播中") && shown(look).contains("老师好"), 8000));
        androidx.recyclerview.widget.RecyclerView ranking = Host.view(look.getWindow().getDecorView(), "rv_leaderboard_looklive");
        assertEquals(1, ranking.getAdapter().getItemCount());

        // This gift is sent while the room is open, so its message has to arrive on the open
        // screen.
        aliceGives(1);
        assertTrue(shown(look), Host.waitFor(() -> shown(look).contains("送出玫瑰"), 5000));
        ranking.getChildAt(0).performClick();
        View rank = Host.latestDialog().getWindow().getDecorView();
        // The ranking dialog fills in asynchronously, so its texts are read again on each poll,
        // for up to 5000 ms.
        assertTrue(Host.texts(rank).toString(), Host.waitFor(() -> Host.texts(rank).toString().contains("alice") && Host.texts(rank).toString().contains("11金币"), 5000));

        Host.view(look.getWindow().getDecorView(), "tv_close_looklive").performClick();
        assertTrue(look.isFinishing());
    }

    /** Two chat rows that come together: the list, shown at the first once it lands, scrolls on to the second. */
    @Test
    public void barragesComingTogetherAllShow() throws Exception {
        Activity main = Launch.signIn(Launch.boot(), "carol", "carol123");
        LookLiveActivity look = (LookLiveActivity) Host.start(new Intent(main, LookLiveActivity.class).putExtra("live_id", "1"));
        assertTrue(shown(look), Host.waitFor(() -> shown(look).contains("老师好"), 8000));
        androidx.recyclerview.widget.RecyclerView chat = Host.view(look.getWindow().getDecorView(), "rv_chat_looklive");
        // The row count before posting; the looper loop below waits for the count to grow past it.
        int before = look.getLiveBarrageAdapter().getItemCount();
        String[] said = {"晚上好", "主播加油"};
        for (int i = 0; i < said.length; i++) {
            LiveDialogHelper.INSTANCE.postBarrages(look, LiveDialogHelper.INSTANCE.createBarrageList(900 + i, "1", "alice", null, said[i], null, null, 1),
                    look.getLiveBarrageAdapter(), chat, look.getMHandler(), true);
            Thread.sleep(200); // its sorting done, it waits for the main thread behind the one before
        }
        // the first row lands and is laid out in sight before the second lands
        for (int i = 0; i < 20 && look.getLiveBarrageAdapter().getItemCount() == before; i++) {
            org.robolectric.shadows.ShadowLooper.shadowMainLooper().runOneTask();
        }
        // Scrolls to the first new row and lays the list out at its current size, so that row is
        // in the view tree the texts are read from.
        chat.scrollToPosition(before);
        chat.measure(View.MeasureSpec.makeMeasureSpec(chat.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(chat.getHeight(), View.MeasureSpec.EXACTLY));
        chat.layout(chat.getLeft(), chat.getTop(), chat.getRight(), chat.getBottom());
        assertTrue(shown(look), shown(look).contains("晚上好"));
        assertTrue(shown(look), Host.waitFor(() -> shown(look).contains("主播加油"), 5000));
    }

    @Test
    public void endedLiveLetsTheViewerFollowTheAnchor() {
        Activity main = signedIn();
        synchronized (backend.store) {
            // Removes bob (2) from alice's follows so the page starts in the not-followed state;
            // the cast selects remove(Object) instead of remove(int index).
            backend.store.find("users", "user_id", 1).getJSONArray("follows").remove((Object) 2);
        }
        Activity end = Host.start(new Intent(main, LiveLookFinishActivity.class)
                .putExtra("username", "bob").putExtra("looknum", "12").putExtra("isfollow", 0).putExtra("uid", 2));
        assertTrue(shown(end), shown(end).contains("12人看过"));
        View follow = Host.view(end.getWindow().getDecorView(), "btn_follow_livelookfinish");
        follow.performClick();
        // The toast appears only after the backend answers, so it is polled for up to 5000 ms.
        assertTrue(Host.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, follow.getVisibility());
        JSONObject alice = backend.store.find("users", "user_id", 1);
        // The store's own record for alice has to hold bob after the tap.
        assertTrue(alice.getJSONArray("follows").contains(2));
    }
}
