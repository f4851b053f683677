package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.activity.Pai.VideoDetailActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Video: the vertical short-video feed, its likes, follows and comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    @org.junit.Before
    public void freshStart() throws Exception {
        PaiJobsTest.fresh(backend);
    }

    static String shown(View root) {
        return Host.texts(root).toString();
    }

    /** Opens the short-video feed at the video post 4 (bob's), signed in as that user. */
    static View openVideo(String name, String password) {
        Activity main = Launch.signIn(Launch.boot(), name, password);
        Activity video = PaiJobsTest.open(main, "forum://smallvideos?target_id=4");
        assertTrue(video instanceof VideoDetailActivity);
        View root = video.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("Sunset over the lake."), 5000));
        Host.pass(1000);
        return root;
    }

    static JSONObject pai(int id) {
        return backend.store.find("pai", "id", id);
    }

    /** A video of the feed plays with its author; the viewer likes it and follows the author; the reading task's tip leaves the video in sight. */
    @Test
    public void videoFeedLikeAndFollow() {
        View root = openVideo("carol", "carol123");
        assertTrue(shown(root), shown(root).contains("@bob"));
        Host.view(root, "imv_like").performClick();
        Host.pass(1500);
        assertTrue(Host.waitFor(() -> pai(4).getJSONArray("likes").contains(3), 5000));

        Host.view(root, "btn_follow").performClick();
        JSONObject carol = backend.store.find("users", "user_id", 3);
        assertTrue(Host.waitFor(() -> carol.getJSONArray("follows").contains(2), 5000));
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("已关注"), 3000));

        // the reading task done, its tip shows over the video, which stays in sight around it (the layer holding the tip draws nothing)
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("阅读红包"), 5000));
        View tip = Host.view(root, "tv_tip"), layer = (View) tip.getParent().getParent();
        assertEquals(null, layer.getBackground());
    }

    /** A comment written under the video is stored, shows in the video's comment list, and can be liked there. */
    @Test
    public void videoCommentIsWrittenAndListed() {
        View root = openVideo("alice", "alice123");
        Host.view(root, "ll_say_something").performClick();
        PaiJobsTest.sendReply("What a sky!");
        assertTrue(Host.waitFor(() -> backend.store.find("pai_replies", "content", "What a sky!") != null, 5000));
        assertEquals(4, backend.store.find("pai_replies", "content", "What a sky!").getIntValue("pai_id"));

        Host.pass(1000);
        Host.view(root, "imv_reply").performClick();
        Host.idle();
        View list = Host.latestDialog().getWindow().getDecorView();
        assertTrue(shown(list), Host.waitFor(() -> shown(list).contains("What a sky!"), 5000));

        Host.pass(1000);
        Host.view(ForumJobsTest.row(list, "What a sky!"), "layout_zan_item_video_comment").performClick();
        JSONObject reply = backend.store.find("pai_replies", "content", "What a sky!");
        assertTrue(Host.waitFor(() -> reply.getJSONArray("likes").contains(1), 5000));
    }

    /** The paid-video link opens the list: a tab a category, each with its videos and their plays. */
    @Test
    public void paidVideosAreListedByCategory() {
        Activity list = PaiJobsTest.open(Launch.boot(), "forum://videoList");
        View root = list.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("Hand-pulled noodles") && shown(root).contains("Building a wooden boat"), 5000));
        assertTrue(shown(root), shown(root).contains("手艺") && shown(root).contains("美食") && shown(root).contains("播放"));
    }

    /** The paid-video list fills its own pages when the user has opened another screen before its categories came. */
    @Test
    public void paidVideoListFillsWhileAnotherScreenIsOnTop() {
        Activity list;
        synchronized (backend.store) { // the categories are answered only once the other screen is open
            list = PaiJobsTest.open(Launch.boot(), "forum://videoList");
            Host.start(new android.content.Intent(list, com.brivatix.forum.activity.LoginActivity.class));
        }
        View root = list.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("Hand-pulled noodles") && shown(root).contains("美食"), 5000));
    }

    /** A paid video of the list opens its page, where a signed-in user likes it. */
    @Test
    public void paidVideoPageIsOpenedFromTheListAndLiked() {
        Activity list = PaiJobsTest.open(Launch.signIn(Launch.boot(), "alice", "alice123"), "forum://videoList");
        View root = list.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("12次"), 5000));
        Host.pass(1000);
        PaiJobsTest.tap(root, "12次");
        Activity detail = PaiJobsTest.next(list);
        View page = detail.getWindow().getDecorView();
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("Building a wooden boat") && shown(page).contains("点赞"), 5000));
        Host.view(page, "btn_like").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("videos", "id", "1").getJSONArray("likes").contains(1), 5000));
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("已赞"), 3000));
    }

    /** A video of the full-screen viewer is downloaded and plays; a long press saves it to the gallery. */
    @Test
    public void fullScreenVideoIsSavedToTheGallery() {
        MediaJobsTest.DeviceGallery.install();
        byte[] clip = "a short clip".getBytes();
        backend.store.files.put("clip_7.mp4", clip);
        com.cyrofen.base.entity.AttachesEntity video = new com.cyrofen.base.entity.AttachesEntity();
        video.setBig_url("http://127.0.0.1:18080/files/clip_7.png");
        video.setVideo_url("http://127.0.0.1:18080/files/clip_7.mp4");
        Activity viewer = Host.start(new android.content.Intent(Launch.boot(), com.brivatix.forum.activity.photo.PhotoSeeAndSaveActivity.class)
                .putExtra("photo_list", new java.util.ArrayList<>(java.util.Collections.singletonList(video))));
        View page = Host.view(viewer.getWindow().getDecorView(), "rl_root");
        assertTrue(Host.waitFor(page::isLongClickable, 5000));
        page.performLongClick();
        Host.idle();
        PaiJobsTest.tap(Host.latestDialog().getWindow().getDecorView(), "保存视频");
        assertTrue(Host.waitFor(() -> "保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(clip.length, new java.io.File(MediaJobsTest.DeviceGallery.items.values().iterator().next()[2]).length());
    }
}
