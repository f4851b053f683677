/*
 * Robolectric tests of the app's start flow and main tab screen: the tab pages, the publish sheet,
 * the channel columns, start ads, the privacy consent, basic-function mode and the guide, all run
 * against one local Backend shared by the class. Many tests edit the skin JSON in the backend
 * store and bump its "time" value so that the next boot takes the new layout; they restore a saved
 * copy in finally. Other tests add rows to start_ads, pai, cloud_ads or a channel's tabs and
 * remove those same objects afterward, so later tests see the original data. Shared helpers read
 * the tab content texts, open a channel column page, build a start ad that is valid now, and check
 * the ad click statistics.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** Start & main tabs: the tab pages, the publish sheet, the channel tab's columns and refresh. */
@RunWith(RobolectricTestRunner.class)
public class MainTabJobsTest {
    /**
     * Started once for the class; tests that change its store undo the change in finally blocks.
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

    static String shown(Activity a) {
        // Reads only the tab content container, not the bottom bar, so a tab's own name in the bar
        // cannot satisfy a contains check on its page.
        return Host.texts(a.findViewById(R.id.main_tab_content)).toString();
    }

    static MainTabActivity boot() {
        // Launch.boot returns a plain Activity; the cast fails if the boot did not end on the main
        // tab screen.
        return (MainTabActivity) Launch.boot();
    }

    /** Each bottom tab shows its module's page. */
    @Test
    public void eachTabShowsItsPage() {
        MainTabActivity main = boot();
        // The first tab has to show its column names and a seeded post within 3000 ms.
        assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("美食") && shown(main).contains("热门")
                && shown(main).contains("Tea and a book this afternoon."), 3000));

        // indexOfType maps a module type to its position in the bar, so the test does not depend
        // on the order of modules in the skin.
        main.tabViews.get(main.indexOfType("all_forum")).performClick();
        assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("生活") && shown(main).contains("出行"), 3000));

        main.tabViews.get(main.indexOfType("my")).performClick();
        assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("点击登录") && shown(main).contains("设置"), 3000));

        main.tabViews.get(main.indexOfType("message")).performClick();
        assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("联系人") && shown(main).contains("系统通知"), 3000));
        // After the clicks, the message tab is the selected one.
        assertEquals(main.indexOfType("message"), main.currentIndex);
    }

    /** The centre publish module opens the publish sheet with its entrances; an entrance opens its page. */
    @Test
    public void publishTabOpensThePublishSheet() {
        // This is the live object in the store, so edits to it change what the backend serves.
        JSONObject skin = backend.store.obj("skin");
        // Saved as a string so finally can put back a fresh, separate copy even if an assertion
        // failed.
        String saved = skin.toJSONString();
        try {
            List<Object> modules = skin.getJSONObject("config").getJSONObject("layout_setting").getJSONArray("modules");
            // The publish module is inserted at index 2 with two entrances; their icons are empty,
            // so only the titles are checked.
            modules.add(2, JSON.parseObject("{\"type\":\"publish\",\"tab_name\":\"发布\",\"publish_entrances\":["
                    + "{\"title\":\"发帖\",\"icon\":\"\",\"direct\":\"forum://forumpublishselect\"},"
                    + "{\"title\":\"版块\",\"icon\":\"\",\"direct\":\"forum://allforum\"}]}"));
            // time is stored as a string and raised by one, so the boot below takes the changed
            // skin instead of the one it already has.
            skin.put("time", String.valueOf(skin.getIntValue("time") + 1));
            MainTabActivity main = boot();
            int before = main.currentIndex;
            main.tabViews.get(main.indexOfType("publish")).performClick();
            // Gives the sheet 500 ms to appear before the latest dialog is taken.
            Host.pass(500);
            Dialog sheet = Host.latestDialog();
            assertTrue(String.valueOf(sheet), sheet != null && sheet.isShowing());
            String texts = Host.texts(sheet.getWindow().getDecorView()).toString();
            assertTrue(texts, texts.contains("发帖") && texts.contains("版块"));
            // Publish opens a sheet rather than a page, so the selected tab stays as it was.
            assertEquals(before, main.currentIndex);
        } finally {
            // Replaces the skin with a copy parsed from the saved string, undoing both the module
            // and time edits.
            backend.store.root.put("skin", JSON.parseObject(saved));
        }
    }

    /** A site with fewer than five modules: the publish sheet still lists its entrances. */
    @Test
    public void publishSheetOfAShortSkinListsItsEntrances() {
        JSONObject skin = backend.store.obj("skin");
        String saved = skin.toJSONString();
        try {
            List<Object> modules = skin.getJSONObject("config").getJSONObject("layout_setting").getJSONArray("modules");
            // Keeps only the first two modules; with publish appended, the skin has three modules,
            // which is fewer than five.
            modules.subList(2, modules.size()).clear();
            modules.add(JSON.parseObject("{\"type\":\"publish\",\"tab_name\":\"发布\",\"publish_entrances\":["
                    + "{\"title\":\"发帖\",\"icon\":\"\",\"direct\":\"forum://forumpublishselect\"}]}"));
            skin.put("time", String.valueOf(skin.getIntValue("time") + 1));
            MainTabActivity main = boot();
            main.tabViews.get(main.indexOfType("publish")).performClick();
            Host.pass(500);
            String texts = Host.texts(Host.latestDialog().getWindow().getDecorView()).toString();
            assertTrue(texts, texts.contains("发帖"));
        } finally {
            backend.store.root.put("skin", JSON.parseObject(saved));
        }
    }

    /** Pulling the channel down loads it again, its columns with it. */
    @Test
    public void pullToRefreshReloadsTheChannel() {
        MainTabActivity main = boot();
        // The return value is ignored; the wait only makes sure the first load is done before the
        // new post is added.
        Host.waitFor(() -> shown(main).contains("Tea and a book this afternoon."), 3000);
        JSONObject pai = JSON.parseObject("{\"id\":99,\"user_id\":2,\"content\":\"Fresh rain on the hills.\",\"images\":[],\"likes\":[],\"favorites\":[]}");
        // created is set to the current time in seconds, so the post counts as the newest.
        pai.put("created", System.currentTimeMillis() / 1000);
        backend.store.list("pai").add(pai);
        try {
            SmartRefreshLayout refresh = main.findViewById(R.id.srf_refresh);
            // Starts the refresh as if the list had been pulled down.
            refresh.autoRefresh();
            assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("Fresh rain on the hills."), 4000));
        } finally {
            // Removes this exact object, so later tests do not see the added post.
            backend.store.list("pai").remove(pai);
        }
    }

    /** The forum link (route channel5) opens the channel on its own page with its head modules and columns. */
    @Test
    public void channelOpensOnItsOwnPage() {
        MainTabActivity main = boot();
        // The forum route starts the channel as its own activity; that intent is then started by
        // hand.
        com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://forum", false);
        Activity channel = Host.start(Host.nextStarted(main));
        View root = channel.getWindow().getDecorView();
        // Within 4000 ms, the page has to show a head module's text, the 最新 column and a post.
        assertTrue(Host.texts(root).toString(), Host.waitFor(() -> Host.texts(root).toString().contains("摄影")
                && Host.texts(root).toString().contains("最新") && Host.texts(root).toString().contains("Bus 12 changes its route"), 4000));
    }

    /** The column editor takes a column off the shown tabs; the channel's tab row follows. */
    @Test
    public void columnEditorRemovesAColumn() {
        MainTabActivity main = boot();
        View tabs = main.findViewById(R.id.tabLayout);
        // The editor is opened only after the column row has loaded.
        Host.waitFor(() -> Host.texts(tabs).contains("热门"), 3000);
        main.findViewById(R.id.rl_cross_button).performClick();
        Host.idle();
        // The editor is a PopupWindow, not a dialog, so it is taken from the application's shadow.
        android.widget.PopupWindow editor = org.robolectric.Shadows.shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(String.valueOf(editor), editor != null && editor.isShowing());
        View content = editor.getContentView();
        // Edit mode comes first; tapping a column is expected to remove it only in that mode.
        Host.view(content, "tv_edit").performClick();
        Host.idle();
        View hot = ForumJobsTest.row(content, "热门");
        hot.performClick();
        Host.idle();
        // Closing the editor applies the change, and the channel's tab row is then checked.
        Host.view(content, "btn_close").performClick();
        Host.idle();
        assertTrue(Host.texts(tabs).toString(), Host.texts(tabs).contains("最新") && !Host.texts(tabs).contains("热门"));
    }

    /** In basic-function mode the app starts on the reduced feed; a thread opens as a plain page; turning the mode off starts the app again. */
    @Test
    public void basicModeShowsTheReducedFeed() {
        // the choice as a former run stored it, read at the process start
        com.tencent.mmkv.MMKV.defaultMMKV().encode("useBaseFunctionMode", true);
        // The in-memory flag is set too, because this process has already started and the stored
        // value alone would not reach it.
        config.AppConfig2.useBaseFunctionMode = true;
        try {
            // Follows the launch chain for up to 6000 ms to the screen it settles on, passing
            // Launch::agree for the consent prompt.
            Activity top = Host.follow(Host.start(Host.launcherIntent()), 6000, Launch::agree);
            assertTrue(top.getClass().getName(), top instanceof com.brivatix.forum.activity.basefunction.BaseFunctionActivity);
            View root = top.getWindow().getDecorView();
            assertTrue(Host.texts(root).toString(), Host.waitFor(() -> Host.texts(root).contains("Morning light at the park"), 3000));
            ForumJobsTest.row(root, "Morning light at the park").performClick();
            Activity post = Host.start(Host.nextStarted(top));
            assertTrue(post.getClass().getName(), post instanceof com.brivatix.forum.activity.basefunction.BaseFunctionPostActivity);
            // The thread opens as a web page; lastLoaded returns the URL it loaded last, which is
            // thread 3 on the local backend.
            assertTrue(String.valueOf(ForumJobsTest.lastLoaded(post.getWindow().getDecorView())), Host.waitFor(() ->
                    "http://127.0.0.1:18080/web/thread/3".equals(ForumJobsTest.lastLoaded(post.getWindow().getDecorView())), 3000));
            // back to the full mode: its setting turned off, the restart goes to the reduced screen in place (its launch mode), which starts the app again
            Host.view(root, "setting_button").performClick();
            Activity setting = Host.start(Host.nextStarted(top));
            Host.view(setting.getWindow().getDecorView(), "toggle").performClick();
            Host.view(setting.getWindow().getDecorView(), "back").performClick();
            android.content.Intent restart = Host.nextStarted(setting);
            // The restart targets the reduced screen itself.
            assertEquals(top.getComponentName(), restart.getComponent());
            // A launch mode other than standard sends the intent to the existing instance instead
            // of a new one, so the test delivers it through onNewIntent by hand.
            assertTrue(Host.app().getPackageManager().getActivityInfo(restart.getComponent(), 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, restart);
            assertEquals(com.brivatix.forum.activity.StartActivity.class.getName(), Host.nextStarted(top).getComponent().getClassName());
            // On that new intent the screen starts StartActivity, finishes, and the mode flag is
            // left off.
            assertTrue(top.isFinishing() && !config.AppConfig2.useBaseFunctionMode);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // getActivityInfo declares a checked exception, which is turned into a test failure
            // here.
            throw new AssertionError(e);
        } finally {
            // Both flags are reset even on failure, so the tests that follow boot in full mode.
            com.tencent.mmkv.MMKV.defaultMMKV().encode("useBaseFunctionMode", false);
            config.AppConfig2.useBaseFunctionMode = false;
        }
    }

    /** Settings' help leads to the debug menu, whose rows open their detail pages (base info shows the host in use). */
    @Test
    public void debugMenuShowsTheBaseInfo() {
        MainTabActivity main = boot();
        com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://setting", false);
        Activity settings = Host.start(Host.nextStarted(main));
        Host.view(settings.getWindow().getDecorView(), "rl_setting_help").performClick();
        Activity help = Host.start(Host.nextStarted(settings));
        Host.view(help.getWindow().getDecorView(), "rl_debug_info_help").performClick();
        Activity debug = Host.start(Host.nextStarted(help));
        ForumJobsTest.tap(debug.getWindow().getDecorView(), "基础信息");
        Activity detail = Host.start(Host.nextStarted(debug));
        androidx.recyclerview.widget.RecyclerView list = Host.view(detail.getWindow().getDecorView(), "recycler_view");
        // Base info rows are in a recycler; scrolling to the last row lays it out so its host text
        // can be read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.pass(200);
        String texts = Host.texts(detail.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("当前host地址:") && texts.contains("http://127.0.0.1:18080/"));
    }

    /** Where the community tab's bar offers the city (left_option 4), choosing another region asks to confirm, tells "已切换至…", keeps the region and rebuilds the main screen. */
    @Test
    public void switchingTheRegionRebuildsTheMainScreen() {
        JSONObject skin = backend.store.obj("skin");
        String saved = skin.toJSONString();
        try {
            // Gives module 0's bar a left slot with left_option 4, which shows the city choice.
            skin.getJSONObject("config").getJSONObject("layout_setting").getJSONArray("modules").getJSONObject(0).put("left", JSON.parseObject("{\"left_option\":4}"));
            skin.put("time", String.valueOf(skin.getIntValue("time") + 1));
            MainTabActivity main = boot();
            // the bar shows the site's default area until one is chosen
            assertTrue(shown(main), Host.waitFor(() -> Host.texts(main.findViewById(R.id.main_tab_content)).contains("北京市"), 3000));
            ForumJobsTest.tap(main.findViewById(R.id.main_tab_content), "北京市");
            Activity city = Host.start(Host.nextStarted(main));
            View root = city.getWindow().getDecorView();
            assertTrue(Host.texts(root).toString(), Host.waitFor(() -> Host.texts(root).contains("杭州市"), 3000));
            // Before the choice, the selected area code is "2"; after the confirmed switch below,
            // it has to be "6".
            assertEquals("2", com.cyrofen.base.util.RecyclerViewHelper.getInstance().getSelectedAreaCode());
            ForumJobsTest.tap(root, "杭州市");
            // Tapping a city asks for confirmation with a ConfirmDialog2; only its OK button
            // performs the switch.
            app.share.ConfirmDialog2 confirm = (app.share.ConfirmDialog2) Host.latestDialog();
            confirm.getOkButton().performClick();
            Host.idle();
            assertEquals("已切换至杭州市", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals("6", com.cyrofen.base.util.RecyclerViewHelper.getInstance().getSelectedAreaCode());
            android.content.Intent next = Host.nextStarted(city);
            assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK in the flags shows the main screen is rebuilt in a new
            // task, not stacked on the old one.
            assertTrue((next.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        } finally {
            backend.store.root.put("skin", JSON.parseObject(saved));
        }
    }

    /** A start ad shows with its skip countdown, then the main tabs follow; skip leaves at once. */
    @Test
    public void startAdCountsDownToTheMainTabs() {
        // Unix time in seconds, matching the ad's start and expire fields.
        long now = System.currentTimeMillis() / 1000;
        // Type 500 ad with a time of 10000 and show_pass_type 0; the test expects the skip button
        // and a countdown of that length.
        JSONObject ad = JSON.parseObject("{\"type\":500,\"data\":{\"ad_id\":7,\"time\":10000,\"show_ad\":1,\"show_pass_type\":0,"
                + "\"direct\":\"forum://thread?tid=2\",\"attach\":[{\"type\":1,\"url\":\"http://127.0.0.1:18080/files/start_ad.png\",\"width\":640,\"height\":960}]}}");
        // The window runs from a minute ago to an hour ahead, so the ad is valid now; the data
        // fields are strings, while the outer start is a number.
        ad.getJSONObject("data").put("start_at", String.valueOf(now - 60));
        ad.getJSONObject("data").put("expire_at", String.valueOf(now + 3600));
        ad.put("start", now - 60);
        backend.store.list("start_ads").add(ad);
        try {
            Activity start = Host.start(Host.launcherIntent());
            // Consent has to be given first; only then does the start screen go on to the ad.
            Launch.agree(Host.latestDialog());
            TextView pass = (TextView) start.findViewById(R.id.btn_pass);
            assertTrue(String.valueOf(pass), Host.waitFor(() -> pass.getVisibility() == View.VISIBLE && pass.getText().toString().startsWith("跳过"), 4000));
            // While the countdown runs, nothing has been started yet.
            assertEquals(null, Host.nextStarted(start));
            // Lets 10500 ms pass, just over the ad's 10000, so the countdown has ended and the
            // main tabs should have been started.
            Host.pass(10500);
            android.content.Intent next = Host.nextStarted(start);
            // Handles null so that a missing intent fails with a message instead of a
            // NullPointerException.
            assertEquals(MainTabActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        } finally {
            backend.store.list("start_ads").remove(ad);
        }
    }

    /** The follow column shows what the users one follows posted. */
    @Test
    public void followColumnShowsTheFollowedUsersPosts() {
        MainTabActivity main = boot();
        Launch.signIn(main, "alice", "alice123");
        View page = columnPage(main, "关注");
        assertTrue(Host.texts(page).toString(), Host.waitFor(() -> Host.texts(page).contains("New chain on the old bike, rides like new. #bikes#"), 4000));
        String all = PaiJobsTest.listTexts(Host.view(page, "recycler_view"));
        // Only followed users' posts may appear: two are expected, and the noodle shop post must
        // be absent.
        assertTrue(all, all.contains("Bus 12 changes its route") && all.contains("Sunset over the lake.") && !all.contains("Noodle shop by the river"));
    }

    /** Agreeing needs the tick; declining offers the prompt again or the basic mode. */
    @Test
    public void declinedConsentOffersTheBasicMode() {
        Activity start = Host.start(Host.launcherIntent());
        com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog2 prompt = (com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog2) Host.latestDialog();
        // Agreeing without the tick only shows the toast, and the prompt stays open.
        prompt.getPositiveButton().performClick();
        assertEquals("请先阅读并同意隐私政策和用户协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Declining opens a second dialog, a PrivacyPolicyDialog.
        prompt.getNegativeButton().performClick();
        Host.idle();
        com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog exit = (com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog) Host.latestDialog();
        // The second dialog's positive button leads back to the first prompt.
        exit.getPositiveButton().performClick();
        Host.idle();
        assertTrue(prompt.isShowing());
        prompt.getNegativeButton().performClick();
        Host.idle();
        ((com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog) Host.latestDialog()).getNegativeButton().performClick();
        Host.idle();
        android.content.Intent next = Host.nextStarted(start);
        assertEquals(com.brivatix.forum.activity.basefunction.BaseFunctionSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!com.cyrofen.base.util.basesetting.BaseSettingUtils.isAgreePrivacy);
    }

    /** A start ad of the stand-in's list, now within its time window. */
    static JSONObject startAd(int type, String data) {
        // Builds a start ad of the given type whose window runs from a minute ago to an hour
        // ahead; start_at and expire_at are strings inside data, while start is a number on the
        // outer object.
        long now = System.currentTimeMillis() / 1000;
        JSONObject ad = JSON.parseObject("{\"type\":" + type + ",\"data\":" + data + "}");
        ad.getJSONObject("data").put("start_at", String.valueOf(now - 60));
        ad.getJSONObject("data").put("expire_at", String.valueOf(now + 3600));
        ad.put("start", now - 60);
        return ad;
    }

    /** Tapping the start ad opens its target instead of the main tabs. */
    @Test
    public void tappingTheStartAdOpensItsTarget() {
        JSONObject ad = startAd(500, "{\"ad_id\":8,\"time\":5000,\"show_ad\":1,\"show_pass_type\":0,\"direct\":\"forum://thread?tid=2\","
                + "\"attach\":[{\"type\":1,\"url\":\"http://127.0.0.1:18080/files/start_ad.png\",\"width\":640,\"height\":960}]}");
        backend.store.list("start_ads").add(ad);
        try {
            Activity start = Host.start(Host.launcherIntent());
            Launch.agree(Host.latestDialog());
            View pass = start.findViewById(R.id.btn_pass);
            assertTrue(Host.waitFor(() -> pass.getVisibility() == View.VISIBLE, 4000));
            // fl_layout is the ad's tap area; the test expects a tap on it to open the ad's direct
            // target.
            start.findViewById(R.id.fl_layout).performClick();
            Host.idle();
            android.content.Intent next = Host.nextStarted(start);
            // The thread route opens SystemPostActivity, and the start screen finishes instead of
            // going to the main tabs.
            assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("SystemPostActivity"));
            assertTrue(start.isFinishing());
        } finally {
            backend.store.list("start_ads").remove(ad);
        }
    }

    /** A cloud start ad (type 510) shows the ad cloud's content with its tag; a tap on it is reported to the ad cloud. So is
     *  a tap on the seed's cloud ad in the 最新 column, which its close button takes away. */
    @Test
    public void cloudAdsReportTheirClicks() {
        // Type 510 holds no content of its own; the shown image and tag come from the cloud_ads
        // entry added below.
        JSONObject ad = startAd(510, "{\"position_type\":1,\"time\":5000,\"full_screen\":0}");
        JSONObject content = JSON.parseObject("{\"ad_type\":1,\"page\":1,\"content\":{\"ad_id\":31,\"ad_type\":1,\"title\":\"Spring fair\","
                + "\"link_url\":\"forum://thread?tid=2\",\"show_tag\":1,\"tag_text\":\"推广\",\"img_show_type\":1,"
                + "\"attach\":[{\"type\":1,\"url\":\"http://127.0.0.1:18080/files/start_ad.png\",\"width\":640,\"height\":960}]}}");
        backend.store.list("start_ads").add(ad);
        backend.store.list("cloud_ads").add(content);
        try {
            Activity start = Host.start(Host.launcherIntent());
            Launch.agree(Host.latestDialog());
            View image = start.findViewById(R.id.sdv_cloud_ad);
            TextView tag = start.findViewById(R.id.tv_ad_tag);
            assertTrue(Host.waitFor(() -> image.getVisibility() == View.VISIBLE && "推广".equals(tag.getText().toString()), 4000));
            image.performClick();
            // Polls ad_statistics until a click for ad 31, the cloud content's id, is recorded.
            assertTrue(Host.waitFor(() -> reported(31), 4000));
            // The start ad is removed here so the boot below is not held up by it.
            backend.store.list("start_ads").remove(ad);
            MainTabActivity main = boot();
            View page = columnPage(main, "最新");
            String title = "Lakeside bike rental, first hour free";
            assertTrue(Host.texts(page).toString(), Host.waitFor(() -> Host.texts(page).contains(title) && Host.texts(page).contains("Bus 12 changes its route"), 4000));
            ForumJobsTest.tap(page, title);
            // 41 is the id of the ad already listed in the 最新 column; its click has to be recorded
            // too.
            assertTrue(Host.waitFor(() -> reported(41), 4000));
            Host.view(ForumJobsTest.row(page, title), "image_close_ad").performClick();
            // The close button takes the ad row out of the column within 2000 ms.
            assertTrue(Host.texts(page).toString(), Host.waitFor(() -> !Host.texts(page).contains(title), 2000));
        } finally {
            backend.store.list("start_ads").remove(ad);
            backend.store.list("cloud_ads").remove(content);
            // Clears the statistics so later reported checks start from an empty list.
            backend.store.list("ad_statistics").clear();
        }
    }

    static boolean reported(int adId) {
        // Searches every stored statistics row for an ad_id equal to the given id, compared as an
        // int.
        return backend.store.list("ad_statistics").stream().anyMatch(o -> ((JSONObject) o).getIntValue("ad_id") == adId);
    }

    /** Back from the background after the site's interval, the start ad shows again over the main tabs. */
    @Test
    public void startAdShowsAgainAfterTheBackground() {
        JSONObject ad = startAd(500, "{\"ad_id\":9,\"time\":3000,\"show_ad\":1,\"show_pass_type\":0,\"direct\":\"\","
                + "\"attach\":[{\"type\":1,\"url\":\"http://127.0.0.1:18080/files/start_ad.png\",\"width\":640,\"height\":960}]}");
        backend.store.list("start_ads").add(ad);
        JSONObject setting = backend.store.obj("base_setting");
        // Turns on showing the ad again, with an interval of 1; the wait below, 1100 ms, is just
        // over one second.
        setting.put("start_ad_again_switch", 1);
        setting.put("start_ad_again_interval", 1);
        try {
            // the screens' lifecycles as the system drives them: the splash ends, the main tabs go to the background and come back
            org.robolectric.android.controller.ActivityController<com.brivatix.forum.activity.StartActivity> splash =
                    org.robolectric.Robolectric.buildActivity(com.brivatix.forum.activity.StartActivity.class, Host.launcherIntent()).setup();
            Launch.agree(Host.latestDialog());
            android.content.Intent[] toMain = new android.content.Intent[1];
            assertTrue(Host.waitFor(() -> (toMain[0] = Host.nextStarted(splash.get())) != null, 8000));
            // The splash runs through its whole lifecycle before the main screen is built from the
            // intent it started, as the system would do it.
            splash.pause().stop().destroy();
            org.robolectric.android.controller.ActivityController<MainTabActivity> main = org.robolectric.Robolectric.buildActivity(MainTabActivity.class, toMain[0]).setup();
            Host.idle();
            // Pausing and stopping the main screen moves the app to the background, which shows
            // this toast.
            main.pause().stop();
            assertEquals("Forum已进入后台运行", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            Host.sleep(1100);
            // The restart should start the start screen again, with again_open_ad set to true.
            main.restart();
            android.content.Intent again = Host.nextStarted(main.get());
            assertTrue(String.valueOf(again), again != null && again.getBooleanExtra("again_open_ad", false));
            Activity start = Host.start(again);
            View pass = start.findViewById(R.id.btn_pass);
            assertTrue(Host.waitFor(() -> pass.getVisibility() == View.VISIBLE, 4000));
        } finally {
            backend.store.list("start_ads").remove(ad);
            // The keys are removed from the live setting object, not restored from a copy.
            setting.remove("start_ad_again_switch");
            setting.remove("start_ad_again_interval");
        }
    }

    /** Once the skin in use holds guide pictures, the next start shows the guide once; its last page enters the main tabs. */
    @Test
    public void guideShowsOnceTheSkinHasItsPictures() {
        JSONObject skin = backend.store.obj("skin");
        String saved = skin.toJSONString();
        try {
            // Two guide images are set for the normal start guide.
            skin.getJSONObject("config").getJSONObject("base_setting").getJSONObject("app_guide_img").put("start_guide_normal",
                    JSON.parseArray("[\"http://127.0.0.1:18080/files/guide_1.png\",\"http://127.0.0.1:18080/files/guide_2.png\"]"));
            skin.put("time", String.valueOf(skin.getIntValue("time") + 1));
            // The first boot takes the skin that holds the guide.
            boot();
            // the site changes its skin again: the start that fetches it runs on the one with the guide
            skin.put("time", String.valueOf(skin.getIntValue("time") + 1));
            Activity guide = Host.follow(Host.start(Host.launcherIntent()), 3000, null);
            assertEquals("GuideActivity", guide.getClass().getSimpleName());
            View root = guide.getWindow().getDecorView();
            // The first page shows the indicator 1/2 and no enter button text.
            assertTrue(Host.texts(root).toString(), Host.texts(root).contains("1/2") && !Host.texts(root).contains("立即进入"));
            ((androidx.viewpager.widget.ViewPager) Host.view(root, "viewpager")).setCurrentItem(1, false);
            Host.idle();
            assertTrue(Host.texts(root).toString(), Host.texts(root).contains("2/2"));
            Host.view(root, "btn_enter").performClick();
            assertEquals(MainTabActivity.class.getName(), Host.nextStarted(guide).getComponent().getClassName());
            // shown once
            assertTrue(Host.follow(Host.start(Host.launcherIntent()), 3000, null) instanceof MainTabActivity);
        } finally {
            backend.store.root.put("skin", JSON.parseObject(saved));
        }
    }

    /** A special-topic column (type 7) of the channel shows its child tabs, the first one's posts (its section's threads). */
    @Test
    public void specialTopicColumnShowsItsPosts() {
        // This is the live tabs array of channel 5, so the column added below appears on the next
        // boot.
        com.alibaba.fastjson.JSONArray tabs = backend.store.find("channels", "id", "5").getJSONArray("tabs");
        // Column type 7 with two child tabs, linked to sections 3 and 2; only the first tab's
        // posts are expected on screen.
        JSONObject topic = JSON.parseObject("{\"col_id\":9,\"col_name\":\"专题\",\"col_type\":7,\"is_recommend\":1,"
                + "\"topic_tabs\":[{\"tab_id\":1,\"tab_name\":\"出行专区\",\"fid\":3},{\"tab_id\":2,\"tab_name\":\"美食专区\",\"fid\":2}]}");
        tabs.add(topic);
        try {
            MainTabActivity main = boot();
            View page = columnPage(main, "专题");
            assertTrue(Host.texts(page).toString(), Host.waitFor(() -> Host.texts(page).contains("出行专区") && Host.texts(page).contains("美食专区")
                    && Host.texts(page).contains("Bus 12 changes its route"), 4000));
            // A post from outside the first tab's section must not appear.
            assertTrue(Host.texts(page).toString(), !Host.texts(page).contains("Morning light at the park"));
        } finally {
            tabs.remove(topic);
        }
    }

    /** One who follows nobody gets recommended users in the follow column, and follows one from its card. */
    @Test
    public void followColumnRecommendsUsersWhenNoneIsFollowed() {
        MainTabActivity main = boot();
        Launch.signIn(main, "carol", "carol123");
        View page = columnPage(main, "关注");
        assertTrue(Host.texts(page).toString(), Host.waitFor(() -> Host.texts(page).contains("alice") && Host.texts(page).contains("bob"), 4000));
        // following one from its card
        com.alibaba.fastjson.JSONArray follows = backend.store.find("users", "username", "carol").getJSONArray("follows");
        try {
            View alice = ForumJobsTest.row(page, "alice");
            ForumJobsTest.tap(alice, "关注");
            assertTrue(Host.waitFor(() -> Host.texts(ForumJobsTest.row(page, "alice")).contains("已关注"), 4000));
            assertTrue(follows.toString(), follows.contains(1));
        } finally {
            // The cast selects remove(Object), so the value 1 is removed rather than the element
            // at index 1.
            follows.remove((Object) 1);
        }
    }

    /** The site's tribe tab shows a guest the tribes, each once. */
    @Test
    public void tribeTabListsTheTribes() {
        MainTabActivity main = boot();
        main.tabViews.get(main.indexOfType("tribe")).performClick();
        assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("西湖骑行部落"), 3000));
        // The extra 500 ms gives a late second load time to add a duplicate before the count is
        // taken.
        Host.pass(500);
        // Counts exact matches of the tribe name among the texts; it has to be exactly 1.
        assertEquals(1, java.util.Collections.frequency(Host.texts(main.findViewById(R.id.main_tab_content)), "西湖骑行部落"));
    }

    /** The page of the home column tab named name, tapped in the tab row once it shows. */
    static View columnPage(MainTabActivity main, String name) {
        View tabs = main.findViewById(R.id.tabLayout);
        // The tab row loads asynchronously, so the test waits until it shows the name before
        // tapping it.
        assertTrue(Host.texts(tabs).toString(), Host.waitFor(() -> Host.texts(tabs).contains(name), 3000));
        ForumJobsTest.tap(tabs, name);
        androidx.viewpager.widget.ViewPager vp = main.findViewById(R.id.vp_channel);
        // Checks that the current page's title equals the name, which shows the tap selected that
        // column.
        assertTrue(Host.waitFor(() -> name.equals(String.valueOf(vp.getAdapter().getPageTitle(vp.getCurrentItem()))), 3000));
        // The adapter is cast to ChannelPagerAdapter to reach the current fragment and return its
        // view.
        return ((com.brivatix.forum.fragment.channel.ChannelPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }
}
