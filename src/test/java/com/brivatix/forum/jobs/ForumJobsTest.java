package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.ForumPlateActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Forum jobs: sections, a section's threads, a thread and its replies, publishing, search. */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** The site's publish mode is the classic editor's (0) unless a test sets it. */
    @org.junit.After
    public void classicPublishMode() {
        backend.store.obj("base_setting").put("publish_mode", 0);
        backend.store.obj("base_setting").put("forum_title_required", 0);
    }

    /**
     * The app's requests still on their way when a test ends (a list reloaded after a publish) answer within it: an
     * answer landing in the next test's start would lay out a list before that test's app exists.
     */
    @org.junit.After
    public void settle() throws InterruptedException {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 4000; System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 600; ) {
            Host.idle();
            Thread.sleep(50);
            synchronized (backend.log) {
                if (backend.log.size() != seen) {
                    seen = backend.log.size();
                    quietSince = System.currentTimeMillis();
                }
            }
        }
    }

    static String shown(View root) {
        return Host.texts(root).toString();
    }

    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** The list row (child of a RecyclerView) that shows this text, as a finger finds it. */
    static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new IllegalStateException("no '" + text + "' on " + shown(root));
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the text as a finger would: the nearest clickable view that holds it takes the tap. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new IllegalStateException("no '" + text + "' on " + shown(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Follows the next screen the activity starts, through its whole start. */
    static Activity next(Activity from) {
        Intent i = Host.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        return Host.start(i);
    }

    static JSONObject thread(int id) {
        return backend.store.find("threads", "id", id);
    }

    /** The sections tab lists groups and their sections; a section opens with its threads. */
    @Test
    public void sectionsTabOpensASectionWithItsThreads() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        main.tabViews.get(main.indexOfType("all_forum")).performClick();
        View page = main.findViewById(R.id.main_tab_content);
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("美食"), 3000));
        row(page, "兴趣").performClick();
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("摄影") && !shown(page).contains("美食"), 3000));
        row(page, "摄影").performClick();
        Activity plate = next(main);
        assertTrue(plate instanceof ForumPlateActivity);
        assertTrue(shown(plate), Host.waitFor(() -> shown(plate).contains("Morning light at the park")
                && !shown(plate).contains("Noodle shop by the river"), 4000));
    }

    /** A thread link opens the thread with its replies, and the view is counted. */
    @Test
    public void threadLinkShowsTheThreadAndItsReplies() {
        Activity main = Launch.boot();
        int views = thread(1).getIntValue("views");
        UrlRouter.openUrl(main, "forum://thread?tid=1", false);
        Activity post = next(main);
        assertTrue(shown(post), Host.waitFor(() -> shown(post).contains("Try the beef noodles.")
                && shown(post).contains("Is it open on Sundays?"), 4000));
        assertTrue(thread(1).getIntValue("views") > views);
    }

    /** Opens a thread through its link, signed in as alice. */
    static Activity openThreadAsAlice(int tid) {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        UrlRouter.openUrl(main, "forum://thread?tid=" + tid, false);
        Activity post = next(main);
        Host.waitFor(() -> shown(post).contains(thread(tid).getString("title")), 4000);
        return post;
    }

    /** The comment bar takes a reply; it is stored and shows under the thread. */
    @Test
    public void replyToAThread() {
        Activity post = openThreadAsAlice(2);
        Host.view(post.getWindow().getDecorView(), "ll_say_post").performClick();
        androidx.appcompat.app.AlertDialog box = (androidx.appcompat.app.AlertDialog) Host.latestDialog();
        android.widget.EditText text = (android.widget.EditText) find(box.getWindow().getDecorView(), android.widget.EditText.class);
        text.setText("I take bus 14 now.");
        box.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shown(post), Host.waitFor(() -> shown(post).contains("I take bus 14 now."), 4000));
        JSONObject reply = backend.store.find("replies", "content", "I take bus 14 now.");
        assertEquals(2, reply.getIntValue("tid"));
        assertEquals(1, reply.getIntValue("user_id"));
    }

    /** The bar's like and collect buttons like and collect the thread for the user, and undo it. */
    @Test
    public void likeAndCollectFromTheThreadBar() {
        Activity post = openThreadAsAlice(1);
        View root = post.getWindow().getDecorView();
        Host.view(root, "rl_forum_detail_like").performClick();
        Host.view(root, "rl_collect").performClick();
        TextView likes = Host.view(root, "post_zan_num");
        assertTrue(Host.waitFor(() -> "2".equals(likes.getText().toString()) && Host.view(root, "imv_collect").isSelected(), 5000));
        assertTrue(thread(1).getJSONArray("likes").contains(1) && thread(1).getJSONArray("favorites").contains(1));
        Host.view(root, "rl_forum_detail_like").performClick();
        Host.view(root, "rl_collect").performClick();
        assertTrue(Host.waitFor(() -> "1".equals(likes.getText().toString()) && !Host.view(root, "imv_collect").isSelected(), 5000));
        assertTrue(!thread(1).getJSONArray("likes").contains(1) && !thread(1).getJSONArray("favorites").contains(1));
    }

    /** Types a title and text into the classic editor and taps publish. */
    private static void publishInTheClassicEditor(View root, String title, String content) {
        ((android.widget.EditText) Host.view(root, "forum_publish_et_title")).setText(title);
        ((android.widget.EditText) Host.view(root, "et_content")).setText(content);
        Host.view(root, "tv_forum_publish").performClick();
    }

    /** The classic editor posts a thread (title and text) to the section; it is stored and the section lists it. */
    @Test
    public void postAThreadWithTheClassicEditor() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        UrlRouter.openUrl(main, "forum://forumpublish?fid=2", false);
        Activity editor = next(main);
        View root = editor.getWindow().getDecorView();
        assertTrue(shown(editor), Host.waitFor(() -> shown(editor).contains("美食"), 3000));
        publishInTheClassicEditor(root, "Dumplings on Fifth Street", "Twelve pork dumplings for eight yuan.");
        assertTrue(Host.waitFor(() -> backend.store.find("threads", "title", "Dumplings on Fifth Street") != null, 5000));
        JSONObject t = backend.store.find("threads", "title", "Dumplings on Fifth Street");
        assertEquals(2, t.getIntValue("fid"));
        assertEquals(1, t.getIntValue("user_id"));
        assertTrue(t.getString("content"), t.getString("content").contains("Twelve pork dumplings for eight yuan."));
        Activity plate = next(editor);
        assertTrue(shown(plate), Host.waitFor(() -> shown(plate).contains("Dumplings on Fifth Street"), 4000));
    }

    /** Publishing without a section first asks for one; the chosen section's editor opens. */
    @Test
    public void publishAsksForTheSectionFirst() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        UrlRouter.openUrl(main, "forum://forumpublishselect", false);
        Activity select = next(main);
        View root = select.getWindow().getDecorView();
        assertTrue(shown(select), Host.waitFor(() -> shown(select).contains("出行"), 3000));
        row(root, "兴趣").performClick();
        assertTrue(shown(select), Host.waitFor(() -> shown(select).contains("摄影"), 3000));
        row(root, "摄影").performClick();
        assertTrue(Host.waitFor(() -> org.robolectric.Shadows.shadowOf(select).peekNextStartedActivity() != null, 3000));
        Activity editor = next(select);
        assertTrue(editor instanceof com.brivatix.forum.activity.Forum.ForumPublishActivity);
        assertTrue(shown(editor), Host.waitFor(() -> shown(editor).contains("摄影"), 3000));
    }

    /** The daily hot list ranks the threads by views; a row opens its thread. */
    @Test
    public void dailyHotListRanksThreadsByViews() {
        Activity main = Launch.boot();
        Activity hot = Host.start(new Intent(main, com.brivatix.forum.activity.Forum.HomeHotActivity.class));
        assertTrue(shown(hot), Host.waitFor(() -> shown(hot).contains("Morning light at the park"), 3000));
        String texts = shown(hot);
        assertTrue(texts, texts.indexOf("Bus 12 changes its route") < texts.indexOf("Noodle shop by the river")
                && texts.indexOf("Noodle shop by the river") < texts.indexOf("Morning light at the park"));
        row(hot.getWindow().getDecorView(), "Noodle shop by the river").performClick();
        Activity post = next(hot);
        assertTrue(shown(post), Host.waitFor(() -> shown(post).contains("Try the beef noodles."), 4000));
    }

    /** A thread that is gone shows the server's reason; the comment bar and collect ask a signed-out user to sign in. */
    @Test
    public void threadPageRules() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://thread?tid=99", false);
        Activity gone = next(main);
        assertTrue(shown(gone), Host.waitFor(() -> shown(gone).contains("帖子不存在或已删除"), 3000));

        UrlRouter.openUrl(main, "forum://thread?tid=1", false);
        Activity post = next(main);
        View root = post.getWindow().getDecorView();
        Host.view(root, "ll_say_post").performClick();
        assertEquals(com.brivatix.forum.activity.LoginActivity.class.getName(), Host.nextStarted(post).getComponent().getClassName());
        Host.view(root, "rl_collect").performClick();
        assertEquals(com.brivatix.forum.activity.LoginActivity.class.getName(), Host.nextStarted(post).getComponent().getClassName());
    }

    /** A post without text is refused before anything is sent. */
    @Test
    public void classicEditorRefusesAPostWithoutText() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        UrlRouter.openUrl(main, "forum://forumpublish?fid=3", false);
        Activity editor = next(main);
        View root = editor.getWindow().getDecorView();
        ((android.widget.EditText) Host.view(root, "forum_publish_et_title")).setText("Only a title");
        Host.view(root, "tv_forum_publish").performClick();
        Host.idle();
        assertEquals("帖子内容不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Host.pass(1000);
        assertEquals(null, backend.store.find("threads", "title", "Only a title"));
    }

    /** The web view a search page shows its results in, and the address it last loaded. */
    static String lastLoaded(View root) {
        android.webkit.WebView web = (android.webkit.WebView) find(root, android.webkit.WebView.class);
        return web == null ? null : org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** The forum search (search type 1) loads the result page of the keyword and keeps the keyword in the history. */
    @Test
    public void forumSearchShowsResultsAndKeepsHistory() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://powerfulsearch", false);
        Activity search = next(main);
        View root = search.getWindow().getDecorView();
        com.brivatix.forum.wedgit.SearchForumBar bar = Host.view(root, "search_forum_Bar");
        bar.getSearchEditText().setText("bus");
        find(bar, "搜索").performClick();
        assertTrue(String.valueOf(lastLoaded(root)), Host.waitFor(() -> "http://127.0.0.1:18080/web/search?keyword=bus".equals(lastLoaded(root)), 4000));
        Activity again = Host.start(new Intent(main, search.getClass()));
        assertTrue(shown(again), shown(again).contains("bus"));
    }

    /** An empty keyword is not searched. */
    @Test
    public void forumSearchRefusesAnEmptyKeyword() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://powerfulsearch", false);
        Activity search = next(main);
        View root = search.getWindow().getDecorView();
        find(root, "搜索").performClick();
        Host.idle();
        assertEquals("请输入搜索内容……", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastLoaded(root));
    }

    /** The global search (search mode 2) opened with a keyword searches it at once and lists it in its history. */
    @Test
    public void powerfulSearchSearchesTheKeyword() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://forumsearch?keyword=noodle", false);
        Activity search = next(main);
        View root = search.getWindow().getDecorView();
        assertTrue(String.valueOf(lastLoaded(root)), Host.waitFor(() -> "http://127.0.0.1:18080/web/search?keyword=noodle".equals(lastLoaded(root)), 4000));
        Activity again = Host.start(new Intent(main, search.getClass()));
        assertTrue(shown(again), Host.waitFor(() -> shown(again).contains("noodle"), 3000));
    }

    /** A keyword holding "&" is searched whole: it goes into the result page's address encoded. */
    @Test
    public void powerfulSearchKeepsAKeywordWithAnAmpersand() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://forumsearch?keyword=fish%26chips", false);
        Activity search = next(main);
        View root = search.getWindow().getDecorView();
        assertTrue(String.valueOf(lastLoaded(root)), Host.waitFor(() -> "http://127.0.0.1:18080/web/search?keyword=fish%26chips".equals(lastLoaded(root)), 4000));
    }

    /** Boots (signed in as alice if asked), opens the sections tab and there the named section, once its thread tabs show. */
    private static Activity sectionPage(String section, boolean asAlice) {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        if (asAlice) Launch.signIn(main, "alice", "alice123");
        main.tabViews.get(main.indexOfType("all_forum")).performClick();
        View page = main.findViewById(R.id.main_tab_content);
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains(section), 3000));
        row(page, section).performClick();
        Activity plate = next(main);
        assertTrue(shown(plate), Host.waitFor(() -> shown(plate).contains("精华"), 4000));
        return plate;
    }

    /** A section's own publish button opens the classic editor; the thread is posted to that section. */
    @Test
    public void postFromASectionsPublishButton() {
        Activity plate = sectionPage("出行", true);
        Host.view(plate.getWindow().getDecorView(), "iv_publish").performClick();
        Activity editor = next(plate);
        View root = editor.getWindow().getDecorView();
        assertTrue(shown(editor), Host.waitFor(() -> Host.view(root, "tv_forum_publish").isEnabled(), 3000));
        publishInTheClassicEditor(root, "Swans on the lake", "Two swans came back this week.");
        assertTrue(Host.waitFor(() -> backend.store.find("threads", "title", "Swans on the lake") != null, 5000));
        assertEquals(3, backend.store.find("threads", "title", "Swans on the lake").getIntValue("fid"));
    }

    /** A section with post categories asks for the category first; the thread is posted under it and the section's filter finds it. */
    @Test
    public void postUnderACategory() {
        Activity plate = sectionPage("二手", true);
        Host.waitFor(() -> Host.view(plate.getWindow().getDecorView(), "imv_filter").getVisibility() == View.VISIBLE, 4000);
        Host.view(plate.getWindow().getDecorView(), "iv_publish").performClick();
        Activity select = next(plate);
        assertTrue(shown(select), Host.waitFor(() -> shown(select).contains("出售") && shown(select).contains("求购"), 3000));
        row(select.getWindow().getDecorView(), "求购").performClick();
        Activity editor = next(select);
        View root = editor.getWindow().getDecorView();
        assertTrue(shown(editor), Host.waitFor(() -> Host.view(root, "tv_forum_publish").isEnabled(), 3000));
        publishInTheClassicEditor(root, "Wanted: a used bicycle", "Any size, up to 300 yuan.");
        assertTrue(Host.waitFor(() -> backend.store.find("threads", "title", "Wanted: a used bicycle") != null, 5000));
        JSONObject t = backend.store.find("threads", "title", "Wanted: a used bicycle");
        assertEquals(6, t.getIntValue("fid"));
        assertEquals(2, t.getIntValue("sortid"));
    }

    /** Who liked a thread (the like list the router maps, list type forum) lists the users who liked it. */
    @Test
    public void whoLikedAThread() {
        Activity main = Launch.boot();
        Intent likes = new Intent(main, router.Router.getTargetClass(com.cyrofen.base.router.QfRouterClass.PaiLikeListActivity))
                .putExtra("side_id", "3").putExtra("list_type", 2);
        Activity list = Host.start(likes);
        assertTrue(shown(list), Host.waitFor(() -> shown(list).contains("alice") && shown(list).contains("bob"), 4000));
        assertTrue(shown(list), !shown(list).contains("carol"));
    }

    /** The reward page shows the site's amounts for the author; a chosen gold amount moves to the author. */
    @Test
    public void rewardTheAuthorWithGold() {
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        com.cyrofen.base.entity.reward.RewardDataEntity data = new com.cyrofen.base.entity.reward.RewardDataEntity();
        data.setToUid(2);
        data.setTargetType(1);
        data.setTargetTid(2);
        data.setTargetLink("");
        data.setNeedUrl(true);
        Activity reward = Host.start(new Intent(main, router.Router.getTargetClass(com.cyrofen.base.router.QfRouterClass.RewardActivity)).putExtra("data", data));
        View root = reward.getWindow().getDecorView();
        assertTrue(shown(reward), Host.waitFor(() -> shown(reward).contains("bob") && shown(reward).contains("喜欢就打赏一下吧"), 4000));
        ((com.google.android.material.tabs.TabLayout) Host.view(root, "tabLayout")).getTabAt(1).select();
        Host.idle();
        tap(root, "10");
        Host.view(root, "btn_reward").performClick();
        assertTrue(Host.waitFor(reward::isFinishing, 4000));
        assertEquals(40, backend.store.find("wallets", "user_id", 1).getIntValue("gold"));
        assertEquals(10, backend.store.find("wallets", "user_id", 2).getIntValue("gold"));
    }

    /** My threads lists the user's own threads, my replies the threads the user replied to. */
    @Test
    public void myThreadsAndMyReplies() {
        Activity main = Launch.boot();
        Launch.signIn(main, "bob", "bob12345");
        Activity records = Host.start(new Intent(main, com.brivatix.forum.activity.Setting.ContentInteractionActivity.class));
        Host.view(records.getWindow().getDecorView(), "rl_publish_record").performClick();
        androidx.fragment.app.FragmentActivity mine = (androidx.fragment.app.FragmentActivity) next(records);
        assertTrue(shown(mine), Host.waitFor(() -> shown(mine).contains("Noodle shop by the river") && shown(mine).contains("Bus 12 changes its route"), 4000));
        int lists = 0;
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            boolean replies = f instanceof com.brivatix.forum.activity.My.myforums.MyReplyForumListFragment;
            if (!replies && !(f instanceof com.brivatix.forum.activity.My.myforums.MyPublishForumListFragment)) continue;
            lists++;
            String texts = shown(f.getView());
            assertEquals(texts, replies, texts.contains("Noodle shop by the river"));
            assertEquals(texts, !replies, texts.contains("Bus 12 changes its route"));
        }
        assertEquals(2, lists);
    }

    /** A thread's share hands out its app link; that link, opened from outside, opens the thread. */
    @Test
    public void sharedThreadLinkOpensTheThread() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://thread?tid=2", false);
        Activity post = next(main);
        Host.waitFor(() -> shown(post).contains("Bus 12 changes its route"), 4000);
        Host.view(post.getWindow().getDecorView(), "icon_share").performClick();
        Intent chooser = Host.nextStarted(post);
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo app = main.getPackageManager().resolveActivity(view, 0);
        assertNotNull(link, app);
        Activity scheme = Host.start(view.setClassName(main, app.activityInfo.name));
        Activity opened = next(scheme);
        assertTrue(shown(opened), Host.waitFor(() -> shown(opened).contains("From next Monday bus 12 no longer stops at the old market."), 4000));
    }

    /** A section's share opens the share sheet with the section's link. */
    @Test
    public void shareASection() {
        Activity plate = sectionPage("出行", false);
        Host.view(plate.getWindow().getDecorView(), "icon_share").performClick();
        android.app.Dialog sheet = Host.latestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        Host.idle();
        String texts = shown(sheet.getWindow().getDecorView());
        assertTrue(texts, texts.contains("微信") && texts.contains("朋友圈") && texts.contains("收藏"));
    }

    /** The share sheet's collect adds the section to the user's favourites. */
    @Test
    public void collectASectionFromTheShareSheet() {
        Activity plate = sectionPage("出行", true);
        Host.view(plate.getWindow().getDecorView(), "icon_share").performClick();
        Host.idle();
        View cell = (View) find(Host.latestDialog().getWindow().getDecorView(), "收藏").getParent();
        Host.view(cell, "icon_share_cus").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("forums", "id", 3).getJSONArray("favors").contains(1), 4000));
    }

    /**
     * With the site's publish mode 1 the new editor opens; its title and the editor page's text are posted to the
     * section; the thread's edit link (tid) opens the editor again with the thread's section, title and text, and the
     * edit is saved in place.
     */
    @Test
    public void postAndEditWithTheNewEditor() throws Exception {
        Activity editor = newEditor("Night bus 301 is back", "It runs every half hour after eleven.");
        Host.view(editor.getWindow().getDecorView(), "tv_forum_publish").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("threads", "title", "Night bus 301 is back") != null, 5000));
        JSONObject t = backend.store.find("threads", "title", "Night bus 301 is back");
        assertEquals(3, t.getIntValue("fid"));
        assertTrue(t.getString("content"), t.getString("content").contains("It runs every half hour after eleven."));
        Host.pass(1000);
        while (Host.nextStarted(editor) != null) { }
        UrlRouter.openUrl(editor, "forum://forumpublish?tid=" + t.getIntValue("id"), false);
        Activity edit = next(editor);
        View root = edit.getWindow().getDecorView();
        com.brivatix.forum.newforum.widget.RichEditor web = (com.brivatix.forum.newforum.widget.RichEditor) find(root, com.brivatix.forum.newforum.widget.RichEditor.class);
        assertTrue(Host.waitFor(() -> lastLoaded(root) != null, 3000));
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, lastLoaded(root));
        Host.idle();
        assertEquals("Night bus 301 is back", ((TextView) Host.view(root, "et_title")).getText().toString());
        assertTrue(web.getHtml(), web.getHtml().contains("It runs every half hour after eleven."));
        assertTrue(shown(edit), shown(edit).contains("出行"));
        int threads = backend.store.list("threads").size();
        ((android.widget.EditText) Host.view(root, "et_title")).setText("Night bus 301 runs again");
        Host.view(root, "tv_forum_publish").performClick();
        assertTrue(Host.waitFor(() -> "Night bus 301 runs again".equals(t.getString("title")), 5000));
        assertEquals(threads, backend.store.list("threads").size());
    }

    /** The article editor, opened on a section as its navToActivityWithFid opens it, shows that section. */
    @Test
    public void articleEditorOpensOnTheSection() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        com.brivatix.forum.newforum.activity.NewForumPublishActivity.navToActivityWithFid(main, 3);
        Activity editor = next(main);
        assertTrue(shown(editor), Host.waitFor(() -> shown(editor).contains("出行"), 3000));
    }

    /**
     * A song chosen for one article stays with it: the next article's music chooser shows no music, and confirming it
     * there leaves that article without music.
     */
    @Test
    public void theNextArticleKeepsNoMusic() throws Exception {
        java.io.File mp3 = new java.io.File(Host.app().getCacheDir(), "rain.mp3");
        java.nio.file.Files.write(mp3.toPath(), new byte[]{1, 2, 3, 4});
        db.DaoManager.getDaoSession().getSongEntityDao().insert(
                new com.wangjing.dbhelper.model.SongEntity(null, "Rain", "Lin", "180000", "rain.mp3", mp3.getPath(), null));
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        com.brivatix.forum.newforum.activity.NewForumPublishActivity.navToActivityWithFid(main, 3);
        Activity first = next(main);
        assertTrue(shown(first), Host.waitFor(() -> shown(first).contains("出行"), 3000));
        Host.view(first.getWindow().getDecorView(), "iv_yingyue").performClick();
        Host.idle();
        Activity chooser = next(first);
        assertTrue(shown(chooser), Host.waitFor(() -> shown(chooser).contains("Rain"), 3000));
        row(chooser.getWindow().getDecorView(), "Rain").performClick();
        assertTrue(Host.waitFor(chooser::isFinishing, 5000));
        Host.pass(1100);
        Host.view(first.getWindow().getDecorView(), "iv_yingyue").performClick();
        Host.idle();
        Activity again = next(first);
        assertTrue(shown(again), !shown(again).contains("无音乐"));

        com.brivatix.forum.newforum.activity.NewForumPublishActivity.navToActivityWithFid(main, 3);
        Activity second = next(main);
        assertTrue(shown(second), Host.waitFor(() -> shown(second).contains("出行"), 3000));
        Host.view(second.getWindow().getDecorView(), "iv_yingyue").performClick();
        Host.idle();
        Activity none = next(second);
        assertTrue(shown(none), shown(none).contains("无音乐"));
        tap(none.getWindow().getDecorView(), "确认");
        Host.pass(1100);
        Host.view(second.getWindow().getDecorView(), "iv_yingyue").performClick();
        Host.idle();
        Activity still = next(second);
        assertTrue(shown(still), shown(still).contains("无音乐"));
    }

    /** What is written in the new editor is kept as a draft; the drafts box lists it and reopens it in the editor. */
    @Test
    public void reopenADraftFromTheDraftsBox() throws Exception {
        Activity editor = newEditor("Lost umbrella on bus 12", "A blue one, left on Tuesday.");
        Host.pass(1500);
        Host.view(editor.getWindow().getDecorView(), "tv_draft").performClick();
        Activity drafts = next(editor);
        assertTrue(shown(drafts), Host.waitFor(() -> shown(drafts).contains("Lost umbrella on bus 12"), 3000));
        row(drafts.getWindow().getDecorView(), "Lost umbrella on bus 12").performClick();
        Activity again = next(drafts);
        View root = again.getWindow().getDecorView();
        android.webkit.WebView web = (android.webkit.WebView) find(root, com.brivatix.forum.newforum.widget.RichEditor.class);
        assertTrue(Host.waitFor(() -> lastLoaded(root) != null, 3000));
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, lastLoaded(root));
        Host.idle();
        assertEquals("Lost umbrella on bus 12", ((TextView) Host.view(root, "et_title")).getText().toString());
    }

    /**
     * Signed in as alice with the site's publish mode 1, opens the new editor on section 3 by its route, plays the web
     * view's part (the editor page loads, then reports the text the user typed through its bridge) and types the title.
     */
    static Activity newEditor(String title, String text) throws Exception {
        backend.store.obj("base_setting").put("publish_mode", 1);
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        UrlRouter.openUrl(main, "forum://forumpublish?fid=3", false);
        Activity editor = next(main);
        assertTrue(editor instanceof com.brivatix.forum.newforum.activity.NewForumPublish2Activity);
        View root = editor.getWindow().getDecorView();
        android.webkit.WebView web = (android.webkit.WebView) find(root, com.brivatix.forum.newforum.widget.RichEditor.class);
        assertTrue(Host.waitFor(() -> lastLoaded(root) != null, 3000));
        assertEquals("http://127.0.0.1:18080/web/editor", lastLoaded(root));
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, lastLoaded(root));
        assertTrue(shown(editor), Host.waitFor(() -> shown(editor).contains("出行"), 3000));
        ((android.widget.EditText) Host.view(root, "et_title")).setText(title);
        Object page = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("QFRichEditor");
        java.lang.reflect.Method typed = page.getClass().getMethod("onTextChange", String.class, String.class, int.class);
        typed.setAccessible(true);
        typed.invoke(page, "<p>" + text + "</p>", text, text.length());
        Host.idle();
        return editor;
    }

    /** The forum search page's share to a chat lists the recent conversations; the chosen one receives the page as a message. */
    @Test
    public void shareASearchPageIntoARecentChat() {
        backend.store.list("kefu_greeted").remove((Object) 1);
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        // the site's service account greets a new user on the messages tab: the first recent conversation
        main.tabViews.get(main.indexOfType(MainTabActivity.TYPE_MESSAGE)).performClick();
        assertTrue(Host.waitFor(() -> !com.quadalio.qfim.core.ConversationManager.conversationList.isEmpty(), 4000));
        UrlRouter.openUrl(main, "forum://powerfulsearch", false);
        Activity search = next(main);
        View root = search.getWindow().getDecorView();
        com.brivatix.forum.wedgit.SearchForumBar bar = Host.view(root, "search_forum_Bar");
        bar.getSearchEditText().setText("bus");
        find(bar, "搜索").performClick();
        android.webkit.WebView web = (android.webkit.WebView) find(root, android.webkit.WebView.class);
        assertTrue(Host.waitFor(() -> lastLoaded(root) != null, 4000));
        // the result page's share button, through its bridge: platform 6, a chat of the app
        ((com.brivatix.forum.js.WebAppInterface) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("QFNew")).openShare(6);
        Host.idle();
        Activity recent = next(search);
        assertTrue(shown(recent), Host.waitFor(() -> shown(recent).contains("carol"), 3000));
        row(recent.getWindow().getDecorView(), "carol").performClick();
        Host.idle();
        android.app.Dialog confirm = Host.latestDialog();
        assertTrue(shown(confirm.getWindow().getDecorView()).contains("发送给：carol"));
        tap(confirm.getWindow().getDecorView(), "发送");
        assertTrue(Host.waitFor(() -> backend.store.list("messages").stream().anyMatch(m -> ((JSONObject) m).getIntValue("to") == 3
                && ((JSONObject) m).toJSONString().contains("keyword=bus")), 4000));
    }

    /** A route with login asks a signed-out user to sign in; a host this version does not know says so; a tel: link dials. */
    @Test
    public void routeDispatchRules() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://forumpublish?fid=3", false);
        assertEquals(com.brivatix.forum.activity.LoginActivity.class.getName(), Host.nextStarted(main).getComponent().getClassName());
        UrlRouter.openUrl(main, "forum://nosuchplace?id=1", false);
        Host.idle();
        assertEquals("您当前的版本过低，请下载最新版", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        UrlRouter.openUrl(main, "tel:10086", false);
        Intent dial = Host.nextStarted(main);
        assertEquals("tel:10086", String.valueOf(dial.getData()));
    }

    /** Where the site does not require a title, a post with text only is published. */
    @Test
    public void classicEditorPostsWithoutATitleWhereNoneIsRequired() {
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        UrlRouter.openUrl(main, "forum://forumpublish?fid=3", false);
        Activity editor = next(main);
        View root = editor.getWindow().getDecorView();
        assertTrue(shown(editor), Host.waitFor(() -> Host.view(root, "tv_forum_publish").isEnabled(), 3000));
        ((android.widget.EditText) Host.view(root, "et_content")).setText("Road works on Elm Street until Friday.");
        Host.view(root, "tv_forum_publish").performClick();
        assertTrue(Host.waitFor(() -> backend.store.list("threads").stream()
                .anyMatch(t -> ((JSONObject) t).getString("content").contains("Road works on Elm Street until Friday.")), 5000));
    }

    /** A post the server refuses is kept in the drafts box's failed tab; reopened and mended, it is sent. */
    @Test
    public void aRefusedPostIsKeptAndResent() {
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        // the site starts to require titles after the app has read its settings
        backend.store.obj("base_setting").put("forum_title_required", 1);
        UrlRouter.openUrl(main, "forum://forumpublish?fid=3", false);
        Activity editor = next(main);
        View root = editor.getWindow().getDecorView();
        assertTrue(shown(editor), Host.waitFor(() -> Host.view(root, "tv_forum_publish").isEnabled(), 3000));
        ((android.widget.EditText) Host.view(root, "et_content")).setText("The library opens late on Thursdays.");
        Host.view(root, "tv_forum_publish").performClick();
        assertTrue(Host.waitFor(() -> Host.latestDialog() != null && Host.latestDialog().isShowing()
                && shown(Host.latestDialog().getWindow().getDecorView()).contains("请输入标题"), 5000));
        tap(Host.latestDialog().getWindow().getDecorView(), "去草稿箱");
        Intent i;
        while ((i = Host.nextStarted(editor)) != null && !i.getComponent().getClassName().endsWith("MyDraftActivity")) { }
        assertNotNull(i);
        Activity drafts = Host.start(i);
        tap(drafts.getWindow().getDecorView(), "发送失败");
        assertTrue(shown(drafts), Host.waitFor(() -> find(drafts.getWindow().getDecorView(), "帖子") != null, 3000));
        row(drafts.getWindow().getDecorView(), "帖子").performClick();
        Activity again = next(drafts);
        View root2 = again.getWindow().getDecorView();
        assertTrue(shown(again), Host.waitFor(() -> Host.view(root2, "tv_forum_publish").isEnabled()
                && shown(again).contains("The library opens late on Thursdays."), 3000));
        ((android.widget.EditText) Host.view(root2, "forum_publish_et_title")).setText("Library hours");
        Host.pass(1100);
        Host.view(root2, "tv_forum_publish").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("threads", "title", "Library hours") != null, 5000));
        assertTrue(backend.store.find("threads", "title", "Library hours").getString("content").contains("The library opens late on Thursdays."));
    }

    /** A member's tribe tab shows the posts of the tribe's members, and no one else's. */
    @Test
    public void tribeTabShowsTheMembersPosts() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        main.tabViews.get(main.indexOfType("tribe")).performClick();
        assertTrue(shown(main), Host.waitFor(() -> shown(main).contains("New chain on the old bike, rides like new. #bikes#")
                && shown(main).contains("First snow this year. #snow#"), 4000));
        assertTrue(shown(main), !shown(main).contains("Tea and a book this afternoon."));
    }

    /** The guest's tribe list searches the tribes by name; a search with no match empties the list. */
    @Test
    public void tribeSearchWithoutAMatchEmptiesTheList() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        main.tabViews.get(main.indexOfType("tribe")).performClick();
        View page = main.findViewById(R.id.main_tab_content);
        assertTrue(shown(page), Host.waitFor(() -> shown(page).contains("西湖骑行部落"), 3000));
        Host.view(page, "rl_search_bar").performClick();
        android.widget.EditText search = Host.view(page, "edit_contacts_name");
        com.cyrofen.qfui.recycleview.PullRefreshRecycleView list = (com.cyrofen.qfui.recycleview.PullRefreshRecycleView) find(page, com.cyrofen.qfui.recycleview.PullRefreshRecycleView.class);
        search.setText("骑行");
        assertTrue(Host.waitFor(() -> list.getmPage() == 2, 3000)); // its answer is shown
        assertTrue(shown(page), shown(page).contains("西湖骑行部落"));
        search.setText("茶馆");
        assertTrue(shown(page), Host.waitFor(() -> !shown(page).contains("西湖骑行部落"), 3000));
    }

    /** A party's members (the screen the router maps) lists the users who joined it. */
    @Test
    public void partyMembersAreListed() {
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        Activity members = Host.start(new Intent(main, router.Router.getTargetClass(com.cyrofen.base.router.QfRouterClass.CircleMemberActivity))
                .putExtra("activityId", 1));
        assertTrue(shown(members), Host.waitFor(() -> shown(members).contains("alice") && shown(members).contains("bob"), 4000));
        assertTrue(shown(members), !shown(members).contains("carol"));
    }

    /** The new editor's link tool takes only a web or app link; picked from the user's own threads, it goes into the text. */
    @Test
    public void addALinkToOwnThreadInTheNewEditor() throws Exception {
        Activity editor = newEditor("Where to eat", "Try this one:");
        tap(editor.getWindow().getDecorView(), "链接");
        Activity link = next(editor);
        View root = link.getWindow().getDecorView();
        ((android.widget.EditText) Host.view(root, "et_my_address")).setText("ftp://example.org");
        Host.view(root, "tv_complete").performClick();
        assertEquals("请填写正确的链接地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Host.pass(1100);
        Host.view(root, "tv_to_my_article").performClick();
        Activity mine = next(link);
        JSONObject own = backend.store.list("threads").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("user_id") == 1 && !o.getString("title").isEmpty()).reduce((a, b) -> b).get(); // alice's newest titled one
        assertTrue(shown(mine), Host.waitFor(() -> shown(mine).contains(own.getString("title")), 4000));
        assertTrue(shown(mine), !shown(mine).contains("Bus 12 changes its route"));
        row(mine.getWindow().getDecorView(), own.getString("title")).performClick();
        Host.pass(1100);
        Host.view(root, "tv_complete").performClick();
        android.webkit.WebView web = (android.webkit.WebView) find(editor.getWindow().getDecorView(), android.webkit.WebView.class);
        assertTrue(Host.waitFor(() -> String.valueOf(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript())
                .contains("RE.insertLink('forum://thread?tid=" + own.getIntValue("id") + "', '" + own.getString("title") + "')"), 3000));
    }

    /** The group owner's edit of the group's info is sent by the upload service (type 16) and stored. */
    @Test
    public void groupInfoIsSentByTheUploadService() {
        Activity main = Launch.signIn(Launch.boot(), "bob", "bob12345");
        // as the group chat's header opens it
        Activity detail = Host.start(new Intent(main, com.brivatix.forum.activity.Chat.GroupDetailActivity.class)
                .putExtra("eid", "1").putExtra("nickname", "Weekend riders"));
        assertTrue(shown(detail), Host.waitFor(() -> shown(detail).contains("Rides on Saturday mornings."), 4000));
        Host.view(detail.getWindow().getDecorView(), "btn_edit").performClick();
        Activity edit = next(detail);
        View root = edit.getWindow().getDecorView();
        ((android.widget.EditText) Host.view(root, "et_group_name")).setText("Sunday riders");
        Host.pass(1100);
        Host.view(root, "btn_commit").performClick();
        Intent upload = org.robolectric.Shadows.shadowOf(Host.app()).getNextStartedService();
        assertEquals(16, upload.getIntExtra("type", 0));
        org.robolectric.Robolectric.buildIntentService(com.brivatix.forum.service.UpLoadService.class, upload).create().get().onHandleIntent(upload);
        assertTrue(Host.waitFor(() -> "Sunday riders".equals(backend.store.find("groups", "id", 1).getString("name")), 5000));
        assertEquals("Rides on Saturday mornings.", backend.store.find("groups", "id", 1).getString("desc"));
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
