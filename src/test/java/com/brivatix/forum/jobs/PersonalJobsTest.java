/*
 * Robolectric tests drive the personal screens against a local backend that is started once for
 * the class and shared by every test. A test signs in through Launch, reaches a screen by a router
 * link (route) or by tapping a view (open, tap), polls the rendered texts with waitShown, and then
 * checks the backend store's JSON records. keep and putBack snapshot the users and threads lists
 * before each test and restore them afterwards. Records outside those lists, such as base_setting
 * and the extra user fields, are undone by the tests themselves in finally blocks.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.activity.My.myFriends.MyFriendActivity;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Personal pages (U): home pages, profile, follows and fans, records, collections, blacklist. Signed in as alice. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    /**
     * Started in server before the first test and stopped in stop after the last, so every test in
     * the class talks to the same running backend and its store.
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
     * Per-test snapshots of the store's users and threads lists, filled by keep and written back
     * by putBack.
     */
    private com.alibaba.fastjson.JSONArray users, threads;

    /** The users and threads as each test found them, put back after it (follows, profile, favourites, verification). */
    @org.junit.Before
    public void keep() {
        // The list is serialised to a JSON string and parsed again, giving a deep copy, so changes
        // a test makes to the live records don't reach the snapshot.
        users = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSON.parse(backend.store.list("users").toJSONString());
        threads = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSON.parse(backend.store.list("threads").toJSONString());
    }

    @org.junit.After
    public void putBack() {
        // The store's own lists are cleared and refilled in place rather than replaced, so
        // anything holding the list that store.list returns sees the restored entries. Each list
        // gets back parsed copies, not the objects the test touched.
        backend.store.list("users").clear();
        backend.store.list("users").addAll(users);
        backend.store.list("threads").clear();
        backend.store.list("threads").addAll(threads);
    }

    /**
     * Boots the app and signs in as alice, the account whose record the checks below read as user
     * 1.
     */
    static Activity signedIn() {
        return Launch.signIn(Launch.boot(), "alice", "alice123");
    }

    /** Opens a link through the app's router and starts the screen it names. */
    static Activity route(Activity from, String url) {
        UrlRouter.openUrl(from, url, false);
        // A one-element array because the lambda can only capture effectively final locals; the
        // array lets the polling lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // some links ask the server first and open their screen from its answer
        Host.waitFor(() -> (next[0] = Host.nextStarted(from)) != null, 5000);
        // If the five-second wait ran out, next[0] is still null and the failure names the link
        // that opened nothing.
        assertNotNull("nothing opened for " + url, next[0]);
        return Host.start(next[0]);
    }

    /**
     * All texts in the activity's window, joined into one string for contains checks.
     */
    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    /**
     * Polls for up to 5000 ms until the window shows the text; returns false on timeout, and
     * callers wrap it in assertTrue.
     */
    static boolean waitShown(Activity a, String text) {
        return Host.waitFor(() -> shown(a).contains(text), 5000);
    }

    /**
     * Looks the view up by its resource id name and clicks it, then idles so work posted by the
     * click runs before the test asserts.
     */
    static void tap(Activity a, String id) {
        Host.view(a.getWindow().getDecorView(), id).performClick();
        Host.idle();
    }

    /**
     * A live lookup in the store by user_id; tests also write to the returned record (put, remove,
     * array adds) to set up what the server answers.
     */
    static JSONObject user(int id) {
        return backend.store.find("users", "user_id", id);
    }

    @Test
    public void homePageShowsTheUserAndFollowsThem() {
        // User 3's page is opened as user 1; following must add 3 to user 1's follows, after which
        // the page offers a chat.
        Activity home = route(signedIn(), "forum://user?uid=3");
        assertTrue(shown(home), waitShown(home, "carol"));
        assertTrue(shown(home), shown(home).contains("粉丝"));
        tap(home, "bt_follow_person_home");
        assertTrue(Host.waitFor(() -> user(1).getJSONArray("follows").contains(3), 5000));
        assertTrue(shown(home), waitShown(home, "聊天"));
    }

    @Test
    public void missingUserShowsTheServersText() {
        // No user 99 is seeded, so the page shows the server's missing-user text instead of a
        // profile.
        Activity home = route(signedIn(), "forum://user?uid=99");
        assertTrue(shown(home), waitShown(home, "用户不存在"));
    }

    @Test
    public void anonymousHomePageShowsOnlyTheNameAndThePrivacyNotice() {
        // The privacy page takes everything it shows from the link's query: the name, an empty
        // avatar and a gender value.
        Activity anon = route(signedIn(), "forum://privacyuser?username=神秘人&avatar=&gender=1");
        assertTrue(shown(anon), waitShown(anon, "神秘人"));
        assertTrue(shown(anon), shown(anon).contains("对方设置了隐私保护"));
    }

    @Test
    public void profileEditorSavesTheSignatureAndGender() {
        Activity home = route(signedIn(), "forum://user?uid=1");
        assertTrue(shown(home), waitShown(home, "编辑资料"));
        // The detail screen shows the phone number masked in the middle.
        Activity detail = open(home, "edit_info_person_home");
        assertTrue(shown(detail), waitShown(detail, "138****0001"));
        Activity sign = open(detail, "signature_view");
        ((EditText) Host.view(sign.getWindow().getDecorView(), "edit_signature")).setText("Tea and trails");
        tap(sign, "btn_save");
        // The saved signature must reach the store's sign field, and the still-open detail screen
        // must show it too.
        assertTrue(Host.waitFor(() -> "Tea and trails".equals(user(1).getString("sign")), 5000));
        assertTrue(shown(detail), waitShown(detail, "Tea and trails"));

        tap(detail, "gender_view");
        // Picking 男 in the gender dialog must store gender 1 and show 男 on the detail screen.
        SettingsJobsTest.clickText(Host.latestDialog().getWindow().getDecorView(), "男");
        assertTrue(Host.waitFor(() -> user(1).getIntValue("gender") == 1, 5000));
        assertTrue(shown(detail), waitShown(detail, "男"));
    }

    @Test
    public void birthdayChosenInTheDateDialogIsSavedWithItsSecrecy() {
        Activity home = route(signedIn(), "forum://user?uid=1");
        assertTrue(shown(home), waitShown(home, "编辑资料"));
        Activity detail = open(home, "edit_info_person_home");
        assertTrue(shown(detail), waitShown(detail, "注册时间"));
        Activity birthday = open(detail, "birthday_view");
        tap(birthday, "rl_birthday");
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) Host.latestDialog();
        // DatePicker months count from zero, so updateDate(2001, 4, 6) picks 6 May 2001, which the
        // store holds as "2001-05-06".
        picker.updateDate(2001, 4, 6);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Toggling the secrecy switch before saving is what makes is_secrecy 1 in the saved
        // record.
        tap(birthday, "tb_baomi_birthday");
        tap(birthday, "tv_save_birthday");
        assertTrue(Host.waitFor(() -> user(1).getIntValue("is_secrecy") == 1, 5000));
        assertEquals("2001-05-06", user(1).getString("birthday"));
    }

    @Test
    public void coverIsChangedFromThePresets() {
        Activity home = route(signedIn(), "forum://user?uid=1");
        assertTrue(waitShown(home, "alice"));
        Activity covers = open(home, "ivbg_person_home");
        androidx.recyclerview.widget.RecyclerView list = Host.view(covers.getWindow().getDecorView(), "recyclerView");
        // The adapter must hold three presets, then the test waits for three bound child views,
        // since getChildAt only returns rows already laid out.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        Host.waitFor(() -> list.getChildCount() == 3, 2000);
        // The second preset (index 1) is tapped; confirming it in the preview must set the user's
        // bg to the bg_2.png file URL.
        list.getChildAt(1).performClick();
        Host.idle();
        Activity preview = Host.start(Host.nextStarted(covers));
        tap(preview, "rl_change");
        assertTrue(Host.waitFor(() -> "http://127.0.0.1:18080/files/bg_2.png".equals(user(1).getString("bg")), 5000));
    }

    @Test
    public void contentWorksListShowsTheAuthor() {
        Activity top = signedIn();
        // Opened with openUrl and started at once, without route's wait, because this link starts
        // its screen without asking the server.
        UrlRouter.openUrl(top, "forum://contentWorks?uid=2", false);
        Activity works = Host.start(Host.nextStarted(top));
        assertTrue(shown(works), waitShown(works, "bob的内容作品"));
    }

    @Test
    public void followsAndFansListsOpenFromTheContactsFriendsEntry() {
        // Adds user 1 to carol's follows so the fans tab has carol besides bob; putBack later
        // restores the users list.
        user(3).getJSONArray("follows").add(1); // carol follows alice too
        com.brivatix.forum.MainTabActivity main = (com.brivatix.forum.MainTabActivity) Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        // The message tab is found by its type through indexOfType, not by its position.
        main.tabViews.get(main.indexOfType(com.brivatix.forum.MainTabActivity.TYPE_MESSAGE)).performClick();
        Host.pass(500);
        View root = main.getWindow().getDecorView();
        SettingsJobsTest.clickText(root, "联系人");
        assertTrue(shown(main), Host.waitFor(() -> SettingsJobsTest.find(root, "新的朋友") != null, 5000));
        SettingsJobsTest.clickText(root, "新的朋友");
        MyFriendActivity friends = (MyFriendActivity) Host.start(Host.nextStarted(main));
        // The follows tab's texts must be exactly "[bob]", so bob is the only followed user
        // listed.
        assertTrue(shown(friends), Host.waitFor(() -> page(friends, MyFriendActivity.FollowListFragment.class).equals("[bob]"), 5000));
        SettingsJobsTest.clickText(friends.getWindow().getDecorView(), "粉丝");
        // Tapping 粉丝 moves the pager to its second page (index 1).
        assertEquals(1, friends.viewPager.getCurrentItem());
        assertTrue(shown(friends), Host.waitFor(() -> page(friends, com.brivatix.forum.activity.My.myFriends.MyFansFragment.class).contains("carol"), 5000));
        assertTrue(page(friends, com.brivatix.forum.activity.My.myFriends.MyFansFragment.class).contains("bob"));
    }

    /** The texts of the tab of the friends screen that shows this fragment. */
    static String page(MyFriendActivity friends, Class<?> tab) {
        // Returns the texts of the first fragment of that class whose view exists. It returns an
        // empty string when none exists yet, so a waitFor keeps polling instead of failing.
        for (androidx.fragment.app.Fragment f : friends.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return Host.texts(f.getView()).toString();
        }
        return "";
    }

    @Test
    public void viewHistoryListsAndClearsTheViewedThreads() {
        Activity top = signedIn();
        // A thread and then a feed post are opened so both land in the view history, which is kept
        // in the local database.
        Activity thread = route(top, "forum://thread?tid=2");
        assertTrue(shown(thread), waitShown(thread, "Bus 12 changes its route"));
        Activity pai = route(top, "forum://side?sid=3");
        assertTrue(shown(pai), waitShown(pai, "Tea and a book this afternoon."));
        Activity history = open(SettingsJobsTest.settings(top), "setting_read_history");
        assertTrue(shown(history), waitShown(history, "Bus 12 changes its route"));
        assertTrue(shown(history), shown(history).contains("Tea and a book this afternoon."));
        tap(history, "rl_clear_msg");
        // Clearing asks for confirmation; after it the list shows the empty text and the history
        // table holds no rows.
        SettingsJobsTest.confirmDialog().confirmButton.performClick();
        Host.idle();
        assertTrue(shown(history), shown(history).contains("暂无浏览记录"));
        assertEquals(0, db.DaoManager.getDaoSession().getViewHistoryItemEntityDao().count());
    }

    @Test
    public void recordsHubOpensMyThreadsAndMyCollections() {
        // The records hub is started directly by intent; its two rows open the user's own threads
        // and the collections.
        Activity hub = Host.start(new Intent(signedIn(), com.brivatix.forum.activity.Setting.ContentInteractionActivity.class));
        Activity mine = open(hub, "rl_publish_record");
        assertTrue(shown(mine), waitShown(mine, "Noodle shop by the river"));
        Activity collected = open(hub, "rl_collect_record");
        assertTrue(shown(collected), waitShown(collected, "Bus 12 changes its route"));
        assertTrue(shown(collected), shown(collected).contains("收藏于 帖子"));
        // Taking thread 2 out of the collection must drop user 1 from its favorites, remove it
        // from the list and show the success toast.
        SettingsJobsTest.clickText(collected.getWindow().getDecorView(), "取消收藏");
        JSONObject thread = backend.store.find("threads", "id", 2);
        assertTrue(Host.waitFor(() -> !thread.getJSONArray("favorites").contains(1), 5000));
        assertTrue(Host.waitFor(() -> !shown(collected).contains("Bus 12 changes its route"), 5000));
        assertEquals("取消收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionFolderListsItsItemsMovesOneAndTakesOneOut() {
        // Each thread's favorites array is cloned, keyed by the live thread object, and put back
        // in finally, before putBack's own restore runs.
        java.util.Map<Object, com.alibaba.fastjson.JSONArray> saved = new java.util.HashMap<>();
        for (Object t : backend.store.list("threads")) saved.put(t, (com.alibaba.fastjson.JSONArray) ((JSONObject) t).getJSONArray("favorites").clone());
        try {
            // Threads 1 and 3 are made favourites of user 1; the contains check avoids adding a
            // duplicate id.
            for (int id : new int[]{1, 3}) {
                com.alibaba.fastjson.JSONArray favorites = backend.store.find("threads", "id", id).getJSONArray("favorites");
                if (!favorites.contains(1)) favorites.add(1);
            }
            Activity hub = Host.start(new Intent(signedIn(), com.brivatix.forum.activity.Setting.ContentInteractionActivity.class));
            Activity collection = open(hub, "rl_collect_record");
            ((androidx.viewpager.widget.ViewPager) Host.view(collection.getWindow().getDecorView(), "viewpager")).setCurrentItem(1);
            Host.idle();
            assertTrue(shown(collection), Host.waitFor(() -> SettingsJobsTest.find(collection.getWindow().getDecorView(), "帖子") != null, 5000));
            SettingsJobsTest.clickText(collection.getWindow().getDecorView(), "帖子");
            Activity folder = Host.start(Host.nextStarted(collection));
            assertTrue(shown(folder), waitShown(folder, "Morning light at the park"));
            // the first item (the newest) moves to the other folder and leaves this one
            SettingsJobsTest.clickText(folder.getWindow().getDecorView(), "转移分组");
            assertTrue(Host.waitFor(() -> SettingsJobsTest.dialogShowing("转移到") != null, 5000));
            android.widget.ListView folders = ((androidx.appcompat.app.AlertDialog) SettingsJobsTest.dialogShowing("转移到")).getListView();
            // The first folder listed in the 转移到 dialog is chosen, which must set fav_in's
            // "threads:3" entry to "2" and drop that item from this folder.
            folders.performItemClick(folders.getChildAt(0), 0, 0);
            Host.idle();
            assertTrue(Host.waitFor(() -> "2".equals(user(1).getJSONObject("fav_in").getString("threads:3")), 5000));
            assertTrue(Host.waitFor(() -> !shown(folder).contains("Morning light at the park"), 5000));
            // then one is taken out of the collection
            assertTrue(shown(folder), waitShown(folder, "Noodle shop by the river"));
            // The collected count before the cancel; afterwards it must be exactly one lower.
            long before = collected();
            SettingsJobsTest.clickText(folder.getWindow().getDecorView(), "取消收藏");
            assertTrue(Host.waitFor(() -> collected() == before - 1, 5000));
            assertTrue(Host.waitFor(() -> "取消收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            saved.forEach((t, favorites) -> ((JSONObject) t).put("favorites", favorites));
            // fav_in is not in the threads list, so it is removed here rather than by putBack.
            user(1).remove("fav_in");
        }
    }

    /** How many threads alice has collected. */
    /** A folder's menu stays open when the screen is made again (a rotation), and deletes the folder from there, out of the list too. */
    @Test
    public void folderMenuOutlivesARecreatedScreenAndDeletesTheFolder() {
        // The finally block removes fav_folders from user 1, since putBack restores the users list
        // only after this method returns.
        try {
            Activity hub = Host.start(new Intent(signedIn(), com.brivatix.forum.activity.Setting.ContentInteractionActivity.class));
            tap(hub, "rl_collect_record");
            // Built with a controller from the started intent instead of Host.start, so the same
            // activity can be recreated later.
            org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                    org.robolectric.Robolectric.buildActivity(com.brivatix.forum.activity.My.MyCollectionActivity.class, Host.nextStarted(hub)).setup();
            View root = screen.get().getWindow().getDecorView();
            ((androidx.viewpager.widget.ViewPager) Host.view(root, "viewpager")).setCurrentItem(1);
            Host.idle();
            assertTrue(Host.waitFor(() -> SettingsJobsTest.find(root, "动态") != null, 5000));
            // The menu button sits in the same parent as the folder's 动态 title.
            Host.view((View) SettingsJobsTest.find(root, "动态").getParent(), "fl_collect_menu").performClick();
            Host.idle();
            assertNotNull(SettingsJobsTest.dialogShowing("删除收藏夹"));
            // Recreating the screen as a rotation does; the 删除收藏夹 dialog must still be found
            // showing afterwards.
            screen.recreate();
            Host.idle();
            android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) SettingsJobsTest.dialogShowing("删除收藏夹")).getListView();
            // The menu's first item deletes the folder, leaving one entry in fav_folders, and the
            // recreated screen's list must lose 动态.
            items.performItemClick(items.getChildAt(0), 0, 0);
            assertTrue(Host.waitFor(() -> user(1).getJSONArray("fav_folders").size() == 1, 5000));
            // the list made again leaves the deleted folder out
            assertTrue(Host.waitFor(() -> SettingsJobsTest.find(screen.get().getWindow().getDecorView(), "动态") == null, 5000));
        } finally {
            user(1).remove("fav_folders");
        }
    }

    /** A collected item's long-press menu stays open when its folder's screen is made again, and takes the item out from there. */
    @Test
    public void itemMenuOutlivesARecreatedFolderScreenAndCancelsTheCollection() {
        Activity hub = Host.start(new Intent(signedIn(), com.brivatix.forum.activity.Setting.ContentInteractionActivity.class));
        Activity collection = open(hub, "rl_collect_record");
        ((androidx.viewpager.widget.ViewPager) Host.view(collection.getWindow().getDecorView(), "viewpager")).setCurrentItem(1);
        Host.idle();
        assertTrue(shown(collection), Host.waitFor(() -> SettingsJobsTest.find(collection.getWindow().getDecorView(), "帖子") != null, 5000));
        SettingsJobsTest.clickText(collection.getWindow().getDecorView(), "帖子");
        // Built through a controller for the same reason as in the folder-menu test: the screen is
        // recreated while its dialog is open.
        org.robolectric.android.controller.ActivityController<? extends Activity> folder =
                org.robolectric.Robolectric.buildActivity(com.brivatix.forum.activity.My.CollectFolderItemsActivity.class, Host.nextStarted(collection)).setup();
        assertTrue(shown(folder.get()), waitShown(folder.get(), "Bus 12 changes its route"));
        View row = SettingsJobsTest.find(folder.get().getWindow().getDecorView(), "Bus 12 changes its route");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        Host.idle();
        assertNotNull(SettingsJobsTest.dialogShowing("取消收藏"));
        folder.recreate();
        Host.idle();
        JSONObject thread = backend.store.find("threads", "id", 2);
        try {
            android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) SettingsJobsTest.dialogShowing("取消收藏")).getListView();
            // The menu's last item cancels the collection; its index is passed as both position
            // and id.
            int last = items.getCount() - 1;
            items.performItemClick(items.getChildAt(last), last, last);
            assertTrue(Host.waitFor(() -> !thread.getJSONArray("favorites").contains(1), 5000));
        } finally {
            // User 1 is added back to thread 2's favorites only if missing, so a failed test
            // doesn't leave it out and no duplicate is made.
            if (!thread.getJSONArray("favorites").contains(1)) thread.getJSONArray("favorites").add(1);
        }
    }

    /**
     * Counts the threads whose favorites array contains user id 1 by streaming over the store's
     * threads list.
     */
    static long collected() {
        return backend.store.list("threads").stream().filter(t -> ((JSONObject) t).getJSONArray("favorites").contains(1)).count();
    }

    /** The account screen shows the kinds of certification the site offers; the person centre lists its groups to apply for and those alice holds, whose badge she may hide. */
    @Test
    public void certificationCentreListsBothKinds() {
        // Gives user 1 one held certification with is_show 1, so the held list has an entry whose
        // 去隐藏 toggles to 去展示.
        user(1).put("auth_tags", new com.alibaba.fastjson.JSONArray().fluentAdd(new JSONObject().fluentPut("group_id", "11").fluentPut("name", "实名认证").fluentPut("is_show", 1)));
        // Settings by link, then the account row, then the certification centre on the account
        // screen.
        Activity account = open(route(signedIn(), "forum://setting"), "rl_setting_account");
        Activity centre = open(account, "ll_person_auth_center");
        assertTrue(shown(centre), waitShown(centre, "达人认证") && shown(centre).contains("实名认证") && shown(centre).contains("已认证列表"));
        ((androidx.viewpager.widget.ViewPager) Host.view(centre.getWindow().getDecorView(), "viewpager")).setCurrentItem(1);
        assertTrue(shown(centre), waitShown(centre, "去隐藏"));
        SettingsJobsTest.clickText(centre.getWindow().getDecorView(), "去隐藏");
        assertTrue(shown(centre), waitShown(centre, "去展示"));
        assertTrue(shown(account), shown(account).contains("个人认证") && shown(account).contains("企业认证") && shown(account).contains("机构认证"));
        Host.pass(600);
        tap(account, "ll_institution_auth");
        // The institution entry opens a web page whose url comes from the backend, so the started
        // intent's url extra is compared whole.
        assertEquals("http://127.0.0.1:18080/wap/auth/31", Host.nextStarted(account).getStringExtra("url"));
    }

    @Test
    public void blacklistShowsAndReleasesBlockedUsers() {
        // User 3 is put on user 1's blacklist for this test; putBack later restores the list.
        user(1).getJSONArray("blacklist").add(3);
        Activity black = route(signedIn(), "forum://blackList");
        assertTrue(shown(black), waitShown(black, "carol"));
        tap(black, "btn_remove");
        assertTrue(Host.waitFor(() -> !user(1).getJSONArray("blacklist").contains(3), 5000));
    }

    @Test
    public void signedOutUsersAreSentToLogInFirst() {
        // Signed out, the router sends the blacklist link to the login screen, and the person
        // detail screen, started directly, also starts login.
        Activity top = Launch.boot();
        UrlRouter.openUrl(top, "forum://blackList", true);
        assertEquals(com.brivatix.forum.activity.LoginActivity.class.getName(), Host.nextStarted(top).getComponent().getClassName());
        Activity detail = Host.start(new Intent(top, com.brivatix.forum.activity.My.PersonDetailActivity.class));
        assertEquals(com.brivatix.forum.activity.LoginActivity.class.getName(), Host.nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void contactsPickerReturnsTheChosenFriends() {
        Activity top = signedIn();
        // After one friend is picked the counter reads 完成(1/10), and completing finishes the
        // picker with bob's id 2 in selectedUserIds.
        com.brivatix.forum.util.IntentHelper.openSelectContacts(top, "at", 3);
        Activity pick = Host.start(Host.nextStarted(top));
        assertTrue(shown(pick), waitShown(pick, "bob"));
        SettingsJobsTest.clickText(pick.getWindow().getDecorView(), "bob");
        assertTrue(shown(pick), shown(pick).contains("完成(1/10)"));
        tap(pick, "tv_complete");
        assertTrue(pick.isFinishing());
        assertTrue(String.valueOf(com.cyrofen.base.util.basesetting.BaseSettingUtils.selectedUserIds),
                com.cyrofen.base.util.basesetting.BaseSettingUtils.selectedUserIds.contains(2));
    }

    @Test
    public void realNameCheckTakesNameAndIdNumberUpToTheFaceStep() {
        Activity home = route(signedIn(), "forum://user?uid=1");
        assertTrue(shown(home), waitShown(home, "编辑资料"));
        Activity detail = open(home, "edit_info_person_home");
        assertTrue(shown(detail), waitShown(detail, "未认证"));
        Activity info = open(detail, "auth_view");
        assertEquals("IdentificationInfoActivity", info.getClass().getSimpleName());
        // Three submits in turn: empty, refused for the name; with the shorter number, refused for
        // the id number; with the full number, accepted, moving to 提交认证信息 with the name field
        // disabled.
        tap(info, "submit");
        assertEquals("请输入姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(info.getWindow().getDecorView(), "name_input")).setText("王小明");
        ((EditText) Host.view(info.getWindow().getDecorView(), "id_card_input")).setText("1101051949");
        tap(info, "submit");
        assertEquals("请输入正确的身份证号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(info.getWindow().getDecorView(), "id_card_input")).setText("11010519491231002X");
        tap(info, "submit");
        assertTrue(shown(info), waitShown(info, "提交认证信息"));
        assertFalse(Host.view(info.getWindow().getDecorView(), "name_input").isEnabled());
        // the face step asks for the camera and the microphone first
        tap(info, "submit");
        assertTrue(shown(info), Host.waitFor(() -> SettingsJobsTest.dialogShowing("相机权限") != null, 5000));
    }

    /** From the real-name form to the face step, the camera and microphone granted. */
    static Activity faceStep() {
        // With no face_auth record for the user, this link opens the real-name form.
        Activity info = route(signedIn(), "forum://user_face_authentication");
        ((EditText) Host.view(info.getWindow().getDecorView(), "name_input")).setText("王小明");
        ((EditText) Host.view(info.getWindow().getDecorView(), "id_card_input")).setText("11010519491231002X");
        tap(info, "submit");
        assertTrue(shown(info), waitShown(info, "提交认证信息"));
        // The permissions are granted before the second submit, so it goes straight to the face
        // screen, whose intent carries the id number as idcard.
        org.robolectric.Shadows.shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        tap(info, "submit");
        Intent next = Host.nextStarted(info);
        assertNotNull(next);
        assertEquals("11010519491231002X", next.getStringExtra("idcard"));
        return Host.start(next);
    }

    @Test
    public void faceVideoIsRecordedAndSentForReview() throws Exception {
        // The finally block removes the face_auth record the submission creates.
        try {
            Activity face = faceStep();
            assertTrue(shown(face), shown(face).contains("请眨眼") && shown(face).contains("开始"));
            // With no app that takes a video capture, the submit only shows the no-camera toast.
            tap(face, "submit");
            assertEquals("未找到系统相机应用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // with a camera app the clip it records comes back to the screen
            android.content.ComponentName camera = new android.content.ComponentName("org.example.camera", "org.example.camera.Record");
            // Implicit activity intents only resolve to filters with CATEGORY_DEFAULT, so the fake
            // camera needs both the action and that category.
            android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            org.robolectric.Shadows.shadowOf(face.getPackageManager()).addActivityIfNotPresent(camera);
            org.robolectric.Shadows.shadowOf(face.getPackageManager()).addIntentFilterForActivity(camera, capture);
            tap(face, "submit");
            // The submit starts the camera for a result, and that intent is also the next one
            // started.
            Intent record = org.robolectric.Shadows.shadowOf(face).getNextStartedActivityForResult().intent;
            assertEquals(record, Host.nextStarted(face));
            java.io.File clip = new java.io.File(face.getCacheDir(), "clip.mp4");
            // A few bytes in a cache file act as the recorded clip; its file URI is returned as
            // the camera's result.
            java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            org.robolectric.Shadows.shadowOf(face).receiveResult(record, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
            Host.idle();
            assertTrue(shown(face), shown(face).contains("提交"));
            tap(face, "submit");
            Intent[] next = new Intent[1];
            assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted(face)) != null, 5000));
            Activity done = Host.start(next[0]);
            assertTrue(shown(done), done.getClass().getSimpleName().equals("IdentificationFinishActivity") && shown(done).contains("认证信息已提交"));
            // After submitting, the user's face_auth record has status 0 and a non-empty video.
            assertEquals(0, user(1).getJSONObject("face_auth").getIntValue("status"));
            assertFalse(user(1).getJSONObject("face_auth").getString("video").isEmpty());
        } finally {
            user(1).remove("face_auth");
        }
    }

    @Test
    public void verificationResultShowsTheRefusalAndOffersToRetry() {
        // A face_auth with status 2 and a reason makes the link open the result screen, showing
        // that reason, instead of the form.
        user(1).put("face_auth", new JSONObject().fluentPut("status", 2).fluentPut("reason", "照片不清晰"));
        Activity result = route(signedIn(), "forum://user_face_authentication");
        assertEquals("VerifiedResultActivity", result.getClass().getSimpleName());
        assertTrue(shown(result), waitShown(result, "抱歉，身份验证不通过"));
        assertTrue(shown(result), shown(result).contains("照片不清晰"));
        Activity retry = open(result, "tv_action");
        assertEquals("IdentificationInfoActivity", retry.getClass().getSimpleName());
        user(1).remove("face_auth");
    }

    @Test
    public void reportFromAUsersPageOpensTheSitesReportPageForThatUser() {
        // Without a report_url in base_setting the sheet's report entry has no page to open, so
        // one is set and removed in finally.
        backend.store.obj("base_setting").put("report_url", "http://127.0.0.1:18080/wap/report");
        user(1).getJSONArray("follows").remove((Object) 3); // a page one does not follow (the sheet then offers the report)
        try {
            Activity home = route(signedIn(), "forum://user?uid=3");
            assertTrue(shown(home), waitShown(home, "carol"));
            tap(home, "rl_share");
            // a sheet entry is its icon (which takes the tap) over its title
            assertTrue(String.valueOf(Host.latestDialog()) + " " + (Host.latestDialog() == null ? "" : Host.texts(Host.latestDialog().getWindow().getDecorView())),
                    Host.waitFor(() -> SettingsJobsTest.dialogShowing("举报") != null, 5000));
            // The sheet entry's title and its icon share a parent; the icon takes the click.
            View entry = (View) SettingsJobsTest.find(SettingsJobsTest.dialogShowing("举报").getWindow().getDecorView(), "举报").getParent();
            Host.view(entry, "icon_share_cus").performClick();
            Host.idle();
            Intent report = Host.nextStarted(home);
            assertNotNull(report);
            String page = report.getStringExtra("url");
            // The page must start with the configured report_url plus "?" and carry target_id=3
            // for the viewed user.
            assertTrue(page, page.startsWith("http://127.0.0.1:18080/wap/report?") && page.contains("target_id=3"));
        } finally {
            backend.store.obj("base_setting").remove("report_url");
        }
    }

    /** Taps a view of the screen and starts the screen it opens. */
    static Activity open(Activity from, String id) {
        // Taps the view by id, then starts the intent the tap sent; it fails with the id if
        // nothing was started.
        tap(from, id);
        Intent next = Host.nextStarted(from);
        assertNotNull("nothing opened by " + id, next);
        return Host.start(next);
    }
}
