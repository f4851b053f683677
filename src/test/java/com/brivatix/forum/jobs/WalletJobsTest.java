/*
 * End-to-end Robolectric tests of the wallet side of the app: the balance and gold, paying orders
 * with the pay password, recharge and withdrawal, setting the pay password, red packets, gifts,
 * rewards, shipping addresses and coupons. Each test drives real screens through Host and Launch,
 * while one in-process Backend, started once for the class, answers the app's requests and holds
 * the data the assertions read back. The store is shared by the app's network threads and the test
 * thread, so every change the test makes to it is done inside synchronized (backend.store).
 * freshProcess runs before each test and puts user 1's money, the coupons, the gifts and the
 * reading task back to their seeded values. Many steps wait with Host.pass(600) before a tap,
 * because the app drops a repeated tap that comes too soon after the last one.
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
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.activity.NewSetPayPwdActivity;
import com.brivatix.forum.activity.VerifySetPayPwdActivity;
import com.brivatix.forum.activity.My.wallet.MyWalletPurchaseActivity;
import com.brivatix.forum.activity.My.wallet.MyWalletRechargeActivity;
import com.brivatix.forum.activity.My.wallet.MyWalletWithdrawalActivity;
import com.brivatix.forum.activity.My.wallet.PayActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.dialog.PayPwdDialog;
import com.cyrofen.base.router.QfRouterClass;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import router.Router;
import user.UserManager;

/** Wallet, pay, red packets, gifts, rewards, coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Shared by all tests: started in server() and stopped in stop(), so its store carries over
     * between tests unless freshProcess or a finally block restores it.
     */
    private static Backend backend;

    /**
     * The seeded gifts list as JSON text, snapshotted before any test sends a gift, so
     * freshProcess can rebuild a fresh copy each time.
     */
    private static String seedGifts;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
        // Serialised here rather than kept as the live array, because the tests add to that array
        // and a reference to it would change along with it.
        seedGifts = backend.store.list("gifts").toJSONString();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** Each test is a fresh install (no signed-in user, no tap times remembered), with alice's wallet, coupon and the gifts as seeded (100.00 yuan, 50 gold). */
    @Before
    public void freshProcess() throws Exception {
        // Refreshes the app's cached user data, so a test does not begin with what the previous
        // test left in memory.
        UserManager.getInstance().refreshUserInfo();
        // ClickUtils keeps the last tap times in a static map that survives between tests; it is
        // cleared by reflection so the first tap of a test is not treated as a repeat of a tap
        // from the test before.
        java.lang.reflect.Field taps = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTimes");
        taps.setAccessible(true);
        ((java.util.Map<?, ?>) taps.get(null)).clear();
        // User 1 is reset to 10000 cents (100.00 yuan) and 50 gold, coupon 1 to unused and coupons
        // 1 and 2 to not deleted, since earlier tests spend, redeem and delete them.
        synchronized (backend.store) {
            wallet(1).put("balance_cents", 10000);
            wallet(1).put("gold", 50);
            backend.store.find("user_coupons", "id", 1).put("used", false);
            backend.store.find("user_coupons", "id", 1).put("deleted", false);
            backend.store.find("user_coupons", "id", 2).put("deleted", false);
            // A new array is parsed from the snapshot, so gifts added by a test
            // (giftToAUserIsPaidWithGold, receivedGiftsTurnIntoGold) disappear and do not change
            // the counts or rankings that later tests see.
            backend.store.root.put("gifts", com.alibaba.fastjson.JSON.parseArray(seedGifts));
            // Dropping the first task's reads_by_user makes the reading red packet payable again;
            // otherwise readingAThreadFillsTheRingThenPaysTheRedPacket would see no 50-cent
            // payment after an earlier read.
            backend.store.list("tasks").getJSONObject(0).remove("reads_by_user");
        }
        // Clears the red-packet task manager singleton so no progress ring or timer left by the
        // previous test keeps running into this one.
        app.redpacket.RedPacketTaskManager.setInstance(null);
    }

    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** alice's wallet in the backend (balance_cents, gold, pay_password). */
    static JSONObject wallet(int uid) {
        synchronized (backend.store) {
            // Linear scan of the wallets list for the entry whose user_id matches; it runs under
            // the store's lock so the list cannot change while it is read. It returns the live
            // object, so a put on the result changes the backend directly.
            for (Object o : backend.store.list("wallets")) if (((JSONObject) o).getIntValue("user_id") == uid) return (JSONObject) o;
        }
        // Reached only when no wallet has this user_id, so a wrong uid fails loudly instead of
        // returning null to the caller.
        throw new IllegalStateException("no wallet " + uid);
    }

    /** The pay password alice set earlier (as the app sends it). */
    static void payPassword(String pw) {
        synchronized (backend.store) {
            // An empty argument stores "" (no pay password set, which makes the wallet show its
            // set-password tip); any other value is stored through UrlRouter.encode, the same form
            // the later asserts on pay_password compare against.
            wallet(1).put("pay_password", pw.isEmpty() ? "" : UrlRouter.encode(pw));
        }
    }

    static Activity signedIn() {
        return Launch.signIn(Launch.boot(), "alice", "alice123");
    }

    static Activity openWallet(Activity from) {
        // The wallet screen class is looked up through the router key instead of being named here,
        // and started directly rather than through a tap.
        Activity wallet = Host.start(new Intent(from, Router.getTargetClass(QfRouterClass.MyWalletDetailActivity)));
        // The wallet counts as loaded once "元" appears, because the amounts are only drawn after
        // the backend answers; the 8-second limit allows for that round trip.
        assertTrue(shown(wallet), Host.waitFor(() -> shown(wallet).contains("元"), 8000));
        return wallet;
    }

    /** Taps a view, then starts the screen it opened. */
    static Activity tapOpens(Activity a, View v, Class<?> expected) {
        v.performClick();
        Host.idle();
        // Host.nextStarted gives the intent the tap asked to start; in these tests screens do not
        // open on their own, so the helper checks the target class and starts the intent itself.
        Intent next = Host.nextStarted(a);
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.start(next);
    }

    /** Waits for the next screen a started (network answers first), then starts it. */
    static Activity awaitOpens(Activity a, Class<?> expected) {
        Intent[] next = new Intent[1];
        // A one-slot array carries the intent out of the lambda, since a lambda can only capture
        // effectively final locals; the poll keeps going until the screen, which starts only after
        // its network answer, asks for the next one.
        assertTrue("nothing started", Host.waitFor(() -> (next[0] = Host.nextStarted(a)) != null, 8000));
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Host.start(next[0]);
    }

    static void enterPayPassword(Dialog d, String pw) {
        // The pay keypad has one view per digit named tv_text_<digit>, so each character of pw
        // must be a digit that the keypad shows.
        for (char c : pw.toCharArray()) Host.view(d.getWindow().getDecorView(), "tv_text_" + c).performClick();
        Host.idle();
    }

    /** Opens the pay screen of a new gold order of 100 gold (10 yuan) from the wallet. */
    static Activity payScreenForGold(Activity main) {
        Activity wallet = openWallet(main);
        Activity buy = tapOpens(wallet, Host.view(root(wallet), "btn_purchase"), MyWalletPurchaseActivity.class);
        ((ViewGroup) Host.view(root(buy), "ll_options")).getChildAt(0).performClick();
        Host.view(root(buy), "btn_submit").performClick();
        Activity pay = awaitOpens(buy, PayActivity.class);
        // Shows the order's price has arrived: 100 gold at 10.00 yuan.
        assertTrue(shown(pay), Host.waitFor(() -> shown(pay).contains("10.00"), 5000));
        return pay;
    }


    /** Taps the text shown on a screen: the nearest clickable view holding it (a list row, a button). */
    static void tapText(View root, String text) {
        // Searches depth first for a visible TextView whose trimmed text equals the argument
        // exactly; the first match in child order wins.
        View v = find(root, text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" on " + Host.texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle();
    }

    static View find(View v, String text) {
        // Invisible or gone views are skipped together with their children, so text on hidden tabs
        // or collapsed panels is never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Trimming lets labels with padding spaces match, while text that only contains the
        // argument, such as "100.00元" when searching for "100.00", does not.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        org.robolectric.shadows.ShadowActivity done = org.robolectric.Shadows.shadowOf(finished);
        // The result code and data the finished screen set are read from its shadow and given to
        // the caller through receiveResult, which makes the caller's onActivityResult run as if
        // the system had returned them.
        org.robolectric.Shadows.shadowOf(caller).receiveResult(started, done.getResultCode(), done.getResultIntent());
        Host.idle();
    }

    /** Pays the order on a pay screen from the balance with the pay password. */
    static void payWithBalance(Activity pay, String pw) {
        // The available-balance row appears only after the wallet data loads, and tapping pay
        // before then would not use the balance.
        assertTrue(shown(pay), Host.waitFor(() -> shown(pay).contains("可用余额"), 5000));
        Host.view(root(pay), "btn_pay").performClick();
        Host.idle();
        enterPayPassword(Host.latestDialog(), pw);
        // The pay screen finishes only once the backend has accepted the payment, so waiting for
        // isFinishing also waits for the charge.
        assertTrue(Host.waitFor(pay::isFinishing, 8000));
    }

    /** The wallet from the balance on the 我的 page: amounts, tip, and each entry row opens the site's page; without the store entry the gold rows are gone. */
    @Test
    public void walletOpensFromTheBalanceOnTheMyPage() {
        // Clearing the pay password makes the wallet show its set-password tip, which is asserted
        // below.
        payPassword("");
        Activity main = Launch.boot();
        Launch.signIn(main, "alice", "alice123");
        View root = root(main);
        tapText(root, "我的");
        // The 我的 tab shows the balance as 100.00, which is 10000 cents divided by 100.
        assertTrue(Host.waitFor(() -> find(root, "余额") != null && find(root, "100.00") != null, 5000));
        tapText(root, "余额");
        Activity wallet = WebJobsTest.start(Host.nextStarted(main));
        assertTrue(wallet.getClass().getName(), wallet instanceof com.brivatix.forum.activity.My.wallet.MyWalletDetailActivity);
        assertTrue(shown(wallet), Host.waitFor(() -> shown(wallet).contains("100.00元"), 8000));
        String s = shown(wallet);
        // The 50 gold from freshProcess is shown as "50个", and the tip appears because the pay
        // password was cleared above.
        assertTrue(s, s.contains("50个") && s.contains("您还没有设置支付密码，去设置") && s.contains("金币中心") && s.contains("金币商城"));
        // Each row pairs an entry label with the path under /wap/wallet/ that its web page must
        // load.
        for (String[] row : new String[][]{{"金币中心", "gold"}, {"金币商城", "store"}, {"消费记录", "record?type=2"}}) {
            // Waits between taps so that each row's tap is not dropped as coming too soon after
            // the last one.
            Host.pass(600);
            tapText(root(wallet), row[0]);
            Activity web = WebJobsTest.start(Host.nextStarted(wallet));
            assertEquals("http://127.0.0.1:18080/wap/wallet/" + row[1], org.robolectric.Shadows.shadowOf(WebJobsTest.webView(web)).getLastLoadedUrl());
        }
        // With show_store_entry at 0 the two gold rows must be absent while the records row stays;
        // the finally block puts it back to 1 even when the assert fails, because the store
        // outlives this test.
        synchronized (backend.store) { backend.store.obj("wallet_setting").put("show_store_entry", 0); }
        try {
            Activity without = openWallet(main);
            assertTrue(shown(without), find(root(without), "金币中心") == null && find(root(without), "金币商城") == null && find(root(without), "消费记录") != null);
        } finally {
            synchronized (backend.store) { backend.store.obj("wallet_setting").put("show_store_entry", 1); }
        }
    }

    @Test
    public void readingAThreadFillsTheRingThenPaysTheRedPacket() {
        Activity main = signedIn();
        // Opening with false routes through the app's own link handling, so the thread screen is
        // started from main and picked up through nextStarted.
        UrlRouter.openUrl(main, "forum://thread?tid=1", false);
        Activity post = Host.start(Host.nextStarted(main));
        View ring = Host.view(root(post), "circle_task_progress");
        assertTrue(Host.waitFor(() -> ring.getVisibility() == View.VISIBLE, 5000));
        // Nothing is paid before the ring completes: the balance is still the 10000 cents
        // freshProcess set.
        assertEquals(10000, wallet(1).getLongValue("balance_cents"));
        Host.pass(3500); // the task's ring takes 3 s of reading
        // The reading task pays 50 cents: 10000 + 50 = 10050, shown as +0.50元.
        assertTrue(Host.waitFor(() -> wallet(1).getLongValue("balance_cents") == 10050, 5000));
        assertTrue(shown(post), Host.waitFor(() -> shown(post).contains("阅读红包 +0.50元"), 3000));
        // A further 3.5 s of reading checks that the same thread does not pay a second time.
        Host.pass(3500);
        assertEquals("read once, paid once", 10050, wallet(1).getLongValue("balance_cents"));
    }

    @Test
    public void buyingGoldPaysFromTheBalanceWithThePayPassword() {
        // Both the backend value and the keypad entry below use 135790, so the backend accepts the
        // entered password.
        payPassword("135790");
        Activity pay = payScreenForGold(signedIn());
        // The pay screen offers the balance because 100.00 covers the 10.00 order.
        assertTrue(shown(pay), shown(pay).contains("可用余额100.00元"));
        Host.view(root(pay), "btn_pay").performClick();
        Host.idle();
        Dialog pwd = Host.latestDialog();
        // String.valueOf(pwd) puts the dialog actually shown into the failure message when it is
        // not a showing PayPwdDialog.
        assertTrue(String.valueOf(pwd), pwd instanceof PayPwdDialog && pwd.isShowing());
        enterPayPassword(pwd, "135790");
        assertTrue(Host.waitFor(pay::isFinishing, 8000));
        // 10000 cents less the 1000-cent (10.00) order leaves 9000, and the order adds 100 gold to
        // the 50 already held, giving 150.
        assertEquals(9000, wallet(1).getLongValue("balance_cents"));
        assertEquals(150, wallet(1).getIntValue("gold"));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingIsPaid() {
        payPassword("135790");
        Activity pay = payScreenForGold(signedIn());
        Host.view(root(pay), "btn_pay").performClick();
        Host.idle();
        // 111111 differs from the stored 135790, so the backend refuses the payment.
        enterPayPassword(Host.latestDialog(), "111111");
        assertTrue(Host.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The pay screen stays open after the refusal, and the balance and gold keep their fresh
        // values, 10000 and 50.
        assertFalse(pay.isFinishing());
        assertEquals(10000, wallet(1).getLongValue("balance_cents"));
        assertEquals(50, wallet(1).getIntValue("gold"));
    }

    @Test
    public void balanceTooLowOrNoPayPasswordLeavesOnlyOtherWays() {
        payPassword("135790");
        // At 500 cents (5.00) the balance cannot cover the 10.00 order, so the balance row shows
        // the not-enough text instead of offering to pay.
        synchronized (backend.store) { wallet(1).put("balance_cents", 500); }
        Activity pay = payScreenForGold(signedIn());
        assertTrue(shown(pay), shown(pay).contains("可用余额5.00元余额不足，请选择其他支付方式"));
        // The balance is put back so the second case fails only for want of a pay password.
        synchronized (backend.store) { wallet(1).put("balance_cents", 10000); }
        payPassword("");
        Activity again = payScreenForGold(signedIn());
        // With no pay password, tapping the balance row sends the user to the SMS check that leads
        // to setting one, not to payment.
        Host.view(root(again), "rl_balance_no").performClick();
        Host.idle();
        assertEquals(VerifySetPayPwdActivity.class.getName(), Host.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void rechargeGoesOnlyThroughWeChatOrAlipayWhichAreUnavailable() {
        payPassword("135790");
        Activity wallet = openWallet(signedIn());
        Activity recharge = tapOpens(wallet, Host.view(root(wallet), "btn_recharge"), MyWalletRechargeActivity.class);
        ((ViewGroup) Host.view(root(recharge), "ll_options")).getChildAt(0).performClick();
        Host.view(root(recharge), "btn_submit").performClick();
        Activity pay = awaitOpens(recharge, PayActivity.class);
        assertTrue(shown(pay), Host.waitFor(() -> shown(pay).contains("10.00"), 5000));
        // A recharge cannot be paid from the balance itself, so the balance way is absent from
        // this pay screen.
        assertFalse(shown(pay), shown(pay).contains("余额支付"));
        Host.view(root(pay), "btn_pay").performClick();
        Host.idle();
        // The first pay tap uses the default way and, with that app not installed on the test
        // device, only shows this toast.
        assertEquals("请检查微信是否安装", ShadowToast.getTextOfLatestToast());
        // Waits so the next taps are not dropped as repeats of the first one.
        Host.pass(600);
        // Selects the other way through rl_pay before paying again; it reports itself unavailable.
        Host.view(root(pay), "rl_pay").performClick();
        Host.view(root(pay), "btn_pay").performClick();
        assertTrue(Host.waitFor(() -> "支付宝支付暂不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Neither attempt changes the balance: still 10000 cents.
        assertEquals(10000, wallet(1).getLongValue("balance_cents"));
    }

    @Test
    public void withdrawToAlipayTakesAccountNameAmountAndPayPassword() {
        payPassword("135790");
        Activity wallet = openWallet(signedIn());
        Activity w = tapOpens(wallet, Host.view(root(wallet), "btn_withdrawal"), MyWalletWithdrawalActivity.class);
        assertTrue(shown(w), Host.waitFor(() -> shown(w).contains("请输入您的支付宝提现资料"), 5000));
        ((EditText) Host.view(root(w), "et_money")).setText("20");
        // An amount alone, without the account, is refused with a toast, before any balance check.
        Host.view(root(w), "btn_purchase").performClick();
        assertEquals("请输入支付宝提现账号", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(root(w), "et_alipay_account")).setText("alice@example.com");
        ((EditText) Host.view(root(w), "et_name")).setText("Alice");
        ((EditText) Host.view(root(w), "et_money")).setText("200");
        // 200 yuan is more than the 100.00 balance, so it is refused with the not-enough toast.
        Host.view(root(w), "btn_purchase").performClick();
        assertEquals("余额不足哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(root(w), "et_money")).setText("20");
        // The confirmation text shows the entered 20 with two decimals, as 20.00.
        assertTrue(shown(w), shown(w).contains("确认可到账20.00元"));
        Host.view(root(w), "btn_purchase").performClick();
        Host.idle();
        enterPayPassword(Host.latestDialog(), "135790");
        assertTrue(Host.waitFor(w::isFinishing, 5000));
        // 10000 cents less 2000 (20.00 yuan) leaves 8000.
        assertEquals(8000, wallet(1).getLongValue("balance_cents"));
        // The newest withdrawal is the last entry in the list, so this reads the one just made.
        JSONObject out = backend.store.list("withdrawals").getJSONObject(backend.store.list("withdrawals").size() - 1);
        assertEquals("alice@example.com", out.getString("account"));
        assertEquals("20.00", out.getString("amount"));
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCheck() {
        payPassword("");
        Activity wallet = openWallet(signedIn());
        Activity verify = tapOpens(wallet, Host.view(root(wallet), "ll_tips"), VerifySetPayPwdActivity.class);
        // The count of SMS codes before the request; the new code is the entry at that index once
        // the count grows by one.
        int sent = backend.store.list("sms_codes").size();
        Host.view(root(verify), "get_code").performClick();
        assertTrue(Host.waitFor(() -> backend.store.list("sms_codes").size() == sent + 1, 5000));
        // The code is taken from the backend's list because no real SMS is sent.
        String code = backend.store.list("sms_codes").getJSONObject(sent).getString("code");
        ((EditText) Host.view(root(verify), "et_sms_code")).setText(code);
        Host.view(root(verify), "btn_next").performClick();
        Activity set = awaitOpens(verify, NewSetPayPwdActivity.class);
        ((EditText) Host.view(root(set), "et_password_pay")).setText("135790");
        ((EditText) Host.view(root(set), "et_confirm_password_pay")).setText("135791");
        // 135790 and 135791 differ, so the screen refuses with a mismatch toast and sends nothing.
        Host.view(root(set), "btn_set_password").performClick();
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(root(set), "et_confirm_password_pay")).setText("135790");
        Host.view(root(set), "btn_set_password").performClick();
        assertTrue(Host.waitFor(set::isFinishing, 5000));
        // The backend keeps the password in its encoded form, so it is compared with
        // UrlRouter.encode of the one typed.
        assertEquals(UrlRouter.encode("135790"), wallet(1).getString("pay_password"));
    }

    /** The settings' pay password screen: the SMS code goes with the new password, and a wrong one sets nothing. */
    @Test
    public void payPasswordScreenSetsItOnlyWithTheSmsCode() {
        payPassword("");
        Activity set = Host.start(new Intent(signedIn(), com.brivatix.forum.activity.Setting.SetPayPasswordActivity.class));
        // As in the wallet flow, the count before the request is the index the new code will have.
        int sent = backend.store.list("sms_codes").size();
        Host.view(root(set), "btn_code").performClick();
        assertTrue(Host.waitFor(() -> backend.store.list("sms_codes").size() == sent + 1, 5000));
        ((EditText) Host.view(root(set), "et_verify_code")).setText("0000000");
        ((EditText) Host.view(root(set), "et_password_new")).setText("246810");
        ((EditText) Host.view(root(set), "et_password_again")).setText("246810");
        // The code in the field at this point is 0000000, not the one the backend sent, so the
        // backend answers with the wrong-code toast and pay_password stays "".
        Host.view(root(set), "btn_next").performClick();
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", wallet(1).getString("pay_password"));
        ((EditText) Host.view(root(set), "et_verify_code")).setText(backend.store.list("sms_codes").getJSONObject(sent).getString("code"));
        Host.view(root(set), "btn_next").performClick();
        assertTrue(Host.waitFor(set::isFinishing, 5000));
        assertEquals(UrlRouter.encode("246810"), wallet(1).getString("pay_password"));
    }

    /** A lucky total too small to split into whole cents by the count is not carried to the even tab as the amount of each packet. */
    @Test
    public void luckyTotalTooSmallToSplitDoesNotGrowOnTheOtherTab() {
        // The send screen is started for group 1 directly, so its group fragment with the lucky
        // and even tabs is what gets built.
        Activity send = Host.start(new Intent(signedIn(), com.brivatix.forum.activity.redpacket.SendRedPacketActivity.class).putExtra("red_packet_entity",
                new com.cyrofen.base.entity.packet.SendPacketEntity(com.cyrofen.base.entity.packet.SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, 1, "group", "")));
        com.brivatix.forum.fragment.chat.sendGroupRedPacketFragment group = (com.brivatix.forum.fragment.chat.sendGroupRedPacketFragment)
                ((androidx.fragment.app.FragmentActivity) send).getSupportFragmentManager().findFragmentById(com.brivatix.forum.R.id.fl_container);
        com.brivatix.forum.fragment.chat.LuckRedPacketFragment luck = group.pagerAdapter.luckFragment;
        // The minimum amounts arrive from the backend; until both are above zero the fragments
        // have not got their settings.
        assertTrue(Host.waitFor(() -> luck.minMoney > 0 && group.pagerAdapter.averageFragment.minMoney > 0, 5000));
        luck.numInput.setText("10");
        luck.moneyInput.setText("0.05");
        group.tabLayout.getTabAt(1).select();
        Host.idle();
        // 0.05 split over 10 packets is 0.005 each, less than a whole cent, so the even tab does
        // not take that over and stays at ¥ 0.00.
        assertEquals("\u00A5 0.00", group.pagerAdapter.averageFragment.totalMoneyText.getText().toString());
    }

    @Test
    public void balanceRecordsListThePayments() {
        payPassword("135790");
        Activity pay = payScreenForGold(signedIn());
        // Buys 100 gold for 10.00 from the balance first, so the records have a payment to list.
        payWithBalance(pay, "135790");
        Activity wallet = openWallet(pay);
        Activity records = tapOpens(wallet, Host.view(root(wallet), "tv_asset_detail"), com.brivatix.forum.activity.My.wallet.MyAssetDetailActivity.class);
        // The purchase shows as its 100 gold and as -10.00 taken from the balance.
        assertTrue(shown(records), Host.waitFor(() -> shown(records).contains("100金币") && shown(records).contains("-10.00"), 5000));
    }

    @Test
    public void shippingAddressIsAddedWithTheAreaPicker() {
        Activity settings = WebJobsTest.open(signedIn(), "forum://setting");
        Activity account = tapOpens(settings, Host.view(root(settings), "rl_setting_account"), com.brivatix.forum.activity.Setting.SettingAccountActivity.class);
        Activity list = tapOpens(account, Host.view(root(account), "ll_manage_address"), com.brivatix.forum.activity.My.wallet.ManageShippingAddressActivity.class);
        assertTrue(shown(list), Host.waitFor(() -> shown(list).contains("还没有收货地址"), 5000));
        Host.view(root(list), "tv_right").performClick();
        // The add screen's intent is kept, because the saved result is later handed back against
        // it.
        Intent addIntent = Host.nextStarted(list);
        Activity add = Host.start(addIntent);
        ((EditText) Host.view(root(add), "et_name")).setText("Alice");
        ((EditText) Host.view(root(add), "et_phone")).setText("13800000001");
        ((EditText) Host.view(root(add), "et_detail")).setText("文三路 1 号");
        Host.view(root(add), "ll_area").performClick();
        Intent pickIntent = Host.nextStarted(add);
        Activity pick = Host.start(pickIntent);
        // Province, city and district are picked in order; each level only appears once the
        // previous pick has loaded it.
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertTrue(shown(pick), Host.waitFor(() -> find(root(pick), area) != null, 5000));
            tapText(root(pick), area);
        }
        // The picker closes itself after the third level, and its result is passed to the add
        // screen by hand.
        assertTrue(pick.isFinishing());
        returnResult(add, pickIntent, pick);
        // The area is shown as the three names joined by spaces.
        assertTrue(shown(add), shown(add).contains("浙江省 杭州市 西湖区"));
        Host.view(root(add), "btn_save").performClick();
        Host.idle();
        // Saving asks for confirmation in a dialog, and the address is sent only after 确定 is
        // tapped.
        tapText(Host.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(add::isFinishing, 5000));
        returnResult(list, addIntent, add);
        // The list shows the area and the detail joined without spaces, from the address just
        // saved.
        assertTrue(shown(list), Host.waitFor(() -> shown(list).contains("浙江省杭州市西湖区文三路 1 号"), 5000));
        // The newest address is the last entry, checked for its area and owner user 1.
        JSONObject saved = backend.store.list("addresses").getJSONObject(backend.store.list("addresses").size() - 1);
        assertEquals("西湖区", saved.getString("area"));
        assertEquals(1, saved.getIntValue("user_id"));
    }

    /** The red packet screen of a 1:1 chat with bob: the chat's "+" panel, its red packet item. */
    static Activity redPacketToBob(Activity from) {
        // Opens the 1:1 chat with user 2 through the app's own link handling.
        UrlRouter.openUrl(from, "forum://chat?uid=2&name=bob", false);
        Activity chat = WebJobsTest.start(Host.nextStarted(from));
        // The chat's adapter exists only once the chat screen is built, and the "+" panel is
        // tapped after that.
        assertTrue(shown(chat), Host.waitFor(() -> ((com.brivatix.forum.activity.Chat.ChatActivity) chat).getChatAdapter() != null, 5000));
        tapText(root(chat), "+");
        assertTrue(shown(chat), Host.waitFor(() -> find(root(chat), "红包") != null, 5000));
        tapText(root(chat), "红包");
        Activity send = awaitOpens(chat, com.brivatix.forum.activity.redpacket.SendRedPacketActivity.class);
        Host.pass(600); // the pay button drops a tap within half a second of the chat's
        // The amount field turns enabled and the ¥ 0.00 total shows only once the screen has its
        // settings, so typing before then could be lost.
        assertTrue(shown(send), Host.waitFor(() -> ((EditText) Host.view(root(send), "et_money")).isEnabled() && find(root(send), "¥ 0.00") != null, 5000));
        return send;
    }

    @Test
    public void redPacketToAChatIsPaidFromTheBalance() {
        payPassword("135790");
        Activity send = redPacketToBob(signedIn());
        ((EditText) Host.view(root(send), "et_money")).setText("300");
        // An amount of 300 leaves the send button disabled, so no payment can start.
        assertFalse(Host.view(root(send), "btn_send").isEnabled());
        ((EditText) Host.view(root(send), "et_money")).setText("5");
        ((EditText) Host.view(root(send), "et_wishs")).setText("新年快乐");
        Host.view(root(send), "btn_send").performClick();
        Activity pay = awaitOpens(send, PayActivity.class);
        payWithBalance(pay, "135790");
        // 10000 cents less the 500-cent (5.00) red packet leaves 9500.
        assertEquals(9500, wallet(1).getLongValue("balance_cents"));
        // The newest red packet, the last in the list, is marked paid and bound for user 2 with
        // the wish typed.
        JSONObject packet = backend.store.list("red_packets").getJSONObject(backend.store.list("red_packets").size() - 1);
        assertTrue(packet.getBooleanValue("paid"));
        assertEquals(2, packet.getIntValue("target_id"));
        assertEquals("新年快乐", packet.getString("msg"));
    }

    @Test
    public void redPacketDetailsAndRecordsShowWhatWasSent() {
        payPassword("135790");
        Activity send = redPacketToBob(signedIn());
        ((EditText) Host.view(root(send), "et_money")).setText("5");
        Host.view(root(send), "btn_send").performClick();
        payWithBalance(awaitOpens(send, PayActivity.class), "135790");
        // The id of the packet just paid goes into a chat message, as if the chat had received it.
        int pid = backend.store.list("red_packets").getJSONObject(backend.store.list("red_packets").size() - 1).getIntValue("id");
        com.cyrofen.base.entity.chat.ChatRedPacketEntity message = new com.cyrofen.base.entity.chat.ChatRedPacketEntity();
        message.setPid(pid);
        message.setUserName("alice");
        message.setMsg("恭喜发财，大吉大利");
        // Shows the red packet dialog for that message the same way the chat does.
        com.cyrofen.base.util.RedPacketUtil.showRedPacket(message);
        Host.idle();
        Dialog opened = Host.latestDialog();
        assertTrue(Host.texts(opened.getWindow().getDecorView()).toString(), Host.texts(opened.getWindow().getDecorView()).contains("alice的红包"));
        // The screen on top is captured before the tap, because the details screen is started from
        // it and that is where awaitOpens looks.
        Activity top = com.wangjing.utilslibrary.ActivityUtils.getTopActivity();
        tapText(opened.getWindow().getDecorView(), "查看详情");
        Activity details = awaitOpens(top, com.brivatix.forum.activity.redpacket.RedPacketDetailsActivity.class);
        // The details show the 5.00 that was sent.
        assertTrue(shown(details), Host.waitFor(() -> shown(details).contains("5.00"), 5000));

        Activity wallet = openWallet(details);
        Activity records = tapOpens(wallet, Host.view(root(wallet), "cl_red_packet_record"), com.brivatix.forum.activity.My.RedPacketListActivity.class);
        tapText(root(records), "现金红包");
        assertTrue(shown(records), Host.waitFor(() -> find(root(records), "我收到的") != null, 5000));
        tapText(root(records), "我收到的");
        // The list first shows received packets; the dialog switches it to sent ones, where the
        // 5.00 appears as -5.00.
        tapText(Host.latestDialog().getWindow().getDecorView(), "我发出的");
        assertTrue(shown(records), Host.waitFor(() -> shown(records).contains("-5.00"), 5000));
    }

    @Test
    public void prizeRedPacketNeedsItsSecretCode() {
        synchronized (backend.store) {
            JSONObject e = backend.store.find("user_envelopes", "id", 1);
            // Envelope 1 of user 1 is set to status 4 with a code, so its record shows a receive
            // button that asks for the code.
            e.put("status", 4);
            e.put("code", "芝麻开门");
        }
        Activity wallet = openWallet(signedIn());
        Activity records = tapOpens(wallet, Host.view(root(wallet), "cl_red_packet_record"), com.brivatix.forum.activity.My.RedPacketListActivity.class);
        assertTrue(shown(records), Host.waitFor(() -> shown(records).contains("新年活动红包"), 5000));
        Host.view(root(records), "tv_confirm_receive").performClick();
        Host.idle();
        Dialog code = Host.latestDialog();
        // Confirming with an empty field is refused by a toast without contacting the backend.
        Host.view(code.getWindow().getDecorView(), "tv_confirm").performClick();
        assertEquals("请先输入领奖暗号", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.view(code.getWindow().getDecorView(), "et_code")).setText("芝麻开门");
        Host.view(code.getWindow().getDecorView(), "tv_confirm").performClick();
        assertTrue(Host.waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the correct code the backend moves the envelope from status 4 to 5.
        assertEquals(5, backend.store.find("user_envelopes", "id", 1).getIntValue("status"));
    }

    /** Opens the gift dialog for bob the way a dialog://easemobGift link does, picks a gift and sends it. */
    static Dialog sendGiftToBob(Activity from, String gift) {
        com.brivatix.forum.util.UrlRouter.openUrl(from, "dialog://easemobGift?uid=2", false);
        Host.idle();
        Dialog d = Host.latestDialog();
        // The gift names come from the backend, so the wait lasts until the chosen gift shows in
        // the dialog.
        assertTrue(String.valueOf(d), Host.waitFor(() -> find(d.getWindow().getDecorView(), gift) != null, 5000));
        tapText(d.getWindow().getDecorView(), gift);
        tapText(d.getWindow().getDecorView(), "赠送");
        return d;
    }

    @Test
    public void giftToAUserIsPaidWithGold() {
        Activity main = signedIn();
        Dialog d = sendGiftToBob(main, "咖啡");
        assertTrue(Host.waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The coffee costs 10 gold: 50 less 10 leaves 40.
        assertEquals(40, wallet(1).getIntValue("gold"));
        // The newest gift in the list records its receiver, user 2, and its name.
        JSONObject gift = backend.store.list("gifts").getJSONObject(backend.store.list("gifts").size() - 1);
        assertEquals(2, gift.getIntValue("to"));
        assertEquals("咖啡", gift.getString("name"));

        Dialog again = sendGiftToBob(main, "火箭");
        // The rocket costs more than the 40 gold left, so it is refused and the gold stays 40.
        assertTrue(Host.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(40, wallet(1).getIntValue("gold"));
    }

    @Test
    public void giftRankingOfAPostAndPopularityOfAUser() {
        synchronized (backend.store) {
            // Seeds a 100-gold rocket from user 1 to user 2 on target 4 (type 2) with the current
            // time in seconds, so the post's ranking and user 2's popularity have an entry.
            backend.store.list("gifts").add(com.alibaba.fastjson.JSON.parseObject(
                    "{\"from\":1,\"to\":2,\"name\":\"火箭\",\"gold\":100,\"type\":2,\"target_id\":4,\"time\":" + System.currentTimeMillis() / 1000 + "}"));
        }
        Activity main;
        Activity ranking;
        // reward_mode 1 makes the video show its rewarded count; the finally block removes it
        // again, because the store is shared with later tests.
        synchronized (backend.store) { backend.store.obj("base_setting").put("reward_mode", 1); }
        try {
            main = signedIn();
            Activity video = bobsVideo(main);
            assertTrue(shown(video), Host.waitFor(() -> find(root(video), "1人已打赏") != null, 5000));
            tapText(root(video), "1人已打赏");
            ranking = awaitOpens(video, com.brivatix.forum.activity.GiftListActivity.class);
        } finally {
            synchronized (backend.store) { backend.store.obj("base_setting").remove("reward_mode"); }
        }
        assertTrue(shown(ranking), Host.waitFor(() -> shown(ranking).contains("alice") && shown(ranking).contains("火箭"), 5000));
        Activity home = PersonalJobsTest.route(main, "forum://user?uid=2");
        // The popularity view is found by resource name, and the wait lasts until it exists and is
        // shown on user 2's home page.
        int popular = home.getResources().getIdentifier("num_popular_person_home", "id", home.getPackageName());
        assertTrue(shown(home), Host.waitFor(() -> home.findViewById(popular) != null && home.findViewById(popular).isShown(), 5000));
        Activity popularity = tapOpens(home, Host.view(root(home), "num_popular_person_home"), com.brivatix.forum.activity.My.PopularityListActivity.class);
        // The popularity list shows user 1 with the 100 gold of the seeded rocket.
        assertTrue(shown(popularity), Host.waitFor(() -> shown(popularity).contains("alice") && shown(popularity).contains("100"), 5000));
    }

    @Test
    public void receivedGiftsTurnIntoGold() {
        synchronized (backend.store) {
            // Seeds a 10-gold coffee from user 2 to user 1 (type 5), so user 1 has gift income to
            // turn into gold.
            backend.store.list("gifts").add(com.alibaba.fastjson.JSON.parseObject(
                    "{\"from\":2,\"to\":1,\"name\":\"咖啡\",\"gold\":10,\"type\":5,\"target_id\":1,\"time\":" + System.currentTimeMillis() / 1000 + "}"));
        }
        Activity main = signedIn();
        Activity gifts = Host.start(new Intent(main, com.brivatix.forum.activity.My.gift.MyGiftActivity.class));
        assertTrue(shown(gifts), Host.waitFor(() -> shown(gifts).contains("bob") && shown(gifts).contains("咖啡"), 5000));
        Activity income = tapOpens(gifts, Host.view(root(gifts), "rl_layout"), com.brivatix.forum.activity.My.gift.GiftIncomeActivity.class);
        // The income screen shows 10, the gold of the seeded coffee.
        assertTrue(shown(income), Host.waitFor(() -> ((android.widget.TextView) Host.view(root(income), "tv_gold")).getText().toString().equals("10"), 5000));
        Host.view(root(income), "tv_cash_gold").performClick();
        // Turning the income into gold adds 10 to the 50 held: 60.
        assertTrue(Host.waitFor(() -> wallet(1).getIntValue("gold") == 60, 5000));
    }

    @Test
    public void myCouponsListDeleteAndHistory() {
        Activity main = signedIn();
        com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://mycoupon", false);
        Activity coupons = awaitOpens(main, com.brivatix.forum.activity.coupon.CouponActivity.class);
        // 全部(2) counts both seeded coupons of user 1.
        assertTrue(shown(coupons), Host.waitFor(() -> shown(coupons).contains("Take-out: 8 off") && shown(coupons).contains("全部(2)"), 5000));
        // Checks that the expiry and the type label are filled and that no field shows the text
        // null.
        assertTrue(shown(coupons), shown(coupons).contains("有效期至2027-06-30") && shown(coupons).contains("福利券") && !shown(coupons).contains("null"));
        // The scan button stays gone for user 1, while the merchant user 2 gets it in
        // merchantRedeemsAScannedCouponOnce.
        assertEquals(View.GONE, Host.view(root(coupons), "btn_scan").getVisibility());
        Host.view(root(coupons), "tv_manage").performClick();
        // Manage mode, then select all, then delete sends both coupons; the backend marks each
        // deleted.
        Host.view(root(coupons), "ll_select_all").performClick();
        Host.pass(600);
        Host.view(root(coupons), "tv_delete").performClick();
        assertTrue(Host.waitFor(() -> backend.store.find("user_coupons", "id", 1).getBooleanValue("deleted")
                && backend.store.find("user_coupons", "id", 2).getBooleanValue("deleted"), 5000));
        Host.pass(600);
        Activity history = tapOpens(coupons, Host.view(root(coupons), "tv_history"), com.brivatix.forum.activity.coupon.CouponHistoryActivity.class);
        assertTrue(shown(history), Host.waitFor(() -> shown(history).contains("Take-out: 8 off"), 5000));
        // made again (a rotation), the screen keeps its tabs
        org.robolectric.android.controller.ActivityController<? extends Activity> again =
                org.robolectric.Robolectric.buildActivity(com.brivatix.forum.activity.coupon.CouponHistoryActivity.class, history.getIntent()).setup();
        // Destroys and rebuilds the screen as a configuration change would, and the coupon must
        // show again afterwards.
        again.recreate();
        assertTrue(shown(again.get()), Host.waitFor(() -> shown(again.get()).contains("Take-out: 8 off"), 5000));
    }

    @Test
    public void couponDetailShowsItsQrCode() {
        Activity main = signedIn();
        com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://coupondetail?user_coupon_id=1", false);
        Activity des = awaitOpens(main, com.brivatix.forum.activity.coupon.CouponDesActivity.class);
        // Coupon 1 belongs to the seeded bike shop and shows its name and title.
        assertTrue(shown(des), Host.waitFor(() -> shown(des).contains("Bob's bikes") && shown(des).contains("Bike shop: 5 off"), 5000));
        Activity detail = tapOpens(des, Host.view(root(des), "bt_use_detail_coupon"), com.brivatix.forum.activity.coupon.CouponDetailActivity.class);
        // The detail screen shows an expiry text and draws a QR code image for the coupon.
        assertTrue(shown(detail), Host.waitFor(() -> shown(detail).contains("过期"), 5000));
        assertNotNull(((android.widget.ImageView) Host.view(root(detail), "iv_qrcode")).getDrawable());
    }

    @Test
    public void thirdPartyCouponOpensThePageWhereItIsTaken() {
        Activity main = signedIn();
        com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://mycoupon", false);
        Activity coupons = awaitOpens(main, com.brivatix.forum.activity.coupon.CouponActivity.class);
        assertTrue(shown(coupons), Host.waitFor(() -> find(root(coupons), "Take-out: 8 off") != null, 5000));
        // The use button of the take-out coupon row opens a web screen, not the coupon detail.
        Host.view(ForumJobsTest.row(root(coupons), "Take-out: 8 off"), "tv_use_coupon_common").performClick();
        Activity web = awaitOpens(coupons, com.brivatix.forum.webviewlibrary.SystemWebviewActivity.class);
        // The web view loads the page served by the test backend.
        assertEquals("http://127.0.0.1:18080/files/takeout.html", org.robolectric.Shadows.shadowOf(WebJobsTest.webView(web)).getLastLoadedUrl());
    }

    /** The coupon list's scan button, then a scan of a coupon's QR code, as the camera's decoder hands it to the scan screen. */
    static Activity scanCoupon(Activity coupons, String key) {
        // Waits so the scan tap is not dropped as coming too soon after the previous one.
        Host.pass(600);
        Activity scanner = tapOpens(coupons, Host.view(root(coupons), "btn_scan"), com.brivatix.forum.activity.photo.CaptureActivity.class);
        ((com.brivatix.forum.activity.photo.CaptureActivity) scanner).handleScanResult(
                new com.google.zxing.Result("coupon://" + key, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        Host.idle();
        // Confirming a scanned coupon opens the confirm screen after the backend looks up the key.
        return awaitOpens(scanner, com.brivatix.forum.activity.coupon.ConfirmCouponActivity.class);
    }

    @Test
    public void merchantRedeemsAScannedCouponOnce() {
        // User 2 signs in as the merchant; the scan button shows only once the list knows that.
        Activity main = Launch.signIn(Launch.boot(), "bob", "bob12345");
        com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://mycoupon", false);
        Activity coupons = awaitOpens(main, com.brivatix.forum.activity.coupon.CouponActivity.class);
        assertTrue(Host.waitFor(() -> Host.view(root(coupons), "btn_scan").getVisibility() == View.VISIBLE, 5000));
        Activity confirm = scanCoupon(coupons, "c7d3f0a29b");
        // The coupon's holder, user 1, and its unused state are shown before redeeming.
        assertTrue(shown(confirm), Host.waitFor(() -> shown(confirm).contains("alice") && shown(confirm).contains("未核销"), 5000));
        Host.view(root(confirm), "confirm").performClick();
        assertTrue(Host.waitFor(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The backend marks coupon 1 used after redeeming.
        assertTrue(backend.store.find("user_coupons", "id", 1).getBooleanValue("used"));

        Activity again = scanCoupon(coupons, "c7d3f0a29b");
        // A second scan of the same key shows it as redeemed, and confirming it is refused by the
        // backend.
        assertTrue(shown(again), Host.waitFor(() -> shown(again).contains("已核销"), 5000));
        Host.view(root(again), "confirm").performClick();
        assertTrue(Host.waitFor(() -> "该优惠券不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void couponOfAnotherStoreIsNotRedeemed() {
        // Coupon 3 is owned by user 3's store, not by the scanning merchant user 2.
        JSONObject coupon = com.alibaba.fastjson.JSON.parseObject("{\"id\":3,\"owner\":3,\"type\":1,\"name\":\"Tea: 3 off\",\"remark\":\"\",\"desc\":\"\","
                + "\"cash\":\"3.00\",\"expire_at\":\"2027-12-31\",\"store_name\":\"Carol's tea\",\"store_icon\":\"\",\"icon\":\"\",\"total\":5}");
        // User 1 holds coupon 3 under its own key, so the scan finds it but for a store other than
        // user 2's.
        JSONObject held = com.alibaba.fastjson.JSON.parseObject("{\"id\":3,\"user_id\":1,\"coupon_id\":\"3\",\"key\":\"e41b9c07d2\",\"used\":false,\"deleted\":false}");
        synchronized (backend.store) {
            backend.store.list("coupons").add(coupon);
            backend.store.list("user_coupons").add(held);
        }
        try {
            Activity main = Launch.signIn(Launch.boot(), "bob", "bob12345");
            com.brivatix.forum.util.UrlRouter.openUrl(main, "forum://mycoupon", false);
            Activity coupons = awaitOpens(main, com.brivatix.forum.activity.coupon.CouponActivity.class);
            assertTrue(Host.waitFor(() -> Host.view(root(coupons), "btn_scan").getVisibility() == View.VISIBLE, 5000));
            Activity confirm = scanCoupon(coupons, "e41b9c07d2");
            // The confirm screen closes itself once the backend refuses, and the toast says the
            // merchant may not redeem it.
            assertTrue(Host.waitFor(confirm::isFinishing, 5000));
            assertEquals("无权核销该优惠券", ShadowToast.getTextOfLatestToast());
            // The held coupon's used flag is read from the very object added to the store, so it
            // shows whether the backend changed it.
            assertFalse(held.getBooleanValue("used"));
        } finally {
            synchronized (backend.store) {
                // The two seeded objects are removed by identity in finally, so later tests see
                // the original coupon lists.
                backend.store.list("coupons").remove(coupon);
                backend.store.list("user_coupons").remove(held);
            }
        }
    }

    /** bob's video post 4 in the short-video feed, as alice sees it. */
    static Activity bobsVideo(Activity main) {
        // Opens the short-video feed at post 4, which belongs to user 2.
        Activity video = PaiJobsTest.open(main, "forum://smallvideos?target_id=4");
        assertTrue(shown(video), Host.waitFor(() -> shown(video).contains("Sunset over the lake."), 5000));
        // the page's reading task pays alice its red packet after its ring's seconds: let it land before balances are read
        Host.waitFor(() -> {
            // The first task's reads_by_user holds per-user lists keyed by user id as text; a
            // non-empty list under "1" means user 1's reading has been recorded.
            JSONObject reads = backend.store.list("tasks").getJSONObject(0).getJSONObject("reads_by_user");
            return reads != null && reads.getJSONArray("1") != null && !reads.getJSONArray("1").isEmpty();
        }, 8000);
        return video;
    }

    /** The reward screen from the reward button of bob's video post. */
    static Activity rewardBobsPost(Activity main) {
        Activity video = bobsVideo(main);
        // The gift button on the video opens the reward screen, checked for its cash tab.
        Activity reward = tapOpens(video, Host.view(root(video), "imv_gift"), com.brivatix.forum.activity.Pai.RewardActivity.class);
        assertTrue(shown(reward), Host.waitFor(() -> shown(reward).contains("现金打赏"), 5000));
        return reward;
    }

    @Test
    public void cashRewardIsPaidThenReachesTheAuthor() {
        payPassword("135790");
        // User 2's balance is read before anything happens, since only the reward changes it.
        long bobBefore = wallet(2).getLongValue("balance_cents");
        Activity reward = rewardBobsPost(signedIn());
        // User 1's balance is read only after bobsVideo, because the reading red packet may have
        // raised it by 50 cents by then.
        long aliceBefore = wallet(1).getLongValue("balance_cents");
        // The second amount option, ll_gold_num_1, is a 2.00 reward: 200 cents.
        Host.view(root(reward), "ll_gold_num_1").performClick();
        Host.view(root(reward), "btn_reward").performClick();
        Activity pay = awaitOpens(reward, PayActivity.class);
        payWithBalance(pay, "135790");
        // The 200 cents leave user 1's balance and reach user 2's balance in full.
        assertEquals(aliceBefore - 200, wallet(1).getLongValue("balance_cents"));
        assertEquals(bobBefore + 200, wallet(2).getLongValue("balance_cents"));
    }

    @Test
    public void goldRewardNeedsEnoughGold() {
        Activity reward = rewardBobsPost(signedIn());
        // The gold tab's label is built from the gold name in the base settings followed by 打赏, so
        // the tap finds it whatever that name is set to.
        tapText(root(reward), com.cyrofen.base.util.basesetting.BaseSettingUtils.getInstance().getGoldName() + "打赏");
        // The third option costs more than the 50 gold held, so it is refused and the gold stays
        // 50.
        Host.view(root(reward), "ll_gold_num_2").performClick();
        Host.view(root(reward), "btn_reward").performClick();
        assertTrue(Host.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(50, wallet(1).getIntValue("gold"));
        // Waits so the next taps are not dropped as repeats.
        Host.pass(600);
        // The first option costs 10 gold, which the 50 covers: 50 less 10 leaves 40, and the
        // screen closes.
        Host.view(root(reward), "ll_gold_num_0").performClick();
        Host.view(root(reward), "btn_reward").performClick();
        assertTrue(Host.waitFor(reward::isFinishing, 5000));
        assertEquals(40, wallet(1).getIntValue("gold"));
    }
}
