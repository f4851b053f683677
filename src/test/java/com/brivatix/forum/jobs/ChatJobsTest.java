/*
 * Robolectric tests that drive the app's chat screens (the messages tab, contacts, one-to-one and
 * group chats, group admin, notices, the nearby radar and share-to-chat) by tapping real views and
 * waiting for results. A single backend is started for the whole class and its in-memory store is
 * shared by every test, so each test that edits the store undoes the change in a finally block.
 * `freshProcess` clears the app's process-wide statics before each test. `Peer` plays another
 * user's device over the backend's IM WebSocket, so messages can arrive from outside the app and
 * the tests can check what the app pushed. The helpers find views by their shown text or by
 * resource name, climb to a clickable ancestor, and start whatever activity the previous screen
 * asked for, so each test follows the path a user would take.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.activity.Chat.ChatActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.activity.Chat.CompanyChatActivity;
import com.brivatix.forum.activity.Chat.GroupsActivity;
import com.brivatix.forum.activity.Chat.RadarActivity;
import com.brivatix.forum.util.IntentHelper;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.core.ConversationManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The chat area: conversations, contacts, chats, groups, notices. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Shared by all tests and reassigned when the share test stops and restarts the server; tests
     * read and mutate `backend.store` directly to seed data and to check what the app sent.
     */
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        // Started once per class, so every test sees the same store and must restore the records
        // it changes.
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        // Releases the backend's port once all tests in the class have run.
        backend.stop();
    }

    /**
     * Each test is a fresh process: no earlier test's app remains in the process's statics (the screens it left on the
     * event bus, its IM listeners, which would answer this app's IM events, its IM sign-in checks in flight, its signed-in
     * user, contacts and tap times).
     */
    @Before
    public void freshProcess() throws Exception {
        // Dropping the bus detaches screens that an earlier test registered, so they cannot react
        // to this test's events.
        com.brivatix.forum.MyApplication.bus = null;
        // The IM listener lists are static and would otherwise still hold the previous app's
        // handlers, which would answer this app's messages too.
        com.quadalio.qfim.core.ImCore.messageListeners.clear();
        com.quadalio.qfim.core.ImCore.eventListeners.clear();
        // Both flags mark a sign-in check or connect as already in flight; left set, the new app
        // would skip its own.
        com.brivatix.forum.MyApplication.loginVerifying = false;
        app.chat.sync.ImSyncController.INSTANCE.setPendingConnect(false);
        // Reloads the user singleton so it no longer carries the previous test's signed-in user.
        user.UserManager.getInstance().refreshUserInfo();
        com.brivatix.forum.MyApplication.setContactsDataEntity(null);
        // The click-time map is a private static field, so it is reached by reflection and made
        // accessible; clearing it means a tap is not judged too close to one made in an earlier
        // test.
        java.lang.reflect.Field taps = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTimes");
        taps.setAccessible(true);
        ((java.util.Map<?, ?>) taps.get(null)).clear();
    }

    // ---- helpers ----

    /** The app booted and alice signed in; the main tabs. */
    private static MainTabActivity alice() {
        // `boot` hands back the launched activity as a plain type; this file assumes it is the
        // main tab screen.
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        return main;
    }

    /** Taps the messages tab of the bottom bar. */
    private static View messagesTab(MainTabActivity main) {
        // Looks up the bottom-bar slot by tab type rather than by a fixed position, then lets half
        // a second pass so the tab's fragment can load before the caller searches its views.
        main.tabViews.get(main.indexOfType(MainTabActivity.TYPE_MESSAGE)).performClick();
        Host.pass(500);
        return main.getWindow().getDecorView();
    }

    /** Taps the nearest clickable view around the text shown (a row, a button). */
    private static void tap(View root, String text) {
        // Matches exact trimmed text only; the failure message lists every shown text so a wrong
        // label is easy to spot.
        View v = find(root, text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" on " + shown(root));
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new IllegalStateException("nothing to tap around " + text);
        v.performClick();
        // Runs the work the click posted, such as starting an activity or showing a dialog, before
        // the caller looks again.
        Host.idle();
    }

    /**
     * Depth-first in child order, so with duplicate labels the first one in tree order wins;
     * subtrees that are not shown are skipped entirely, and `String.valueOf` keeps a null text
     * from throwing.
     */
    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The screen an activity starts (waiting for it), started as the system would. */
    private static Activity await(Activity from) {
        // The one-element array lets the lambda store the intent it found; `waitFor` polls for up
        // to four seconds for an activity started asynchronously, and the assertion fails if none
        // appears.
        Intent[] i = new Intent[1];
        assertTrue("nothing started from " + from.getClass().getSimpleName(), Host.waitFor(() -> (i[0] = Host.nextStarted(from)) != null, 4000));
        // The started intent is turned into a running activity the way the system would launch it.
        return Host.start(i[0]);
    }

    /** The screen an activity started, started as the system would. */
    private static Activity next(Activity from) {
        // Unlike `await`, this does not wait, so it only fits starts that happen during the click
        // itself.
        Intent i = Host.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        return Host.start(i);
    }

    /** The user signed in, then the group's settings reached as a user does: contacts, my groups, the group chat, its details. */
    private static Activity groupSettings(String name, String password) {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Launch.signIn(main, name, password);
        // Navigation relies on each step's data having loaded, which is why every tap is preceded
        // by a wait for the text it needs.
        View root = messagesTab(main);
        ((ViewPager) Host.view(root, "viewpager")).setCurrentItem(1);
        // The wait's result is not asserted; if the list never loads, the following `tap` throws
        // with the shown texts instead.
        Host.waitFor(() -> shows(root, "新的朋友") && shows(root, "我的群"), 4000); // the signed-in list (signed out it holds placeholders)
        tap(root, "我的群");
        Activity groups = next(main);
        Host.waitFor(() -> shows(groups.getWindow().getDecorView(), "Weekend riders"), 4000);
        tap(groups.getWindow().getDecorView(), "Weekend riders");
        Activity chat = next(groups);
        // A non-null chat adapter is taken as the sign that the chat screen finished setting up,
        // so its details button is ready.
        Host.waitFor(() -> ((ChatActivity) chat).getChatAdapter() != null, 4000);
        Host.view(chat.getWindow().getDecorView(), "btn_more_detail").performClick();
        Activity detail = next(chat);
        // Waits for the group's description so the returned screen has its data loaded before
        // callers assert on it.
        Host.waitFor(() -> shows(detail.getWindow().getDecorView(), "Rides on Saturday mornings."), 4000);
        return detail;
    }

    /**
     * Returns the live store record for group id 1, the group `groupSettings` reaches by name, so
     * tests can read what the app changed.
     */
    private static JSONObject group() {
        return backend.store.find("groups", "id", 1);
    }

    /** A group of carol's with this id and name, added to the store; verify 1: joining needs her check. */
    private static JSONObject group(int id, String name, int verify) {
        // Template for a group owned by user 3 with that user as its only member, so the group's
        // screens show a member count of one; searchable by default.
        JSONObject g = JSONObject.parseObject("{\"members\":[3],\"owner\":3,\"desc\":\"\",\"notice\":\"\",\"notice_at\":\"\",\"can_search\":1}");
        g.put("id", id);
        g.put("name", name);
        // The avatar path is built from the id so each added group has its own file name.
        g.put("avatar", "http://127.0.0.1:18080/files/group_" + id + ".png");
        g.put("need_verify", verify);
        // The group goes into the live list, so callers must remove it themselves when done, as
        // the group search test does.
        backend.store.list("groups").add(g);
        return g;
    }

    /**
     * Joins every shown text into one string via the list's `toString`.
     */
    private static String shown(View root) {
        return Host.texts(root).toString();
    }

    private static boolean shows(View root, String text) {
        // A substring test on that joined string, looser than `find`: it also matches text that is
        // part of a longer label or spans neighbouring texts.
        return shown(root).contains(text);
    }

    private static JSONObject user(String name) {
        // Returns the store's own object, so edits to it change the backend's data immediately.
        return backend.store.find("users", "username", name);
    }

    /** The chat screen with a user, opened the way profiles and contacts open it. */
    private static Activity chatWith(Activity from, String name) {
        JSONObject u = user(name);
        // Opens the chat by user id, name and avatar the same way the app's own callers do, so the
        // intent carries the extras the chat screen expects.
        IntentHelper.startChatActivity(from, u.getIntValue("user_id"), name, u.getString("avatar"));
        Activity chat = Host.start(Host.nextStarted(from));
        // The wait is not asserted; tests that need the adapter fail later when they use it.
        Host.waitFor(() -> ((ChatActivity) chat).getChatAdapter() != null, 4000);
        return chat;
    }

    /** Types a text into the chat's input and taps send. */
    private static void type(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        ((EditText) Host.view(root, "et_sendmessage")).setText(text);
        Host.view(root, "btn_send").performClick();
        Host.idle();
    }

    /** Whether a view of that id is in the tree and shown. */
    private static boolean visible(View root, String id) {
        // Resolves the view id from its resource name at run time; the result is false when no
        // such view exists or it is hidden.
        View v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        return v != null && v.isShown();
    }

    private static JSONObject lastMessage() {
        List<Object> all = backend.store.list("messages");
        // Null only for an empty list; callers dereference the result directly, so they call it
        // only once a message is known to be stored.
        return all.isEmpty() ? null : (JSONObject) all.get(all.size() - 1);
    }

    /** Another user's phone: its own IM connection to the backend's socket, signed in with a session of its own. */
    static final class Peer extends WebSocketListener {
        /**
         * Frames arrive on OkHttp's thread while the test thread polls `got`, hence a list that
         * tolerates concurrent reads and writes.
         */
        final List<JSONObject> got = new CopyOnWriteArrayList<>();
        final WebSocket socket;
        /**
         * The peer's own user record from the store, used to build sender details and its session.
         */
        final JSONObject user;

        Peer(String name) {
            user = user(name);
            String token;
            // The session is created while holding the store's monitor, so it does not interleave
            // with other code that locks the same object.
            synchronized (backend.store) {
                token = backend.store.newSession(user);
            }
            // Connects to the backend's IM endpoint on its fixed port; this object itself receives
            // the socket's callbacks.
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + Backend.PORT + "/im").build(), this);
            // Signs the socket in with the fresh token and the user's id as the account.
            frame("post /login", "token", token, "account", user.getString("user_id"));
            // Waits up to three seconds for any first frame, taken as the login answer, but does
            // not assert, so a peer whose login got no reply is still returned.
            Host.waitFor(() -> !got.isEmpty(), 3000);
        }

        void frame(String route, Object... kv) {
            JSONObject data = new JSONObject();
            // The varargs alternate key and value, so an odd count throws on the missing value and
            // a non-string key fails the cast; `frame("post /read", "id", "42")` yields data
            // `{"id":"42"}`.
            for (int i = 0; i < kv.length; i += 2) data.put((String) kv[i], kv[i + 1]);
            JSONObject f = new JSONObject();
            f.put("route", route);
            // `nanoTime` gives each frame a distinct request id within this process.
            f.put("request_id", String.valueOf(System.nanoTime()));
            f.put("data", data);
            // Each frame is one JSON text message with route, request id and data.
            socket.send(f.toJSONString());
        }

        /** A text message to a user, as its chat screen sends it. */
        void say(String to, String text) {
            // The receiver field holds the recipient's user id, not their name, although the key
            // says username.
            JSONObject u = user(to);
            JSONObject ext = new JSONObject();
            ext.put("from_uid", user.getString("user_id"));
            ext.put("from_nickname", user.getString("username"));
            ext.put("from_avatar", user.getString("avatar"));
            // Type 1 is a plain text; `ext` is sent as a JSON string carrying the sender's id,
            // name and avatar, which the app shows for the message.
            frame("post /chat", "receiver_username", u.getString("user_id"), "type", 1, "content", text, "ext", ext.toJSONString());
        }

        /** A command message (type 0) with this ext, as the site's service account sends one. */
        void command(String to, String ext) {
            // Content is empty and everything the command means sits in `ext`, such as the action
            // and its fields.
            frame("post /chat", "receiver_username", user(to).getString("user_id"), "type", 0, "content", "", "ext", ext);
        }

        /** The pushes of a route it got. */
        boolean got(String route, String text) {
            // Matches the route exactly but the text as a substring of the whole serialised frame,
            // so any field of the push can be matched, for example `"type":2`.
            for (JSONObject f : got) {
                if (route.equals(f.getString("route")) && f.toJSONString().contains(text)) return true;
            }
            return false;
        }

        void close() {
            // Status 1000 is the WebSocket normal closure; tests close peers in finally so no
            // socket outlives its test.
            socket.close(1000, null);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every text frame is parsed as JSON; a frame that is not JSON would throw on OkHttp's
            // thread and not be recorded.
            got.add(JSONObject.parseObject(text));
        }
    }

    // ---- Messages tab ----

    @Test
    public void messagesTabListsTheConversationsWithTheServiceGreeting() {
        // The cast makes this `remove(Object)`, dropping the value 1 rather than the element at
        // index 1; taking alice out of the greeted list makes the backend greet her again.
        backend.store.list("kefu_greeted").remove((Object) 1);
        MainTabActivity main = alice();
        View root = messagesTab(main);
        // Every assertion here uses the shown texts as its message so a failure reports what the
        // screen held.
        assertTrue(shown(root), Host.waitFor(() -> shows(root, "你好，我是社区客服"), 4000));
        assertTrue(shown(root), shows(root, "点赞通知") && shows(root, "carol"));
        // The greeting is recorded for user 1 once it has been sent.
        assertTrue(backend.store.list("kefu_greeted").contains(1));
    }

    @Test
    public void signedOutTheMessagesTabShowsNoticeEntriesThatAskForLogin() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        View root = messagesTab(main);
        assertTrue(shown(root), shows(root, "点击查看@你的通知") && shows(root, "点赞通知"));
        // The signed-out notice list is separate from the signed-in conversation list.
        RecyclerView list = Host.view(root, "rlv_nologin");
        list.getChildAt(0).performClick();
        Host.idle();
        // Any notice entry tapped while signed out starts the login screen instead of the notice.
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(main).getComponent().getClassName());
    }

    // ---- Contacts ----

    @Test
    public void contactsTabShowsTheFixedEntriesAndFriendsAndSearchesThem() {
        MainTabActivity main = alice();
        View root = messagesTab(main);
        // Switches the messages page to contacts by tapping its label instead of setting the
        // pager.
        tap(root, "联系人");
        assertTrue(shown(root), Host.waitFor(() -> shows(root, "我的群"), 4000));
        assertTrue(shown(root), shows(root, "新的朋友") && shows(root, "系统通知") && shows(root, "服务号"));
        // The search bar must be tapped first to show the search input.
        Host.view(root, "rl_searchbar").performClick();
        ((EditText) Host.view(root, "edit_contacts_name")).setText("bo");
        Host.idle();
        View panel = Host.view(root, "ll_search_contacts");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(shown(panel), shows(panel, "bob"));
        ((EditText) Host.view(root, "edit_contacts_name")).setText("zed");
        Host.idle();
        // With no match the panel drops bob and shows its empty-result text.
        assertTrue(shown(root), shows(root, "没有搜索结果") && !shows(panel, "bob"));
    }

    // ---- One-to-one chat settings ----

    @Test
    public void chatSettingsSetARemarkBlacklistAndClearTheHistory() {
        MainTabActivity main = alice();
        Activity chat = chatWith(main, "bob");
        type(chat, "see you at seven");
        // The message reaching the store confirms the chat exists on the server before its
        // settings are opened.
        Host.waitFor(() -> "see you at seven".equals(lastMessage().getString("content")), 4000);
        Host.view(chat.getWindow().getDecorView(), "btn_more_detail").performClick();
        Activity detail = next(chat);
        View root = detail.getWindow().getDecorView();
        // The finally block removes the remark and blacklist entry from alice's record whatever
        // fails in between.
        try {
            tap(root, "设置备注");
            Activity remark = next(detail);
            ((EditText) Host.view(remark.getWindow().getDecorView(), "et_bak_name")).setText("Bobby");
            tap(remark.getWindow().getDecorView(), "保存");
            // Remarks are kept in a map on alice's record keyed by bob's user id as a string.
            assertTrue(Host.waitFor(() -> user("alice").getJSONObject("remark_names") != null
                    && "Bobby".equals(user("alice").getJSONObject("remark_names").getString("2")), 4000));

            // Lets time pass between taps on the same screen, in keeping with the tap times that
            // `freshProcess` clears.
            Host.pass(1000);
            tap(root, "加入黑名单");
            // The blacklist holds bob's id as a number; the `imv_open` view showing confirms the
            // screen reflects the new state.
            assertTrue(shown(root), Host.waitFor(() -> user("alice").getJSONArray("blacklist").contains(2) && visible(root, "imv_open"), 4000));

            tap(root, "清空聊天记录");
            // Clearing the history asks for confirmation in a dialog first.
            tap(Host.latestDialog().getWindow().getDecorView(), "确定");
            // The local conversation for bob with chat type 1 ends up with no messages at all,
            // including the one sent above.
            assertEquals(0, ConversationManager.INSTANCE.getConversation("2", 1).getMessageList().size());
        } finally {
            // Cast to `Object` so the value 2 is removed, not the element at index 2.
            user("alice").getJSONArray("blacklist").remove((Object) 2);
            user("alice").remove("remark_names");
        }
    }

    // ---- Clear all chat records ----

    @Test
    public void clearingAllRecordsEmptiesTheConversationList() {
        MainTabActivity main = alice();
        // Bob's peer is created before the tab opens so his message arrives while the conversation
        // list is shown.
        Peer bob = new Peer("bob");
        try {
            View tab = messagesTab(main);
            bob.say("alice", "are you coming?");
            assertTrue(shown(tab), Host.waitFor(() -> shows(tab, "are you coming?"), 4000));
            // Opens the clear-all route through the app's URL router, which shows a confirmation
            // dialog.
            UrlRouter.openUrl(main, "forum://clearallrecords", true);
            Host.idle();
            ((android.app.AlertDialog) Host.latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(shown(tab), Host.waitFor(() -> !shows(tab, "are you coming?"), 4000));
            // The local IM store is emptied as well as the list on screen.
            assertTrue(ConversationManager.INSTANCE.getConversation("2", 1).getMessageList().isEmpty());
        } finally {
            bob.close();
        }
    }

    // ---- Group info and admin ----

    @Test
    public void theGroupOwnerSeesTheGroupAndPublishesAnAnnouncement() {
        // Bob owns group 1, so its details show the owner-only dissolve action.
        Activity detail = groupSettings("bob", "bob12345");
        View root = detail.getWindow().getDecorView();
        assertTrue(shown(root), shows(root, "Weekend riders") && shows(root, "解散群聊"));
        // The announcement row still shows its unset label, and tapping it opens the announcement
        // editor.
        tap(root, "未设置");
        Activity edit = next(detail);
        ((EditText) Host.view(edit.getWindow().getDecorView(), "et_notice")).setText("Meet at the gate at 7");
        Host.view(edit.getWindow().getDecorView(), "btn_commit").performClick();
        // Publishing goes through a confirmation dialog before the request is sent.
        tap(Host.latestDialog().getWindow().getDecorView(), "发布");
        // The new announcement is written to group 1's store record.
        assertTrue(Host.waitFor(() -> "Meet at the gate at 7".equals(group().getString("notice")), 4000));
    }

    @Test
    public void aMemberMutesTheGroupAndLeavesIt() {
        Activity detail = groupSettings("alice", "alice123");
        View root = detail.getWindow().getDecorView();
        // Alice is a member but not the owner: she sees the leave action and not the search
        // setting.
        assertTrue(shown(root), shows(root, "删除并退出") && !shows(root, "允许被搜索"));
        Host.view(root, "btn_msg_blocked").performClick();
        // The muted conversation is kept in alice's record as the group id in string form.
        assertTrue(Host.waitFor(() -> user("alice").getJSONArray("ignored_conversations").contains("1"), 4000));
        tap(root, "删除并退出");
        try {
            tap(Host.latestDialog().getWindow().getDecorView(), "确定");
            assertTrue(Host.waitFor(() -> !group().getJSONArray("members").contains(1), 4000));
            // Leaving closes the details screen as well as dropping her from the members.
            assertTrue(Host.waitFor(detail::isFinishing, 4000));
        } finally {
            // Re-adds alice only if she is missing, so the list never gets a duplicate.
            if (!group().getJSONArray("members").contains(1)) group().getJSONArray("members").add(1);
        }
    }

    // ---- Add or remove group members ----

    @Test
    public void theOwnerAddsAFriendToTheGroupAndRemovesHer() {
        // carol follows bob back, so she is among bob's friends
        user("carol").getJSONArray("follows").add(2);
        // The finally block undoes both carol's follow and her membership even if the test stops
        // halfway.
        try {
            Activity detail = groupSettings("bob", "bob12345");
            RecyclerView grid = Host.view(detail.getWindow().getDecorView(), "recyclerView");
            // Waits for four cells; the taps below use the third to open the add screen and the
            // fourth to open the delete screen.
            assertTrue(Host.waitFor(() -> grid.getChildCount() == 4, 4000));
            grid.getChildAt(2).performClick();
            Activity add = next(detail);
            View root = add.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "carol"), 4000));
            tap(root, "carol");
            // The confirm button's label includes the selected count, so it must match exactly
            // after one pick.
            tap(root, "确定(1/10)");
            assertTrue(Host.waitFor(() -> group().getJSONArray("members").contains(3), 4000));

            grid.getChildAt(3).performClick();
            Activity delete = next(detail);
            View list = delete.getWindow().getDecorView();
            assertTrue(shown(list), Host.waitFor(() -> shows(list, "carol"), 4000));
            tap(list, "carol");
            tap(list, "删除(1/10)");
            tap(Host.latestDialog().getWindow().getDecorView(), "确定");
            assertTrue(Host.waitFor(() -> !group().getJSONArray("members").contains(3), 4000));
        } finally {
            user("carol").getJSONArray("follows").remove((Object) 2);
            // Removing carol again is harmless if the delete already did, since `remove(Object)`
            // just returns false.
            group().getJSONArray("members").remove((Object) 3);
        }
    }

    // ---- Create a group ----

    @Test
    public void creatingAGroupShowsTheQuotaAndOpensTheNewGroupsChat() {
        MainTabActivity main = alice();
        // The new-group route starts its form asynchronously, so `await` is used rather than
        // `next`.
        UrlRouter.openUrl(main, "forum://newgroup", true);
        Activity form = await(main);
        View root = form.getWindow().getDecorView();
        // Alice owns no groups yet, so the quota text starts at zero.
        assertTrue(shown(root), shows(root, "已创建 0 / 5 个群"));
        ((EditText) Host.view(root, "et_group_name")).setText("Tea lovers");
        tap(root, "创建");
        // A name alone is refused with a toast asking for the description; no group is created.
        assertEquals("请输入群介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(root, "et_group_desc")).setText("Green and black");
        tap(root, "创建");
        Activity chat = await(form);
        JSONObject created = backend.store.find("groups", "name", "Tea lovers");
        try {
            assertNotNull(created);
            // The creator, user 1, becomes the new group's owner.
            assertEquals(1, created.getIntValue("owner"));
            // The chat opened after creation carries the new group's id as its `uid` extra.
            assertEquals(created.getString("id"), chat.getIntent().getStringExtra("uid"));
        } finally {
            // Removes the created group so later tests see the original group list; a null result
            // is ignored by `remove`.
            backend.store.list("groups").remove(created);
        }
    }

    // ---- Find, join or apply to a group ----

    @Test
    public void groupsAreFoundAndJoinedOrAppliedTo() {
        // Group 2 takes joiners directly and group 3 needs its owner's check.
        JSONObject open = group(2, "Night runners", 0), closed = group(3, "Chess club", 1);
        try {
            MainTabActivity main = alice();
            // The groups screen is started directly with an intent rather than navigated to.
            Activity groups = Host.start(new Intent(main, GroupsActivity.class));
            View root = groups.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "Night runners") && shows(root, "Weekend riders"), 4000));
            tap(root, "搜索群聊");
            ((EditText) Host.view(root, "et_search")).setText("Chess");
            View results = Host.view(root, "search_recyclerView");
            // The search shows only groups matching the query, so the open group must be absent.
            assertTrue(shown(results), Host.waitFor(() -> shows(results, "Chess club") && !shows(results, "Night runners"), 4000));

            tap(results, "Chess club");
            Activity confirm = next(groups);
            // Each template group has one member, so the confirm screen's member-count text shows
            // one.
            Host.waitFor(() -> shows(confirm.getWindow().getDecorView(), "共1人"), 4000);
            tap(confirm.getWindow().getDecorView(), "加入群聊");
            Activity apply = await(confirm);
            View form = apply.getWindow().getDecorView();
            // Joining the verified group leads to an application form instead of the chat.
            assertTrue(shown(form), shows(form, "加入该群需群主验证"));
            ((EditText) Host.view(form, "et_reason")).setText("I play on Sundays");
            tap(form, "提交");
            // The application is stored with the typed reason.
            assertTrue(Host.waitFor(() -> backend.store.find("group_applies", "reason", "I play on Sundays") != null, 4000));

            // Cancelling the search returns to the full list, where the open group can be tapped.
            tap(root, "取消");
            tap(root, "Night runners");
            Activity join = next(groups);
            Host.waitFor(() -> shows(join.getWindow().getDecorView(), "共1人"), 4000);
            tap(join.getWindow().getDecorView(), "加入群聊");
            Activity chat = await(join);
            // Joining the open group opens its chat with the group's id, 2, as `uid`.
            assertEquals("2", chat.getIntent().getStringExtra("uid"));
            // The membership change is visible on the same object because the store holds that
            // very record.
            assertTrue(open.getJSONArray("members").contains(1));
        } finally {
            backend.store.list("groups").remove(open);
            backend.store.list("groups").remove(closed);
            backend.store.list("group_applies").clear();
        }
    }

    // ---- Group notices ----

    @Test
    public void theOwnerLetsAnApplicantInFromTheGroupNotices() {
        // A pending application, status 0, from user 3 to group 1, seeded before bob signs in.
        backend.store.list("group_applies").add(JSONObject.parseObject(
                "{\"id\":1,\"group_id\":1,\"user_id\":3,\"reason\":\"I ride too\",\"time\":1700000000,\"status\":0}"));
        try {
            MainTabActivity main = (MainTabActivity) Launch.boot();
            Launch.signIn(main, "bob", "bob12345");
            View tab = messagesTab(main);
            ((ViewPager) Host.view(tab, "viewpager")).setCurrentItem(1);
            // The notices entry sits on the contacts page, so the pager is switched before waiting
            // for it.
            Host.waitFor(() -> shows(tab, "系统通知"), 4000);
            tap(tab, "系统通知");
            Activity hub = next(main);
            tap(hub.getWindow().getDecorView(), "群通知");
            Activity notices = next(hub);
            View list = notices.getWindow().getDecorView();
            assertTrue(shown(list), Host.waitFor(() -> shows(list, "carol申请加入该群"), 4000));
            tap(list, "carol申请加入该群");
            Activity check = next(notices);
            View form = check.getWindow().getDecorView();
            assertTrue(shown(form), Host.waitFor(() -> shows(form, "carol") && shows(form, "同意"), 4000));
            tap(form, "同意");
            tap(Host.latestDialog().getWindow().getDecorView(), "确定");
            // Approving adds the applicant to the group's members.
            assertTrue(Host.waitFor(() -> group().getJSONArray("members").contains(3), 4000));
            // The application's status becomes 1 after approval.
            assertEquals(1, backend.store.find("group_applies", "id", 1).getIntValue("status"));
        } finally {
            backend.store.list("group_applies").clear();
            // Takes carol out of group 1 again so other tests see its original members.
            group().getJSONArray("members").remove((Object) 3);
        }
    }

    // ---- Interaction notices ----

    @Test
    public void aCommentOnOnesPostIsListedUntilTheListIsCleared() {
        // A reply by user 2 to topic 1, which the test treats as alice's post, so it appears in
        // her comment notices.
        JSONObject reply = JSONObject.parseObject("{\"id\":99,\"tid\":1,\"user_id\":2,\"content\":\"Best noodles in town\",\"images\":[],\"reply_id\":0,\"likes\":[]}");
        // Dated now, in seconds since the epoch, so the reply falls within the recent period the
        // comments screen lists.
        reply.put("created", System.currentTimeMillis() / 1000);
        backend.store.list("replies").add(reply);
        try {
            MainTabActivity main = alice();
            View tab = messagesTab(main);
            ((ViewPager) Host.view(tab, "viewpager")).setCurrentItem(1);
            Host.waitFor(() -> shows(tab, "系统通知"), 4000);
            tap(tab, "系统通知");
            Activity hub = next(main);
            tap(hub.getWindow().getDecorView(), "评论");
            Activity comments = next(hub);
            View root = comments.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "Best noodles in town") && shows(root, "近30天收获的评论"), 4000));
            tap(root, "清空");
            tap(Host.latestDialog().getWindow().getDecorView(), "确定");
            assertTrue(shown(root), Host.waitFor(() -> !shows(root, "Best noodles in town"), 4000));
            // Clearing records a positive clear time on alice's record instead of deleting the
            // reply.
            assertTrue(user("alice").getLongValue("comments_cleared_at") > 0);
        } finally {
            backend.store.list("replies").remove(reply);
            // Dropping the clear time lets later tests see comments again.
            user("alice").remove("comments_cleared_at");
        }
    }

    @Test
    public void aTopicInACommentOnOnesPostShowsInTheLinkColour() {
        // The reply's whole content is one topic tag wrapped in hash signs.
        JSONObject reply = JSONObject.parseObject("{\"id\":98,\"tid\":1,\"user_id\":2,\"content\":\"#Noodles#\",\"images\":[],\"reply_id\":0,\"likes\":[]}");
        reply.put("created", System.currentTimeMillis() / 1000);
        backend.store.list("replies").add(reply);
        try {
            MainTabActivity main = alice();
            View tab = messagesTab(main);
            ((ViewPager) Host.view(tab, "viewpager")).setCurrentItem(1);
            Host.waitFor(() -> shows(tab, "系统通知"), 4000);
            tap(tab, "系统通知");
            Activity hub = next(main);
            tap(hub.getWindow().getDecorView(), "评论");
            View root = next(hub).getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "#Noodles#"), 4000));
            // The row keeps the topic as styled text, so its spans can be read from the text view.
            android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) find(root, "#Noodles#")).getText();
            android.text.style.ForegroundColorSpan[] spans = text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class);
            // Exactly one colour span covers the topic.
            assertEquals(1, spans.length);
            // An alpha of 0xFF means the span's colour is fully opaque.
            assertEquals(0xFF, android.graphics.Color.alpha(spans[0].getForegroundColor()));
        } finally {
            backend.store.list("replies").remove(reply);
        }
    }

    // ---- Nearby people ----

    @Test
    public void theRadarShowsPeopleNearbyAndClearsOnesLocation() {
        MainTabActivity main = alice();
        // Location permissions are granted on the shadow app so the radar does not ask for them.
        org.robolectric.Shadows.shadowOf(Host.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) Host.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // These coordinates are the only location source, and the check below expects the uploaded
        // latitude to match them.
        here.setLatitude(30.26);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        // The GPS provider must be enabled and have a last known fix for the radar to read a
        // position without waiting for updates.
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        org.robolectric.Shadows.shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        try {
            // the nearby notice (the only caller of the radar) and its confirm
            com.brivatix.forum.wedgit.dialog.NearbyHintDialog hint = new com.brivatix.forum.wedgit.dialog.NearbyHintDialog(main);
            hint.show();
            // Confirming the hint dialog starts the radar from the main screen.
            Host.view(hint.getWindow().getDecorView(), "btn_sure").performClick();
            Activity radar = next(main);
            assertTrue(radar instanceof RadarActivity);
            View root = radar.getWindow().getDecorView();
            // the first scan tells what others will see
            assertTrue(Host.waitFor(() -> Host.latestDialog() != null && shows(Host.latestDialog().getWindow().getDecorView(), "知道了"), 4000));
            tap(Host.latestDialog().getWindow().getDecorView(), "知道了");
            // The scan lists both other users; the longer wait allows for the upload and the
            // nearby query.
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "bob") && shows(root, "carol"), 6000));
            // The position uploaded to alice's record matches the fake fix within 0.01 degrees.
            assertEquals(30.26, user("alice").getJSONObject("location").getDoubleValue("latitude"), 0.01);
            tap(root, "清除位置信息");
            tap(Host.latestDialog().getWindow().getDecorView(), "确定");
            // Clearing removes the location object from her record entirely.
            assertTrue(Host.waitFor(() -> user("alice").getJSONObject("location") == null, 4000));
        } finally {
            // Removes any location left on alice's record so later tests start without one.
            user("alice").remove("location");
        }
    }

    // ---- Enterprise group chats ----

    @Test
    public void anAccountRelatesOneOfItsGroupsToItsPage() {
        // the site made bob's an enterprise account
        user("bob").put("is_enterprise", 1);
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Launch.signIn(main, "bob", "bob12345");
        try {
            // his own page, its edit button, the enterprise row of his profile
            UrlRouter.openUrl(main, "forum://user?uid=2", false);
            Activity page = await(main);
            Host.waitFor(() -> visible(page.getWindow().getDecorView(), "edit_info_person_home"), 4000);
            Host.view(page.getWindow().getDecorView(), "edit_info_person_home").performClick();
            Activity detail = await(page);
            // The enterprise row only gets its click listener once the profile data loads, so the
            // test waits for it.
            Host.waitFor(() -> Host.view(detail.getWindow().getDecorView(), "rl_item_chat").hasOnClickListeners(), 4000);
            Host.view(detail.getWindow().getDecorView(), "rl_item_chat").performClick();
            Activity home = await(detail);
            // The row leads to the enterprise group-chat screen.
            assertTrue(home instanceof CompanyChatActivity);
            View root = home.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "Weekend riders") && shows(root, "关联"), 4000));
            tap(root, "关联");
            // Linking stores the group's id, 1, on bob's record.
            assertTrue(Host.waitFor(() -> user("bob").getIntValue("related_group") == 1, 4000));
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "已关联"), 4000));
        } finally {
            user("bob").remove("related_group");
            // Both fields are removed so bob is an ordinary account again for later tests.
            user("bob").remove("is_enterprise");
        }
    }

    // ---- Incoming voice-call message ----

    @Test
    public void refusingAnIncomingCallWritesItsStatusToTheMessage() {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            bob.say("alice", "[语音通话]");
            // Waits until the message is both stored by the backend and known to the app's local
            // IM store under the same id, which the call screen needs.
            assertTrue(Host.waitFor(() -> backend.store.find("messages", "content", "[语音通话]") != null
                    && ConversationManager.Companion.findMessage(backend.store.find("messages", "content", "[语音通话]").getString("id")) != null, 4000));
            String id = backend.store.find("messages", "content", "[语音通话]").getString("id");
            // The call screen's class is looked up through the app's router, so the intent targets
            // the same screen the app would open.
            Intent call = new Intent(main, router.Router.getTargetClass(com.cyrofen.base.router.QfRouterClass.VoiceCallMsgActivity));
            call.putExtra("msgId", id);
            call.putExtra("toEaseId", "2");
            // The `data` extra carries the caller's details the ringing screen shows.
            call.putExtra("data", "{\"from_uid\":\"2\",\"from_nickname\":\"bob\",\"from_avatar\":\"\",\"showData\":{\"title\":\"语音通话\"}}");
            // the device plays the ringtone
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
            // Built with a controller so the test can later pause, stop and destroy the screen;
            // `setup` runs it to the resumed state.
            org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                    org.robolectric.Robolectric.buildActivity(router.Router.getTargetClass(com.cyrofen.base.router.QfRouterClass.VoiceCallMsgActivity).asSubclass(Activity.class), call).setup();
            Host.idle();
            Activity ringing = screen.get();
            View root = ringing.getWindow().getDecorView();
            assertTrue(shown(root), shows(root, "bob") && shows(root, "语音通话"));
            Host.view(root, "refuse_voice_call_chat").performClick();
            Host.idle();
            // Refusing rewrites the stored message's content with the refused-call text.
            assertEquals("已拒绝对方呼叫", dao.MessageDao.getMessage(id).getContent());
            // After refusing, the screen opens the chat and finishes itself.
            assertEquals(ChatActivity.class.getName(), Host.nextStarted(ringing).getComponent().getClassName());
            assertTrue(ringing.isFinishing());
            // the system ends the finished screen (its ring timer stops)
            screen.pause().stop().destroy();
        } finally {
            bob.close();
        }
    }

    // ---- Command messages ----

    @Test
    public void commandMessagesUpdateTheUserAndSignOut() {
        MainTabActivity main = alice();
        // Any peer can send command frames; carol's peer stands in for the service account.
        Peer site = new Peer("carol");
        try {
            site.command("alice", "{\"action\":\"userinfo\",\"username\":\"alice\",\"sign\":\"Back from the hills\",\"gender\":2}");
            // The user singleton's signature is updated from the command's fields without a new
            // sign-in.
            assertTrue(Host.waitFor(() -> "Back from the hills".equals(user.UserManager.getInstance().getUserDataEntity().getSign()), 4000));

            site.command("alice", "{\"action\":\"logout\",\"text\":\"你的账号已被退出\"}");
            // The logout command signs the app out and shows the command's text as a toast.
            assertTrue(Host.waitFor(() -> !user.UserManager.getInstance().isLogin(), 4000));
            assertEquals("你的账号已被退出", ShadowToast.getTextOfLatestToast());
        } finally {
            site.close();
        }
    }

    // ---- IM connection ----

    @Test
    public void signedInElsewhereTheAppChecksItsSessionAndTakesTheChatBack() {
        MainTabActivity main = alice();
        // The messages tab is opened first so the app has its IM connection up before the second
        // device signs in.
        messagesTab(main);
        View chat = chatWith(main, "bob").getWindow().getDecorView();
        // A second session for alice signs in on another socket, which kicks the app's connection
        // off.
        Peer otherPhone = new Peer("alice");
        Peer bob = new Peer("bob");
        try {
            // the app, kicked off, finds its session still good and signs in again, which kicks the other phone
            assertTrue(Host.waitFor(() -> otherPhone.got("push /kick", "其他设备"), 6000));
            bob.say("alice", "still there?");
            // The message reaching the open chat shows the app reconnected and holds the IM again.
            assertTrue(shown(chat), Host.waitFor(() -> shows(chat, "still there?"), 4000));
            // The app stays signed in because its session was still valid.
            assertTrue(user.UserManager.getInstance().isLogin());
        } finally {
            otherPhone.close();
            bob.close();
        }
    }

    @Test
    public void kickedOffWithASessionNoLongerGoodTheAppSignsOut() {
        MainTabActivity main = alice();
        // Lets the app finish signing in to the IM before its sessions are removed.
        Host.pass(1000);
        // the app's sessions end (a password change elsewhere), then another phone signs in
        backend.store.list("sessions").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == 1);
        Peer otherPhone = new Peer("alice");
        try {
            // Kicked off with an invalid session, the app signs itself out.
            assertTrue(Host.waitFor(() -> !user.UserManager.getInstance().isLogin(), 6000));
        } finally {
            otherPhone.close();
        }
    }

    // ---- Chat ----

    @Test
    public void aChatSendsAndReceivesTextsAndShowsThemInTheConversationList() {
        // Turned on before the app boots; the test then expects the unread and read labels on sent
        // messages.
        backend.store.obj("base_setting").put("read_status_switch", 1);
        MainTabActivity main = alice();
        messagesTab(main);
        Peer bob = new Peer("bob");
        try {
            Activity chat = chatWith(main, "bob");
            View root = chat.getWindow().getDecorView();
            type(chat, "hello bob");
            // The peer receiving the push proves the message went through the backend to bob.
            assertTrue(Host.waitFor(() -> bob.got("push /message", "hello bob"), 4000));
            assertEquals("hello bob", lastMessage().getString("content"));
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "hello bob") && shows(root, "未读"), 4000));

            // Bob reports the message read by its stored id, and the chat's label changes from
            // unread to read.
            bob.frame("post /read", "id", lastMessage().getString("id"));
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "已读"), 4000));

            bob.say("alice", "hi alice");
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "hi alice"), 4000));
            // Alice's open chat marks bob's incoming message read on the server.
            assertTrue("alice read it", Host.waitFor(() -> lastMessage().getBooleanValue("read"), 4000));
            // Finishing the chat returns to the tab, whose conversation list must show bob's
            // latest text.
            chat.finish();
            View tab = messagesTab(main);
            assertTrue(shown(tab), Host.waitFor(() -> shows(tab, "hi alice") && shows(tab, "bob"), 4000));
        } finally {
            bob.close();
        }
    }

    /** The meet tip rows (view type 41) of a chat. */
    private static int meetTips(ChatActivity chat) {
        int n = 0;
        // Counts adapter positions whose view type is 41 across the whole list.
        for (int i = 0; i < chat.getChatAdapter().getItemCount(); i++) if (chat.getChatAdapter().getItemViewType(i) == 41) n++;
        return n;
    }

    @Test
    public void aChatOpenedFromAMeetShowsOneMeetTipUntilItIsDropped() {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            // the meet screens open the chat with the meet tip
            IntentHelper.startChatActivity(main, user("bob").getIntValue("user_id"), "bob", user("bob").getString("avatar"));
            // The extra is added to the started intent before launch, as the meet screens pass it.
            ChatActivity chat = (ChatActivity) Host.start(Host.nextStarted(main).putExtra("isShowMeetTips", true));
            View root = chat.getWindow().getDecorView();
            Host.waitFor(() -> chat.getChatAdapter() != null, 4000);
            bob.say("alice", "nice to meet you");
            bob.say("alice", "coffee?");
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "nice to meet you") && shows(root, "coffee?"), 4000));
            // Two incoming messages still leave a single tip row.
            assertEquals(1, meetTips(chat));
            // Calls the adapter's removal directly instead of going through a screen action.
            chat.getChatAdapter().removeMeetTips();
            bob.say("alice", "see you there");
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "see you there"), 4000));
            // Once dropped, new messages do not bring the tip back.
            assertEquals(0, meetTips(chat));
        } finally {
            bob.close();
        }
    }

    @Test
    public void aPictureIsUploadedAndSentAndPicturesAndVoiceReceivedShow() throws Exception {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            Activity chat = chatWith(main, "bob");
            View root = chat.getWindow().getDecorView();
            // Opens the chat's more panel and then its picture entry, which starts the photo
            // picker.
            tap(root, "+");
            tap(root, "图片");
            Intent picker = Host.nextStarted(chat);
            assertNotNull(picker);
            // the photo picker hands back the picture the user chose
            java.io.File photo = new java.io.File(chat.getCacheDir(), "park.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            com.cyrofen.base.entity.photo.FileEntity chosen = new com.cyrofen.base.entity.photo.FileEntity();
            chosen.setPath(photo.getPath());
            chosen.setCompressPath(photo.getPath());
            // Calls the picker's result listener directly, as if the user had chosen the photo and
            // returned.
            com.cyrofen.base.business.photo.PictureSelector.getInstance().resultListener.onResult(new java.util.ArrayList<>(java.util.List.of(chosen)));
            // Bob receiving a type 2 push means the upload finished and the picture message was
            // sent.
            assertTrue(Host.waitFor(() -> bob.got("push /message", "\"type\":2"), 6000));
            JSONObject sent = lastMessage();
            assertEquals(2, sent.getIntValue("type"));
            // The sent content points at a file on the test backend, so the picture was uploaded
            // before sending.
            assertTrue(sent.getString("content"), sent.getString("content").contains("http://127.0.0.1:18080/"));

            // Sent to receiver 1, alice's id, as a picture and then a voice message.
            bob.frame("post /chat", "receiver_username", "1", "type", 2, "content",
                    "{\"url\":\"http://127.0.0.1:18080/files/avatar_2.png\",\"width\":64,\"height\":64}", "ext", "{\"from_nickname\":\"bob\"}");
            bob.frame("post /chat", "receiver_username", "1", "type", 3, "content",
                    "{\"url\":\"http://127.0.0.1:18080/files/voice_2.amr\",\"length\":5}", "ext", "{\"from_nickname\":\"bob\"}");
            // a received picture row and a received voice row (recording needs the device's microphone)
            assertTrue(Host.waitFor(() -> ((ChatActivity) chat).getChatAdapter().getItemCount() == 3
                    && ((ChatActivity) chat).getChatAdapter().getItemViewType(1) == 3 && ((ChatActivity) chat).getChatAdapter().getItemViewType(2) == 7, 4000));
            // Both received rows must also be shown, not just present in the adapter.
            assertTrue(Host.waitFor(() -> visible(root, "iv_receive_Picture") && visible(root, "ll_voice"), 4000));
        } finally {
            bob.close();
        }
    }

    @Test
    public void aVoiceMessageReceivedAwayIsListedWhenTheChatOpens() {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            // The voice message is sent before alice opens any chat with bob.
            bob.frame("post /chat", "receiver_username", "1", "type", 3, "content",
                    "{\"url\":\"http://127.0.0.1:18080/files/voice_2.amr\",\"length\":5}", "ext", "{\"from_uid\":\"2\",\"from_nickname\":\"bob\"}");
            // alice opens the chat with bob: the app signs in to the IM, which then hands it the message
            Activity chat = chatWith(main, "bob");
            View root = chat.getWindow().getDecorView();
            // The chat opens with exactly that one voice row, shown on screen.
            assertTrue(Host.waitFor(() -> ((ChatActivity) chat).getChatAdapter().getItemCount() == 1
                    && ((ChatActivity) chat).getChatAdapter().getItemViewType(0) == 7 && visible(root, "ll_voice"), 4000));
        } finally {
            bob.close();
        }
    }

    @Test
    public void aGroupChatReachesTheOtherMembers() {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            View tab = messagesTab(main);
            ((ViewPager) Host.view(tab, "viewpager")).setCurrentItem(1);
            Host.waitFor(() -> shows(tab, "我的群"), 4000);
            tap(tab, "我的群");
            Activity groups = next(main);
            Host.waitFor(() -> shows(groups.getWindow().getDecorView(), "Weekend riders"), 4000);
            tap(groups.getWindow().getDecorView(), "Weekend riders");
            Activity chat = next(groups);
            Host.waitFor(() -> ((ChatActivity) chat).getChatAdapter() != null, 4000);
            type(chat, "ride on sunday?");
            assertTrue(Host.waitFor(() -> bob.got("push /message", "ride on sunday?"), 4000));
            // Chat type 2 marks the stored message as a group message.
            assertEquals(2, lastMessage().getIntValue("chat_type"));
            // Bob replies on the group route, addressed by group id instead of a receiver.
            bob.frame("post /group_chat", "group_id", "1", "type", 1, "content", "yes, 8am", "ext", "{\"from_uid\":\"2\",\"from_nickname\":\"bob\"}");
            View root = chat.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "yes, 8am"), 4000));
        } finally {
            bob.close();
        }
    }

    @Test
    public void aReceivedEncounterCardShowsTheSendersPicture() {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            // An `encounter` object in the ext turns the text message into a mutual-like card in
            // the chat.
            JSONObject ext = JSONObject.parseObject("{\"from_uid\":\"2\",\"from_nickname\":\"bob\",\"encounter\":{\"age\":\"26岁\",\"distance\":\"1km\",\"height\":\"178cm\"}}");
            ext.put("from_avatar", user("bob").getString("avatar"));
            bob.frame("post /chat", "receiver_username", "1", "type", 1, "content", "你们互相喜欢了", "ext", ext.toJSONString());
            Activity chat = chatWith(main, "bob");
            View root = chat.getWindow().getDecorView();
            // The card shows its own composed text naming the sender, not the message content.
            assertTrue(shown(root), Host.waitFor(() -> find(root, "你和 bob 互相喜欢了对方") != null, 4000));
            View row = find(root, "你和 bob 互相喜欢了对方");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            android.widget.ImageView head = Host.view(row, "iv_userhead");
            // the card's head picture is bob's avatar, loaded from the server
            assertTrue(Host.waitFor(() -> head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 6000));
        } finally {
            bob.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Test
    public void aQuotedVoiceThatCannotBePlayedLeavesTheChatOpen() {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        try {
            // bob quotes a voice message that is not in alice's chat
            JSONObject voice = JSONObject.parseObject("{\"id\":\"gone-voice-1\",\"chat_type\":1,\"type\":3,\"direct\":1}");
            voice.put("content", "{\"url\":\"http://127.0.0.1:18080/files/voice_2.amr\",\"length\":5}");
            voice.put("ext", "{\"from_nickname\":\"bob\"}");
            JSONObject ext = JSONObject.parseObject("{\"from_uid\":\"2\",\"from_nickname\":\"bob\"}");
            ext.put("reference_message", voice.toJSONString());
            bob.frame("post /chat", "receiver_username", "1", "type", 1, "content", "listen to this again", "ext", ext.toJSONString());
            Activity chat = chatWith(main, "bob");
            View root = chat.getWindow().getDecorView();
            // The quoted preview shows bob's name with a voice label.
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "bob：[语音]"), 4000));
            // the downloaded file is no sound the device can decode
            boolean[] tried = {false};
            // Every media source now fails preparation with an `IOException`, as a file that
            // cannot be decoded would.
            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
                tried[0] = true;
                throw rethrow(new java.io.IOException("Prepare failed"));
            });
            tap(root, "bob：[语音]");
            assertTrue(Host.waitFor(() -> tried[0], 4000));
            Host.pass(500);
            // The failed playback neither closes the chat nor removes its messages.
            assertTrue(!chat.isFinishing() && shows(root, "listen to this again"));
        } finally {
            bob.close();
        }
    }

    @Test
    public void messagesToAUserWhoRefusesThemFailOrAreNotSent() {
        MainTabActivity main = alice();
        Activity chat = chatWith(main, "carol");
        View root = chat.getWindow().getDecorView();
        // carol puts alice on her blacklist while the chat is open: the server refuses the message
        user("carol").getJSONArray("blacklist").add(1);
        try {
            // The message count before sending, to prove the server stored nothing.
            int before = backend.store.list("messages").size();
            type(chat, "are you there");
            // The server's refusal shows the failed-send marker on the message.
            assertTrue(shown(root), Host.waitFor(() -> visible(root, "imv_send_fail"), 4000));
            assertEquals(before, backend.store.list("messages").size());
            // a chat opened now knows it and sends nothing
            Activity again = chatWith(main, "carol");
            type(again, "hello?");
            // A chat opened after the blacklist change refuses locally with a toast instead of
            // sending.
            assertEquals("对方设置了隐私保护，消息发送失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Takes alice off carol's blacklist so later chats with carol send normally.
            user("carol").getJSONArray("blacklist").remove((Object) 1);
        }
    }

    // ---- Share to a chat ----

    @Test
    public void aShareThatCannotReachTheChatSaysItFailed() throws Exception {
        MainTabActivity main = alice();
        Peer bob = new Peer("bob");
        List<Object> users = backend.store.list("users");
        JSONObject bobUser = user("bob");
        // Bob's position is saved so his record can be put back at the same index in the users
        // list.
        int at = users.indexOf(bobUser);
        try {
            bob.say("alice", "any good reads?");
            // Waits until a conversation with bob exists locally, so the recent-chats screen lists
            // him.
            assertTrue(Host.waitFor(() -> !ConversationManager.INSTANCE.getConversation("2", 1).getMessageList().isEmpty(), 4000));
            com.cyrofen.base.entity.webview.ShareEntity share = new com.cyrofen.base.entity.webview.ShareEntity();
            share.setTitle("Tea and a book");
            share.setDirect("forum://side?sid=2");
            // The recent-chats screen receives the share as its `entity` extra.
            Activity chats = Host.start(new Intent(main, com.brivatix.forum.activity.Chat.ChatRecentlyActivity.class).putExtra("entity", share));
            View root = chats.getWindow().getDecorView();
            assertTrue(shown(root), Host.waitFor(() -> shows(root, "bob"), 4000));

            // the network is gone when the share is sent
            tap(root, "bob");
            // Stopping the backend after choosing bob makes the send fail on the network.
            backend.stop();
            try {
                tap(Host.latestDialog().getWindow().getDecorView(), "发送");
                assertTrue(Host.waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()), 6000));
            } finally {
                // Restarted on the same port with the same store, so the app reconnects to the
                // same data; the static is reassigned for later tests.
                backend = Backend.start(Backend.PORT, backend.store);
            }

            // back online, but bob's account is gone: the server refuses the chat
            users.remove(bobUser);
            // The toast count is taken first because the same failure text is already the latest
            // toast; only a new toast proves a second failure.
            int toasts = ShadowToast.shownToastCount();
            tap(root, "bob");
            tap(Host.latestDialog().getWindow().getDecorView(), "发送");
            assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() > toasts && "发送失败".equals(ShadowToast.getTextOfLatestToast()), 6000));
            // A failed share leaves the recent-chats screen open.
            assertTrue(!chats.isFinishing());
        } finally {
            bob.close();
            // Restores bob at his original index only if he is still missing.
            if (!users.contains(bobUser)) users.add(at, bobUser);
        }
    }

    @Test
    public void oneCannotChatWithOneself() {
        MainTabActivity main = alice();
        // User id 1 is alice's own id.
        IntentHelper.startChatActivity(main, 1, "alice", "");
        Activity chat = Host.start(Host.nextStarted(main));
        // The chat screen finishes at once and shows the can't-chat-with-yourself toast instead of
        // opening.
        assertTrue(chat.isFinishing());
        assertEquals("自己不能和自己聊天哦……", ShadowToast.getTextOfLatestToast());
    }
}
