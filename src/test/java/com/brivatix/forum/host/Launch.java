package com.brivatix.forum.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.dialog.PrivacyPolicyDialog2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The start command (README): starts the backend stand-in and boots the app as a device would, printing each screen
 * and dialog that comes up and saving a PNG of it under target/screens. The privacy dialog is agreed to as a user does.
 * mvn -B test -Dtest=Launch [-Dlogin=alice:alice123] [-Dopen=URL or route the app's router takes]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** Agrees to the first start's privacy policy: ticks the agreement, then taps agree. */
    public static void agree(Dialog d) {
        if (d instanceof PrivacyPolicyDialog2) {
            PrivacyPolicyDialog2 p = (PrivacyPolicyDialog2) d;
            Host.tapSpan(p.getSecondMessageView(), 0);
            p.getPositiveButton().performClick();
        }
    }

    /** Boots the app from the launcher through the consent to the main tabs. */
    public static Activity boot() {
        return boot(Launch::agree);
    }

    /** Boots the app from the launcher, handing each dialog that comes up to onDialog (which agrees to the consent). */
    public static Activity boot(java.util.function.Consumer<Dialog> onDialog) {
        // as in a new process, the downloader's Retrofit is built on this start's client, not on an earlier test's (whose pooled connections went with its server)
        app.download.FileDownloader.INSTANCE.setRetrofit(app.http.ApiClient.INSTANCE.getRetrofit("", null));
        return Host.follow(Host.start(Host.launcherIntent()), 8000, onDialog);
    }

    /** Signs in on the login screen as a user does: name, password, the agreement tick, then the login button. */
    public static Activity signIn(Activity from, String name, String password) {
        Activity login = Host.start(new Intent(from, LoginActivity.class));
        View root = login.getWindow().getDecorView();
        ((EditText) Host.view(root, "username")).setText(name);
        ((EditText) Host.view(root, "password")).setText(password);
        Host.view(root, "iv_select_privacy_login").performClick();
        Host.view(root, "btn_login").performClick();
        return Host.follow(login, 4000, null);
    }

    @Test
    public void run() {
        Activity main = boot();
        Activity top = main;
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            top = signIn(main, login.split(":")[0], login.split(":")[1]);
            if (top.isFinishing()) top = main; // signed in: back on the main tabs
        }
        String open = System.getProperty("open", "");
        if (!open.isEmpty()) {
            UrlRouter.openUrl(top, open, false);
            top = Host.follow(top, 4000, null);
            // the screen once settled (a switched tab, answers that came in)
            Host.show(top.getClass().getSimpleName(), top.getWindow().getDecorView());
        }
    }
}
