package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.SettingActivity;
import com.brivatix.forum.activity.Setting.young.GuardianInfoActivity;
import com.brivatix.forum.activity.Setting.young.VerifyGuardianInfoActivity;
import com.brivatix.forum.activity.StartActivity;
import com.brivatix.forum.activity.basefunction.BaseFunctionActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.forum.support.ErrorRecorder;
import backend.Backend;
import preference.PreferenceHelper;

/** Settings (ST), young mode (Y): each job from the settings screen the "my" tab opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Started once for the class and shared by all tests and static helpers.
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
     * Snapshots taken by keep before each test and used by putBack after it.
     */
    private com.alibaba.fastjson.JSONArray users;
    private com.alibaba.fastjson.JSONObject version;

    /** The users and the offered version as each test found them, put back after it (reward text, reminders, privacy, update). */
    @org.junit.Before
    public void keep() {
        // Copied by writing the list to JSON text and parsing it back, so later edits to the live
        // user objects do not reach the copy.
        users = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSON.parse(backend.store.list("users").toJSONString());
        // Copied with clone; the tests change only its top-level values.
        version = backend.store.obj("app_version").clone();
    }

    @org.junit.After
    public void putBack() {
        // Cleared and refilled in place, so the store keeps the same list and object it already
        // holds.
        backend.store.list("users").clear();
        backend.store.list("users").addAll(users);
        backend.store.obj("app_version").clear();
        backend.store.obj("app_version").putAll(version);
    }

    /** The settings screen as its row on the "my" page opens it (forum://setting). */
    static Activity settings(Activity top) {
        UrlRouter.openUrl(top, "forum://setting", false);
        Intent next = Host.nextStarted(top);
        // The router must have asked for SettingActivity; that intent is then started by Host.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = Host.start(next);
        // the rows are wired once the site's settings are in
        assertTrue(Host.waitFor(() -> Host.view(settings.getWindow().getDecorView(), "setting_notification").hasOnClickListeners(), 5000));
        return settings;
    }

    /** Taps a view of the screen and starts the screen it opens. */
    static Activity open(Activity from, String id) {
        tap(from, id);
        Intent next = Host.nextStarted(from);
        // Fails with the id in the message when the tap started nothing.
        assertNotNull("nothing opened by " + id, next);
        return Host.start(next);
    }

    static void tap(Activity a, String id) {
        // performClick runs the listener directly, with no touch, so neither position nor
        // reachability is tested here.
        Host.view(a.getWindow().getDecorView(), id).performClick();
        Host.idle();
    }

    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    /** The 4-digit boxes of a young-mode password screen, typed one digit a box. */
    static void typePin(Activity a, String pin) {
        ViewGroup boxes = Host.view(a.getWindow().getDecorView(), "password_view");
        // One EditText per digit in child order. A pin longer than the number of boxes throws on
        // the missing child.
        for (int i = 0; i < pin.length(); i++) ((EditText) boxes.getChildAt(i)).setText(pin.substring(i, i + 1));
        Host.idle();
    }

    static Custom2btnDialog confirmDialog() {
        Dialog d = Host.latestDialog();
        // Fails, showing the dialog's string form (null if none), unless the latest dialog is a
        // Custom2btnDialog that is showing.
        assertTrue(String.valueOf(d), d instanceof Custom2btnDialog && d.isShowing());
        return (Custom2btnDialog) d;
    }

    @Test
    public void settingsOpenFromTheMyPageAndAskSignedOutUsersToLogIn() {
        Activity main = Launch.boot();
        View root = main.getWindow().getDecorView();
        // The "my" tab is tapped by its label. The settings row appears only after that page has
        // loaded, so it is polled for.
        clickText(root, "我的");
        assertTrue(Host.waitFor(() -> find(root, "设置") != null, 5000));
        clickText(root, "设置");
        Activity settings = Host.start(Host.nextStarted(main));
        assertTrue(settings instanceof SettingActivity);
        assertTrue(shown(settings), shown(settings).contains("登录"));
        // Signed out, each of these rows must start LoginActivity instead of its own screen; the
        // id is the failure message.
        for (String gated : new String[]{"rl_setting_login_or_logout", "setting_feed_back", "setting_message", "rl_setting_private", "rl_setting_account"}) {
            tap(settings, gated);
            Intent next = Host.nextStarted(settings);
            assertEquals(gated, LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void checkForUpdateOffersTheNewerVersion() {
        Activity settings = settings(Launch.boot());
        tap(settings, "setting_update");
        // Waits until the version call shows in the backend log and then 500 more ms, so the reply
        // is handled before asserting that no offer appeared.
        assertTrue(Host.waitFor(() -> called("other/getVersionInfo"), 5000));
        Host.pass(500);
        assertNull("same version: nothing to offer", dialogShowing("发现新版本"));

        // A higher version_name in the stored app_version makes the next check offer an update;
        // putBack restores the stored version after the test.
        backend.store.obj("app_version").fluentPut("version_name", "1.2.0").fluentPut("content", "修复了若干问题")
                .fluentPut("url", "http://127.0.0.1:18080/files/forum-1.2.0.apk");
        tap(settings, "setting_update");
        assertTrue(Host.waitFor(() -> dialogShowing("发现新版本") != null, 5000));
        String offer = Host.texts(dialogShowing("发现新版本").getWindow().getDecorView()).toString();
        assertTrue(offer, offer.contains("修复了若干问题") && offer.contains("去下载"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAfterConfirming() throws Exception {
        Activity settings = settings(Launch.boot());
        File cached = new File(settings.getCacheDir(), "page.tmp");
        // A file placed in the cache directory must be gone after confirming, and its absence is
        // polled for up to 5 s.
        assertTrue(cached.createNewFile());
        tap(settings, "setting_clear_cache");
        Custom2btnDialog ask = confirmDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("确定要清除缓存？"));
        ask.confirmButton.performClick();
        assertTrue(Host.waitFor(() -> !cached.exists(), 5000));
    }

    @Test
    public void notificationSwitchesAreKept() {
        Activity notify = open(settings(Launch.boot()), "setting_notification");
        tap(notify, "setting_umeng_push");
        tap(notify, "setting_nodisturb");
        // open_umeng_push is treated as true when unset, so one tap must have stored false;
        // no-disturb must now be on.
        assertFalse(PreferenceHelper.getInstance().getBoolean("open_umeng_push", true));
        assertTrue(com.brivatix.forum.util.NoDisturbUtil.isNoDisturb());
    }

    @Test
    public void videoAutoplaySwitchIsKept() {
        Activity video = open(settings(Launch.boot()), "rl_setting_video");
        tap(video, "setting_video_togglebutton");
        assertTrue(PreferenceHelper.getInstance().getBoolean("wifi_video", false));
    }

    @Test
    public void fontSizeStepIsAppliedOnLeavingAndRestartsTheMainScreen() {
        Activity font = open(settings(Launch.boot()), "setting_font");
        SeekBar bar = Host.view(font.getWindow().getDecorView(), "seekBar");
        // Progress 38 must be stored as font 1.24 only when leaving the screen. Leaving also
        // starts MainTabActivity with restart set.
        bar.setProgress(38);
        font.onBackPressed();
        assertEquals(1.24f, PreferenceHelper.getInstance().getFloat("font", 0f), 0.001f);
        Intent main = Host.nextStarted(font);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("restart", false));
    }

    @Test
    public void elderModeIsAppliedOnlyWhenChanged() {
        Activity settings = settings(Launch.boot());
        Activity elder = open(settings, "setting_older_mode");
        // Choosing elder and then standard ends where it started, so leaving must start nothing.
        tap(elder, "rl_older");
        tap(elder, "rl_standard");
        elder.onBackPressed();
        assertNull("no change, no restart", Host.nextStarted(elder));

        // A new elder screen from the same settings activity. Choosing elder alone stores
        // is_old_mode and font 1.48, and restarts the main screen.
        elder = open(settings, "setting_older_mode");
        tap(elder, "rl_older");
        elder.onBackPressed();
        assertTrue(PreferenceHelper.getInstance().getBoolean("is_old_mode", false));
        assertEquals(1.48f, PreferenceHelper.getInstance().getFloat("font", 0f), 0.001f);
        assertTrue(Host.nextStarted(elder).getBooleanExtra("restart", false));
    }

    @Test
    public void darkThemeChoiceRestartsTheAppAfterConfirming() {
        Activity dark = open(settings(Launch.boot()), "setting_dark_mode");
        // The choice list ll_choose shows only once follow-system is off. The toggle is tapped
        // only when the list is hidden, so the test works whatever follow-system's stored state
        // is.
        if (Host.view(dark.getWindow().getDecorView(), "ll_choose").getVisibility() != View.VISIBLE) tap(dark, "tlb_follow_system");
        tap(dark, "tv_night");
        tap(dark, "btn_sure");
        Custom2btnDialog ask = confirmDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("新的设置需要重启app才能生效"));
        ask.confirmButton.performClick();
        Intent main = Host.nextStarted(dark);
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
        // The restart carries the chosen night mode as new_mode, and the dark screen itself
        // finishes.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, main.getIntExtra("new_mode", -1));
        assertTrue(dark.isFinishing());
    }

    @Test
    public void privacyProtectionRevokesTheConsentAndLeavesTheApp() {
        Activity protect = open(settings(Launch.boot()), "rl_setting_private_protect");
        Activity guide = open(protect, "person_info_guide");
        // The guide is opened from the protect screen, whose activity object is still used for the
        // revoke tap below.
        assertTrue(shown(guide), shown(guide).contains("个人信息收集清单"));
        tap(protect, "revoke_agreement");
        confirmDialog().confirmButton.performClick();
        Host.idle();
        // checkIsAgreePrivacyPolicy is treated as true when unset, so false shows the revoked
        // consent was stored.
        assertFalse(PreferenceHelper.getInstance().getBoolean("checkIsAgreePrivacyPolicy", true));
        assertTrue(protect.isFinishing());
    }

    @Test
    public void legalPagesOpenFromExplainAndAbout() throws Exception {
        Activity settings = signedInSettings();
        Activity explain = open(settings, "setting_app_explain");
        Intent privacy = openIntent(explain, "explain_yinsi");
        // The privacy link's intent is only inspected, not started; it must target a class named
        // SystemWebviewActivity.
        assertTrue(String.valueOf(privacy), privacy.getComponent().getClassName().endsWith("SystemWebviewActivity"));
        Activity about = open(settings, "setting_app_info");
        assertTrue(shown(about), shown(about).contains("版本 1.0.0"));
        // the permission and personal-information pages are the app's own asset pages
        assertTrue(assetPage(openIntent(settings, "setting_permission_des"), settings).contains("<h1>应用权限说明</h1>"));
        assertTrue(assetPage(openIntent(settings, "setting_app_collect_info"), settings).contains("<h1>个人信息收集清单</h1>"));
    }

    static String assetPage(Intent page, Activity a) throws Exception {
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (java.io.InputStream in = a.getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void credentialsOfTheSiteAreShownWhenItHasSome() {
        Activity explain = open(settings(Launch.boot()), "setting_app_explain");
        // Without credentials_images in base_setting, the credentials row is hidden.
        assertEquals(View.GONE, Host.view(explain.getWindow().getDecorView(), "explain_credentials").getVisibility());
        // Two image urls are added, and a new boot and settings screen are opened after the
        // change. finally removes the urls even when an assertion fails, so later tests see
        // base_setting as before.
        backend.store.obj("base_setting").put("credentials_images", new com.alibaba.fastjson.JSONArray(java.util.List.of(
                "http://127.0.0.1:18080/files/licence_1.png", "http://127.0.0.1:18080/files/licence_2.png")));
        try {
            explain = open(settings(Launch.boot()), "setting_app_explain");
            Activity credentials = open(explain, "explain_credentials");
            assertEquals("CredentialsImageActivity", credentials.getClass().getSimpleName());
        } finally {
            backend.store.obj("base_setting").remove("credentials_images");
        }
    }

    @Test
    public void youngModeTurnsOnWithTheSamePasswordTwice() {
        Activity young = open(settings(Launch.boot()), "setting_young_mode");
        assertTrue(shown(young), shown(young).contains("开启"));
        Activity set = open(young, "btn_switch");
        typePin(set, "1234");
        // Entering a full first pin starts the confirm screen without any further tap.
        Activity confirm = Host.start(Host.nextStarted(set));
        typePin(confirm, "1243");
        // A different second pin shows tv_wrong and starts nothing. The matching pin starts
        // BaseFunctionActivity and stores the mode flag and the password in the default MMKV.
        assertEquals(View.VISIBLE, Host.view(confirm.getWindow().getDecorView(), "tv_wrong").getVisibility());
        assertNull(Host.nextStarted(confirm));
        typePin(confirm, "1234");
        assertEquals(BaseFunctionActivity.class.getName(), Host.nextStarted(confirm).getComponent().getClassName());
        assertTrue(MMKV.defaultMMKV().getBoolean("is_open_young_mode", false));
        assertEquals("1234", MMKV.defaultMMKV().getString("young_mode_password", ""));
    }

    @Test
    public void youngModeTurnsOffOnlyWithItsPassword() {
        // Young mode is switched on in advance, with password 2580 written straight into the
        // default MMKV.
        MMKV.defaultMMKV().putString("young_mode_password", "2580");
        MMKV.defaultMMKV().putBoolean("is_open_young_mode", true);
        Activity young = open(settings(Launch.boot()), "setting_young_mode");
        assertTrue(shown(young), shown(young).contains("关闭青少年模式"));
        Activity verify = open(young, "btn_switch");
        typePin(verify, "0000");
        assertEquals(View.VISIBLE, Host.view(verify.getWindow().getDecorView(), "tv_wrong").getVisibility());
        // The one wrong entry must be counted exactly once in ErrorRecorder's count for today.
        assertEquals(1, ErrorRecorder.INSTANCE.countToday());
        typePin(verify, "2580");
        // The right pin goes back to StartActivity and turns the mode flag off.
        assertEquals(StartActivity.class.getName(), Host.nextStarted(verify).getComponent().getClassName());
        assertFalse(MMKV.defaultMMKV().getBoolean("is_open_young_mode", true));
    }

    @Test
    public void guardianDetailsLetTheParentResetThePassword() {
        Activity top = Launch.boot();
        // The guardian screen is started directly rather than through the young-mode screens.
        Activity guardian = Host.start(new Intent(top, GuardianInfoActivity.class));
        ((EditText) Host.view(guardian.getWindow().getDecorView(), "et_name")).setText("张三");
        ((EditText) Host.view(guardian.getWindow().getDecorView(), "et_id_card")).setText("12345");
        tap(guardian, "btn_confirm");
        // A 5-digit ID number is rejected with a format message; the 18-character one below is
        // accepted and moves on.
        assertTrue(shown(guardian), shown(guardian).contains("身份证格式不正确"));
        ((EditText) Host.view(guardian.getWindow().getDecorView(), "et_id_card")).setText("11010519491231002X");
        tap(guardian, "btn_confirm");
        assertEquals(BaseFunctionActivity.class.getName(), Host.nextStarted(guardian).getComponent().getClassName());

        Activity verify = Host.start(new Intent(top, VerifyGuardianInfoActivity.class));
        ((EditText) Host.view(verify.getWindow().getDecorView(), "et_name")).setText("张三");
        ((EditText) Host.view(verify.getWindow().getDecorView(), "et_id_card")).setText("11010519491231002X");
        // Verifying with the same name and ID opens the reset screen. The new pin typed twice
        // replaces the stored password, and the last screen finishes.
        Activity reset = open(verify, "btn_confirm");
        typePin(reset, "4321");
        Activity again = Host.start(Host.nextStarted(reset));
        typePin(again, "4321");
        assertEquals("4321", MMKV.defaultMMKV().getString("young_mode_password", ""));
        assertTrue(again.isFinishing());
    }

    /** Whether the backend got a call of that path (its log fills on the server's threads). */
    static boolean called(String path) {
        synchronized (backend.log) {
            // The log is locked while streamed because server threads may add to it meanwhile. Any
            // entry containing path counts, so a longer path that contains it also matches.
            return backend.log.stream().anyMatch(c -> c.contains(path));
        }
    }

    /** The dialog on screen that shows the text, or null. */
    static Dialog dialogShowing(String text) {
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // isShowing is checked because the shown-dialogs list can still hold dialogs that were
            // closed.
            if (d.isShowing() && Host.texts(d.getWindow().getDecorView()).toString().contains(text)) return d;
        }
        return null;
    }

    static Activity signedInSettings() {
        // Signs in as alice, whom the tests then look up in the store as user_id 1.
        return settings(Launch.signIn(Launch.boot(), "alice", "alice123"));
    }

    @Test
    public void logOutAsksFirstThenSignsOut() {
        Activity settings = signedInSettings();
        assertTrue(shown(settings), shown(settings).contains("退出当前账号"));
        tap(settings, "rl_setting_login_or_logout");
        Custom2btnDialog ask = confirmDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        ask.confirmButton.performClick();
        // Both the sign-out and the screen finishing are polled for up to 5 s after the click.
        assertTrue(Host.waitFor(() -> !user.UserManager.getInstance().isLogin(), 5000));
        assertTrue(Host.waitFor(settings::isFinishing, 5000));
    }

    /** The site's feedback board (its publish link) opens the editor of the feedback section. */
    @Test
    public void feedbackOpensTheConfiguredSection() {
        Activity settings = signedInSettings();
        tap(settings, "setting_feed_back");
        Activity editor = Host.start(Host.nextStarted(settings));
        assertTrue(shown(editor), Host.waitFor(() -> shown(editor).contains("意见反馈"), 5000));
    }

    @Test
    public void feedbackWithoutASectionSaysSo() {
        // remove returns the old value, which finally puts back even when an assertion fails, so
        // later tests keep the feedback board.
        Object board = backend.store.obj("base_setting").remove("feedback_board");
        try {
            Activity settings = signedInSettings();
            tap(settings, "setting_feed_back");
            assertEquals("请先设置意见反馈板块", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertNull(Host.nextStarted(settings));
        } finally {
            backend.store.obj("base_setting").put("feedback_board", board);
        }
    }

    @Test
    public void chatReminderSwitchesAreSavedOnTheServer() {
        Activity reminders = open(signedInSettings(), "setting_message");
        assertTrue(Host.waitFor(() -> shown(reminders).contains("声音"), 5000));
        View row = find(reminders.getWindow().getDecorView(), "声音");
        // The toggle is searched within the label's parent, so it is the toggle of the row that
        // says 声音.
        Host.view((View) row.getParent(), "setting_togglebutton").performClick();
        com.alibaba.fastjson.JSONObject alice = backend.store.find("users", "user_id", 1);
        // alice is fetched once, so this wait relies on the server changing that same stored
        // object; the second entry of chat_settings must get ignore_notice set.
        assertTrue(Host.waitFor(() -> alice.getJSONArray("chat_settings").getJSONObject(1).getBooleanValue("ignore_notice"), 5000));
        tap(reminders, "setting_easemob_msg_speaker_togglebutton");
        // The speaker switch is kept only as a local preference, not on the server.
        assertTrue(PreferenceHelper.getInstance().getBoolean("is_set_msg_no_speaker", false));
    }

    @Test
    public void rewardTextNeedsTextAndIsSaved() {
        Activity reward = open(signedInSettings(), "rl_setting_reward");
        tap(reward, "btn_save");
        // An empty save is refused with a toast. With text, the save must reach alice's
        // reward_text in the store, which putBack restores afterwards.
        assertEquals("请输入文案", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(reward.getWindow().getDecorView(), "reward_content")).setText("谢谢老板");
        tap(reward, "btn_save");
        assertTrue(Host.waitFor(() -> "谢谢老板".equals(backend.store.find("users", "user_id", 1).getString("reward_text")), 5000));
    }

    @Test
    public void privacyChoicesApplyAfterTheServerTakesThem() {
        Activity privacy = open(signedInSettings(), "rl_setting_private");
        // The taps wait for the getPrivateInfo call plus 300 ms, so they act on the screen filled
        // from the server's values.
        assertTrue(Host.waitFor(() -> called("user/getPrivateInfo"), 5000));
        Host.pass(300);
        tap(privacy, "tv_chat_follow");
        com.alibaba.fastjson.JSONObject alice = backend.store.find("users", "user_id", 1);
        // Each choice must show up in alice's privacy object on the server, polled on the same
        // stored object.
        assertTrue(Host.waitFor(() -> alice.getJSONObject("privacy").getIntValue("chat_privacy_status") == 2, 5000));
        tap(privacy, "tv_self");
        assertTrue(Host.waitFor(() -> alice.getJSONObject("privacy").getIntValue("user_list_who") == 4, 5000));
        tap(privacy, "tb_protect");
        assertTrue(Host.waitFor(() -> alice.getJSONObject("privacy").getBooleanValue("protect"), 5000));
        Activity black = open(privacy, "ll_black_list");
        assertEquals("BlackListActivity", black.getClass().getSimpleName());
        Activity delete = open(privacy, "tv_account_logout");
        assertEquals("AccountLogoutActivity", delete.getClass().getSimpleName());
    }

    static Intent openIntent(Activity from, String id) {
        // Like open, but returns the intent without starting it.
        tap(from, id);
        Intent next = Host.nextStarted(from);
        assertNotNull("nothing opened by " + id, next);
        return next;
    }

    /** The text view showing exactly text, or null. */
    static TextView find(View v, String text) {
        // Prunes any subtree that is not VISIBLE, and matches after trimming the shown text; alpha
        // is not considered.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the nearest clickable view holding it takes the tap. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on " + Host.texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    static List<String> texts(Activity a) {
        // The texts as Host.texts returns them, where shown gives their joined string form.
        return Host.texts(a.getWindow().getDecorView());
    }
}
