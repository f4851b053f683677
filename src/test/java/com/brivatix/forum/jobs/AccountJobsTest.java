/*
 * Drives account flows end to end against a local Backend whose store the tests both seed and read
 * back. Each test boots the app, taps through real screens by view id, then checks the store,
 * UserManager, toasts or dialogs. The helpers build on each other: tap clicks and then runs due
 * main-thread work, next waits for the started intent and starts that activity, open does both,
 * and route goes through UrlRouter. base_setting is saved before each test and restored after it.
 * Users, sessions and SMS codes added by a test do stay for the rest of the class, so tests create
 * users with distinct names and phones.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.service.UpLoadService;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.share.CashResultDialog;
import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import user.UserManager;

/**
 * Account: signing in (password, SMS; third parties answer unavailable), registering (by phone or by name) with avatar and
 * follows, finding and changing the password, binding and changing the phone, switching saved accounts, logging out
 * (by hand or when the session ends elsewhere), deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared by every test in the class; tests reach its store directly both to seed data and to
     * check results.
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

    /** The site's settings as the class began; a test that changes them leaves them as it found them. */
    private String settings;

    @Before
    public void keepSettings() {
        // The settings are serialised to a string, so later in-place puts made through
        // obj("base_setting") cannot alter the saved copy.
        settings = backend.store.obj("base_setting").toJSONString();
    }

    @After
    public void restoreSettings() {
        // Replaces the root entry with a fresh parse of the saved copy, which undoes any settings
        // a test changed.
        backend.store.root.put("base_setting", JSONObject.parseObject(settings));
    }

    /**
     * Returns the visible texts as a single string; tests use it both in contains checks and as
     * the assertion failure message.
     */
    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static void type(Activity a, String id, String text) {
        ((EditText) Host.view(a.getWindow().getDecorView(), id)).setText(text);
    }

    /**
     * Running idle after the click lets work that the click posted to the main thread finish
     * before the caller checks anything.
     */
    static void tap(Activity a, String id) {
        Host.view(a.getWindow().getDecorView(), id).performClick();
        Host.idle();
    }

    /** Taps a view that opens another screen (at once or after the server answered) and returns that screen, started as the system would. */
    static Activity open(Activity a, String id) {
        tap(a, id);
        return next(a);
    }

    /** The screen an activity opens next (waiting for it), started as the system would. */
    static Activity next(Activity a) {
        // A one-element array lets the lambda keep the intent it found, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // Polls for up to 5 s. On timeout, the failure message lists what the screen shows.
        assertTrue("nothing opened from " + shown(a), Host.waitFor(() -> (next[0] = Host.nextStarted(a)) != null, 5000));
        return Host.start(next[0]);
    }

    /** Opens a link of the app's scheme, as its cards and menus do, and returns the screen it started. */
    static Activity route(Activity from, String url) {
        // Expects openUrl to start an activity right away, because Host.start reads the component
        // of the next started intent.
        UrlRouter.openUrl(from, url, false);
        return Host.start(Host.nextStarted(from));
    }

    /** A new account on the server (password name + "123"), for a test that changes its account. */
    static JSONObject user(String name, String phone) {
        // The JSON round trip makes an independent copy of carol's record, so the new user
        // inherits her other fields without sharing her object.
        JSONObject u = JSONObject.parseObject(backend.store.find("users", "username", "carol").toJSONString());
        // id and user_id both get the next free id, and the password is the name plus "123": "fay"
        // becomes "fay123".
        int id = backend.store.nextId("users");
        u.fluentPut("id", id).fluentPut("user_id", id).fluentPut("username", name).fluentPut("phone", phone).fluentPut("password", name + "123");
        // The object added here is the one stored, so the server's later updates to password,
        // phone or area show up on the returned object.
        backend.store.list("users").add(u);
        return u;
    }

    /** The last SMS code the server sent to a phone. */
    static String smsCode(String phone) {
        String code = null;
        // Keeps the last matching entry, so a resent code wins over the first one. The method
        // returns null when no code was sent, and several tests assert exactly that.
        for (Object o : backend.store.list("sms_codes")) {
            JSONObject c = (JSONObject) o;
            if (phone.equals(c.getString("phone"))) code = c.getString("code");
        }
        return code;
    }

    @Test
    public void passwordLoginSignsIn() {
        Launch.signIn(Launch.boot(), "alice", "alice123");
        assertTrue(UserManager.getInstance().isLogin());
        // In the seeded store, alice has user id 1.
        assertEquals(1, UserManager.getInstance().getUid());
        assertFalse(UserManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        type(login, "username", "alice");
        type(login, "password", "nope1234");
        tap(login, "iv_select_privacy_login");
        tap(login, "btn_login");
        // The refusal appears on the login screen itself once the server has answered.
        assertTrue(Host.waitFor(() -> shown(login).contains("密码错误"), 5000));
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Without the carrier's one-click service (the verify SDK says so) the login screen offers the SMS code login. */
    @Test
    public void smsLoginSignsIn() {
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        // The SMS entry is offered only because one-click login is reported unavailable.
        assertTrue(shown(login), shown(login).contains("短信验证码登录"));
        Activity sms = open(login, "tv_sms_login");
        type(sms, "et_phone", "13800000002");
        tap(sms, "iv_select_privacy_login");
        tap(sms, "tv_get_message");
        assertTrue(Host.waitFor(() -> smsCode("13800000002") != null, 5000));
        type(sms, "et_check_sms", smsCode("13800000002"));
        tap(sms, "btn_login");
        // The server answers asynchronously. The test polls until the seeded holder of this phone,
        // user id 2, is signed in.
        assertTrue(Host.waitFor(() -> UserManager.getInstance().getUid() == 2, 5000));
    }

    @Test
    public void registerByPhone() {
        // Mode 1 makes "regist" open the phone step. The @After method resets this setting.
        backend.store.obj("base_setting").put("register_mode", 1);
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity phone = open(login, "regist");
        type(phone, "et_phone", "13800000009");
        tap(phone, "iv_isselect_privacy_register");
        Activity code = open(phone, "next");
        // Counts the codes after the code screen opened, so the resend below must add exactly one
        // more.
        int sent = backend.store.list("sms_codes").size();
        // Moves the main looper 91 s ahead, which assumes the resend countdown is shorter than
        // that; only then does tapping tv_time send again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(91, java.util.concurrent.TimeUnit.SECONDS);
        tap(code, "tv_time"); // resend once the countdown is over: a new code comes
        assertTrue(Host.waitFor(() -> backend.store.list("sms_codes").size() == sent + 1, 5000));
        // smsCode returns the latest code, which here is the resent one.
        type(code, "et_sms_code", smsCode("13800000009"));
        Activity info = open(code, "regist_commit");
        type(info, "username", "dave");
        type(info, "password", "dave123");
        Activity avatar = open(info, "btn_next");
        JSONObject dave = backend.store.find("users", "username", "dave");
        assertEquals("13800000009", dave.getString("phone"));
        // Registration both creates the server account and signs the app in as that account.
        assertEquals(dave.getIntValue("user_id"), UserManager.getInstance().getUid());
        assertEquals("RegistUploadAvatarActivity", avatar.getClass().getSimpleName());
    }

    @Test
    public void findPasswordByPhone() {
        JSONObject fay = user("fay", "13800000041");
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity find = open(login, "forget");
        type(find, "et_phone", "13800000041");
        tap(find, "tv_get_message");
        assertTrue(Host.waitFor(() -> smsCode("13800000041") != null, 5000));
        type(find, "et_check_sms", smsCode("13800000041"));
        Activity set = open(find, "btn_next_step");
        type(set, "et_password", "fay45678");
        type(set, "et_confirm_password", "fay45678");
        Activity done = open(set, "btn_set_password");
        assertTrue(shown(done), shown(done).contains("密码修改成功"));
        // The record returned by user() is the live one, so the server's password change shows up
        // on it.
        assertEquals("fay45678", fay.getString("password"));
    }

    /** This site's build has no QQ, Weibo or WeChat app ids (has_qq, has_weibo, has_weixin false): the login screen offers no third-party sign-in. */
    @Test
    public void noThirdPartySignInWithoutTheSitesAppIds() {
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        // Both the third-party row and its companion block are hidden, not just emptied.
        assertEquals(View.GONE, Host.view(login.getWindow().getDecorView(), "ll_third").getVisibility());
        assertEquals(View.GONE, Host.view(login.getWindow().getDecorView(), "con").getVisibility());
    }

    @Test
    public void logoutFromSettings() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        assertTrue(UserManager.getInstance().isLogin());
        Activity settings = route(main, "forum://setting");
        tap(settings, "rl_setting_login_or_logout");
        ((Custom2btnDialog) Host.latestDialog()).confirmButton.performClick();
        // Runs the logout work that the confirm click posted.
        Host.idle();
        assertFalse(UserManager.getInstance().isLogin());
        // After logout the settings screen closes itself.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindPhoneFromAccountSettings() {
        // The empty phone means no phone is bound, so ll_bind_mobile opens the bind screen
        // directly instead of the old-number check.
        JSONObject erin = user("erin", "");
        Activity main = Launch.signIn(Launch.boot(), "erin", "erin123");
        Activity account = open(route(main, "forum://setting"), "rl_setting_account");
        Activity bind = open(account, "ll_bind_mobile");
        type(bind, "edit_phone", "13800000021");
        tap(bind, "btn_send_sms");
        assertTrue(Host.waitFor(() -> smsCode("13800000021") != null, 5000));
        type(bind, "edit_sms_code", smsCode("13800000021"));
        tap(bind, "btn_bind");
        // The bind screen finishes only after the server has accepted the code.
        assertTrue(Host.waitFor(bind::isFinishing, 5000));
        assertEquals("13800000021", erin.getString("phone"));
        // The locally stored user is updated as well as the server record.
        assertEquals("13800000021", UserManager.getInstance().getPhone());
    }

    @Test
    public void switchSavedAccounts() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        // The second sign-in makes bob current while both accounts stay saved.
        Launch.signIn(main, "bob", "bob12345");
        assertEquals(2, UserManager.getInstance().getUid());
        Activity manager = open(route(main, "forum://setting"), "rl_manage_account");
        RecyclerView list = (RecyclerView) Host.view(manager.getWindow().getDecorView(), "recyclerView");
        // row 0 adds an account; the saved ones follow, the latest first
        View aliceRow = list.getChildAt(2);
        // Worked out from the ordering above: row 0 adds an account, row 1 is bob (the most
        // recent), and row 2 is alice.
        assertTrue(Host.texts(aliceRow).contains("alice"));
        Host.view(aliceRow, "rl_choose_account").performClick();
        // The switch is confirmed by a toast. The uid check below shows it took effect.
        assertTrue(Host.waitFor(() -> "已切换".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, UserManager.getInstance().getUid());
    }

    @Test
    public void changePasswordSignsOut() {
        JSONObject gus = user("gus", "13800000042");
        Activity main = Launch.signIn(Launch.boot(), "gus", "gus123");
        Activity account = open(route(main, "forum://setting"), "rl_setting_account");
        Activity change = open(account, "ll_change_password");
        type(change, "et_password_old", "gus123");
        type(change, "et_password_new", "gus78901");
        type(change, "et_password_again", "gus78901");
        tap(change, "btn_next");
        // The app signs out by itself once the server has accepted the change.
        assertTrue(Host.waitFor(() -> !UserManager.getInstance().isLogin(), 5000));
        assertEquals("gus78901", gus.getString("password"));
        assertTrue(Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("修改登录密码成功之后,需要重新登录哟~"));
    }

    @Test
    public void smsLoginOfANewPhoneOpensRegistration() {
        // register_type 1 sends an unknown phone from SMS login to registration instead of sending
        // it a code.
        backend.store.obj("base_setting").put("register_type", 1);
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity sms = open(login, "tv_sms_login");
        type(sms, "et_phone", "13800000031");
        tap(sms, "iv_select_privacy_login");
        // For an unknown phone, tapping get-code opens the registration screen rather than sending
        // a code.
        Activity register = open(sms, "tv_get_message");
        assertEquals("RegistIdentifyPhoneActivity", register.getClass().getSimpleName());
        assertTrue(shown(register), shown(register).contains("13800000031"));
        // No code went to the new phone: the registration screen carries the number over but does
        // not request an SMS.
        assertEquals(null, smsCode("13800000031"));
    }

    @Test
    public void signedOutWhenTheSessionEndsElsewhere() {
        Activity main = Launch.signIn(Launch.boot(), "bob", "bob12345");
        JSONObject bob = backend.store.find("users", "username", "bob");
        // the password was reset on another device (its sessions end), which then signs in to chat: this one is kicked
        backend.store.list("sessions").removeIf(x -> ((JSONObject) x).getIntValue("user_id") == 2);
        // A fresh token for bob, as if he had signed in again on another device.
        String token = backend.store.newSession(bob);
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:18080/im?app_key=imapp_1820").build(), new WebSocketListener() {});
        // A chat login with the new token; the app's own session must end within 8 s.
        other.send("{\"request_id\":\"1\",\"route\":\"post /login\",\"data\":{\"token\":\"" + token + "\"}}");
        assertTrue(Host.waitFor(() -> !UserManager.getInstance().isLogin(), 8000));
        other.close(1000, null);
        // the app starts again on the main tabs, signed out
        assertTrue(Host.waitFor(() -> {
            Intent i = Host.nextStarted(main);
            // Sign-out restarts the app on MainTabActivity, which shows up as an intent started
            // from the old main screen.
            return i != null && com.brivatix.forum.MainTabActivity.class.getName().equals(i.getComponent().getClassName());
        }, 3000));
    }

    @Test
    public void deleteAccountWithAReason() {
        Activity main = Launch.signIn(Launch.boot(), "carol", "carol123");
        Activity privacy = open(route(main, "forum://setting"), "rl_setting_private");
        Activity delete = open(privacy, "tv_account_logout");
        // The agreement must be ticked first, or applying does not bring up the reason dialog.
        tap(delete, "iv_check");
        tap(delete, "applyBtn_logout");
        View reasonDialog = Host.latestDialog().getWindow().getDecorView();
        // The first confirm is sent with an empty reason, which must show the inline error and
        // must not send a request.
        Host.view(reasonDialog, "btn_confirm").performClick();
        assertTrue(Host.texts(reasonDialog).toString(), Host.view(reasonDialog, "tv_error_msg").getVisibility() == View.VISIBLE);
        ((EditText) Host.view(reasonDialog, "et_logout_reason")).setText("不再使用");
        Host.view(reasonDialog, "btn_confirm").performClick();
        assertTrue(Host.waitFor(() -> !backend.store.list("delete_requests").isEmpty(), 5000));
        // Only one request is expected, holding the typed reason unchanged.
        assertEquals("不再使用", backend.store.list("delete_requests").getJSONObject(0).getString("reason"));
        assertTrue(Host.waitFor(() -> Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("审核中"), 3000));
        ((CashResultDialog) Host.latestDialog()).confirmButton.performClick();
        // Runs the sign-out that the result dialog's confirm posted.
        Host.idle();
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Account settings show the bound phone; the home area is picked once (area list, then a confirmation) and can't be changed after. */
    @Test
    public void accountSettingsSetTheHomeAreaOnce() {
        JSONObject nia = user("nia", "13800000071");
        Activity main = Launch.signIn(Launch.boot(), "nia", "nia123");
        Activity account = open(route(main, "forum://setting"), "rl_setting_account");
        // The bound phone is shown grouped 3-4-4; an area that has not been set shows a prompt
        // text.
        assertTrue(shown(account), Host.waitFor(() -> shown(account).contains("138 0000 0071") && shown(account).contains("去设置"), 5000));
        tap(account, "llAttribution");
        // The area list is started for a result. Robolectric does not deliver results by itself,
        // so the test reads the list screen's result and passes it back with receiveResult, using
        // the same intent.
        Intent pick = Host.nextStarted(account);
        Activity city = Host.start(pick);
        assertTrue(Host.waitFor(() -> shown(city).contains("杭州市"), 3000));
        ForumJobsTest.tap(city.getWindow().getDecorView(), "杭州市");
        // Picking an area closes the list right away.
        assertTrue(city.isFinishing());
        shadowOf(account).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(Host.texts(Host.latestDialog().getWindow().getDecorView()).toString().contains("是否将归属地设置为："));
        ((app.share.ConfirmDialog2) Host.latestDialog()).getOkButton().performClick();
        // The confirmation sends the area to the server. The test polls the live record until it
        // is saved.
        assertTrue(Host.waitFor(() -> "杭州市".equals(nia.getString("area")), 5000));
        // opened again, the row shows the area; a tap only tells it is set
        Activity again = open(route(main, "forum://setting"), "rl_setting_account");
        assertTrue(shown(again), Host.waitFor(() -> shown(again).contains("杭州市"), 5000));
        tap(again, "llAttribution");
        // Once an area is set, a tap starts no screen and only shows a notice dialog.
        assertEquals(null, Host.nextStarted(again));
        assertTrue(Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("归属地仅允许设置一次，暂不支持修改。"));
    }

    /** Where the site has payment off, account settings offer no pay password rows. */
    @Test
    public void accountSettingsHideThePayRowsWhenPaymentIsOff() {
        // This is reset after the test, like every base_setting change.
        backend.store.obj("base_setting").put("pay_enabled", 0);
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Activity account = open(route(main, "forum://setting"), "rl_setting_account");
        assertEquals(View.GONE, Host.view(account.getWindow().getDecorView(), "ll_pay").getVisibility());
    }

    /** With the area codes on, the country list opens from the SMS login, and again from its cache. */
    @Test
    public void countryListOpensAgainFromItsCache() {
        // With area codes on, the SMS login shows the country row.
        backend.store.obj("base_setting").put("international_code_open", 1);
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity sms = open(login, "tv_sms_login");
        Activity first = open(sms, "rl_country");
        // The first open waits, because the list comes from the server.
        assertTrue(shown(first), Host.waitFor(() -> Host.texts(first.getWindow().getDecorView()).contains("中国"), 5000));
        // Finishing the first list screen makes the second open a new instance.
        first.finish();
        Activity again = open(sms, "rl_country");
        // No wait here: the list must be there straight away, taken from the cache that the first
        // open filled.
        assertTrue(shown(again), Host.texts(again.getWindow().getDecorView()).contains("中国"));
    }

    @Test
    public void changeTheBoundPhone() {
        JSONObject hal = user("hal", "13800000051");
        Activity main = Launch.signIn(Launch.boot(), "hal", "hal123");
        Activity account = open(route(main, "forum://setting"), "rl_setting_account");
        Activity verify = open(account, "ll_bind_mobile");
        // the server asks for the full bound number (verify type 1)
        assertTrue(Host.waitFor(() -> shown(verify).replace("\n", "").contains("请输入你的原手机号"), 5000));
        // The full number that is currently bound, which the server checks before allowing a new
        // one.
        type(verify, "et_phone", "13800000051");
        Activity bind = open(verify, "btn_next");
        type(bind, "edit_phone", "13800000052");
        tap(bind, "btn_send_sms");
        assertTrue(Host.waitFor(() -> smsCode("13800000052") != null, 5000));
        type(bind, "edit_sms_code", smsCode("13800000052"));
        tap(bind, "btn_bind");
        // Polls the live record until the server has moved the binding to the new phone.
        assertTrue(Host.waitFor(() -> "13800000052".equals(hal.getString("phone")), 5000));
    }

    @Test
    public void registeringATakenPhoneOffersLogin() {
        backend.store.obj("base_setting").put("register_mode", 1);
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity phone = open(login, "regist");
        type(phone, "et_phone", "13800000001");
        tap(phone, "iv_isselect_privacy_register");
        tap(phone, "next");
        // A taken number makes the server answer with a dialog that offers login instead of
        // sending a code.
        assertTrue(Host.waitFor(() -> Host.latestDialog() != null && Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("前去登录"), 5000));
        assertTrue(Host.texts(Host.latestDialog().getWindow().getDecorView()).contains("该手机号已注册"));
        // No SMS was sent to the taken number.
        assertEquals(null, smsCode("13800000001"));
        // cancelled, the dialog empties the number: an empty field is no wrong number
        ShadowToast.reset();
        Host.latestDialog().dismiss();
        Host.idle();
        // Cancelling leaves no toast, which is what the test checks.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void registerByNameWhereNoPhoneIsAsked() {
        // Mode 0 makes "regist" open the name-and-password form directly, without a phone step.
        backend.store.obj("base_setting").put("register_mode", 0);
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity info = open(login, "regist");
        type(info, "username", "ivy");
        type(info, "password", "ivy1234");
        tap(info, "iv_select_privacy_register");
        Activity avatar = open(info, "btn_next");
        assertEquals("RegistUploadAvatarActivity", avatar.getClass().getSimpleName());
        // Registration by name also signs the new account in.
        assertEquals(backend.store.find("users", "username", "ivy").getIntValue("user_id"), UserManager.getInstance().getUid());
    }

    @Test
    public void avatarAndFollowsAfterSignUp() {
        backend.store.obj("base_setting").put("register_mode", 0);
        // Turns on the follow-recommendation screen that comes after the avatar step.
        backend.store.obj("base_setting").put("follow_recommend_switch", 1);
        Activity login = Host.start(new Intent(Launch.boot(), LoginActivity.class));
        Activity info = open(login, "regist");
        type(info, "username", "jim");
        type(info, "password", "jim1234");
        tap(info, "iv_select_privacy_register");
        Activity avatar = open(info, "btn_next");
        // the four default avatars are shown (in the two-row slots); skipping takes a random one, which the upload service puts on the upload host
        assertTrue(Host.waitFor(() -> Host.view(avatar.getWindow().getDecorView(), "rl_avatar3").getVisibility() == View.GONE, 5000));
        tap(avatar, "rl_step_over");
        Intent[] upload = new Intent[1];
        // Robolectric only records a started service. The test fetches the intent and runs the
        // service itself.
        assertTrue(Host.waitFor(() -> (upload[0] = shadowOf(Host.app()).getNextStartedService()) != null, 5000));
        // Creates the service and delivers one start command: flags 0, startId 1.
        Robolectric.buildService(UpLoadService.class, upload[0]).create().startCommand(0, 1);
        JSONObject jim = backend.store.find("users", "username", "jim");
        // Stripping the server's files URL prefix from the avatar URL gives the key that the
        // upload stored the file under.
        assertTrue(Host.waitFor(() -> backend.store.files.containsKey(jim.getString("avatar").replace("http://127.0.0.1:18080/files/", "")), 8000));
        // The follow screen opens only after the avatar step finishes.
        Activity follow = next(avatar);
        assertEquals("FollowRecommendActivity", follow.getClass().getSimpleName());
        // the recommended users; following them all, then starting, leaves for the main tabs
        assertTrue(shown(follow), Host.waitFor(() -> shown(follow).contains("alice") && shown(follow).contains("bob"), 5000));
        tap(follow, "tv_follow_all");
        // Host.texts holds whole trimmed texts, so contains matches exact labels: the followed
        // label never counts as the plain follow label.
        assertTrue(Host.waitFor(() -> Host.texts(follow.getWindow().getDecorView()).contains("已关注") && !Host.texts(follow.getWindow().getDecorView()).contains("关注"), 5000));
        assertEquals("关注成功，点击换一换查看更多热门用户", ShadowToast.getTextOfLatestToast());
        // Following all of them records user ids 1 and 2 on the server.
        assertTrue(jim.getJSONArray("follows").contains(1) && jim.getJSONArray("follows").contains(2));
        tap(follow, "tv_start_use");
        assertTrue(follow.isFinishing());
    }

    /** Binding a phone another account holds opens the conflict page; unbinding it there (SMS code as proof) lets it bind here. */
    @Test
    public void bindingATakenPhoneTakesItOver() {
        // kim has no phone, and lou already holds the number that kim will try to bind.
        JSONObject kim = user("kim", "");
        JSONObject lou = user("lou", "13800000061");
        Activity main = Launch.signIn(Launch.boot(), "kim", "kim123");
        Activity account = open(route(main, "forum://setting"), "rl_setting_account");
        Activity bind = open(account, "ll_bind_mobile");
        type(bind, "edit_phone", "13800000061");
        tap(bind, "btn_send_sms");
        assertTrue(Host.waitFor(() -> smsCode("13800000061") != null, 5000));
        type(bind, "edit_sms_code", smsCode("13800000061"));
        Activity conflict = open(bind, "btn_bind");
        // The conflict page names the current holder of the number, along with that account's
        // counts.
        assertTrue(shown(conflict), shown(conflict).contains("lou") && shown(conflict).contains("当前手机号  138 0000 0061  已绑定其他账号"));
        assertTrue(shown(conflict), shown(conflict).contains("分类信息: 0") && shown(conflict).contains("奖励金: 0"));
        tap(conflict, "relieve_bindexception");
        // its holder has no other sign-in bound: the page warns first
        View warning = Host.latestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(warning).toString(), Host.texts(warning).toString().contains("已无其他相关账号绑定"));
        // Confirming the overwrite in the warning dialog unbinds the number from lou.
        ForumJobsTest.tap(warning, "确认覆盖");
        // The bind button is enabled only once the unbind has gone through.
        assertTrue(Host.waitFor(() -> Host.view(conflict.getWindow().getDecorView(), "bind_bt_bindexception").isEnabled(), 5000));
        // lou keeps the account but loses the number.
        assertEquals("", lou.getString("phone"));
        tap(conflict, "bind_bt_bindexception");
        assertTrue(Host.waitFor(conflict::isFinishing, 5000));
        assertEquals("13800000061", kim.getString("phone"));
    }

    /** A saved account that is not in use is deleted from its row's swipe menu; the signed-in one stays. */
    @Test
    public void deleteASavedAccount() {
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        Launch.signIn(main, "bob", "bob12345");
        Activity manager = open(route(main, "forum://setting"), "rl_manage_account");
        RecyclerView list = (RecyclerView) Host.view(manager.getWindow().getDecorView(), "recyclerView");
        // The row order is the same as in switchSavedAccounts: add-account row, then bob, then
        // alice.
        View aliceRow = list.getChildAt(2);
        assertTrue(Host.texts(aliceRow).contains("alice"));
        // Taps the delete item in alice's row swipe menu.
        ForumJobsTest.tap(aliceRow, "删除");
        // Lets 300 ms of main-thread time pass so that the list can remove the row.
        Host.pass(300);
        assertFalse(Host.texts(list).toString(), Host.texts(list).contains("alice"));
        assertTrue(Host.texts(list).contains("bob"));
        // Only bob's uid 2 remains among the saved accounts, and the signed-in account does not
        // change.
        assertEquals(java.util.Collections.singletonList(2), com.brivatix.forum.util.AccountUtils.getAllAccounts().stream().map(a -> a.getUid()).collect(java.util.stream.Collectors.toList()));
        assertEquals(2, UserManager.getInstance().getUid());
    }
}
