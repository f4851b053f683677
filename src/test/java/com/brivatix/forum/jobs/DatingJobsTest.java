/*
 * Robolectric tests that drive the app's dating and meet screens against a local backend started
 * once for the whole class, checking both what the screens show and what the backend store holds
 * afterwards. Each test seeds backend.store under its lock, boots or signs in through Launch, then
 * moves from screen to screen by clicking views and waiting on awaitOpens, which starts the next
 * activity the app asked for. Static helpers such as friendsColumn, bobsDatingHome and
 * makeFriendTab rebuild the usual starting screens. Tests that change shared settings or the skin
 * undo those changes in finally blocks.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.activity.DatingCharmListActivity;
import com.brivatix.forum.activity.DatingHomeActivity;
import com.brivatix.forum.activity.MeetBlackListActivity;
import com.brivatix.forum.activity.NewFriendMeetActivity;
import com.brivatix.forum.activity.PairSuccessActivity;
import com.brivatix.forum.activity.My.DatingFootprintActivity;
import com.brivatix.forum.activity.My.MyMeetActivity;
import com.brivatix.forum.activity.My.PayMakeFriendsActivity;
import com.brivatix.forum.activity.My.wallet.PayActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import user.UserManager;

/** Dating / meet: the meet cards and matches, dating profiles, encounters, charm ranking, the VIP, the blacklist, footprints. */
@RunWith(RobolectricTestRunner.class)
public class DatingJobsTest {
    /**
     * Shared by every test and helper; the server thread and the tests both touch its store and
     * log, so each access that reads or writes them in bulk holds that object's lock.
     */
    private static Backend backend;

    /**
     * Runs once before any test, so all tests talk to one server instance and see each other's
     * leftover data unless they clean it up.
     */
    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** Each test is a fresh install (no signed-in user, no tap times remembered); nobody has liked or visited anyone yet. */
    @Before
    public void freshProcess() throws Exception {
        // The static map of last click times in the click helper is emptied through reflection, so
        // tap timing from an earlier test cannot carry into this one.
        UserManager.getInstance().refreshUserInfo();
        java.lang.reflect.Field taps = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTimes");
        taps.setAccessible(true);
        ((java.util.Map<?, ?>) taps.get(null)).clear();
        // Likes and visits are wiped under the store lock because the server thread can add to
        // these lists while the app calls it.
        synchronized (backend.store) {
            backend.store.list("meet_likes").clear();
            backend.store.list("meet_visits").clear();
        }
    }

    static String shown(Activity a) {
        // Gathers every text under the window's decor view into one string, which the assertions
        // search and print as their failure message.
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Returns the live user record from the store, so a put or remove on it changes what the
     * server serves next.
     */
    static JSONObject user(int uid) {
        return backend.store.find("users", "user_id", uid);
    }

    static Activity signedIn() {
        return Launch.signIn(Launch.boot(), "alice", "alice123");
    }

    /**
     * The one-element array lets the polling lambda record the intent it found, because a lambda
     * cannot assign a local variable; polling gives up after 8000 ms and then fails with "nothing
     * started". The started class must match the expected class exactly, and the intent is then
     * started as a real activity and returned.
     */
    static Activity awaitOpens(Activity a, Class<?> expected) {
        Intent[] next = new Intent[1];
        assertTrue("nothing started", Host.waitFor(() -> (next[0] = Host.nextStarted(a)) != null, 8000));
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Host.start(next[0]);
    }

    static void tapText(View root, String text) {
        // If no view carries the text, the exception lists every text on screen, which shows what
        // was there instead.
        View v = WalletJobsTest.find(root, text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" on " + Host.texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Lets posted work run after the click, so the caller sees the result of the tap.
        Host.idle();
    }

    /** The app booted with alice signed in, on the community channel's friends column past its disclaimer; the column's page. */
    static View friendsColumn(Activity main) {
        Launch.signIn(main, "alice", "alice123");
        View tabs = main.findViewById(com.brivatix.forum.R.id.tabLayout);
        // The tab bar fills in asynchronously, so the loop waits up to 4 s for the friends tab
        // before tapping it.
        assertTrue(Host.texts(tabs).toString(), Host.waitFor(() -> Host.texts(tabs).contains("交友圈"), 4000));
        ForumJobsTest.tap(tabs, "交友圈");
        // Entering the column first raises a disclaimer dialog, which has to be dismissed before
        // the page is usable.
        assertTrue(Host.waitFor(() -> Host.latestDialog() != null && Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("免责声明"), 5000));
        tapText(Host.latestDialog().getWindow().getDecorView(), "我知道了");
        androidx.viewpager.widget.ViewPager vp = main.findViewById(com.brivatix.forum.R.id.vp_channel);
        // The page is taken from the fragment at the pager's current position, so it is the column
        // just selected; the helper then waits until bob's card with his 178CM height has loaded.
        View page = ((com.brivatix.forum.fragment.channel.ChannelPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        assertTrue(Host.texts(page).toString(), Host.waitFor(() -> Host.texts(page).contains("bob") && Host.texts(page).toString().contains("178CM"), 5000));
        return page;
    }

    /** Bob's dating profile, opened from his card in the friends column. */
    static Activity bobsDatingHome() {
        Activity main = Launch.boot();
        tapText(friendsColumn(main), "bob");
        Activity home = awaitOpens(main, DatingHomeActivity.class);
        assertTrue(shown(home), Host.waitFor(() -> shown(home).contains("bob") && shown(home).contains("178CM"), 5000));
        return home;
    }

    /** Whether the app has called the path (the server thread adds to the log as the app calls). */
    static boolean logged(String path) {
        // The server appends to the log from its own thread, so the read holds the log's lock to
        // see a consistent string.
        synchronized (backend.log) {
            return backend.log.toString().contains(path);
        }
    }

    @Test
    public void likingSomeoneWhoLikedMeOpensThePairScreen() {
        synchronized (backend.store) {
            // Seeds a like from user 2 to user 1 so that user 1 liking back completes a mutual
            // match.
            backend.store.list("meet_likes").add(JSON.parseObject("{\"from\":2,\"to\":1,\"like\":true,\"time\":1}"));
        }
        // The make-friend tab has to be in the skin when the app boots and loads it; the old skin
        // is put back straight after the tab is open, so later tests boot with the original
        // layout.
        String before = addMakeFriendTab();
        Activity main = makeFriendTab();
        restoreSkin(before);
        Host.view(root(main), "floatButton").performClick();
        Activity meet = awaitOpens(main, NewFriendMeetActivity.class);
        assertTrue(shown(meet), Host.waitFor(() -> shown(meet).contains("单车少年"), 5000));
        // The card title is found, then the loop climbs to the direct child of the RecyclerView,
        // so the like button is looked up inside that one card and not in some other item.
        View card = WalletJobsTest.find(root(meet), "单车少年");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (View) card.getParent();
        Host.view(card, "iv_like_item_meet").performClick();
        Activity pair = awaitOpens(meet, PairSuccessActivity.class);
        assertTrue(shown(pair), shown(pair).contains("你和 bob 互相喜欢了"));
        // The app must have recorded the reverse like from 1 to 2, which is the match that the
        // pair screen announces.
        assertTrue(com.alibaba.fastjson.JSON.toJSONString(backend.store.list("meet_likes")).contains("\"from\":1,\"to\":2,\"like\":true"));
    }

    @Test
    public void datingHomeShowsTheProfileAndUnlocksChatWithACard() {
        synchronized (backend.store) {
            // Alice starts with exactly one unlock card and no unlocked users, so a successful
            // unlock must bring the count to 0 and add bob's id 2.
            user(1).put("chat_unlock_cards", 1);
            user(1).remove("meet_unlocked");
        }
        Activity home = bobsDatingHome();
        Host.view(root(home), "chat_button").performClick();
        Host.idle();
        Dialog unlock = Host.latestDialog();
        tapText(unlock.getWindow().getDecorView(), "解锁");
        assertTrue(Host.waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, user(1).getIntValue("chat_unlock_cards"));
        assertTrue(user(1).getJSONArray("meet_unlocked").contains(2));
        // Opening bob's profile also adds a visit, and freshProcess emptied the list, so exactly
        // one is expected.
        assertEquals(1, backend.store.list("meet_visits").size());
    }

    @Test
    public void myEncountersListWhoLikedMe() {
        synchronized (backend.store) {
            backend.store.list("meet_likes").add(JSON.parseObject("{\"from\":2,\"to\":1,\"like\":true,\"time\":1}"));
        }
        Activity main = signedIn();
        UrlRouter.openUrl(main, "forum://myencounter?type=0", false);
        Activity mine = awaitOpens(main, MyMeetActivity.class);
        tapText(root(mine), "喜欢我的");
        assertTrue(shown(mine), Host.waitFor(() -> shown(mine).contains("bob"), 5000));
    }

    /** My encounters made again (a rotation) still list who liked me. */
    @Test
    public void myEncountersStillListWhoLikedMeWhenTheScreenIsMadeAgain() {
        synchronized (backend.store) {
            backend.store.list("meet_likes").add(JSON.parseObject("{\"from\":2,\"to\":1,\"like\":true,\"time\":1}"));
        }
        Activity main = signedIn();
        UrlRouter.openUrl(main, "forum://myencounter?type=0", false);
        org.robolectric.android.controller.ActivityController<MyMeetActivity> screen =
                org.robolectric.Robolectric.buildActivity(MyMeetActivity.class, Host.nextStarted(main)).setup();
        // Recreating rebuilds the activity as a configuration change would, and the tab tap
        // afterwards checks that the rebuilt screen still loads who liked me.
        screen.recreate();
        Host.idle();
        Activity mine = screen.get();
        tapText(root(mine), "喜欢我的");
        assertTrue(shown(mine), Host.waitFor(() -> shown(mine).contains("bob"), 5000));
    }

    @Test
    public void datingGiftsMakeTheCharmRankingAndPopularity() {
        synchronized (backend.store) {
            // The gift time is now in seconds, and gold 100 is the figure the popularity and charm
            // screens must show next to alice or bob.
            backend.store.list("gifts").add(JSON.parseObject("{\"from\":1,\"to\":2,\"name\":\"火箭\",\"gold\":100,\"type\":7,\"target_id\":2,\"time\":"
                    + System.currentTimeMillis() / 1000 + "}"));
        }
        Activity home = bobsDatingHome();
        // the user scrolls down to the profile's gifts
        ((androidx.recyclerview.widget.RecyclerView) Host.view(root(home), "recycler_view")).scrollBy(0, 3000);
        Host.idle();
        Host.view(root(home), "ll_gift_datinghome").performClick();
        Activity popularity = awaitOpens(home, com.brivatix.forum.activity.DatingGiftPopularityActivity.class);
        assertTrue(shown(popularity), Host.waitFor(() -> shown(popularity).contains("alice") && shown(popularity).contains("100"), 5000));
        // the charm ranking and one's own gift list have no entry reachable here (no caller; an own dating page)
        Activity charm = Host.start(new Intent(home, DatingCharmListActivity.class));
        assertTrue(shown(charm), Host.waitFor(() -> shown(charm).contains("bob") && shown(charm).contains("100"), 5000));
        Activity mine = Host.start(new Intent(home, com.brivatix.forum.activity.DatingGiftActivity.class));
        tapText(root(mine), "我送出的");
        assertTrue(shown(mine), Host.waitFor(() -> shown(mine).contains("火箭"), 5000));
    }

    @Test
    public void vipIsBoughtThroughThePayScreenAfterTheAgreementTick() {
        synchronized (backend.store) {
            // Alice gets a dating profile with one photo and no VIP, cards or unlocks, so chatting
            // leads to the VIP offer; her wallet gets a pay password, stored encoded, and 10000
            // cents.
            user(1).put("meet", JSON.parseObject("{\"nickname\":\"小满\",\"photos\":[{\"id\":1,\"url\":\"http://127.0.0.1:18080/files/avatar_1.png\"}]}"));
            user(1).remove("vip_until");
            user(1).remove("chat_unlock_cards");
            user(1).remove("meet_unlocked");
            backend.store.find("wallets", "user_id", 1).put("pay_password", UrlRouter.encode("135790"));
            backend.store.find("wallets", "user_id", 1).put("balance_cents", 10000);
        }
        try {
            // with no chat card left, chatting with bob asks for the VIP
            Activity home = bobsDatingHome();
            Host.view(root(home), "chat_button").performClick();
            tapText(Host.latestDialog().getWindow().getDecorView(), "去开通");
            Activity vip = awaitOpens(home, PayMakeFriendsActivity.class);
            assertTrue(shown(vip), Host.waitFor(() -> shown(vip).contains("12.00"), 5000));
            // Time is let pass before the month option is tapped, and again before the agreement
            // is ticked, so taps follow each other with time between them.
            Host.pass(1000);
            Host.view(root(vip), "ll_month_pay_dating").performClick();
            Host.view(root(vip), "iv_open_pay_dating").performClick();
            // Opening without the agreement ticked must only toast and start nothing; the second
            // attempt after ticking is what opens the pay screen.
            assertEquals("请先勾选会员协议", ShadowToast.getTextOfLatestToast());
            Host.pass(600);
            Host.view(root(vip), "iv_agreement_pay_dating").performClick();
            Host.view(root(vip), "iv_open_pay_dating").performClick();
            Activity pay = awaitOpens(vip, PayActivity.class);
            WalletJobsTest.payWithBalance(pay, "135790");
            // A month of VIP means the new expiry, in seconds, lies more than 29 days ahead; the
            // balance drops from 10000 to 8800 cents, the 12.00 price shown on the offer.
            assertTrue(user(1).getLongValue("vip_until") > System.currentTimeMillis() / 1000 + 29 * 24 * 3600);
            assertEquals(8800, backend.store.find("wallets", "user_id", 1).getLongValue("balance_cents"));
        } finally {
            synchronized (backend.store) {
                user(1).remove("meet");
                user(1).remove("vip_until");
            }
        }
    }

    @Test
    public void meetBlacklistIsShownAndEmptied() {
        synchronized (backend.store) {
            // Alice's blacklist holds user 3, who appears as carol, and the switch in base_setting
            // is turned on for the blacklist entry.
            user(1).put("blacklist", JSON.parseArray("[3]"));
            backend.store.obj("base_setting").put("meet_black_list_switch", 1);
        }
        try {
            Activity main = signedIn();
            UrlRouter.openUrl(main, "forum://setting", false);
            // The settings route starts its activity directly, so the intent is taken and started
            // here without the class check of awaitOpens.
            Activity settings = Host.start(Host.nextStarted(main));
            Host.view(root(settings), "rl_setting_private").performClick();
            Activity privacy = awaitOpens(settings, com.brivatix.forum.activity.My.SetPrivateInfoActivity.class);
            Host.view(root(privacy), "ll_meetblack_list").performClick();
            Activity black = awaitOpens(privacy, MeetBlackListActivity.class);
            assertTrue(shown(black), Host.waitFor(() -> shown(black).contains("carol"), 5000));
            tapText(root(black), "移除");
            // Removal must empty the stored blacklist and also drop carol from the open screen.
            assertTrue(Host.waitFor(() -> user(1).getJSONArray("blacklist").isEmpty(), 5000));
            assertTrue(shown(black), Host.waitFor(() -> !shown(black).contains("carol"), 5000));
        } finally {
            backend.store.obj("base_setting").remove("meet_black_list_switch");
        }
    }

    /** In meet mode 1 one without a dating nickname is asked to change the name and gets the suggested names; one with a nickname is not. */
    @Test
    public void meetCardsAskForADatingNameWithTheSuggestedNames() {
        synchronized (backend.store) {
            // Meet mode 1 together with a stored nickname is the case where no rename prompt may
            // appear.
            backend.store.obj("base_setting").put("meet_mode", 1);
            user(1).put("meet", JSON.parseObject("{\"nickname\":\"小满\"}"));
        }
        try {
            Activity main = Launch.boot();
            friendsColumn(main);
            // The app must first have asked the name-info endpoint; after a further 500 ms no
            // dialog asking for a profile change may be showing.
            assertTrue(Host.waitFor(() -> logged("name-info-api/name-info"), 5000));
            Host.pass(500);
            assertFalse(Host.latestDialog() != null && Host.latestDialog().isShowing()
                    && Host.texts(Host.latestDialog().getWindow().getDecorView()).toString().contains("你的资料需要修改"));

            // With the nickname gone, opening the meet screen again must show the rename prompt,
            // whose edit screen lists the suggested names 晚风, 山海 and 小满.
            user(1).remove("meet");
            Activity meet = Host.start(new Intent(main, NewFriendMeetActivity.class));
            assertTrue(Host.waitFor(() -> Host.latestDialog() != null
                    && Host.texts(Host.latestDialog().getWindow().getDecorView()).toString().contains("你的资料需要修改"), 5000));
            tapText(Host.latestDialog().getWindow().getDecorView(), "去修改");
            Activity edit = awaitOpens(meet, com.brivatix.forum.activity.My.EditDatingNameActivity.class);
            assertTrue(shown(edit), Host.waitFor(() -> shown(edit).contains("晚风") && shown(edit).contains("山海") && shown(edit).contains("小满"), 5000));
        } finally {
            synchronized (backend.store) {
                backend.store.obj("base_setting").remove("meet_mode");
                user(1).remove("meet");
            }
        }
    }

    @Test
    public void footprintsShowWhomIVisited() {
        Activity home = bobsDatingHome();
        // Opening bob's profile is the only visit made here, so the store must hold exactly one
        // before the footprints screen should list him.
        assertTrue(Host.waitFor(() -> backend.store.list("meet_visits").size() == 1, 5000));
        // the footprints screen has no entry in the app
        Activity prints = Host.start(new Intent(home, DatingFootprintActivity.class));
        assertTrue(shown(prints), Host.waitFor(() -> shown(prints).contains("bob"), 5000));
    }

    /** The channel's friends column shows the people to meet; my encounters lead to the matchmaker. */
    @Test
    public void friendsColumnShowsPeopleToMeetAndTheMatchmakerHisAccount() {
        Activity main = Launch.boot();
        friendsColumn(main);
        UrlRouter.openUrl(main, "forum://myencounter?type=0", false);
        Activity mine = awaitOpens(main, MyMeetActivity.class);
        tapText(root(mine), "红娘");
        Activity matchmaker = awaitOpens(mine, com.brivatix.forum.activity.MatchmakerActivity.class);
        // The matchmaker screen must show the account id served by the backend.
        assertTrue(shown(matchmaker), shown(matchmaker).contains("微信号：meet_helper"));
    }

    /** The site's skin with a make-friend tab third in the bottom bar; returns the skin as it was. */
    static String addMakeFriendTab() {
        JSONObject skin = backend.store.obj("skin");
        // The snapshot is taken before any change, so restoreSkin can put back the skin exactly as
        // it was.
        String before = skin.toJSONString();
        synchronized (backend.store) {
            JSONObject config = skin.getJSONObject("config");
            // The female and male labels are set in the copy strings; the make-friend test then
            // checks the 女神 label on screen.
            config.getJSONObject("other_setting").getJSONObject("copywriting").put("female_god", "女神");
            config.getJSONObject("other_setting").getJSONObject("copywriting").put("male_god", "男神");
            JSONArray modules = config.getJSONObject("layout_setting").getJSONArray("modules");
            // Inserting at index 2 puts the make-friend module third among the bottom-bar modules,
            // with its tab named 交友.
            modules.add(2, JSON.parseObject("{\"type\":\"make_friend\",\"tab_name\":\"交友\",\"bar_color\":[\"#FFFFFF\",\"#FFFFFF\"],"
                    + "\"statusbar_icon_color\":\"dark\",\"center\":{\"center_option\":1,\"title\":\"交友\",\"title_color\":\"#222222\",\"logo\":\"\"},\"channel_id\":0,\"forum_id\":0}"));
            skin.put("time", "2");
        }
        return before;
    }

    static void restoreSkin(String before) {
        synchronized (backend.store) {
            // OrderedField keeps the saved key order when parsing, and the whole skin entry is
            // replaced, so the object changed by addMakeFriendTab is no longer the one served.
            backend.store.root.put("skin", JSON.parseObject(before, com.alibaba.fastjson.parser.Feature.OrderedField));
        }
    }

    /** The app booted with alice signed in, on the make-friend tab past its first-visit disclaimer. */
    static Activity makeFriendTab() {
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        // The first visit to the tab raises a disclaimer dialog, and the helper dismisses it
        // before returning the main activity.
        tapText(root(main), "交友");
        assertTrue(Host.waitFor(() -> Host.latestDialog() != null && Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("免责声明"), 5000));
        tapText(Host.latestDialog().getWindow().getDecorView(), "我知道了");
        return main;
    }

    @Test
    public void makeFriendTabShowsTheDisclaimerThenPeopleToMeet() {
        String before = addMakeFriendTab();
        try {
            Activity main = makeFriendTab();
            // The tab must show the 女神 label from the altered skin and bob's card; the skin is
            // restored even if this fails.
            assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("女神") && shown(main).contains("bob"), 5000));
        } finally {
            restoreSkin(before);
        }
    }

    @Test
    public void datingProfileIsSavedOnlyWithAPhoto() {
        Activity main = signedIn();
        UrlRouter.openUrl(main, "forum://editfriendinfo?entertype=2&refresh=true", false);
        Activity edit = awaitOpens(main, com.brivatix.forum.activity.My.EditPersonInfoActivity.class);
        // Waits until the edit screen has fetched the dating profile, then 500 ms more, so saving
        // works on loaded data.
        assertTrue(shown(edit), Host.waitFor(() -> logged("user/userJiaoyouInfo"), 5000));
        Host.pass(500);
        Host.view(root(edit), "ll_save").performClick();
        // Alice has no dating photo, so saving must stop with the missing-photo toast.
        assertEquals("交友照片没有上传哦！", ShadowToast.getTextOfLatestToast());

        // Bob signs in on a new boot; his profile already has a height of 178 and a photo, so
        // saving must reach the server.
        Activity bob = Launch.signIn(Launch.boot(), "bob", "bob12345");
        UrlRouter.openUrl(bob, "forum://editfriendinfo?entertype=2&refresh=true", false);
        Activity bobEdit = awaitOpens(bob, com.brivatix.forum.activity.My.EditPersonInfoActivity.class);
        assertTrue(shown(bobEdit), Host.waitFor(() -> shown(bobEdit).contains("178CM"), 5000));
        Host.view(root(bobEdit), "ll_save").performClick();
        assertTrue(Host.waitFor(() -> logged("user/updateMeetProfile"), 5000));
        // A save that works closes the screen, and the stored profile keeps height 178 and its
        // single photo.
        assertTrue(Host.waitFor(bobEdit::isFinishing, 5000));
        assertEquals(178, user(2).getJSONObject("meet").getIntValue("height"));
        assertEquals(1, user(2).getJSONObject("meet").getJSONArray("photos").size());
    }
}
