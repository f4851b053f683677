/*
 * Robolectric tests that run the app's web flows end to end against one Backend server, started
 * before the first test and stopped after the last. Because that server is shared, its store keeps
 * what earlier tests put in it, so upload tests count files before they act. Each test boots the
 * app through Launch and routes a link or intent into a screen. It then plays the web engine's or
 * the system's part by calling the WebView shadow's client callbacks with hand-built requests,
 * file-chooser params or permission requests. The assertions read toasts, dialogs, started
 * intents, evaluated JavaScript or the backend store.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.activity.photo.CaptureActivity;
import com.brivatix.forum.util.PushInitCallback;
import com.cyrofen.base.business.photo.PictureSelector;
import com.quadalio.push.bean.QFPushMsg;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The in-app web view and its JS bridge, links into the app, push messages, share sheets and uploads. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * Shared by every test in the class, so files and list entries added by one test are still
     * there in the next.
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

    /** Each test is a new start of the app: its record of the last taps (double-tap guard) starts empty, as in a new process. */
    @org.junit.Before
    public void newProcess() throws Exception {
        MediaJobsTest.forgetTaps();
    }

    /** Opens url through the app's router from a screen and returns the screen it started. */
    static Activity open(Activity from, String url) {
        UrlRouter.openUrl(from, url, false);
        return start(Host.nextStarted(from));
    }

    /** Starts an intent as the system does: one without a class goes to the screen whose filter takes it. */
    static Activity start(Intent intent) {
        // An intent with no component is matched against the manifest's filters, as the system
        // would. If no filter takes it, resolveActivity gives null and the next line throws a
        // NullPointerException, which fails the test.
        if (intent.getComponent() == null) {
            ResolveInfo to = Host.app().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(to.activityInfo.packageName, to.activityInfo.name);
        }
        return Host.start(intent);
    }

    static WebView webView(Activity web) {
        // Throws ClassCastException if the screen is not a SystemWebviewActivity.
        return ((SystemWebviewActivity) web).getIWebview().getWebView();
    }

    /** The web engine's part: the page has loaded. */
    static void pageLoaded(WebView wv) {
        // Passes the last loaded URL to the app's own WebViewClient, just as the engine reports a
        // finished page. The share button depends on this: before it, a tap only gives the
        // not-loaded toast.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        Host.idle();
    }

    @Test
    public void webLinkOpensInAppPageWhoseScriptSetsTheTitle() {
        Activity web = open(Launch.boot(), "forum://webview?url=http://127.0.0.1:18080/files/event.html");
        WebView wv = webView(web);
        assertEquals("http://127.0.0.1:18080/files/event.html", shadowOf(wv).getLastLoadedUrl());
        ((WebAppInterface) shadowOf(wv).getJavascriptInterface("QFH5")).setTitle("夏日活动");
        Host.idle();
        String shown = Host.texts(web.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("夏日活动"));
    }

    @Test
    public void shareSheetOfAPageAnswersWeChatNotInstalled() {
        Activity web = open(Launch.boot(), "http://127.0.0.1:18080/files/event.html");
        View root = web.getWindow().getDecorView();
        // At this point the page has not finished, so the tap gives the not-loaded toast and opens
        // no sheet.
        Host.view(root, "icon_share").performClick();
        assertEquals("数据还没加载完成，请稍后重试~", ShadowToast.getTextOfLatestToast());
        pageLoaded(webView(web));
        Host.view(root, "icon_share").performClick();
        Host.idle();
        Dialog sheet = Host.latestDialog();
        Host.show("share", sheet.getWindow().getDecorView());
        assertTrue(sheet.isShowing());
        // Inside the sheet, the view found under the name icon_share is the messaging-app entry.
        // With that app absent, the tap must give the not-installed toast and close the sheet.
        View wechat = Host.view(sheet.getWindow().getDecorView(), "icon_share");
        wechat.performClick();
        Host.idle();
        assertEquals("您还没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(!sheet.isShowing());
    }

    /** The web engine's part: a request of the page for a resource (GET). */
    static WebResourceResponse pageRequests(WebView wv, String url) {
        // This is a bare subresource GET: not the main frame, no redirect, no gesture and no
        // headers. Only the URL changes between calls.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // Null means the app leaves the request to the network; a response means the app serves it
        // itself.
        return shadowOf(wv).getWebViewClient().shouldInterceptRequest(wv, request);
    }

    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static WebAppInterface bridge(Activity web) {
        // Gives null when the page was opened without the bridge, as for a foreign site. Calling a
        // method on that result throws.
        return (WebAppInterface) shadowOf(webView(web)).getJavascriptInterface("QFH5");
    }

    @Test
    public void offlinePackOfTheSiteIsDownloadedAndServesThePagesResources() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("act/app.js"));
            out.write("console.log('offline')".getBytes("UTF-8"));
            out.closeEntry();
        }
        // The zip goes into the backend's files under the name that the record's url points to.
        backend.store.files.put("act_2.zip", zip.toByteArray());
        // This is the offline-pack record with name act, version 2, the zip's url and the domain
        // it serves. The app must find it, download the zip and answer matching requests from it.
        backend.store.list("offline_h5").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"name\":\"act\",\"ver\":\"2\",\"url\":\"http://127.0.0.1:18080/files/act_2.zip\",\"domain\":\"http://127.0.0.1\"}"));
        Activity main = Launch.boot();
        Activity web = open(main, "http://127.0.0.1:18080/act/index.html");
        // The download runs in the background, so interception is polled for up to 8000 ms until
        // it stops giving null.
        assertTrue(Host.waitFor(() -> pageRequests(webView(web), "http://127.0.0.1:18080/act/app.js") != null, 8000));
        WebResourceResponse local = pageRequests(webView(web), "http://127.0.0.1:18080/act/app.js");
        // The body must equal the bytes written into the zip entry.
        assertEquals("console.log('offline')", new String(local.getData().readAllBytes(), "UTF-8"));
        // A path that has no entry in the pack gives null, so the engine fetches it normally.
        assertEquals(null, pageRequests(webView(web), "http://127.0.0.1:18080/act/other.js"));
    }

    @Test
    public void pageUploadsAPicturePickedThroughTheBridge() {
        MediaJobsTest.DeviceGallery.install();
        Uri picture = MediaJobsTest.DeviceGallery.addPicture("receipt.png", 50, 40);
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Activity web = open(main, "http://127.0.0.1:18080/files/form.html");
        // Counted first because the shared backend may already hold files from other tests.
        int files = backend.store.files.size();
        // The options ask for one picture, no camera, and name onUploaded as the page callback.
        // The app must evaluate JavaScript that calls onUploaded when it is done.
        bridge(web).uploadImageOrVideo(0, "{\"uploadNum\":\"1\",\"uploadType\":\"0\",\"showCamera\":false}", "onUploaded");
        Host.idle();
        // The bridge asked for the system picker; it is started here and answered with the gallery
        // picture.
        Activity picker = Host.start(Host.nextStarted(web));
        MediaJobsTest.systemPickerAnswers(picker, picture);
        // String.valueOf keeps the check from throwing while no JavaScript has been evaluated yet,
        // because the last evaluated script is null until then.
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(webView(web)).getLastEvaluatedJavascript()).contains("onUploaded"), 8000));
        String js = shadowOf(webView(web)).getLastEvaluatedJavascript();
        // Exactly one new file must be stored, and the callback script must carry a URL under the
        // backend's files path.
        assertEquals(js, files + 1, backend.store.files.size());
        assertTrue(js, js.contains("http://127.0.0.1:18080/files/"));
    }

    /** A page's picture field, tapped after its video field was left, offers to take a photo, not a video. */
    @Test
    public void pageFileFieldForPicturesAfterOneForVideosOffersAPhoto() {
        Activity web = open(Launch.boot(), "http://127.0.0.1:18080/files/form.html");
        WebView wv = webView(web);
        // The video field's dialog is opened and cancelled first, so a choice left over from it
        // would show in the picture field's dialog.
        choose(wv, "video/*");
        MediaJobsTest.tapText(Host.latestDialog().getWindow().getDecorView(), "取消");
        choose(wv, "image/*");
        String offered = Host.texts(Host.latestDialog().getWindow().getDecorView()).toString();
        // The dialog must offer the photo entry (拍照) and must not offer the video entry (拍摄).
        assertTrue(offered, offered.contains("拍照") && !offered.contains("拍摄"));
    }

    /** The web engine's part: the page's file field of that type is tapped. */
    static void choose(WebView wv, String accept) {
        // The callback drops whatever is chosen, since only the dialog is checked. The params
        // describe a single-file field with one accept type and capture off.
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, files -> { }, new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Host.idle();
    }

    @Test
    public void pageUploadFromAForeignSiteIsIgnored() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Activity web = open(main, "http://127.0.0.1:18080/files/form.html");
        // The shadow records this as the page's address without running anything. The bridge call
        // below then comes from what looks like a foreign page.
        webView(web).loadUrl("http://other.example/form.html"); // the page went on to another site
        bridge(web).uploadImageOrVideo(0, "{\"uploadNum\":\"1\"}", "onUploaded");
        Host.idle();
        // No screen was asked for, so the picker never opened and nothing could be uploaded.
        assertEquals(null, Host.nextStarted(web));
    }

    @Test
    public void rewardVideoForAWebTaskWithNoAdSaysSo() {
        Activity web = open(Launch.boot(), "http://127.0.0.1:18080/files/task.html");
        // The bridge starts a reward-video screen. With no ad to show, that screen must put up a
        // dialog saying no video was found.
        bridge(web).inspireVideo(1, "onVideo");
        Host.idle();
        Activity reward = Host.start(Host.nextStarted(web));
        // The dialog may appear only after a background answer, so it is polled for up to 5000 ms.
        assertTrue(Host.waitFor(() -> Host.latestDialog() != null && Host.latestDialog().isShowing()
                && Host.texts(Host.latestDialog().getWindow().getDecorView()).toString().contains("未找到合适视频资源"), 5000));
        String dialog = Host.texts(Host.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("暂无广告"));
        MediaJobsTest.tapText(Host.latestDialog().getWindow().getDecorView(), "知道了");
        // Tapping the dialog's button must close the reward screen.
        assertTrue(reward.isFinishing());
    }

    @Test
    public void linkToAnotherAppAsksBeforeLeavingAndSaysWhenItIsMissing() {
        Activity web = open(Launch.boot(), "http://127.0.0.1:18080/files/video.html");
        // With this set, Robolectric's startActivity throws ActivityNotFoundException for any
        // intent no activity resolves to, which is how the missing app is shown.
        shadowOf(Host.app()).checkActivities(true); // the other app is not installed
        bridge(web).openUrl("snssdk1128://aweme/detail/1");
        Host.pass(1200);
        Dialog leave = Host.latestDialog();
        String asked = Host.texts(leave.getWindow().getDecorView()).toString();
        // The app must first ask before leaving for the other app, and the prompt must name it.
        assertTrue(asked, asked.contains("前往\"抖音\""));
        MediaJobsTest.tapText(leave.getWindow().getDecorView(), "允许");
        // Only after the user allows does the launch run, fail, and give the not-installed toast.
        assertEquals("抖音app未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankPageLinkSwitchesTheMainTab() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        Activity web = open(main, "http://127.0.0.1:18080/files/bank.html");
        // The link switches a tab on the existing main screen instead of opening a new one. For
        // type=4 the test expects tab index 3.
        bridge(web).openUrl("forum://ccb_route?type=4");
        Host.idle();
        assertEquals(3, main.currentIndex);
    }

    @Test
    public void appLinkFromOutsideStartsTheAppThenOpensItsTarget() {
        // The link comes from outside the app, with NEW_TASK and the browsable category, as a
        // browser would send it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("forum://scan")).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo taker = Host.app().getPackageManager().resolveActivity(link, 0);
        assertEquals(com.brivatix.forum.activity.SchemeCenterActivity.class.getName(), taker.activityInfo.name);
        // From a cold start the route runs through the app's start screens, which Host.follow
        // walks with Launch::agree for up to 10000 ms, and it must end on the scan screen.
        Activity top = Host.follow(start(link), 10000, Launch::agree);
        assertTrue(top.getClass().getName(), top instanceof CaptureActivity);
    }

    @Test
    public void appLinkWhileTheAppRunsGoesStraightToItsTarget() {
        Launch.boot();
        Activity center = start(new Intent(Intent.ACTION_VIEW, Uri.parse("forum://scan")).addCategory(Intent.CATEGORY_BROWSABLE));
        // With the app already running, SchemeCenterActivity finishes itself at once and hands
        // straight on to the scan screen.
        assertTrue(center.isFinishing());
        assertEquals(CaptureActivity.class.getName(), Host.nextStarted(center).getComponent().getClassName());
    }

    @Test
    public void webLinkFromOutsideOpensTheInAppPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("forum://webview?url=http://127.0.0.1:18080/files/news.html"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Activity web = start(link);
        assertEquals("http://127.0.0.1:18080/files/news.html", shadowOf(webView(web)).getLastLoadedUrl());
        // A page on the backend's own host gets the QFH5 bridge; the next test checks that another
        // site does not.
        assertTrue(bridge(web) != null);
    }

    /** A web link from outside to another site opens its page, but without the app's JS bridges and file access. */
    @Test
    public void webLinkFromOutsideToAnotherSiteOpensWithoutTheBridges() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("forum://webview?url=http://other.example/news.html"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        WebView wv = webView(start(link));
        assertEquals("http://other.example/news.html", shadowOf(wv).getLastLoadedUrl());
        // Neither bridge name may be registered for a foreign site, and file access must be off.
        assertEquals(null, shadowOf(wv).getJavascriptInterface("QFH5"));
        assertEquals(null, shadowOf(wv).getJavascriptInterface("QFNew"));
        assertEquals(false, wv.getSettings().getAllowFileAccess());
    }

    @Test
    public void routeOfAHostThisVersionLacksAsksToUpdate() {
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://hologram?id=1", false);
        assertEquals("您当前的版本过低，请下载最新版", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStarted(main));
        UrlRouter.openUrl(main, "tel:10086", false);
        Intent dial = Host.nextStarted(main);
        // A non-forum scheme such as tel: is passed to the system as a plain ACTION_VIEW intent
        // with the same data.
        assertEquals(Intent.ACTION_VIEW, dial.getAction()); // the dialer takes it
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void pushMessageShowsANotificationThatOpensItsTarget() {
        Activity main = Launch.boot();
        QFPushMsg msg = new QFPushMsg();
        // The message id "77" must become notification id 77, which is the id the lookup below
        // uses.
        msg.setMessage_id("77");
        msg.setTitle("活动开始了");
        // The body carries the target page address that a tap must open.
        msg.setBody("http://127.0.0.1:18080/files/sale.html");
        // Called directly, in place of the push service's delivery.
        new PushInitCallback(Host.app(), false).onMessageReceive(msg); // the push service's part
        // The notification is read only after 3500 ms have been let pass.
        Host.pass(3500);
        android.app.NotificationManager nm = (android.app.NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(nm).getNotification(77);
        assertEquals("活动开始了", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        // The shadow gives back the intent inside the notification's PendingIntent, which is what
        // a tap would fire.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        Activity top = Host.follow(Host.start(tapped), 8000, null);
        Host.waitFor(() -> Host.nextStarted(top) != null || top instanceof SystemWebviewActivity, 3000);
        // The tap may land on the web screen itself, or on a screen that then asks for it; in the
        // second case that next intent is started.
        Activity web = top instanceof SystemWebviewActivity ? top : start(Host.nextStarted(top));
        assertEquals("http://127.0.0.1:18080/files/sale.html", shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void shareSheetCopiesThePagesLink() {
        Activity web = open(Launch.boot(), "http://127.0.0.1:18080/files/event.html");
        // Loaded first, since the share sheet opens only after the page has finished.
        pageLoaded(webView(web));
        Host.view(web.getWindow().getDecorView(), "icon_share").performClick();
        Host.idle();
        MediaJobsTest.tapText(Host.latestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clip = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18080/files/event.html", String.valueOf(clip.getPrimaryClip().getItemAt(0).getText()));
        // The clipboard must hold the page's address, and the copy-success toast must be the
        // latest one.
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());
    }

    /** Listens on the app's event bus for upload results. */
    public static class UploadResults {
        /**
         * A concurrent list, because results may be added on another thread while waitFor reads
         * isEmpty from the test thread.
         */
        final java.util.List<event.UploadResultEvent> got = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void onEvent(event.UploadResultEvent e) {
            got.add(e);
        }
    }

    @Test
    public void avatarIsUploadedInTheBackground() throws Exception {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        java.io.File avatar = new java.io.File(config.AppConfig.AVATAR_PATH);
        // Creates the avatar path's folders so the JPEG can be written.
        avatar.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(avatar)) {
            // A 64x48 bitmap saved as JPEG at the avatar path. The upload service, started with
            // type 4, sends that file.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        UploadResults results = new UploadResults();
        com.brivatix.forum.MyApplication.getBus().register(results);
        Intent upload = new Intent(main, com.brivatix.forum.service.UpLoadService.class).putExtra("type", 4);
        // Under Robolectric startService only records the intent. The service is therefore built
        // from the recorded intent below and its onHandleIntent is run here.
        main.startService(upload);
        // the system's part: the service handles the intent it was started with
        com.brivatix.forum.service.UpLoadService service = org.robolectric.Robolectric.buildIntentService(
                com.brivatix.forum.service.UpLoadService.class, shadowOf(Host.app()).getNextStartedService()).create().get();
        service.onHandleIntent(upload);
        // Waits up to 8000 ms for the bus to deliver a result.
        assertTrue(Host.waitFor(() -> !results.got.isEmpty(), 8000));
        event.UploadResultEvent done = results.got.get(0);
        // Unregistered before the assertions, so a failing one does not leave the listener on the
        // bus.
        com.brivatix.forum.MyApplication.getBus().unregister(results);
        assertTrue(done.success);
        // The width must match the 64 pixels written above.
        assertEquals(64, done.width);
        // The returned url must be the very key the backend stored the file under.
        assertTrue(done.url, backend.store.files.containsKey(done.url));
    }

    @Test
    public void chatLinkOpensTheChatWithThatUser() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        // The uid and name parameters choose the chat partner, and the chat screen must then show
        // bob.
        UrlRouter.openUrl(main, "forum://chat?uid=2&name=bob", false);
        Activity chat = start(Host.nextStarted(main));
        assertTrue(chat.getClass().getName(), chat instanceof com.brivatix.forum.activity.Chat.ChatActivity);
        assertTrue(shown(chat), Host.waitFor(() -> shown(chat).contains("bob"), 5000));
    }

    @Test
    public void webColumnOfAChannelLoadsItsPage() {
        MainTabActivity main = (MainTabActivity) Launch.boot();
        View tabs = main.findViewById(com.brivatix.forum.R.id.tabLayout);
        // The channel tabs load asynchronously, so the test waits up to 3000 ms for the 活动 tab to
        // appear.
        assertTrue(Host.texts(tabs).toString(), Host.waitFor(() -> Host.texts(tabs).contains("活动"), 3000));
        ForumJobsTest.tap(tabs, "活动");
        View pager = main.findViewById(com.brivatix.forum.R.id.vp_channel);
        assertTrue(Host.waitFor(() -> pages(pager).size() > 0, 3000));
        // The pager's pages appear later, so the test first waits for any web view and then for
        // the event page itself.
        assertTrue(String.valueOf(pages(pager)), Host.waitFor(() -> pages(pager).contains("http://127.0.0.1:18080/files/event.html"), 5000));
    }

    /** The pages the web views under root loaded. */
    static java.util.List<String> pages(View root) {
        // Depth-first walk of the view tree. A web view that has loaded nothing adds null, which
        // still counts toward size.
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof WebView) out.add(shadowOf((WebView) root).getLastLoadedUrl());
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) out.addAll(pages(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** A page's upload of three pictures, whose first two (GIFs saved empty) the upload host refuses, still uploads the third. */
    @Test
    public void pageUploadGoesOnPastPicturesTheUploadHostRefuses() throws Exception {
        MediaJobsTest.DeviceGallery.install();
        Uri[] picked = {MediaJobsTest.DeviceGallery.addPicture("cut1.gif", 50, 40), MediaJobsTest.DeviceGallery.addPicture("cut2.gif", 50, 40),
                MediaJobsTest.DeviceGallery.addPicture("receipt.png", 50, 40)};
        // Opening and closing a FileOutputStream on each GIF's file cuts it to zero bytes, and
        // those empty files are what the upload host refuses.
        for (int i = 0; i < 2; i++) new java.io.FileOutputStream(MediaJobsTest.DeviceGallery.item(picked[i])[2]).close();
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Activity web = open(main, "http://127.0.0.1:18080/files/form.html");
        int files = backend.store.files.size();
        // Three pictures are requested and all three are handed to the picker below.
        bridge(web).uploadImageOrVideo(0, "{\"uploadNum\":\"3\",\"uploadType\":\"0\",\"picFormat\":1,\"showCamera\":false}", "onUploaded");
        Host.idle();
        MediaJobsTest.systemPickerAnswers(Host.start(Host.nextStarted(web)), picked);
        // Only the third picture may add a file, so exactly one new file is expected.
        assertTrue(Host.waitFor(() -> backend.store.files.size() == files + 1, 8000));
    }

    /** A page asking for the microphone and the camera, where only recording is allowed, is asked about the camera first; declined, it is denied once. */
    @Test
    public void pageAskingForMicAndCameraWithOnlyTheMicAllowedAsksForTheCamera() {
        // Only recording is granted here; the camera permission is left out.
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        WebView wv = webView(open(Launch.boot(), "http://127.0.0.1:18080/files/event.html"));
        java.util.List<String> answers = new java.util.ArrayList<>();
        // Records each grant and deny call, so the exact answers sent back to the page can be
        // checked.
        shadowOf(wv).getWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("http://127.0.0.1:18080/"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE, RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add("grant " + java.util.Arrays.toString(resources)); }
            @Override public void deny() { answers.add("deny"); }
        });
        Host.idle();
        View asked = Host.latestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(asked).toString(), Host.texts(asked).toString().contains("申请相机权限"));
        MediaJobsTest.tapText(asked, "取消");
        // Declining the camera must end in a single deny, with no partial grant of the microphone.
        assertEquals("[deny]", answers.toString());
    }
}
