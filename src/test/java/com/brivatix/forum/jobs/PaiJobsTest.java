package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.Pai.PaiDetailActivity;
import com.brivatix.forum.activity.Pai.PaiPublishActivity;
import com.brivatix.forum.activity.Pai.PaiTagActivity;
import com.brivatix.forum.activity.Pai.VideoDetailActivity;
import com.brivatix.forum.activity.TagDetailActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** The feed (Pai): its lists, a post's detail with replies, likes, replies, publishing, topics. */
@RunWith(RobolectricTestRunner.class)
public class PaiJobsTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** Each test is a fresh start: the stand-in as seeded, no signed-in user, no tap times nor picked files remembered. */
    @org.junit.Before
    public void freshStart() throws Exception {
        fresh(backend);
    }

    static void fresh(Backend backend) throws Exception {
        synchronized (backend.store) {
            backend.store.root.putAll(Store.seeded().root);
        }
        user.UserManager.getInstance().refreshUserInfo();
        MediaJobsTest.forgetTaps();
        com.cyrofen.base.business.photo.PictureSelector.getInstance().reset(); // no pick of an earlier test held
    }

    static String shown(View root) {
        return Host.texts(root).toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** Opens a link of the app's scheme, as a tapped card does, and returns the screen it started. */
    static Activity open(Activity from, String url) {
        UrlRouter.openUrl(from, url, false);
        return next(from);
    }

    static Activity next(Activity from) {
        Intent i = Host.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        return Host.start(i);
    }

    static JSONObject pai(int id) {
        return backend.store.find("pai", "id", id);
    }

    /** Every text a list shows as it is scrolled from top to bottom. */
    static String listTexts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idle();
            out.append(Host.texts(list));
        }
        return out.toString();
    }

    /** The first view of that class in a tree. */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps what shows this text, as a finger does: the nearest clickable view around it. */
    static void tap(View root, String text) {
        View v = ForumJobsTest.find(root, text);
        if (v == null) throw new IllegalStateException("no '" + text + "' on " + shown(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    /** The card (list row) that shows this text. */
    static View card(View root, String text) {
        return ForumJobsTest.row(root, text);
    }

    /** Types into the reply box that is open and sends it. */
    static void sendReply(String text) {
        Host.idle();
        View box = Host.latestDialog().getWindow().getDecorView();
        find(box, EditText.class).setText(text);
        tap(box, "发送");
    }

    /** A post's link opens it with its pictures' likers and its replies. */
    @Test
    public void detailShowsThePostAndItsReplies() {
        Activity detail = open(Launch.boot(), "forum://side?sid=1");
        assertTrue(detail instanceof PaiDetailActivity);
        assertTrue(shown(detail), Host.waitFor(() -> shown(detail).contains("First snow this year"), 5000));
        assertTrue(shown(detail), shown(detail).contains("2人赞过：bob、carol"));
        String list = listTexts(Host.view(detail.getWindow().getDecorView(), "recyclerView"));
        assertTrue(list, list.contains("Looks cold!") && list.contains("It is, stay warm."));
    }

    /** On a post's page a signed-in user likes it and replies; the reply joins the list. */
    @Test
    public void signedInUserLikesAndRepliesOnThePost() {
        Activity detail = open(Launch.signIn(Launch.boot(), "bob", "bob12345"), "forum://side?sid=3");
        View root = detail.getWindow().getDecorView();
        Host.waitFor(() -> shown(root).contains("Tea and a book"), 5000);

        Host.view(root, "rl_pai_detail_like").performClick();
        assertTrue(Host.waitFor(() -> pai(3).getJSONArray("likes").contains(2), 5000));
        assertEquals("2", ((TextView) Host.view(root, "pai_zan_num")).getText().toString());

        Host.pass(1000);
        Host.view(root, "ll_write_comment").performClick();
        sendReply("Which book?");
        assertTrue(Host.waitFor(() -> listTexts(Host.view(root, "recyclerView")).contains("Which book?"), 5000));
        JSONObject reply = backend.store.find("pai_replies", "content", "Which book?");
        assertEquals(3, reply.getIntValue("pai_id"));
        assertEquals(2, reply.getIntValue("user_id"));
    }

    /** A post that is gone shows the server's word instead of the page. */
    @Test
    public void deletedPostShowsTheServersText() {
        Activity detail = open(Launch.boot(), "forum://side?sid=404");
        assertTrue(shown(detail), Host.waitFor(() -> shown(detail).contains("动态不存在或已删除"), 5000));
    }

    /** A post whose author closed replies and likes offers neither on its page. */
    @Test
    public void closedPostOffersNoReplyNorLike() {
        pai(2).put("reply_ban", 1);
        pai(2).put("like_ban", 1);
        try {
            Activity detail = open(Launch.signIn(Launch.boot(), "carol", "carol123"), "forum://side?sid=2");
            View root = detail.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("New chain on the old bike"), 5000));
            assertEquals(View.GONE, Host.view(root, "pai_comment").getVisibility());
            assertEquals(View.GONE, Host.view(root, "rl_pai_detail_like").getVisibility());
            assertFalse(Host.view(root, "ll_write_comment").isEnabled());
        } finally {
            pai(2).remove("reply_ban");
            pai(2).remove("like_ban");
        }
    }

    /** Liking or replying from a list asks a guest to log in first; nothing is stored. */
    @Test
    public void guestLikingFromAListIsSentToLogin() {
        Activity near = open(Launch.boot(), "forum://paineardynamic?address=Park&latitude=30.1&longitude=120.2&is_need_locate=false");
        View root = near.getWindow().getDecorView();
        Host.waitFor(() -> shown(root).contains("Tea and a book"), 5000);
        View teaCard = card(root, "Tea and a book this afternoon.");
        Host.view(teaCard, "ll_zan_operation").performClick();
        Host.pass(1000);
        Intent login = Host.nextStarted(near);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(pai(3).getJSONArray("likes").contains(0));
        assertEquals(1, pai(3).getJSONArray("likes").size());
    }

    /** The posts around a place; a card's like and reply reach the server and show on the card. */
    @Test
    public void nearbyPostsCanBeLikedAndAnswered() {
        Activity main = Launch.signIn(Launch.boot(), "carol", "carol123");
        Activity near = open(main, "forum://paineardynamic?address=Park&latitude=30.1&longitude=120.2&side_id=0&is_need_locate=false");
        View root = near.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("New chain on the old bike"), 5000));
        assertTrue(shown(root), shown(root).contains("Park"));

        View bikeCard = card(root, "New chain on the old bike, rides like new. #bikes#");
        Host.view(bikeCard, "ll_zan_operation").performClick();
        Host.pass(1000);
        assertTrue(Host.waitFor(() -> pai(2).getJSONArray("likes").contains(3), 5000));
        assertTrue(shown(bikeCard), Host.waitFor(() -> "1".equals(((TextView) Host.view(bikeCard, "tv_zan")).getText().toString()), 3000));

        Host.view(bikeCard, "tv_comment").performClick();
        Host.idle();
        sendReply("Which chain did you get?");
        // the answer raises the card's reply count (so it is handled before the next test's app starts)
        assertTrue(shown(root), Host.waitFor(() -> shown(card(root, "New chain on the old bike, rides like new. #bikes#")).contains("评论 1"), 5000));
        assertTrue(Host.waitFor(() -> backend.store.find("pai_replies", "content", "Which chain did you get?") != null, 5000));
        assertEquals(2, backend.store.find("pai_replies", "content", "Which chain did you get?").getIntValue("pai_id"));
    }

    /** From the posts around a place, a long press on the publish button opens a text post, which is published. */
    @Test
    public void textPostIsPublishedFromTheNearbyPage() {
        Activity main = Launch.signIn(Launch.boot(), "bob", "bob12345");
        Activity near = open(main, "forum://paineardynamic?address=Park&latitude=30.1&longitude=120.2&is_need_locate=false");
        Host.view(near.getWindow().getDecorView(), "rl_pai").performLongClick();
        Activity publish = next(near);
        assertTrue(publish instanceof PaiPublishActivity);
        View root = publish.getWindow().getDecorView();
        Host.pass(1000);
        ((EditText) Host.view(root, "pai_publish_et_input")).setText("Kites over the park.");
        Host.pass(1000);
        Host.view(root, "btn_publish").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(() -> backend.store.find("pai", "content", "Kites over the park.") != null, 5000));
        assertEquals(2, backend.store.find("pai", "content", "Kites over the park.").getIntValue("user_id"));
    }

    /** A text-only post is published: it is stored, and its page opens. */
    @Test
    public void textPostIsPublished() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Activity publish = open(main, "forum://paipublish?is_text_only=1");
        assertTrue(publish instanceof PaiPublishActivity);
        View root = publish.getWindow().getDecorView();
        Host.waitFor(() -> shown(root).contains("#snow#"), 3000);
        ((EditText) Host.view(root, "pai_publish_et_input")).setText("Lanterns along the river tonight.");
        Host.pass(1000);
        Host.view(root, "btn_publish").performClick();
        Host.idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(() -> backend.store.find("pai", "content", "Lanterns along the river tonight.") != null, 5000));
        assertEquals(1, backend.store.find("pai", "content", "Lanterns along the river tonight.").getIntValue("user_id"));
        assertEquals(PaiDetailActivity.class.getName(), Host.nextStarted(publish).getComponent().getClassName());
    }

    /** Puts two pictures on the device and picks them through the publish entry, as a user does; returns the publish screen. */
    static Activity publishWithTwoPictures(Activity main) {
        MediaJobsTest.DeviceGallery.install();
        android.net.Uri lake = MediaJobsTest.DeviceGallery.addPicture("lake.png", 64, 48), hill = MediaJobsTest.DeviceGallery.addPicture("hill.png", 48, 64);
        UrlRouter.openUrl(main, "forum://paipublish", false);
        Activity picker = next(main);
        MediaJobsTest.tapText(Host.latestDialog().getWindow().getDecorView(), "从相册选择图片");
        MediaJobsTest.systemPickerAnswers(picker, lake, hill);
        assertTrue(Host.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null, 5000));
        return next(main);
    }

    /** Whether the whole view shows within the window. */
    static boolean onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= v.getRootView().getHeight();
    }

    /** Two pictures picked through the publish entry are listed on the publish screen, its 发布 within reach; the post is stored with them. */
    @Test
    public void postWithPicturesIsUploadedAndPublished() {
        Activity publish = publishWithTwoPictures(Launch.signIn(Launch.boot(), "bob", "bob12345"));
        View root = publish.getWindow().getDecorView();
        java.util.List<View> tiles = MediaJobsTest.all(Host.view(root, "photo_gridview"), "sdv_photo");
        assertEquals(3, tiles.size()); // the two pictures and the add tile
        for (View tile : tiles) assertTrue(onScreen(tile));
        ((EditText) Host.view(root, "pai_publish_et_input")).setText("The lake at noon.");
        Host.pass(1000);
        assertTrue(onScreen(Host.view(root, "btn_publish")));
        Host.view(root, "btn_publish").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(() -> backend.store.find("pai", "content", "The lake at noon.") != null, 8000));
        JSONObject post = backend.store.find("pai", "content", "The lake at noon.");
        assertEquals(2, post.getIntValue("user_id"));
        assertEquals(2, post.getJSONArray("images").size());
    }

    /** Publishing without text or picture is refused on the spot. */
    @Test
    public void emptyPostIsRefused() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Activity publish = open(main, "forum://paipublish?is_text_only=1");
        View root = publish.getWindow().getDecorView();
        int before = backend.store.list("pai").size();
        Host.pass(1000);
        Host.view(root, "btn_publish").performClick();
        Host.idle();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store.list("pai").size());
        assertFalse(publish.isFinishing());
    }

    /** A guest asking to publish is sent to log in. */
    @Test
    public void guestPublishingIsSentToLogin() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://paipublish?is_text_only=1", false);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(main).getComponent().getClassName());
    }

    /** A channel's topic column shows the topic's posts; its header opens the topic's page, where it is followed and written into. */
    @Test
    public void topicColumnOpensTheTopicPage() {
        Activity main = Launch.boot();
        Activity signedIn = Launch.signIn(main, "carol", "carol123");
        Activity home = signedIn instanceof MainTabActivity ? signedIn : main;
        View page = home.findViewById(R.id.main_tab_content);
        Host.waitFor(() -> shown(page).contains("话题"), 4000);
        tap(Host.view(page, "tabLayout"), "话题");
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("#snow#") && shown(page).contains("First snow this year."), 5000));

        Host.view(page, "ll_topic_top").performClick();
        Activity topic = next(home);
        assertTrue(topic instanceof PaiTagActivity);
        View root = topic.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("First snow this year"), 5000));
        assertTrue(shown(root), shown(root).contains("最新") && shown(root).contains("最热"));
        Host.pass(1000);
        Host.view(root, "fl_pai_like").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("topics", "id", 1).getJSONArray("followers").contains(3), 5000));
        // a long press on the camera button writes into the topic: the text starts with its tag
        Host.view(root, "icon_pai_photo").performLongClick();
        View publish = next(topic).getWindow().getDecorView();
        assertEquals("#snow#", ((EditText) Host.view(publish, "pai_publish_et_input")).getText().toString().trim());
    }

    /** A topic picked for a '#' typed inside the text takes that '#' out, not the last letter; after a chooser closed unpicked, the topic button's pick keeps the text. */
    @Test
    public void pickedTopicReplacesTheTypedMark() {
        Activity publish = open(Launch.signIn(Launch.boot(), "alice", "alice123"), "forum://paipublish?is_text_only=1");
        View root = publish.getWindow().getDecorView();
        EditText input = Host.view(root, "pai_publish_et_input");
        Host.pass(1000);
        input.setText("Snow today");
        input.getText().insert(4, "#");
        org.robolectric.Shadows.shadowOf(publish).receiveResult(Host.nextStarted(publish), Activity.RESULT_OK, new Intent().putExtra("", "#snow#"));
        assertEquals("Snow today#snow#", input.getText().toString());

        input.getText().append("#");
        org.robolectric.Shadows.shadowOf(publish).receiveResult(Host.nextStarted(publish), Activity.RESULT_CANCELED, null);
        input.getText().append(" ok");
        Host.view(root, "ll_bottom_topic").performClick();
        org.robolectric.Shadows.shadowOf(publish).receiveResult(Host.nextStarted(publish), Activity.RESULT_OK, new Intent().putExtra("", "#bikes#"));
        assertEquals("Snow today#snow## ok#bikes#", input.getText().toString());
    }

    /** No entry in the tree opens the special-topic chooser: made again after its process ended (no callback kept), a tapped topic closes it. */
    @Test
    public void specialTopicChooserWithoutItsCallbackCloses() {
        Activity main = Launch.boot();
        com.brivatix.forum.activity.ChooseSpecialTopicActivity.callBack = null;
        Activity chooser = Host.start(new Intent(main, com.brivatix.forum.activity.ChooseSpecialTopicActivity.class).putExtra("", 75));
        View root = chooser.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("bikes"), 5000));
        tap(root, "bikes");
        assertTrue(chooser.isFinishing());
    }

    /** The topic ranking lists the topics; a search finds one; a topic opens its feed. */
    @Test
    public void topicRankingSearchAndFeed() {
        Activity main = Launch.boot();
        Activity rank = Host.start(new Intent(main, com.brivatix.forum.activity.Pai.PaiTopicActivity.class));
        View root = rank.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("# snow") && shown(root).contains("# bikes"), 5000));

        Host.view(root, "rl_search_topic").performClick();
        ((EditText) Host.view(root, "et_search")).setText("bik");
        View found = Host.view(root, "search_recyclerView");
        assertTrue(shown(found), Host.waitFor(() -> shown(found).contains("# bikes") && !shown(found).contains("# snow"), 5000));

        card(found, "# bikes").performClick();
        Activity feed = next(rank);
        assertTrue(feed instanceof TagDetailActivity);
        assertTrue(shown(feed), Host.waitFor(() -> shown(feed).contains("New chain on the old bike"), 5000));
    }

    /** A user's topics (those they follow). */
    @Test
    public void myTopicsListTheFollowedTopics() {
        Activity mine = open(Launch.boot(), "forum://paimytopic?uid=2");
        assertTrue(shown(mine), Host.waitFor(() -> shown(mine).contains("# bikes"), 5000));
        assertFalse(shown(mine), shown(mine).contains("# snow"));
    }

    /** No entry in the tree opens the screen: the users to follow, by how their posts are liked; one is followed from its row. */
    @Test
    public void hotUsersAreListedByTabAndFollowed() {
        Activity main = Launch.signIn(Launch.boot(), "carol", "carol123");
        Activity hot = Host.start(new Intent(main, com.brivatix.forum.activity.Pai.PaiSubscribeActivity.class));
        View root = hot.getWindow().getDecorView();
        assertTrue(shown(root), Host.waitFor(() -> shown(root).contains("获得2个赞"), 5000));
        String all = shown(root);
        int popular = all.indexOf("alice, 获得2个赞");
        assertTrue(all, all.contains("24小时活跃") && popular > 0 && all.indexOf("bob, 获得", popular) > popular);

        Host.view(card(root, "bob"), "follow_participate").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("users", "user_id", 3).getJSONArray("follows").contains(2), 5000));
        assertTrue(Host.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    /** The feed's column of a channel shows the posts. */
    @Test
    public void channelFeedColumnShowsThePosts() {
        Activity main = Launch.boot();
        View page = main.findViewById(R.id.main_tab_content);
        Host.waitFor(() -> shown(page).contains("动态"), 4000);
        tap(Host.view(page, "tabLayout"), "动态");
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("Tea and a book this afternoon."), 5000));
    }

    /** Boots and taps the bottom tab of the site's skin that has this type. */
    static MainTabActivity bootToTab(String type) {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        main.tabViews.get(main.indexOfType(type)).performClick();
        Host.idle();
        return main;
    }

    /** The short-video tab lists the posts that carry a video; one tapped plays in the video feed. */
    @Test
    public void shortVideoTabListsTheVideos() {
        MainTabActivity main = bootToTab("tiny_video");
        View page = main.findViewById(R.id.main_tab_content);
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("Sunset over the lake."), 5000));
        assertFalse(shown(page), shown(page).contains("Tea and a book"));
        tap(page, "Sunset over the lake.");
        Activity video = next(main);
        assertTrue(video instanceof VideoDetailActivity);
        assertTrue(shown(video), Host.waitFor(() -> shown(video).contains("@bob"), 5000));
    }

    /** The weekly hot tab, under its 周榜 and 月榜 choices, lists this week's posts, the most liked first. */
    @Test
    public void weeklyHotTabListsThisWeeksPosts() {
        View page = bootToTab("paihot").findViewById(R.id.main_tab_content);
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("First snow this year") && shown(page).contains("Tea and a book"), 5000));
        assertTrue(shown(page), shown(page).indexOf("First snow this year") < shown(page).indexOf("Tea and a book"));
        assertTrue(shown(page), shown(page).contains("周榜") && shown(page).contains("月榜"));
    }

    /** A followed user's post in the follow column opens the share sheet, whose chat target takes it to a chat. */
    @Test
    public void followedUsersPostIsSharedToAChat() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        View page = MainTabJobsTest.columnPage(main, "关注");
        String post = "New chain on the old bike, rides like new. #bikes#";
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains(post), 4000));

        Host.view(card(page, post), "tv_share").performClick();
        // the sheet shows once the server said what is shared
        assertTrue(Host.waitFor(() -> shown(Host.latestDialog().getWindow().getDecorView()).contains("聊天好友"), 4000));
        View sheet = Host.latestDialog().getWindow().getDecorView();
        assertTrue(shown(sheet), shown(sheet).contains("收藏"));
        Host.view((View) ForumJobsTest.find(sheet, "聊天好友").getParent(), "icon_share").performClick();
        Activity chats = next(main);
        assertTrue(chats instanceof com.brivatix.forum.activity.Chat.ChatRecentlyActivity);
        com.cyrofen.base.entity.webview.ShareEntity shared = (com.cyrofen.base.entity.webview.ShareEntity) chats.getIntent().getSerializableExtra("entity");
        assertEquals("bob", shared.getTitle());
        assertEquals("forum://side?sid=2", shared.getDirect());
    }
}
